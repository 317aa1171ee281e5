package com.fenvobex.ql.znjsws;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvobex.ql.znjsws.sdk.OaidBackHelper;

/**
 * Splash screen: asks for the device ids and opens the main screen once the answer arrives.
 */
public final class WelcomeActivity extends AppCompatActivity implements OaidBackHelper.AppIdsUpdater {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		new OaidBackHelper(this, "msaoaidsec").getDeviceIds(this);
	}

	/**
	 * Called on the UI thread with the OAID, which is null or empty where the device has none.
	 */
	public void onOaidResult(String oaid) {
		// The OAID is not used here. Any answer, null or empty included, moves on to the main
		// screen.
		startActivity(new Intent(this, MainActivity.class));
		// Finishing keeps Back from returning to the splash.
		finish();
	}
}
