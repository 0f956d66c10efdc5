/*
 * Full-screen activity that shows one WebView, loads the URL passed in the intent extra URL, and
 * lets Back step through page history before leaving.
 */
package com.solrilia.util.android;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class WebViewActivity extends Activity {
	private WebView webView;
	
	private void openUrl(String url) {
        webView.loadUrl(url);
	}
	
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		}
		else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so that the no-title theme applies before the window is built.
		setTheme(android.R.style.Theme_NoTitleBar);
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        setContentView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        Bundle extras = getIntent().getExtras();
        // With no extras, nothing is loaded.
        if (extras != null) {
        	openUrl(extras.getString("URL"));
        }
	}
}
