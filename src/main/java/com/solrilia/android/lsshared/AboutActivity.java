/*
 * Shows an about screen with the application's name and version and three buttons, each given its
 * own click listener that receives this activity. The rate and pro buttons are shown only when
 * AndroidUtils.hasMarketApp reports a market app, and are removed with GONE otherwise.
 */
package com.solrilia.android.lsshared;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.solrilia.util.android.AndroidUtils;

public class AboutActivity extends BaseActivity {

    protected Button siteButton;
    protected Button rateButton;
    protected Button proButton;

    @Override
    public void onBackPressed() {
        // Back is not handled here but forwarded to whichever activity the application has
        // recorded as current.
        app.getCurrentActivity().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.about);
        ((TextView) findViewById(ViewIds.appname)).setText(app.getAppName());
        ((TextView) findViewById(ViewIds.version)).setText(app.getVersionName());
        rateButton = (Button) findViewById(ViewIds.rate_app_button);
        rateButton.setOnClickListener(new RateClickListener(this));
        rateButton.setVisibility((AndroidUtils.hasMarketApp(this) ? android.view.View.VISIBLE : android.view.View.GONE));
        proButton = (Button) findViewById(ViewIds.get_pro_ver_button);
        proButton.setOnClickListener(new GetProClickListener(this));
        // This is the test above written the other way round: GONE without a market app and
        // VISIBLE with one, so the rate and pro buttons always share one visibility.
        proButton.setVisibility((!AndroidUtils.hasMarketApp(this) ? android.view.View.GONE : android.view.View.VISIBLE));
        siteButton = (Button) findViewById(ViewIds.about_site_button);
        siteButton.setOnClickListener(new SiteClickListener(this));
    }

}
