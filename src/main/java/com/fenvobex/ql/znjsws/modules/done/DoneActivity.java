/*
 * A result screen opened through start with an optional module name. onCreate shows "<name>已完成",
 * or just "已完成" when no name is given, then hands the ad container to FeedAdActivity's showFeedAd.
 * listenTo attaches the dislike, render and video callbacks to the ad, passing the container to
 * the render listener inside a DoneAdHolder. The up arrow closes the screen.
 */
package com.fenvobex.ql.znjsws.modules.done;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.sdk.FeedAdActivity;

import app.done.ui.DoneDislikeCallback;
import app.done.ui.DoneNativeAdListener;
import app.done.ui.DoneVideoListener;

/**
 * Result screen every module opens when it has finished: says which module is done and shows one
 * native express ad below.
 */
public final class DoneActivity extends FeedAdActivity {
    public String tag = "DoneActivity";

    /**
     * The intent gets no FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity context. A
     * null moduleName leads to the plain message.
     */
    public static void start(Context context, String moduleName) {
        Intent intent = new Intent(context, DoneActivity.class);
        // This key must match the one onCreate reads back with getStringExtra.
        intent.putExtra("EXTRA_MODULE_NAME", moduleName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Phone boost sends no module name, and then only the plain message is shown.
        String moduleName = getIntent().getStringExtra("EXTRA_MODULE_NAME");
        ((TextView) findViewById(R.id.done_text)).setText(moduleName == null ? "已完成" : moduleName + "已完成");

        showFeedAd(findViewById(R.id.ad_container));
    }

    @Override
    protected void listenTo(GMNativeAd ad, FrameLayout container) {
        // The holder carries the container to DoneNativeAdListener, which also receives the ad.
        DoneAdHolder holder = new DoneAdHolder();
        holder.container = container;
        // A dislike callback is set only when the ad offers a dislike option.
        if (ad.hasDislike()) {
            ad.setDislikeCallback(this, new DoneDislikeCallback(this));
        }
        ad.setNativeAdListener(new DoneNativeAdListener(this, holder, ad));
        ad.setVideoListener(new DoneVideoListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Only a container slot; listenTo fills it before passing the holder on.
     */
    public static final class DoneAdHolder {
        public FrameLayout container;
    }
}
