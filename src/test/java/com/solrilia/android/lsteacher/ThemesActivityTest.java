/*
 * Exercises the Themes tab over the three demo themes present after a first start. It covers the
 * list, filters by language, active state and words, the sentences dialog, long-press actions, and
 * the selection mode of the bottom panel. Rows are compared as strings that rows builds from each
 * row's four text views, and GREET, CAFE and SALUD are the expected rows in list order. Each
 * action is followed by idle, which advances the main looper by 100 ms so posted list updates land
 * before a read. waitFor adds real sleeps for results that need more than that. ThemesImportTest
 * reuses the static helpers.
 */
package com.solrilia.android.lsteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Themes tab through the real ThemesActivity, its menus and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {
    /**
     * Each constant is a row in the form rows builds: title, language, sentence count and active
     * state, joined by a bar.
     */
    static final String GREET = "Greetings (demo)|English|4|Active";
    static final String CAFE = "At the cafe (demo)|English|3|Active";
    static final String SALUD = "Saludos (demo)|Spanish|4|Active";

    ThemesActivity activity;
    ListView list;

    @Before
    public void start() {
        // The launcher is set up first, as at a first start; the three demo rows are what the tabs
        // then show.
        Robolectric.buildActivity(LSTeacherActivity.class).setup();
        activity = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        list = activity.findViewById(R.id.themesListView);
        idle();
    }

    static void idle() {
        // Advancing the clock 100 ms also runs delayed posts, which a bare idle would leave
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 100 ms of clock plus 50 ms of real sleep. The assertion afterwards
        // fails the test if the condition never became true.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Each row as its views show it: title|language|sentence count|active state. */
    static List<String> rows(ListView list) {
        idle();
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing no recycled view builds a fresh row for each position, so rows beyond the
            // laid-out children are read too.
            View v = adapter.getView(i, null, list);
            rows.add(text(v, R.id.titleTextView) + "|" + text(v, R.id.langTextView) + "|"
                    + text(v, R.id.sentencesCountTextView) + "|" + text(v, R.id.activeTextView));
        }
        return rows;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the dialog's items as their strings, in order, so an item can be picked by the
     * position of its label.
     */
    static List<String> items(AlertDialog dialog) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++)
            items.add(dialog.getListView().getAdapter().getItem(i).toString());
        return items;
    }

    /** Long-presses a row and picks an item of its context menu (View, Delete, Activate, Deactivate). */
    void longPress(int row, String item) {
        idle();
        // The context menu comes up as an alert dialog of items; the item is clicked at the
        // position its label has there.
        list.showContextMenuForChild(list.getChildAt(row));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(items(menu).indexOf(item));
        idle();
    }

    void pickFilter(int menuItem, String choice) {
        shadowOf(activity).clickMenuItem(menuItem);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(items(dialog).indexOf(choice));
        idle();
    }

    String filterBar() {
        View panel = activity.findViewById(R.id.filterPanel);
        // null while the filter panel is hidden; otherwise the filter text read from the
        // activity's content.
        return panel.getVisibility() == View.VISIBLE ? text(activity.findViewById(android.R.id.content), R.id.filterTextView) : null;
    }

    void clearFilter() {
        activity.findViewById(R.id.clearFilterBtn).performClick();
        idle();
        // Clearing hides the filter bar and brings back all three demo rows in their first order.
        assertEquals(null, filterBar());
        assertEquals(List.of(GREET, CAFE, SALUD), rows(list));
    }

    @Test
    public void demoThemesListedAfterFirstStart() {
        assertEquals(List.of(GREET, CAFE, SALUD), rows(list));
    }

    @Test
    public void filtersByLanguageActiveStateAndWordsThenClears() {
        shadowOf(activity).clickMenuItem(R.id.mi_themes_add_filter_language);
        // The language menu offers the two languages of the demo themes, in this order; pickFilter
        // opens it again to choose.
        assertEquals(List.of("English", "Spanish"), items(ShadowAlertDialog.getLatestAlertDialog()));
        pickFilter(R.id.mi_themes_add_filter_language, "Spanish");
        assertEquals("Spanish", filterBar());
        assertEquals(List.of(SALUD), rows(list));
        clearFilter();

        // The cafe theme is made inactive so the active-state filter has one match.
        longPress(1, "Deactivate");
        pickFilter(R.id.mi_themes_add_filter_activity, "Not active");
        assertEquals("Not active", filterBar());
        assertEquals(List.of("At the cafe (demo)|English|3|Not active"), rows(list));
        pickFilter(R.id.mi_themes_add_filter_language, "English");
        // Filters add up, and the bar joins them with a comma and a space.
        assertEquals("English, Not active", filterBar());
        assertEquals(1, rows(list).size());
        // The filters are cleared and the theme made active again before clearFilter, which then
        // expects all rows back as they were.
        activity.findViewById(R.id.clearFilterBtn).performClick();
        longPress(1, "Activate");
        clearFilter();

        // Words match a theme's title or any of its sentences; the count stays the theme's whole count.
        // An accented letter is part of its word.
        shadowOf(activity).clickMenuItem(R.id.mi_themes_add_filter_words);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.wordsText)).setText("Bill SALUDOS Qué");
        dialog.findViewById(R.id.okBtn).performClick();
        idle();
        // The words are shown lower-cased and in quotes.
        assertEquals("\"bill saludos qué\"", filterBar());
        // CAFE's title holds none of the three words, so it is kept for one of its sentences;
        // SALUD's title holds the second word.
        assertEquals(List.of(CAFE, SALUD), rows(list));
        clearFilter();
    }

    @Test
    public void showsThemeSentencesOnTapAndFromMenu() {
        // Round 0 taps the row and round 1 picks View from its long-press menu; both must open the
        // same sentences dialog.
        for (int way = 0; way < 2; way++) {
            if (way == 0)
                list.performItemClick(list.getChildAt(2), 2, list.getAdapter().getItemId(2));
            else
                longPress(2, "View");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Saludos (demo)", shadowOf(dialog).getTitle().toString());
            ListView sentences = dialog.findViewById(R.id.sentencesListView);
            List<String> bodies = new ArrayList<>();
            for (int i = 0; i < sentences.getAdapter().getCount(); i++)
                bodies.add(text(sentences.getAdapter().getView(i, null, sentences), R.id.textView));
            // The four sentences of the Spanish demo theme, in the dialog's order.
            assertEquals(List.of("Buenas tardes.", "¿Qué tal?", "Me llamo Ana.", "Hasta luego."), bodies);
            // Dismissed so the next round reads the dialog it opens itself.
            dialog.dismiss();
        }
    }

    @Test
    public void longPressDeactivatesActivatesAndDeletesOneTheme() {
        longPress(0, "Deactivate");
        assertEquals(List.of("Greetings (demo)|English|4|Not active", CAFE, SALUD), rows(list));
        longPress(0, "Activate");
        assertEquals(List.of(GREET, CAFE, SALUD), rows(list));

        longPress(1, "Delete");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cancelBtn).performClick();
        // Cancel in the confirmation leaves all three rows.
        assertEquals(3, rows(list).size());
        longPress(1, "Delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        assertEquals(List.of(GREET, SALUD), rows(list));
    }

    void check(int row) {
        // The row's check box is expected visible only while selection mode is on.
        CheckBox box = list.getChildAt(row).findViewById(R.id.selCheckBox);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
    }

    @Test
    public void selectionModeActsOnTwoThemes() throws Exception {
        View bottom = activity.findViewById(R.id.bottomPanel);
        // The Deactivate menu item opens selection mode, with the bottom panel shown.
        shadowOf(activity).clickMenuItem(R.id.mi_themes_deactivate);
        idle();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // Select all then unselect all, so the two rows checked next are the whole selection.
        activity.findViewById(R.id.selectAllBtn).performClick();
        activity.findViewById(R.id.unselectAllBtn).performClick();
        idle();
        check(0);
        check(2);
        // OK applies the action to the checked rows and closes the panel.
        activity.findViewById(R.id.okBtn).performClick();
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(List.of("Greetings (demo)|English|4|Not active", CAFE, "Saludos (demo)|Spanish|4|Not active"), rows(list));

        shadowOf(activity).clickMenuItem(R.id.mi_themes_activate);
        idle();
        activity.findViewById(R.id.selectAllBtn).performClick();
        activity.findViewById(R.id.okBtn).performClick();
        assertEquals(List.of(GREET, CAFE, SALUD), rows(list));

        shadowOf(activity).clickMenuItem(R.id.mi_themes_delete);
        idle();
        check(0);
        // Cancel closes the panel; the same menu item is then used again for the real delete.
        activity.findViewById(R.id.cancelBtn).performClick();
        assertEquals(View.GONE, bottom.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.mi_themes_delete);
        idle();
        check(0);
        check(1);
        activity.findViewById(R.id.okBtn).performClick();
        // Polled with waitFor, since one round of idling may not show the result of deleting two
        // themes.
        waitFor(() -> rows(list).equals(List.of(SALUD)));
    }
}
