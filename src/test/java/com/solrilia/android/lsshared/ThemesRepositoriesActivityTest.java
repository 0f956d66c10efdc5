/*
 * Drives the themes repositories screen the way a user reaches it. The launcher activity is set
 * up, the Settings activity's THEMES_REPOSITORIES preference is clicked, and the intent it records
 * opens ThemesRepositoriesActivity. That activity and its ListView are kept in fields for both
 * tests. The add and edit dialog is driven through save, which fills the name and descriptor
 * fields and presses OK. The long-press menu is driven through contextItem, which hands the
 * activity a menu item carrying a row's position and id. Results are read from the adapter's count
 * and, for one entry, from the app's database.
 */
package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrilia.android.lsteacher.LSTeacherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The themes repositories list, opened from Settings. */
@RunWith(RobolectricTestRunner.class)
public class ThemesRepositoriesActivityTest {
    private ThemesRepositoriesActivity activity;
    private ListView list;

    @Before
    public void openFromSettings() {
        Robolectric.buildActivity(LSTeacherActivity.class).setup();
        SettingsActivity settings =
                Robolectric.buildActivity(com.solrilia.android.lsteacher.SettingsActivity.class).setup().get();
        // The preference's own click listener is called directly, so the path matches a tap;
        // Robolectric records the activity it starts on the Settings shadow instead of launching
        // it.
        Preference pref = settings.findPreference("THEMES_REPOSITORIES");
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        Intent started = shadowOf(settings).getNextStartedActivity();
        // The recorded intent is handed on, so the screen starts with whatever Settings put into
        // it.
        activity = Robolectric.buildActivity(ThemesRepositoriesActivity.class, started).setup().get();
        list = (ListView) activity.findViewById(ViewIds.itemsListView);
    }

    @Test
    public void addEditDeleteDeleteAllAndRestoreDefaults() {
        // One row before any change: the default repository, which the restore step near the end
        // brings back as the only row.
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(activity).clickMenuItem(ViewIds.mi_add);
        assertTrue(save(ShadowDialog.getLatestDialog(), "Mine", "file:///sdcard/xlist.xml"));
        assertEquals(2, list.getAdapter().getCount());
        // The new row's id is kept both to read the entry back from the database and to fill the
        // long-press menu info.
        long id = list.getAdapter().getItemId(1);

        // a tap edits the row, its values filled in
        list.performItemClick(null, 1, id);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("file:///sdcard/xlist.xml", text(edit, ViewIds.descriptorEdit));
        // The http URL is accepted just as the file URL was when the row was added.
        assertTrue(save(edit, "Renamed", "http://themes.example/x/xlist.xml"));
        RepositoryEntry entry = new RepositoryEntry();
        entry.id = id;
        // refreshThemesRepository fills the entry from the row with that id and returns whether
        // such a row exists: true here, false once the row is deleted below.
        assertTrue(activity.lsApp.appState.database.refreshThemesRepository(entry));
        assertEquals("Renamed", entry.name);
        assertEquals("http://themes.example/x/xlist.xml", entry.url);
        assertEquals(2, list.getAdapter().getCount());

        // long-press Delete, confirmed
        activity.onContextItemSelected(contextItem(ViewIds.mi_delete, 1, id));
        // The row goes only after the confirm button of the question dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.confirmBtn).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(activity.lsApp.appState.database.refreshThemesRepository(entry));

        shadowOf(activity).clickMenuItem(ViewIds.mi_delete_all);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.confirmBtn).performClick();
        assertEquals(0, list.getAdapter().getCount());

        shadowOf(activity).clickMenuItem(ViewIds.mi_restore);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.confirmBtn).performClick();
        // Restore brings the count from zero back to one.
        assertEquals(1, list.getAdapter().getCount());
        // long-press Edit opens the restored default
        activity.onContextItemSelected(contextItem(ViewIds.mi_edit, 0, list.getAdapter().getItemId(0)));
        assertEquals("9Spikes Repository", text(ShadowDialog.getLatestDialog(), ViewIds.nameEdit));
    }

    @Test
    public void editDialogRefusesEmptyNameEmptyDescriptorAndNonUrl() {
        shadowOf(activity).clickMenuItem(ViewIds.mi_add);
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertRefused(dlg, " ", "http://themes.example/xlist.xml", StringIds.err_themes_repository_name_not_specified);
        assertRefused(dlg, "Mine", " ", StringIds.err_themes_repository_descriptor_not_specified);
        assertRefused(dlg, "Mine", "themes.example/xlist.xml", StringIds.err_themes_repository_descriptor_not_valid);
        // None of the three refused saves added a row.
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * The same dialog is filled again on each call. OK must leave it open and raise an alert whose
     * message is the given string. Dismissing that alert lets the next call read its own alert as
     * the latest.
     */
    private void assertRefused(Dialog dlg, String name, String descriptor, int error) {
        assertFalse(save(dlg, name, descriptor));
        assertEquals(activity.getString(error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    /** Fills the edit dialog and presses OK; true when the dialog closed. */
    private static boolean save(Dialog dlg, String name, String descriptor) {
        ((EditText) dlg.findViewById(ViewIds.nameEdit)).setText(name);
        ((EditText) dlg.findViewById(ViewIds.descriptorEdit)).setText(descriptor);
        dlg.findViewById(ViewIds.okBtn).performClick();
        // Drains the main looper so work posted by the OK handler, such as closing the dialog, has
        // run before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        return !dlg.isShowing();
    }

    private static String text(Dialog dlg, int id) {
        return ((TextView) dlg.findViewById(id)).getText().toString();
    }

    /** A long-press menu item on the list row at position. */
    private static RoboMenuItem contextItem(int itemId, int position, long id) {
        // getMenuInfo is overridden because the activity's context handler reads the row's
        // position and id from it; the row view is left null, since only position and id are used.
        return new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, id);
            }
        };
    }
}
