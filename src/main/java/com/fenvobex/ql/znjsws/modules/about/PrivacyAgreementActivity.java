/*
 * Shows an asset page in a CustomWebView under a toolbar; the title and path come from constructor
 * arguments. The public constructor picks the privacy policy, and a subclass passes its own pair
 * to the package-private constructor.
 */
package com.fenvobex.ql.znjsws.modules.about;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.views.CustomWebView;

/**
 * Shows the privacy policy, a page shipped in assets, in a CustomWebView. TermsOfServiceActivity
 * shows its own page the same way.
 */
public class PrivacyAgreementActivity extends AppCompatActivity {
    private final String pageTitle;
    private final String pagePath;

    /**
     * Android creates activities through the public no-argument constructor, so the page is chosen
     * here rather than by intent extras.
     */
    public PrivacyAgreementActivity() {
        this("隐私政策", "web/privacy_policy.html");
    }

    /**
     * Package-private, so only classes in this package, such as TermsOfServiceActivity, can choose
     * another page.
     */
    PrivacyAgreementActivity(String pageTitle, String pagePath) {
        this.pageTitle = pageTitle;
        this.pagePath = pagePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar exists only after setSupportActionBar, so the title is set after that
        // call.
        getSupportActionBar().setTitle(pageTitle);
        ((CustomWebView) findViewById(R.id.web_view)).loadAssetPage(pagePath);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
