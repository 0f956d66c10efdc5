/*
 * Full-screen activity that registers itself with the application as the lock activity whenever it
 * resumes, and clears that registration when it is finishing.
 */
package com.solrilia.android.lsshared;

import android.app.Activity;
import android.os.Bundle;

public class LockDisplayActivity extends Activity {
	private LsApplication app;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
    	this.setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        super.onCreate(icicle);
        app = (LsApplication) this.getApplication();
    }
    
	@Override
    protected void onPause() {
        super.onPause();
        // A pause without finishing keeps the reference, so the application still holds this
        // activity while it is only covered.
        if (this.isFinishing()) {
        	app.setLockActivity(null);
        }
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	app.setLockActivity(this);
    }

}
