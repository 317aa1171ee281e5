package com.fenvobex.ql.znjsws;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds the express ad that an ad listener placed in a screen's ad container. */
final class Ads {

	/** The one ad view in the container's express layout, after checking it is the stand-in's ad. */
	static View placedAd(ViewGroup adContainer) {
		// The container holds only the inflated express layout, and that layout's holder holds
		// only the placed ad.
		assertEquals(1, adContainer.getChildCount());
		ViewGroup holder = adContainer.findViewById(R.id.media_express_native_ad_container);
		assertEquals(1, holder.getChildCount());
		View ad = holder.getChildAt(0);
		// The text check ties the found view to the ad the test's listener put there.
		assertEquals("广告", ((TextView) ad).getText().toString());
		return ad;
	}
}
