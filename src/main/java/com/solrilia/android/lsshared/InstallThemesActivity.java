/*
 * Drives theme installation in two downloads kept in the application's shared appState. The first
 * fetches a repository descriptor, saved as xlist.xml in a private directory. The second fetches
 * the themes the user picks from the list built from that descriptor. showScreen picks the layout
 * from appState.getValue(), so the screen can be rebuilt from shared state after recreation or a
 * callback. Listener objects registered on appState carry progress and finish events back to this
 * activity; they are added in onCreate and onResume and removed in onPause.
 */
package com.solrilia.android.lsshared;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrilia.util.android.AndroidUtils;

import java.util.ArrayList;
import java.util.Locale;

public class InstallThemesActivity extends Activity {
	/**
	 * Cast in onCreate. Its appState holds the download tasks, the screen state code, the error
	 * message and the registered listeners.
	 */
	LsApplication app;
	
	ThemeListAdapter themesAdapter;
	/**
	 * Private app directory from getDir; the descriptor path and the download entries built by the
	 * adapter are placed under it.
	 */
	String downloadDir;
	
	/**
	 * These three views are non-null only while a progress layout is shown; the error and theme
	 * screens set them to null, so progress updates then do nothing.
	 */
	private TextView statusText;
	private ProgressBar progressBar;
	private TextView percentsText;
	
	private String languageCode;
	/**
	 * Default descriptor URL; onCreate replaces it with the THEMES_REPOSITORY_DESCRIPTOR extra
	 * when that extra is present.
	 */
	private String repositoryUrl = "http://themes.example/lsthemes/xlist.xml";

	final void showLanguageChooser() {
		// The dialog items keep the order of groupNames, and the same list is handed to
		// ThemeChoiceListener.
		ArrayList<String> groupNames = themesAdapter.getGroupNames();
		String[] locales = new String[groupNames.size()];
		for (int i = 0; i < locales.length; i++) {
			locales[i] = languageName(groupNames.get(i));
		}
		
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringIds.lab_choose_language);
        builder.setItems(locales, new ThemeChoiceListener(this, groupNames));
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	/**
	 * The code comes from appState.getValue(). -6 and -5 are the two error screens and 501 and
	 * 502 the two progress screens. Any other value shows the theme list.
	 */
	void showScreen(int screen) {
		switch (screen) {
		case -6:
			showRetryError();
			break;
		case -5:
			showConnectionError();
			break;
		case 501:
			showDownloadingScreen();
			break;
		case 502:
			showFileDownloadScreen();
			break;
		default:
			showThemesScreen();
			break;
		}
	}
	
	/**
	 * Used for the descriptor download. The status line is fixed, and the bar and the text both
	 * use task.getProgress directly, so a progress of 40 shows as 40%.
	 */
	void updateProgress(DownloadTask task) {
		if (this.progressBar != null) {
			this.statusText.setText(StringIds.msg_downloading_xlist);
			this.progressBar.setProgress(task.getProgress());
			this.percentsText.setText(Integer.toString(task.getProgress()) + "%");
		}
	}
	
	/**
	 * Falls back to the raw code when parseLocale returns null, so a group id that cannot be
	 * parsed is shown as it is.
	 */
	private String languageName(String id) {
		Locale locale= AndroidUtils.parseLocale(id);
		return locale == null ? id : AndroidUtils.getLocaleDisplayName(locale);
	}
	
	/**
	 * Cancels both downloads and resets the state code to 0 before starting the descriptor fetch
	 * into downloadDir/xlist.xml.
	 */
	final void startDownload() {
		stopDownloads();
		DownloadFile download = new DownloadFile();
		download.name = getString(StringIds.msg_downloading_xlist);
		download.url = repositoryUrl;
		download.path = downloadDir + "/" + "xlist.xml";
		app.appState.startDescriptorDownload(download);
	}
	
