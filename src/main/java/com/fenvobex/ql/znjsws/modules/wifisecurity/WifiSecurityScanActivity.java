/*
 * Shows the current Wi-Fi name, or a hint when location is off, then drives the scan progress bar
 * from 0 to 1 over three seconds with a ValueAnimator. When the animator ends, it starts
 * DoneActivity with the Wi-Fi security module's name and finishes itself. The animator is local to
 * onCreate, so the isFinishing check in its end listener decides whether the done page opens.
 */
package com.fenvobex.ql.znjsws.modules.wifisecurity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.modules.done.DoneActivity;
import com.fenvobex.ql.znjsws.modules.wifisecurity.view.ScanProgressBar;

import app.network.WifiUtils;

/**
 * Wi-Fi 安全扫描页：显示当前网络名（定位关闭时读不到，改为提示），进度条走完后打开完成页。
 */
public final class WifiSecurityScanActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_scan);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        TextView wifiNameText = findViewById(R.id.wifi_name_text);
        // Without location the system hides the network name, so the screen says why instead.
        if (WifiUtils.INSTANCE.isLocationEnabled()) {
            wifiNameText.setText("当前网络：" + WifiUtils.INSTANCE.getCurrentSsid());
        } else {
            wifiNameText.setText("定位服务未开启，无法读取网络名称");
        }

        ScanProgressBar progressBar = findViewById(R.id.scan_progress_bar);
        // setProgress takes the fraction from 0 to 1 directly. With the default ease-in-out
        // interpolator the bar reads 0.5 at 1500 ms, but it lags behind linear time before that
        // point.
        ValueAnimator scanAnimator = ValueAnimator.ofFloat(0f, 1f);
        scanAnimator.setDuration(3000L);
        scanAnimator.addUpdateListener(animation -> progressBar.setProgress((Float) animation.getAnimatedValue()));
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A screen the user already closed opens nothing.
                if (isFinishing()) {
                    return;
                }
                Intent intent = new Intent(WifiSecurityScanActivity.this, DoneActivity.class);
                // The done page reads the module name under the EXTRA_MODULE_NAME key, the same
                // key ClipboardTest checks for the clipboard module.
                intent.putExtra("EXTRA_MODULE_NAME", getString(R.string.main_module_wifi_security));
                startActivity(intent);
                // Finishing after the start keeps the scan screen out of the back stack, so
                // pressing back on the done page does not return to a finished scan.
                finish();
            }
        });
        scanAnimator.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen, but the call still goes to the superclass, whose result is
        // returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
