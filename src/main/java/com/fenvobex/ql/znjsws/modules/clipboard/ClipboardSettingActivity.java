/*
 * Settings screen with one switch that turns clipboard monitoring on or off. The switch starts
 * from ClipboardHelper.isMonitorOpen() and writes each change straight to ClipboardHelper.store
 * under "PREF_KEY_NAME_CLIPBOARD_IS_OPEN". ClipboardManagerActivity's turn-on button writes the
 * same key, and that screen reads monitoring again in onStart.
 */
package com.fenvobex.ql.znjsws.modules.clipboard;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.fenvobex.ql.znjsws.R;

import app.clipboard.ClipboardHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardSettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_clipboard_setting);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        SwitchCompat monitorSwitch = (SwitchCompat) this.findViewById(R.id.switch_btn);
        monitorSwitch.setChecked(ClipboardHelper.isMonitorOpen());
        // The listener is attached after setChecked, so setting the first value does not trigger a
        // store write.
        monitorSwitch.setOnCheckedChangeListener(ClipboardSettingActivity::onMonitorSwitchChanged);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Static so it can serve as the listener by method reference; the button argument is unused.
     */
    public static final void onMonitorSwitchChanged(CompoundButton button, boolean isChecked) {
        ClipboardHelper.store.putBoolean("PREF_KEY_NAME_CLIPBOARD_IS_OPEN", isChecked);
    }
}