	/**
	 * Used for the themes download, which may hold several files; the status line shows the
	 * current file's name.
	 */
	void showDownloadProgress(DownloadTask task) {
		if (this.progressBar != null) {
			String filename = task.getCurrentItem().name;
			int fileProgress = task.getProgress();
			int totalFiles = task.getItemCount();
			int currentFileIndex = task.getCurrentIndex();
			this.statusText.setText(filename);
			// Each finished file counts as 100, plus the current file's share, divided by the file
			// count. For example, at file index 1 of 4 with 50% done, (1*100+50)/4 = 37 by integer
			// division, and the text reads 2/4, 37%.
			int progress = (currentFileIndex * 100 + fileProgress)/totalFiles;
			this.progressBar.setProgress(progress);
			this.percentsText.setText(Integer.toString(currentFileIndex + 1) + "/" +
					Integer.toString(totalFiles) + ", " + Integer.toString(progress) + "%");
		}
	}

	/**
	 * Binds the three progress views before updateProgress, which draws only when they are
	 * non-null.
	 */
	private void showDownloadingScreen() {
        setContentView(LayoutIds.install_themes_downloading);
        findViewById(ViewIds.progressPanel).setVisibility(View.VISIBLE);
        findViewById(ViewIds.errorPanel).setVisibility(View.GONE);
        this.statusText = (TextView) findViewById(ViewIds.downloadingTextView);
        this.progressBar = (ProgressBar) findViewById(ViewIds.downloadingProgressBar);
        this.percentsText = (TextView) findViewById(ViewIds.percentsTextView);
        updateProgress(app.appState.getDescriptorDownload());
	}
	
	/**
	 * Sets the progress views to null first so later progress updates skip the replaced layout.
	 * The retry button leads to RetryRunnable, which restarts the descriptor download.
	 */
	private void showConnectionError() {
		this.statusText = null;
		this.progressBar = null;
		this.percentsText = null;
        setContentView(LayoutIds.install_themes_downloading);
        findViewById(ViewIds.progressPanel).setVisibility(View.GONE);
        findViewById(ViewIds.errorPanel).setVisibility(View.VISIBLE);
		final TextView errorText = (TextView) findViewById(ViewIds.errorTextView);
        errorText.setText(app.appState.getErrorMessage());
        Button retryBtn = (Button) findViewById(ViewIds.retryBtn);
        retryBtn.setOnClickListener(new RetryClickListener(this));
	}

	/**
	 * Rebuilds the theme list from the descriptor files in downloadDir; the language filter is
	 * applied last, after the adapter is attached.
	 */
	private void showThemesScreen() {
		this.statusText = null;
		this.progressBar = null;
		this.percentsText = null;
        setContentView(LayoutIds.install_themes);
		themesAdapter.loadThemeGroups(downloadDir);
        ListView listView = (ListView) findViewById(ViewIds.themesListView);
        listView.setItemsCanFocus(true);
        listView.setAdapter(themesAdapter);
        Button langBtn = (Button) findViewById(ViewIds.chooseLanguageBtn);
        langBtn.setText(languageName(languageCode));
        langBtn.setOnClickListener(new ChooseLanguageClickListener(this));
        Button selAllBtn = (Button) findViewById(ViewIds.selectAllBtn);
        selAllBtn.setOnClickListener(new SelectAllClickListener(this));
        Button unselAllBtn = (Button) findViewById(ViewIds.unselectAllBtn);
        unselAllBtn.setOnClickListener(new UnselectAllClickListener(this));
        Button installBtn = (Button) findViewById(ViewIds.installBtn);
        installBtn.setOnClickListener(new InstallClickListener(this));
        Button cancelBtn = (Button) findViewById(ViewIds.cancelBtn);
        cancelBtn.setOnClickListener(new CancelInstallClickListener(this));
        themesAdapter.filterByGroup(languageCode);
	}
	
	/**
	 * Uses the same layout as the descriptor progress, but takes its progress from the themes
	 * download task.
	 */
	private void showFileDownloadScreen() {
        setContentView(LayoutIds.install_themes_downloading);
        findViewById(ViewIds.progressPanel).setVisibility(View.VISIBLE);
        findViewById(ViewIds.errorPanel).setVisibility(View.GONE);
        this.statusText = (TextView) findViewById(ViewIds.downloadingTextView);
        this.statusText.setText(null);
        this.progressBar = (ProgressBar) findViewById(ViewIds.downloadingProgressBar);
        this.percentsText = (TextView) findViewById(ViewIds.percentsTextView);
        showDownloadProgress(app.appState.getThemesDownload());
	}

