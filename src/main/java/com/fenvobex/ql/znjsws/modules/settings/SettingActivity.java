/*
 * Shows the settings layout under a toolbar with an up arrow. Two entries each start the privacy
 * agreement or the terms of service screen, and the up arrow finishes this screen.
 */
package com.fenvobex.ql.znjsws.modules.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.modules.about.PrivacyAgreementActivity;
import com.fenvobex.ql.znjsws.modules.about.TermsOfServiceActivity;

/**
 * Settings screen opened from the Profile tab; its entries open the privacy agreement and the
 * terms of service.
 */
public final class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar() has a bar to return only because setSupportActionBar ran on the
        // line above, so these two calls must keep their order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.setting_privacy_policy).setOnClickListener(
                v -> startActivity(new Intent(this, PrivacyAgreementActivity.class)));
        findViewById(R.id.setting_terms_of_service).setOnClickListener(
                v -> startActivity(new Intent(this, TermsOfServiceActivity.class)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whichever screen started this one; returning true tells the
        // framework the up press was handled.
        finish();
        return true;
    }
}
