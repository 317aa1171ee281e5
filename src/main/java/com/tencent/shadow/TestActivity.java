/*
 * Shows its layout, opens AlarmActivity, then closes itself two seconds later. The close runs as a
 * delayed task on a Handler tied to the thread that runs onCreate.
 */
package com.tencent.shadow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.modules.service.AlarmActivity;

/**
 * 启动AlarmActivity后延时关闭自身
 */
public final class TestActivity extends Activity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);

		startActivity(new Intent(TestActivity.this, AlarmActivity.class));//跳转到 AlarmActivity

		// The pending task keeps a reference to the activity until it runs, about 2000 ms after
		// creation.
		new Handler().postDelayed(() -> finishSelf(TestActivity.this), 2000);
	}

	public static final void finishSelf(final TestActivity activity) {
		activity.finish();
	}
}
