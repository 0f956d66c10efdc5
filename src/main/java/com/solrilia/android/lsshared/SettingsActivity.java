/*
 * Preference screen for the app settings. onCreate loads the preference XML, fills the
 * native-language list from the platform locales and attaches the hints and repositories click
 * handlers. onResume refreshes the summaries and starts observing changes, and onPause stops
 * observing. Each change resets translation state for that key and rewrites every summary.
 */
package com.solrilia.android.lsshared;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.solrilia.util.android.AndroidUtils;

import java.io.File;
import java.util.Locale;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Set in onCreate and read by updateSummaries and by both click listeners through
	 * settings.app, so it must be assigned before they run.
	 */
	LsApplication app;

	private ListPreference nativeLanguagePref;
	private EditTextPreference keepTranslationsPref;
	private EditTextPreference autoNextTimeoutPref;
	private EditTextPreference importHomeDirPref;
	private ListPreference micSensitivityPref;
	private Preference displayHintsPref;
	private Preference themesRepositoriesPref;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it applies to the views built during creation.
		setTheme(R.style.preferences);
		super.onCreate(savedInstanceState);
		app = ((LsApplication) getApplication());

		// The XML must be loaded before any findPreference call below, or each lookup returns
		// null.
		addPreferencesFromResource(R.xml.settins);

		nativeLanguagePref = (ListPreference) findPreference("NATIVE_LANGUAGE");
		if (nativeLanguagePref != null) {
			// Entries and values are filled in parallel, so index i of both names one locale; e.g.
			// a locale printing en_US stores "en_US".
			Locale[] locales = Locale.getAvailableLocales();
			String[] entries = new String[locales.length];
			String[] values = new String[locales.length];
			for (int i = 0; i < entries.length; i++) {
				entries[i] = AndroidUtils.getLocaleDisplayName(locales[i]);
				values[i] = locales[i].toString();
			}
			nativeLanguagePref.setEntries(entries);
			nativeLanguagePref.setEntryValues(values);
			if (nativeLanguagePref.getValue() == null)
				nativeLanguagePref.setValue(Locale.getDefault().toString());
		}
		keepTranslationsPref = (EditTextPreference) findPreference("KEEP_TRANSLATIONS_MINUTES");

		autoNextTimeoutPref = (EditTextPreference) findPreference("AUTO_NEXT_SENTENCE_TIMEOUT");
		importHomeDirPref = (EditTextPreference) findPreference("IMPORT_HOME_DIR");
		micSensitivityPref = (ListPreference) findPreference("MIC_SENSIVITY");
		// hints displaying
		displayHintsPref = findPreference("DISPLAY_HINTS");
		// Unlike the language entry, this and the repositories entry have no null check, so both
		// keys must exist in the XML.
		displayHintsPref.setOnPreferenceClickListener(new DisplayHintsClickListener(this));
		// themes repositories
		themesRepositoriesPref = findPreference("THEMES_REPOSITORIES");
		themesRepositoriesPref.setOnPreferenceClickListener(new ThemesRepositoriesClickListener(this));
		getListView().setCacheColorHint(Color.TRANSPARENT);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so changes are only observed while the screen
		// is in the foreground.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		// Summaries are refreshed before registering, so changes made while paused show up.
		updateSummaries(getPreferenceScreen().getSharedPreferences());
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

	}

	private void updateSummaries(SharedPreferences pref) {
		// When parseLocale returns null, the language summary keeps its previous text.
		Locale nativeLanguage = AndroidUtils.parseLocale(pref.getString("NATIVE_LANGUAGE", Locale.getDefault().toString()));
		if (nativeLanguage != null)
			nativeLanguagePref.setSummary(AndroidUtils.getLocaleDisplayName(nativeLanguage));
		int value = app.appState.settings.getKeepTranslationsMinutes();
		keepTranslationsPref.setSummary(getString(R.string.pref_summ_keep_translations) + " " + value);
		value = app.appState.settings.getAutoNextSentenceTimeout();
		autoNextTimeoutPref.setSummary(getString(R.string.pref_summ_auto_next_sentence_timeout) + " " + value);
		// import home directory
		String s = pref.getString("IMPORT_HOME_DIR", "/");
		File dir = new File(s.trim());
		// The stored path is trimmed first; any value that is not an existing directory shows as
		// "/", a valid one in absolute form.
		s = (dir == null || !dir.isDirectory()) ? "/" : dir.getAbsolutePath();
		importHomeDirPref.setSummary(s);
		// mic sensitivity
		micSensitivityPref.setSummary(getString(R.string.pref_summ_mic_sensitivity) + " " + app.appState.settings.getMicSensitivity());
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
		app.appState.resetTranslationOnKey(key);
		updateSummaries(pref);
	}

	@Override
	public void onBackPressed() {
		// Back goes to the app's current activity, and the default handling that would close this
		// screen is skipped.
		app.getCurrentActivity().onBackPressed();

	}
}
