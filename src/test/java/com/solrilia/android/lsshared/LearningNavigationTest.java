package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

/** The current theme and sentence, the six moves and the picks from dialogs 130 and 140. */
public class LearningNavigationTest extends LearningScreen {

    private void assertShown(String theme, String sentence, String progress) {
        assertEquals(theme, text(ViewIds.themeTitleTextView));
        assertEquals(sentence, text(ViewIds.sentenceTextView));
        assertEquals(progress, text(ViewIds.sentenceProgressTextView));
    }

    private void pick(int dialogId, int listId, int position) {
        ListView list = (ListView) dialog(dialogId).findViewById(listId);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        idle();
        assertFalse(showing(dialogId));
    }

    @Test
    public void movesAndPicks() {
        startApp();
        startLearning();
        assertShown("Greetings (demo)", "Good morning!", "25%");
        assertEquals("Everyday greetings in English", text(ViewIds.themeDescriptTextView));
        // the native language (en_US) is the theme's: the sentence is its own translation
        assertEquals("Good morning!", text(ViewIds.translatingTextView));

        click(ViewIds.sentenceNextBtn);
        assertShown("Greetings (demo)", "How are you?", "50%");
        click(ViewIds.sentenceLastBtn);
        assertShown("Greetings (demo)", "See you tomorrow.", "100%");
        click(ViewIds.sentenceNextBtn);
        assertShown("Greetings (demo)", "See you tomorrow.", "100%");
        click(ViewIds.sentencePrevBtn);
        assertShown("Greetings (demo)", "Nice to meet you.", "75%");
        assertEquals("Nice to meet you.", text(ViewIds.translatingTextView));
        click(ViewIds.sentenceFirstBtn);
        assertShown("Greetings (demo)", "Good morning!", "25%");
        click(ViewIds.themeNextBtn);
        assertShown("At the cafe (demo)", "A cup of coffee, please.", "33%");
        click(ViewIds.themePrevBtn);
        assertShown("Greetings (demo)", "Good morning!", "25%");

        // the sentence opens the theme's sentences (140); a pick moves to that sentence
        click(ViewIds.sentenceTextView);
        assertTrue(showing(140));
        pick(140, ViewIds.sentencesListView, 2);
        assertShown("Greetings (demo)", "Nice to meet you.", "75%");

        // the theme title opens the active themes (130); a pick moves to that theme
        click(ViewIds.themeTitleTextView);
        assertTrue(showing(130));
        pick(130, ViewIds.learnThemesListView, 2);
        assertShown("Saludos (demo)", text(ViewIds.sentenceTextView), "25%");
        assertEquals("es", model.database.getCurrentTheme().lang);

        // while a step runs (state other than 0) the moves do nothing
        model.setValue(201);
        click(ViewIds.themePrevBtn);
        click(ViewIds.sentenceNextBtn);
        assertShown("Saludos (demo)", text(ViewIds.sentenceTextView), "25%");
    }
}
