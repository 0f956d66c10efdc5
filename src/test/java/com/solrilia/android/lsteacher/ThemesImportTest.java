/*
 * Imports theme files through the real file chooser, then checks the import's dialogs and the rows
 * it adds. Files are written into a temporary folder, and the IMPORT_HOME_DIR preference names
 * that folder as the chooser's home. choose opens the chooser from the Themes menu, checks the
 * named files, and hands the chooser's result back to ThemesActivity. The import then shows its
 * dialogs, which waitForDialog finds by a view in their layout. Rows and texts are read, and the
 * looper advanced, with the helpers of ThemesActivityTest.
 */
package com.solrilia.android.lsteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.solrilia.android.lsshared.FileChooseActivity;
import com.solrilia.android.lsshared.FileChooserAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Import through the file chooser, the progress, finished and error dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ThemesImportTest {
    /**
     * A new empty folder for each test, removed after it.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    ThemesActivity activity;

    static String theme(String title, String lang, String... bodies) {
        // Builds one theme in a themes document. Each body becomes a sentence with fixed keywords
        // and an English translation, so the sentence count shown in its row equals the number of
        // bodies.
        StringBuilder xml = new StringBuilder("<themes><theme title=\"" + title + "\" version=\"1\" lang=\"" + lang + "\">d");
        for (String body : bodies)
            xml.append("<sentence status=\"0\">").append(body).append("<keywords>k</keywords><translation lang=\"en\">t</translation></sentence>");
        return xml.append("</theme></themes>").toString();
    }

    /** Opens the chooser from the options menu, goes Home, checks the named files, OK, and hands the result back. */
    List<String> choose(String... names) {
        shadowOf(activity).clickMenuItem(R.id.mi_themes_import);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        FileChooseActivity chooser = Robolectric.buildActivity(FileChooseActivity.class, request.intent).setup().get();
        TextView dir = chooser.findViewById(R.id.dirTextView);
        chooser.findViewById(R.id.homeBtn).performClick();
        // Up after Home shows the parent folder, so the chooser's home is the temporary folder
        // itself.
        chooser.findViewById(R.id.upBtn).performClick();
        assertEquals(folder.getRoot().getParent(), dir.getText().toString());
        chooser.findViewById(R.id.homeBtn).performClick();
        ThemesActivityTest.idle();
        assertEquals(folder.getRoot().getAbsolutePath(), dir.getText().toString());
        ListView files = chooser.findViewById(R.id.filesListView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < files.getChildCount(); i++) {
            // Each listed entry's name is collected, and the entry's check box is clicked if its
            // name was asked for.
            String name = ThemesActivityTest.text(files.getChildAt(i), R.id.nameTextView);
            shown.add(name);
            if (List.of(names).contains(name))
                ((CheckBox) files.getChildAt(i).findViewById(R.id.isSelCheckBox)).performClick();
        }
        // rows recycled for other files, as in a scroll, and back: the selection stays as it is
        FileChooserAdapter adapter = (FileChooserAdapter) files.getAdapter();
        List<?> selected = new ArrayList<>(adapter.getSelectedPaths());
        int count = files.getChildCount();
        // Each laid-out row is passed to getView for the mirror position and then for its own; the
        // selected paths must match the copy taken before.
        for (int i = 0; i < count; i++)
            adapter.getView(count - 1 - i, files.getChildAt(i), files);
        for (int i = 0; i < count; i++)
            adapter.getView(i, files.getChildAt(i), files);
        assertEquals(selected, adapter.getSelectedPaths());
        chooser.findViewById(R.id.okBtn).performClick();
        assertTrue(chooser.isFinishing());
        // The chooser's result code and intent are fed back as the result of the import request.
        shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return shown;
    }

    Dialog waitForDialog(int layoutView) throws Exception {
        // Waits until the latest dialog is showing and holds the given view; the other dialogs of
        // the import do not hold it.
        ThemesActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(layoutView) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void importsTwoChosenFilesThenNamesTheMalformedOne() throws Exception {
        Files.writeString(folder.newFile("numbers.xml").toPath(), theme("Zahlen", "de", "eins", "zwei"));
        Files.writeString(folder.newFile("Colors.XML").toPath(), theme("Colores", "es", "rojo"));
        Files.writeString(folder.newFile("notes.txt").toPath(), "not a theme");
        folder.newFolder("more");
        Robolectric.buildActivity(LSTeacherActivity.class).setup();
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("IMPORT_HOME_DIR", folder.getRoot().getAbsolutePath()).commit();
        activity = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.themesListView);

        // The folder is listed first and the .XML file is offered despite its capital extension;
        // notes.txt is not listed.
        assertEquals(List.of("more", "Colors.XML", "numbers.xml"), choose("Colors.XML", "numbers.xml"));
        Dialog done = waitForDialog(R.id.okBtn);
        assertEquals("Import finished", ThemesActivityTest.text(done.findViewById(R.id.msgTextView), R.id.msgTextView));
        done.findViewById(R.id.okBtn).performClick();
        // The progress dialog is still among the shown dialogs, found by its file name view.
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.filenameTextView) != null).findFirst().get();
        assertEquals("numbers.xml", ThemesActivityTest.text(progress.findViewById(R.id.filenameTextView), R.id.filenameTextView));
        List<String> rows = ThemesActivityTest.rows(list);
        // Five rows: the three demo themes plus the two imported ones, with de shown as German.
        assertEquals(5, rows.size());
        assertTrue(rows.containsAll(List.of("Zahlen|German|2|Active", "Colores|Spanish|1|Active")));

        // Robolectric's showDialog runs onPrepareDialog only when it first makes a dialog, so the
        // next import runs in a fresh screen, as after the tab is opened again.
        activity = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        list = activity.findViewById(R.id.themesListView);
        // The theme element is never closed, so the file cannot be read as a theme.
        Files.writeString(folder.newFile("broken.xml").toPath(), "<themes><theme title=\"x\">");
        choose("broken.xml");
        Dialog error = waitForDialog(R.id.closeBtn);
        // The error dialog names the file that failed.
        assertEquals("Unexpected error:\nbroken.xml", ThemesActivityTest.text(error.findViewById(R.id.msgTextView), R.id.msgTextView));
        error.findViewById(R.id.closeBtn).performClick();
        // The failed import leaves the rows as they were after the first import.
        assertEquals(rows, ThemesActivityTest.rows(list));
    }
}
