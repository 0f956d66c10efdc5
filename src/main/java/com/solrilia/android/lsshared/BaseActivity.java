/*
 * Applies a title-less theme and stores the application object, cast to LsApplication, in app for
 * subclasses to use.
 */
package com.solrilia.android.lsshared;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
	protected LsApplication app;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// The theme is set before super.onCreate so that it is in place before any window content
    	// is built.
    	this.setTheme(android.R.style.Theme_NoTitleBar);
        super.onCreate(savedInstanceState);
        app = (LsApplication) this.getApplication();
    }

}
