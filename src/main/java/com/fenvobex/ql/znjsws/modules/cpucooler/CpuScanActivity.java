package com.fenvobex.ql.znjsws.modules.cpucooler;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvobex.ql.znjsws.R;

import app.cpucooler.anim.CpuScanAnimEndListener;

/**
 * 手机降温扫描页：从电池的粘性广播读出设备温度并显示，扫描动画结束后由 CpuScanAnimEndListener
 * 打开完成页。
 */
public final class CpuScanActivity extends AppCompatActivity {

    /** Read by CpuScanAnimEndListener: the done screen opens only after the scan. */
    public boolean scanFinished;
    private ValueAnimator scanAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_scan);
        // This toolbar is the action bar, so its up button arrives in onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // The scan: the battery's last ACTION_BATTERY_CHANGED stays sticky, so a null receiver reads
        // it at once. Its temperature comes in tenths of a degree, e.g. 325 is 32.5°C. Without one the
        // scan has no reading and does not finish.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // MIN_VALUE marks a missing reading, both with no sticky broadcast and with no temperature
        // extra.
        int temperature = battery == null ? Integer.MIN_VALUE
                : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
        TextView temperatureText = findViewById(R.id.temperature_text);
        if (temperature == Integer.MIN_VALUE) {
            temperatureText.setText("无法读取温度");
        } else {
            // Dividing by 10f keeps the tenth; integer division would drop it.
            temperatureText.setText(temperature / 10f + "°C");
            scanFinished = true;
        }

        ProgressBar progressBar = findViewById(R.id.scan_progress);
        // The bar runs from 0 to 100 over 3 s whether or not a temperature was read. The end
        // listener checks scanFinished to decide what follows.
        scanAnimator = ValueAnimator.ofInt(0, 100);
        scanAnimator.setDuration(3000L);
        scanAnimator.addUpdateListener(animation -> progressBar.setProgress((Integer) animation.getAnimatedValue()));
        scanAnimator.addListener(new CpuScanAnimEndListener(this));
        scanAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancel also ends the animator, and its end listener would open the done screen for a
        // scan the user left; so the listener goes first.
        scanAnimator.removeAllListeners();
        scanAnimator.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing leads to onDestroy, which removes the end listener before cancelling, so
            // no done screen opens.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