	/**
	 * Same as showConnectionError except that the retry button gets a RetryDownloadClickListener.
	 */
	private void showRetryError() {
		this.statusText = null;
		this.progressBar = null;
		this.percentsText = null;
        setContentView(LayoutIds.install_themes_downloading);
        findViewById(ViewIds.progressPanel).setVisibility(View.GONE);
        findViewById(ViewIds.errorPanel).setVisibility(View.VISIBLE);
		final TextView errorText = (TextView) findViewById(ViewIds.errorTextView);
        errorText.setText(app.appState.getErrorMessage());
        Button retryBtn = (Button) findViewById(ViewIds.retryBtn);
        retryBtn.setOnClickListener(new RetryDownloadClickListener(this));
	}

	/**
	 * Stops any running download and resets the state code, then returns what appState reports
	 * when it starts the pending themes set by InstallClickListener.
	 */
	final boolean startThemesDownload() {
		stopDownloads();
		return app.appState.startThemesDownload();
	}
	
	/**
	 * These are registered in onCreate, before the descriptor's download starts, and again in
	 * onResume; onPause removes them.
	 */
	private void registerListeners() {
		app.appState.setDescriptorDownloadListener(new ThemeInstallCallbackAdapter(this));
		app.appState.setDescriptorFinishedListener(new InstallDoneListener(this));
		app.appState.setThemesDownloadListener(new ThemeSourceListener(this));
		app.appState.setThemesFinishedListener(new DownloadListener(this));
	}
	
	private void unregisterListeners() {
		app.appState.setDescriptorDownloadListener(null);
		app.appState.setDescriptorFinishedListener(null);
		app.appState.setThemesDownloadListener(null);
		app.appState.setThemesFinishedListener(null);
	}
	
	/**
	 * Shared by startDownload, startThemesDownload and onPause. State code 0 falls to the default
	 * case of showScreen, which is the theme list.
	 */
	private void stopDownloads() {
		app.appState.cancelDescriptorDownload();
		app.appState.cancelThemesDownload();
		app.appState.setValue(0);
	}

	/**
	 * Called with a chosen group code; redraws the theme list, which is filtered by the new code.
	 */
	public void setLanguage(String code) {
		this.languageCode = code;
		showThemesScreen();
	}
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	this.setTheme(android.R.style.Theme_NoTitleBar);
        super.onCreate(savedInstanceState);
        app = (LsApplication) this.getApplication();
        
		// With no extras at all, the field keeps its initial URL; a missing key inside the extras
		// falls back to the same default.
		Bundle extras = getIntent().getExtras();
        if (extras != null) {
          repositoryUrl = extras.getString("THEMES_REPOSITORY_DESCRIPTOR");
          if (repositoryUrl == null) {
        	  repositoryUrl = "http://themes.example/lsthemes/xlist.xml";
          }
        }
        // MODE_PRIVATE makes the directory private to this app.
        downloadDir = this.getDir("install_themes", MODE_PRIVATE).getPath();
        // Starts as en on each creation; onRestoreInstanceState replaces it when saved state
        // exists.
        languageCode = "en";
        themesAdapter = new ThemeListAdapter(this);
        registerListeners();
        // Only a fresh start fetches the descriptor; after recreation, the state code already in
        // appState decides the screen.
        if (savedInstanceState == null) {
        	startDownload();
        }
        showScreen(app.appState.getValue());
    }
    
	@Override
	protected void onPause() {
		super.onPause();
		unregisterListeners();
		// Downloads are cancelled only when the activity is actually closing, not when it is
		// paused for a configuration change or covered by another activity.
		if (this.isFinishing()) {
			stopDownloads();
			app.appState.setValue(0);
		}
	}
	
    @Override
    protected void onRestoreInstanceState (Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	// Runs after onCreate, so these values replace the defaults set there.
    	this.languageCode = savedInstanceState.getString("LANG_CODE");
    	themesAdapter.restoreSelection(savedInstanceState);
    	this.repositoryUrl = savedInstanceState.getString("THEMES_REPOSITORY_DESCRIPTOR");
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		// Adds back the listeners that onPause removed, so callbacks reach this instance again.
		registerListeners();
	}
    
    @Override
    protected void onSaveInstanceState (Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// These keys must match the ones read in onRestoreInstanceState.
    	outState.putString("LANG_CODE", this.languageCode);
    	themesAdapter.saveSelection(outState);
    	outState.putString("THEMES_REPOSITORY_DESCRIPTOR", this.repositoryUrl);
    }

 }
