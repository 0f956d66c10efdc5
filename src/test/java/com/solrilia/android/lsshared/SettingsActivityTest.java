/*
 * Checks that the settings screen's summaries follow their preferences: the defaults first, then
 * changed values shown as the app reads them, with the keep-translations minutes clamped, the
 * import folder trimmed and made absolute, and a path that is no folder shown as "/".
 */
package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;

import android.preference.EditTextPreference;
import android.preference.ListPreference;

import com.solrilia.android.lsteacher.LSTeacherActivity;

import java.io.File;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Settings tab's number and path summaries follow the values. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Gives a real folder, removed after the test, for the import path.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void summariesFollowChangedValues() throws Exception {
        // The main activity is set up first, as when the app starts.
        Robolectric.buildActivity(LSTeacherActivity.class).setup();
        SettingsActivity settings =
                Robolectric.buildActivity(com.solrilia.android.lsteacher.SettingsActivity.class).setup().get();
        EditTextPreference keep = (EditTextPreference) settings.findPreference("KEEP_TRANSLATIONS_MINUTES");
        EditTextPreference timeout = (EditTextPreference) settings.findPreference("AUTO_NEXT_SENTENCE_TIMEOUT");
        EditTextPreference home = (EditTextPreference) settings.findPreference("IMPORT_HOME_DIR");
        ListPreference mic = (ListPreference) settings.findPreference("MIC_SENSIVITY");
        ListPreference language = (ListPreference) settings.findPreference("NATIVE_LANGUAGE");
        // Labels come from resources, so the expected summaries do not depend on their wording.
        String keepLabel = settings.getString(StringIds.pref_summ_keep_translations);
        String timeoutLabel = settings.getString(StringIds.pref_summ_auto_next_sentence_timeout);
        String micLabel = settings.getString(StringIds.pref_summ_mic_sensitivity);
        // the defaults
        assertEquals(keepLabel + " 5", keep.getSummary());
        assertEquals(timeoutLabel + " 0", timeout.getSummary());
        assertEquals("/", home.getSummary());
        assertEquals(micLabel + " 100", mic.getSummary());

        // changed values, clamped as the app reads them
        keep.setText("99999");
        timeout.setText("12");
        File dir = tmp.newFolder("themes");
        // The surrounding spaces are trimmed before the summary shows the folder's absolute path.
        home.setText(" " + dir.getPath() + " ");
        // Whatever entry value sits at index 4 is what the summary must repeat.
        mic.setValue(mic.getEntryValues()[4].toString());
        language.setValue("de_DE");
        // 99999 is above the limit and shows as 7200, while 12 shows unchanged.
        assertEquals(keepLabel + " 7200", keep.getSummary());
        assertEquals(timeoutLabel + " 12", timeout.getSummary());
        assertEquals(dir.getAbsolutePath(), home.getSummary());
        assertEquals(micLabel + " " + mic.getEntryValues()[4], mic.getSummary());
        assertEquals(new Locale("de", "DE").getDisplayName(), language.getSummary().toString());
        // a path that is no folder reads as "/"
        home.setText(new File(dir, "none").getPath());
        assertEquals("/", home.getSummary());
    }
}
