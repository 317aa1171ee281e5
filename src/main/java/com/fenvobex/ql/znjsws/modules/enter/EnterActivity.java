/*
 * Gates app entry on a one-time consent dialog. onCreate checks the FIRST_ENTER flag in the
 * default MMKV store. When the flag is unset or true, it shows a non-cancelable dialog whose body
 * links the privacy policy and terms of service; otherwise it opens WelcomeActivity and finishes
 * at once. Agreeing in either dialog stores false and moves on to WelcomeActivity. Refusing the
 * first dialog opens a second, text-only dialog, and refusing that one just finishes the activity,
 * so the flag keeps its value and the consent flow repeats on the next launch.
 */
package com.fenvobex.ql.znjsws.modules.enter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.network.StatusBarHelper;
import app.ui.agreement.PrivacyPolicySpan;
import app.ui.agreement.TermsOfServiceSpan;

import com.fenvobex.ql.znjsws.WelcomeActivity;
import com.fenvobex.ql.znjsws.R;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class EnterActivity extends AppCompatActivity {
    /**
     * Default MMKV instance. The FIRST_ENTER key read in onCreate and written by the agree
     * handlers lives here.
     */
    public final MMKV prefs;

    public EnterActivity() {
        new Handler(Looper.getMainLooper());
        prefs = MMKV.defaultMMKV();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.makeStatusBarTransparent();
        statusBarHelper.addTranslucentOverlay();
        ((ViewGroup) findViewById(R.id.enter_root)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        System.currentTimeMillis();
        // The default of true means a fresh install, with no stored key, sees the dialog.
        if (this.prefs.getBoolean("FIRST_ENTER", true)) {
            // The holder lets the button listeners, which are created before the dialog, reach it
            // once it is built. element is set before show, so any click finds it filled.
            Ref.ObjectRef<AlertDialog> ref = new Ref.ObjectRef<>();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_enter_guide, null);
            View titleView = view.findViewById(R.id.title_label);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.title_label)");
            ((TextView) titleView).setText(getString(R.string.enter_guide_title, getString(R.string.app_name)));
            View bodyView = view.findViewById(R.id.body_label);
            Intrinsics.checkNotNullExpressionValue(bodyView, "view.findViewById(R.id.body_label)");
            TextView bodyLabel = (TextView) bodyView;
            String ppPlaceholder = getString(R.string.enter_guide_privacy_policy);
            Intrinsics.checkNotNullExpressionValue(ppPlaceholder, "getString(R.string.enter_guide_privacy_policy)");
            String tosPlaceholder = getString(R.string.enter_guide_terms_of_service);
            Intrinsics.checkNotNullExpressionValue(tosPlaceholder, "getString(R.string.enter_guide_terms_of_service)");
            String body = getString(R.string.enter_guide_content, ppPlaceholder, tosPlaceholder);
            Intrinsics.checkNotNullExpressionValue(body, "getString(R.string.enter\u2026cyPolicy, termsOfService)");
            SpannableString spannableString = new SpannableString(body);
            // Underline and link spans leave out the first and last character of each placeholder
            int ppIdx = StringsKt.indexOf(body, ppPlaceholder, 0, false);
            int ppEndIdx = ppPlaceholder.length() + ppIdx;
            if (ppIdx >= 0 && ppEndIdx <= body.length()) {
                spannableString.setSpan(new UnderlineSpan(), ppIdx + 1, ppEndIdx - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new PrivacyPolicySpan(this), ppIdx + 1, ppEndIdx - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_blue)), ppIdx, ppEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int tosIdx = StringsKt.indexOf(body, tosPlaceholder, 0, false);
            int tosEndIdx = tosPlaceholder.length() + tosIdx;
            if (tosIdx >= 0 && tosEndIdx <= body.length()) {
                spannableString.setSpan(new UnderlineSpan(), tosIdx + 1, tosEndIdx - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TermsOfServiceSpan(this), tosIdx + 1, tosEndIdx - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_blue)), tosIdx, tosEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            bodyLabel.setText(spannableString);
            // Without this movement method the TextView does not pass taps on to the clickable
            // spans in its text.
            bodyLabel.setMovementMethod(LinkMovementMethod.getInstance());
            view.findViewById(R.id.agree_button).setOnClickListener(v -> onAgreeClicked(ref, this, v));
            view.findViewById(R.id.disagree_button).setOnClickListener(v -> {
                ref.element.dismiss();
                onDisagreeClicked(this, v);
            });
            builder.setView(view);
            // Back presses and outside touches cannot dismiss the dialog, so the user must pick
            // one of the two buttons.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            ref.element = dialog;
            dialog.show();
            return;
        }
        // Returning users skip the dialog. finish removes this screen, so pressing back does not
        // return to it.
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    public static final void onAgreeClicked(Ref.ObjectRef<AlertDialog> dialogRef, EnterActivity activity, View view) {
        Intrinsics.checkNotNullParameter(dialogRef, "dialogRef");
        Intrinsics.checkNotNullParameter(activity, "activity");
        AlertDialog dialog = dialogRef.element;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Once this is stored, later launches take the direct path to WelcomeActivity.
        activity.prefs.putBoolean("FIRST_ENTER", false);
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
        activity.finish();
    }

    // Shows the agreement dialog once more after the first refusal
    public static final void onDisagreeClicked(EnterActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Ref.ObjectRef<AlertDialog> ref = new Ref.ObjectRef<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_enter_guide, null);
        String appName = activity.getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "getString(R.string.app_name)");
        View titleView = dialogView.findViewById(R.id.title_label);
        Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.title_label)");
        ((TextView) titleView).setText(activity.getString(R.string.enter_guide_second_title, appName));
        View bodyView = dialogView.findViewById(R.id.body_label);
        Intrinsics.checkNotNullExpressionValue(bodyView, "view.findViewById(R.id.body_label)");
        ((TextView) bodyView).setText(activity.getString(R.string.enter_guide_second_content, appName, appName));
        dialogView.findViewById(R.id.agree_button).setOnClickListener(v -> onConfirmAgreeClicked(ref, activity, v));
        dialogView.findViewById(R.id.disagree_button).setOnClickListener(v -> {
            ref.element.dismiss();
            onConfirmExitClicked(activity, v);
        });
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        ref.element = dialog;
        dialog.show();
    }

    /**
     * Same result as onAgreeClicked: dismiss, store the flag, open WelcomeActivity and finish.
     */
    public static final void onConfirmAgreeClicked(Ref.ObjectRef<AlertDialog> dialogRef, EnterActivity activity, View view) {
        Intrinsics.checkNotNullParameter(dialogRef, "dialogRef");
        Intrinsics.checkNotNullParameter(activity, "activity");
        AlertDialog dialog = dialogRef.element;
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.prefs.putBoolean("FIRST_ENTER", false);
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
        activity.finish();
    }

    public static final void onConfirmExitClicked(EnterActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Exits without writing FIRST_ENTER, so the flag keeps its earlier value.
        activity.finish();
    }
}
