/*
 * Checks the translation of the shown sentence, on the Learning tab and through TranslationTask on
 * its own, against a server that startServer binds to port 80 over a temporary folder. The tab
 * tests set the native language preference, open the launcher and Learning activities, and poll
 * until the translation view holds neither nothing nor the translating text. The server is closed
 * as soon as that wait ends, before any assertion. As the asserts show, an answer is the sentence
 * prefixed with the bracketed two-letter language. It is then found in the database cache, while a
 * refused pair shows an error and leaves nothing cached.
 */
package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.solrilia.android.lsteacher.LSTeacherActivity;
import com.solrilia.android.lsteacher.LearningActivity;
import com.solrilia.stubs.StandInServer;

import java.net.BindException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The online translation of the shown sentence, through the translation service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTaskTest {

    @Rule
    public TemporaryFolder serverDir = new TemporaryFolder();

    /** Binds the stand-in server to port 80; another test run may hold it for a while. */
    private StandInServer startServer() throws Exception {
        // Retries every 100 ms while the port is taken; the BindException is rethrown on the
        // attempt after the 600th retry, after about a minute of waiting.
        for (int i = 0; ; i++) {
            try {
                return StandInServer.start(80, serverDir.getRoot());
            } catch (BindException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /** Starts the app and its Learning tab with the native language, and waits (bounded) for the translation. */
    private static LearningActivity learnWithNativeLanguage(String language) throws InterruptedException {
        // commit writes the preference at once, before the activities built next read it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("NATIVE_LANGUAGE", language).commit();
        Robolectric.buildActivity(LSTeacherActivity.class).setup();
        LearningActivity learning = Robolectric.buildActivity(LearningActivity.class).setup().get();
        TextView translation = (TextView) learning.findViewById(ViewIds.translatingTextView);
        // Up to 200 rounds of draining the main looper and sleeping 50 ms, about ten seconds of
        // real time. The sleep lets work outside the looper finish and post its result.
        for (int i = 0; i < 200 && (translation.getText().length() == 0
                || translation.getText().toString().equals(learning.getString(StringIds.translating_ellps))); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return learning;
    }

    private static String text(LearningActivity learning, int id) {
        return ((TextView) learning.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAndCachesTheServiceAnswer() throws Exception {
        LearningActivity learning;
        try (StandInServer server = startServer()) {
            // The activity is built and its wait done inside the try, so the server is up for the
            // request and closed right after.
            learning = learnWithNativeLanguage("fr_FR");
        }
        String sentence = text(learning, ViewIds.sentenceTextView);
        assertEquals("[fr] " + sentence, text(learning, ViewIds.translatingTextView));
        TeacherModel model = learning.app.appState;
        // The cache lookup uses the settings' keep time in minutes, and must return the same
        // prefixed answer that was shown.
        assertEquals("[fr] " + sentence, model.database.getCachedTranslation(sentence, "fr_FR", model.settings.getKeepTranslationsMinutes()));
    }

    @Test
    public void showsTheErrorOfARefusedPair() throws Exception {
        LearningActivity learning;
        // Cantonese: its first two letters, "yu", name no language, so the service refuses the pair
        try (StandInServer server = startServer()) {
            learning = learnWithNativeLanguage("yue");
        }
        assertEquals(learning.getString(StringIds.eerror) + ": Translation service is temporarily unavailable",
                text(learning, ViewIds.translatingTextView));
        String sentence = text(learning, ViewIds.sentenceTextView);
        // Looked up with a keep time of 60 minutes, the refused pair has no cached answer.
        assertNull(learning.app.appState.database.getCachedTranslation(sentence, "yue", 60));
    }

    @Test
    public void decodesALongAnswerAsUtf8() throws Exception {
        // the answer's 'ó' spans its bytes 511 and 512, across two reads of 512 bytes
        String text = "a".repeat(443) + " estación";
        // The task runs on the test thread with no activity. setFallback supplies the text sent,
        // doWork returns true on success, and getRegion returns the answer, as the assertions
        // below use them.
        TranslationTask task = new TranslationTask();
        task.setPrimary("en");
        task.setLanguage("es");
        task.setFallback(text);
        try (StandInServer server = startServer()) {
            assertTrue(task.doWork(Thread.currentThread()));
        }
        assertEquals("[es] " + text, task.getRegion());
    }
}
