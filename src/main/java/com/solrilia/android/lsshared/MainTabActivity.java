/*
 * Hosts the main screen as four tabs, for learning, themes, settings and about, each backed by an
 * activity launched through an Intent. onCreate initializes the shared LsApplication when needed,
 * locks the orientation and builds the tabs. onResume registers this activity with the application
 * and applies the keep-screen-on setting. onPause calls stopUnlessEarpiece on the shared state and
 * shuts the application down once the activity is finishing. The back key opens a confirmation
 * dialog instead of closing the activity directly.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * Wrapper class that sets up tabs.
 */
public class MainTabActivity extends TabActivity {

	// tab handling
	private TabHost tabHost;
	/**
	 * Set in onCreate; the lifecycle methods use it to reach the shared application state.
	 */
	public LsApplication app;    

    private static View createTabIndicator(Context context, String label) {
		// Inflated without a parent so the tab host can attach it; the label gets 8 pixels of top
		// and bottom padding.
		View tabIndicator = LayoutInflater.from(context).inflate(LayoutIds.tabs_bg, null);
		final TextView tv = (TextView)tabIndicator.findViewById(ViewIds.tabsText);
		tv.setText(label);
		tv.setPadding(0, 8, 0, 8);
		return tabIndicator;
	}

	private void addTab(String label, Intent intent) {
		View ti = createTabIndicator(tabHost.getContext(), label);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(label).setIndicator(ti).setContent(intent);
        tabHost.addTab(tabSpec);
    }
    
	/**
	 * These class getters are public and non-final, so a subclass can swap the activity behind a
	 * tab without changing onCreate.
	 */
	public Class getLearningActivityClass() {
		return LearnThemesActivity.class;
	}
    
	public Class getThemesActivityClass() {
		return ThemesActivity.class;
	}

	public Class getSettingsActivityClass() {
		return SettingsActivity.class;
	}

	public Class getAboutActivityClass() {
		return AboutActivity.class;
	}

    protected void showExitDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(LayoutIds.confirm_dlg);
		// Not cancelable, so the back key and outside touches leave it open; only the confirm and
		// cancel buttons close it.
		dialog.setCancelable(false);
		TextView tv = (TextView)dialog.findViewById(ViewIds.msgTextView);
		tv.setText(getString(StringIds.msg_to_exit));
		Button button = (Button)dialog.findViewById(ViewIds.confirmBtn);
		button.setOnClickListener(new ConfirmExitClickListener(this, dialog));
		button = (Button)dialog.findViewById(ViewIds.cancelBtn);
		button.setOnClickListener(new CancelExitClickListener(this, dialog));
		dialog.show();
    }

    @Override
    public void onBackPressed() {
    	showExitDialog();
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	// The theme must be set before super.onCreate and setContentView so that views are created
    	// with it.
    	setTheme(android.R.style.Theme_NoTitleBar);
        super.onCreate(savedInstanceState);

		setContentView(LayoutIds.main);

		app = (LsApplication)getApplication();

	    // Initializes the application on a fresh launch, and on a restore into a new process where
	    // init never ran; a recreation in the same process keeps it as it is.
	    if (savedInstanceState == null || !app.isInitialized()) {
	    	app.init();
	    }
	    // First launch: lock the current orientation
	    if (savedInstanceState == null) {
	    	// Locks the orientation the device has at first launch, so later rotations do not
	    	// switch layouts.
	    	if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }

		tabHost = getTabHost();

		// setup tabs
		Intent intent = new Intent().setClass(this, getLearningActivityClass());
		addTab(getString(StringIds.tab_name_learning), intent);

		intent = new Intent().setClass(this, getThemesActivityClass());
		addTab(getString(StringIds.tab_name_themes), intent);

		intent = new Intent().setClass(this, getSettingsActivityClass());
		addTab(getString(StringIds.tab_name_settings), intent);

		intent = new Intent().setClass(this, getAboutActivityClass());
		addTab(getString(StringIds.tab_name_about), intent);
	}

	@Override
	protected void onPause() {
		app.appState.stopUnlessEarpiece();
		super.onPause();
        app.setCurrentActivity(null);
		// The application is shut down only when the activity is really leaving, not when it is
		// merely paused or covered.
		if (isFinishing())
			app.shutdown();
	}

	@Override
	protected void onResume() {
		super.onResume();

        app.setCurrentActivity(this);

	    boolean keepScreenOn = app.appState.settings.isKeepScreenOn();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    // Starts from the window's current attributes so only this flag changes; clearing it
	    // explicitly lets turning the setting off take effect on the next resume.
	    lp.copyFrom(getWindow().getAttributes());
		if (keepScreenOn)
			lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		else
			lp.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		getWindow().setAttributes(lp);
	}

}
