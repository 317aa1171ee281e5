/*
 * When the scan animation ends after the scan has finished, opens DoneActivity with the CPU cooler
 * module's name in EXTRA_MODULE_NAME and closes the scan screen.
 */
package app.cpucooler.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.modules.cpucooler.CpuScanActivity;
import com.fenvobex.ql.znjsws.modules.done.DoneActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * CPU 扫描动画结束监听器
 */
public final class CpuScanAnimEndListener extends AnimatorListenerAdapter {
	public final CpuScanActivity activity;

	public CpuScanAnimEndListener(CpuScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// If scanning has not finished when the animation stops, nothing happens here.
		if (!activity.scanFinished) {
			return;
		}

		String moduleName = activity.getString(R.string.main_module_cpu_cooler);
		Intrinsics.checkNotNullExpressionValue(moduleName, "getString(R.string.main_module_cpu_cooler)");
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(moduleName, "moduleName");
		Intent intent = new Intent(activity, DoneActivity.class);
		intent.putExtra("EXTRA_MODULE_NAME", moduleName);
		activity.startActivity(intent);
		// Zero resource ids turn off the enter and exit transitions; finish() then keeps the scan
		// screen off the back stack.
		activity.overridePendingTransition(0, 0);
		activity.finish();
	}
}
