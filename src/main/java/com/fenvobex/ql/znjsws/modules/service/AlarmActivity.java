/*
 * Shows the activity_alarm layout and nothing more; it keeps no state and sets no listeners.
 */
package com.fenvobex.ql.znjsws.modules.service;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvobex.ql.znjsws.R;

/**
 * Plain screen that TestActivity opens.
 */
public final class AlarmActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
    }
}
