package com.fenvobex.ql.znjsws.modules.about;

/**
 * Shows the terms of service, a page shipped in assets, the way PrivacyAgreementActivity shows
 * the privacy policy.
 */
public final class TermsOfServiceActivity extends PrivacyAgreementActivity {

    /**
     * A public no-argument constructor lets the system create this activity.
     */
    public TermsOfServiceActivity() {
        super("用户协议", "web/terms_of_service.html");
    }
}
