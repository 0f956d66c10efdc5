package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of TeacherModel.computeMatchRatio and scoreCandidates. */
@RunWith(RobolectricTestRunner.class)
public class MatchRatioTest {
    private final TeacherModel model = ((LsApplication) RuntimeEnvironment.getApplication()).appState;

    private float ratio(String displayed, String heard) {
        return model.computeMatchRatio(displayed, heard, Locale.ENGLISH);
    }

    @Test
    public void matchRatio() {
        // case and punctuation do not count
        assertEquals(1f, ratio("Good morning!", "GOOD, morning"), 0f);
        assertEquals(1f, ratio("¿Cómo estás?", "cómo estás"), 0f);
        // accented letters belong to their word, and accents fold
        assertEquals(1f, ratio("¿Qué tal?", "que tal"), 0f);
        // a match drops the words before it: "cat" passes "the"
        assertEquals(2f / 3, ratio("the cat sat", "cat the sat"), 1e-6);
        assertEquals(1f / 3, ratio("How are you?", "you are how"), 1e-6);
        // a displayed word matches once; extra heard words cost nothing
        assertEquals(1f / 3, ratio("no no no", "no"), 1e-6);
        assertEquals(1f, ratio("How are you?", "hey how are you doing"), 0f);
        assertEquals(0f, ratio("How are you?", ""), 0f);
        // no displayed word: 0/0
        assertTrue(Float.isNaN(ratio("...", "x")));
    }

    @Test
    public void bestCandidateFirst() {
        model.speakTask.setTitle("How are you?");
        model.speakTask.setLanguage("en");
        assertEquals(0.0, model.scoreCandidates(), 0.0);
        assertNull(model.getFirstCandidate());

        model.setCandidates(Arrays.asList("how", "how are you", "are you how"));
        assertEquals(1.0, model.scoreCandidates(), 0.0);
        assertEquals("how are you", model.getFirstCandidate().label);
        // a tie keeps the earlier one
        model.setCandidates(Arrays.asList("are you", "how are"));
        assertEquals(2.0 / 3, model.scoreCandidates(), 1e-6);
        assertEquals("are you", model.getFirstCandidate().label);
        // nothing scores above 0 (NaN): the first stays, the score is 0
        model.speakTask.setTitle("?");
        model.setCandidates(Arrays.asList("a", "b"));
        assertEquals(0.0, model.scoreCandidates(), 0.0);
        assertEquals("a", model.getFirstCandidate().label);
    }
}
