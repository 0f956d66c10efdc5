package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

/** Job 6: the listen button reads the sentence aloud, then dialog 110; auto-next. */
public class LearningListenTest extends LearningScreen {

    private void listened(String sentence) throws Exception {
        waitFor("dialog 110", 5, () -> showing(110));
        assertEquals(105, model.getValue());
        assertEquals(sentence, spoken("markTask"));
        assertEquals(View.GONE, act.findViewById(ViewIds.statusPanel).getVisibility());
    }

    @Test
    public void listenThenNextRepeatCancel() throws Exception {
        startApp();
        ttsReady();
        startLearning();
        click(ViewIds.listenBtn);
        assertEquals(View.VISIBLE, act.findViewById(ViewIds.statusPanel).getVisibility());
        assertEquals(act.getString(StringIds.listen_to_sentence), text(ViewIds.statusTextView));
        listened("Good morning!");

        tap(110, ViewIds.nextBtn);
        assertEquals("How are you?", text(ViewIds.sentenceTextView));
        listened("How are you?");

        shadowOf(engine("markTask")).clearLastSpokenText();
        tap(110, ViewIds.repeatBtn);
        listened("How are you?");

        tap(110, ViewIds.cancelBtn);
        assertEquals(0, model.getValue());
        assertFalse(showing(110));
        assertEquals("How are you?", text(ViewIds.sentenceTextView));
    }

    @Test
    public void autoNextListensToTheNextSentence() throws Exception {
        startApp();
        prefs().edit().putString("AUTO_NEXT_SENTENCE_TIMEOUT", "1").commit();
        ttsReady();
        startLearning();
        click(ViewIds.listenBtn);
        listened("Good morning!");
        // after the timeout (1 s + 1 s) the next sentence is read without a tap
        waitFor("next sentence read", 6, () -> model.getValue() != 105);
        idle();
        assertEquals("How are you?", text(ViewIds.sentenceTextView));
        listened("How are you?");
    }
}
