/*
 * Fills the about screen. It sets the toolbar as the action bar with an up arrow, reads the
 * installed version name from the package manager and shows it after a "版本 " prefix. Up closes the
 * screen.
 */
package com.fenvobex.ql.znjsws.modules.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvobex.ql.znjsws.R;

/**
 * About screen: the app's name (from the layout) and its installed version name.
 */
public final class AboutWeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // Flags 0 ask only for the basic package info, which already carries versionName.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up only finishes, which returns to whichever screen opened this one.
        finish();
        return true;
    }
}
