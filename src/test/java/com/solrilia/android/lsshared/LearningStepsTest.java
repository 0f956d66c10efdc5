package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The translation shown, cancel with the status X, the TTS check's dialogs. */
public class LearningStepsTest extends LearningScreen {

    @Test
    public void translationStoredCachedOrError() throws Exception {
        startApp();
        prefs().edit().putString("NATIVE_LANGUAGE", "es_ES").commit();
        model.database.cacheTranslation("How are you?", "fr", "Comment vas-tu ?");
        model.database.cacheTranslation("Good morning!", "fr", "Bonjour !");
        SQLiteDatabase db = model.database.getWritableDatabase();
        db.execSQL("UPDATE translations_cache SET last_update = 0 WHERE transl_text = ?", new Object[] {"Bonjour !"});
        startLearning();
        assertEquals("¡Buenos días!", text(ViewIds.translatingTextView));
        // the expired cached one is purged at start
        waitFor("purge", 5, () -> DatabaseUtils.queryNumEntries(db, "translations_cache") == 1);

        prefs().edit().putString("NATIVE_LANGUAGE", "fr").commit();
        click(ViewIds.sentenceNextBtn);
        assertEquals("Comment vas-tu ?", text(ViewIds.translatingTextView));
        // no stored or cached one, and no network: the error is the translation
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(ViewIds.sentenceNextBtn);
        assertEquals(act.getString(StringIds.err_no_internet), text(ViewIds.translatingTextView));
        prefs().edit().putBoolean("ENABLE_TRANSLATION", false).commit();
        click(ViewIds.sentencePrevBtn);
        assertEquals(View.GONE, act.findViewById(ViewIds.translationPanel).getVisibility());
    }

    @Test
    public void statusXCancelsListening() throws Exception {
        startApp();
        ttsReady();
        startLearning();
        click(ViewIds.listenBtn);
        // the engine speaks; its end has not come when X is tapped
        while (spoken("listenTask") == null) Thread.sleep(10);
        assertEquals(100, model.getValue());
        act.findViewById(ViewIds.statusCancelBtn).performClick();
        waitFor("cancelled", 5, () -> model.getValue() == 0);
        idle();
        assertEquals(View.GONE, act.findViewById(ViewIds.statusPanel).getVisibility());
        assertFalse(showing(110));
    }

    @Test
    public void ttsCheckDialogs() throws Exception {
        startApp();
        startLearning();
        TextToSpeech.OnInitListener engine = shadowOf(act.tts).getOnInitListener();
        engine.onInit(TextToSpeech.ERROR);
        idle();
        assertTrue(showing(101));
        assertEquals(act.getString(StringIds.err_tts_speak) + ". " + act.getString(StringIds.err_tts_check_system_settings),
                message(dialog(101)));
        tap(101, ViewIds.closeBtn);
        assertFalse(showing(101));

        // no English voice: dialog 102, whose Search opens the market's search
        engine.onInit(TextToSpeech.SUCCESS);
        idle();
        assertTrue(showing(102));
        assertTrue(message(dialog(102)).contains("(" + Locale.ENGLISH.getDisplayName() + ")"));
        tap(102, ViewIds.searchBtn);
        assertFalse(showing(102));
        assertEquals("market://search?q=voice+output+engine", shadowOf(act).getNextStartedActivity().getDataString());

        // the engine has English: no dialog 102 for the English theme
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        engine.onInit(TextToSpeech.SUCCESS);
        idle();
        assertFalse(showing(102));

        // a theme language with a region, whose language the engine has: no dialog 102
        act.ttsLanguage = "es_MX";
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
        engine.onInit(TextToSpeech.SUCCESS);
        idle();
        assertFalse(showing(102));

        // the voice's data is missing: confirm installing it
        act.tts = new TextToSpeech(app, null) {
            @Override
            public int isLanguageAvailable(Locale locale) {
                return LANG_MISSING_DATA;
            }
        };
        act.onInit(TextToSpeech.SUCCESS);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(ViewIds.confirmBtn).performClick();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(act).getNextStartedActivity().getAction());

        // a pause shuts the screen's engine down, and the resume makes a new one
        TextToSpeech before = act.tts;
        learning.pause().resume();
        assertTrue(shadowOf(before).isShutdown());
        assertNotSame(before, act.tts);
    }
}
