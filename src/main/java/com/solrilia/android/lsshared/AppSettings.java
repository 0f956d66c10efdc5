/*
 * Reads user preferences from the app's default SharedPreferences and turns them into typed values
 * with defaults. Numeric settings are stored as strings, so each numeric getter parses and clamps
 * the text and falls back to a default when parsing fails. The import directory is checked against
 * the file system before it is returned.
 */
package com.solrilia.android.lsshared;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.Locale;

public class AppSettings {

	private SharedPreferences prefs;

	public AppSettings(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public String getNativeLanguage() {
		// The default is the device locale in Locale.toString form, such as en_US.
		return prefs.getString("NATIVE_LANGUAGE", Locale.getDefault().toString());
	}

	public boolean isTranslationEnabled() {
		return prefs.getBoolean("ENABLE_TRANSLATION", true);
	}

	public int getKeepTranslationsMinutes() {
		int keepMinutes;
		try {
			// Clamped to 1..7200 minutes (five days): "10000" gives 7200, "0" gives 1, and
			// non-numeric text such as "abc" lands in the catch and gives 5.
			keepMinutes = Math.max(1, Math.min(5 * 24 * 60, Integer.parseInt(prefs.getString("KEEP_TRANSLATIONS_MINUTES",
					String.valueOf(5)))));
		} catch (Exception e) {
			keepMinutes = 5;
		}
		return keepMinutes;
	}

	public boolean isRecognitionEnabled() {
		return prefs.getBoolean("ENABLE_RECOGNITION", true);
	}

	public boolean isEarpieceOutput() {
		return prefs.getBoolean("EARPIECE_OUTPUT", false);
	}

	/**
	 * The lock screen goes with earpiece output, when the phone is held at the ear.
	 */
	public boolean isLockDisplayEnabled() {
		return prefs.getBoolean("EARPIECE_OUTPUT", false);
	}

	public boolean isProximityIgnored() {
		return prefs.getBoolean("IGNORE_PROXIMITY", false);
	}

	public boolean isAutoNextSentenceEnabled() {
		// Derived from the clamped timeout, so a zero or negative stored value turns the feature
		// off.
		return getAutoNextSentenceTimeout() != 0;
	}

	public int getAutoNextSentenceTimeout() {
		int timeout;
		try {
			// Clamped to 0..60: "-3" gives 0 and "90" gives 60. Unparsable text also gives 0,
			// which disables auto advance.
			timeout = Math.max(0, Math.min(60, Integer.parseInt(prefs.getString("AUTO_NEXT_SENTENCE_TIMEOUT",
					String.valueOf(0)))));
		} catch (Exception e) {
			timeout = 0;
		}
		return timeout;
	}

	public String getImportHomeDir() {
		String path = prefs.getString("IMPORT_HOME_DIR", "/").trim();
		File dir = new File(path);
		// A path that does not exist or names a file falls back to the root "/".
		if (dir != null && dir.isDirectory()) {
			return dir.getAbsolutePath();
		} else {
			return "/";
		}
	}

	public int getMicSensitivity() {
		int sens;
		String str = prefs.getString("MIC_SENSIVITY", Integer.toString(100));
		try {
			// Clamped to 10..300 with 100 as the default, so "500" gives 300 and "abc" gives 100.
			sens = Math.max(10, Math.min(300, Integer.parseInt(str)));
		} catch (Exception e) {
			sens = 100;
		}
		return sens;
	}

	public boolean isKeepScreenOn() {
		return prefs.getBoolean("KEEP_SCREEN_ON", false);
	}

}
