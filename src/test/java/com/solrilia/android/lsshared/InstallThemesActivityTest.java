package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solrilia.android.lsteacher.LSTeacherActivity;
import com.solrilia.android.lsteacher.R;
import com.solrilia.android.lsteacher.ThemesActivity;
import com.solrilia.stubs.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Installing themes from a repository's descriptor (xlist.xml) on this machine. */
@RunWith(RobolectricTestRunner.class)
public class InstallThemesActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LsApplication app;

    @Before
    public void startApp() {
        // The main activity is set up first, and then the application is cast to LsApplication to
        // reach appState and its database.
        Robolectric.buildActivity(LSTeacherActivity.class).setup();
        app = (LsApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void installsTwoThemesFromRepositoryThroughImport() throws Exception {
        File dir = tmp.getRoot();
        write(new File(dir, "a.xml"), theme("Installed A"));
        write(new File(dir, "b.xml"), theme("Installed B"));
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StandInServer server = StandInServer.start(port, dir);
        try {
            String http = "http://127.0.0.1:" + port + "/";
            // the descriptor comes over http; one theme file over file://, the other over http
            write(new File(dir, "xlist.xml"), "<xlist><language name='English' code='en'>"
                    + item("Theme A", new File(dir, "a.xml").toURI().toString())
                    + item("Theme B", http + "b.xml")
                    + "</language><language name='Spanish' code='es'>" + item("Tema C", http + "c.xml")
                    + "</language></xlist>");
            // The repository points at the descriptor over HTTP, and the insert must succeed for
            // the repository to be offered in the Install list.
            RepositoryEntry repo = new RepositoryEntry();
            repo.name = "This machine";
            repo.url = http + "xlist.xml";
            assertTrue(app.appState.database.insertThemesRepository(repo));

            // Themes tab > Install > the added repository
            ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
            shadowOf(themes).clickMenuItem(R.id.mi_themes_install);
            ListView repos = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.itemsListView);
            // The added repository is expected as the last row, and it is clicked with its own
            // item id.
            int last = repos.getAdapter().getCount() - 1;
            repos.performItemClick(null, last, repos.getAdapter().getItemId(last));
            ShadowActivity.IntentForResult started = shadowOf(themes).getNextStartedActivityForResult();
            // The install screen must be started for a result with request code 101, the same
            // intent that receiveResult answers further down.
            assertEquals(101, started.requestCode);
            ActivityController<InstallThemesActivity> screen =
                    Robolectric.buildActivity(InstallThemesActivity.class, started.intent).setup();
            InstallThemesActivity install = screen.get();
            // The test waits until the theme list view exists, which marks the descriptor as
            // loaded.
            waitFor(() -> install.findViewById(ViewIds.themesListView) != null);
            // The descriptor has two English items and one Spanish item, and English is shown
            // first, so the list has two rows.
            assertEquals(2, install.themesAdapter.getCount());
            Button language = (Button) install.findViewById(ViewIds.chooseLanguageBtn);
            assertEquals("English", language.getText().toString());

            // Choose language switches the group, and back
            language.performClick();
            // Item 1 of the language dialog is Spanish, which leaves only Tema C; item 0 switches
            // back to English and its two themes.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            assertEquals(1, install.themesAdapter.getCount());
            assertEquals("Tema C", ((RepositoryDescriptor) install.themesAdapter.getItem(0)).name);
            ((Button) install.findViewById(ViewIds.chooseLanguageBtn)).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            assertEquals(2, install.themesAdapter.getCount());

            // the screen goes off and on before Install: the downloads are still followed
            screen.pause().resume();
            install.findViewById(ViewIds.selectAllBtn).performClick();
            install.findViewById(ViewIds.installBtn).performClick();
            // The wait ends when the activity has called finish after setting its result.
            waitFor(install::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(install).getResultCode());
            Intent result = shadowOf(install).getResultIntent();
            // FILES_TO_IMPORT holds one local path per selected theme, two here.
            assertEquals(2, result.getStringArrayListExtra("FILES_TO_IMPORT").size());

            // Delivering the result to the Themes tab is what triggers the import of the listed
            // files.
            shadowOf(themes).receiveResult(started.intent, Activity.RESULT_OK, result);
            // imported, and the downloaded files removed after
            File downloaded = new File(result.getStringArrayListExtra("FILES_TO_IMPORT").get(1));
            // All three conditions are polled together, because both the import and the removal of
            // the downloaded file finish only after the result is delivered.
            waitFor(() -> app.appState.database.getThemeByTitle("Installed A") != null
                    && app.appState.database.getThemeByTitle("Installed B") != null && !downloaded.exists());
        } finally {
            server.close();
        }
    }

    @Test
    public void failedDownloadsShowErrorAndRetryRecovers() throws Exception {
        File xlist = new File(tmp.getRoot(), "xlist.xml");
        // The descriptor file does not exist yet, so loading it is expected to fail.
        Intent intent = new Intent(app, InstallThemesActivity.class)
                .putExtra("THEMES_REPOSITORY_DESCRIPTOR", xlist.toURI().toString());
        InstallThemesActivity install =
                Robolectric.buildActivity(InstallThemesActivity.class, intent).setup().get();
        waitFor(() -> install.findViewById(ViewIds.errorPanel) != null
                && install.findViewById(ViewIds.errorPanel).getVisibility() == View.VISIBLE);
        String error = ((TextView) install.findViewById(ViewIds.errorTextView)).getText().toString();
        // The error text is the network error string, then a colon and a space, then text that
        // names the descriptor file.
        assertTrue(error, error.startsWith(app.getString(StringIds.err_network) + ": ")
                && error.contains("xlist.xml"));

        File themeFile = new File(tmp.getRoot(), "a.xml");
        // Writing the descriptor now lets the next Retry load it; its single item points at a.xml,
        // which does not exist yet.
        write(xlist, "<xlist><language name='English' code='en'>"
                + item("Theme A", themeFile.toURI().toString()) + "</language></xlist>");
        install.findViewById(ViewIds.retryBtn).performClick();
        waitFor(() -> install.findViewById(ViewIds.themesListView) != null);
        assertEquals(1, install.themesAdapter.getCount());

        // a theme file that fails: its own error screen, whose Retry downloads the files again
        install.findViewById(ViewIds.selectAllBtn).performClick();
        install.findViewById(ViewIds.installBtn).performClick();
        // The missing a.xml makes the theme download fail, which brings the error panel back.
        waitFor(() -> install.findViewById(ViewIds.errorPanel) != null
                && install.findViewById(ViewIds.errorPanel).getVisibility() == View.VISIBLE);
        // Once a.xml exists, Retry downloads again and the screen finishes with RESULT_OK.
        write(themeFile, theme("Installed A"));
        install.findViewById(ViewIds.retryBtn).performClick();
        waitFor(install::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(install).getResultCode());
    }

    @Test
    public void offlineShowsNoInternetRetryOnlineLoadsAndCancelLeaves() throws Exception {
        File xlist = new File(tmp.getRoot(), "xlist.xml");
        write(xlist, "<xlist><language name='English' code='en'>"
                + item("Theme A", "file:///nowhere/a.xml") + "</language></xlist>");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved for restoring later, and setting null makes the device
        // look offline.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, InstallThemesActivity.class)
                .putExtra("THEMES_REPOSITORY_DESCRIPTOR", xlist.toURI().toString());
        InstallThemesActivity install =
                Robolectric.buildActivity(InstallThemesActivity.class, intent).setup().get();
        // Offline, the error panel is already visible right after setup, with no wait, and it
        // shows the no-internet text.
        assertEquals(View.VISIBLE, install.findViewById(ViewIds.errorPanel).getVisibility());
        assertEquals(app.getString(StringIds.err_no_internet),
                ((TextView) install.findViewById(ViewIds.errorTextView)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        install.findViewById(ViewIds.retryBtn).performClick();
        // With the network restored, Retry loads the descriptor; the item's URL is never fetched,
        // because Cancel comes next and leaves with RESULT_CANCELED.
        waitFor(() -> install.findViewById(ViewIds.themesListView) != null);
        assertEquals(1, install.themesAdapter.getCount());
        install.findViewById(ViewIds.cancelBtn).performClick();
        assertTrue(install.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(install).getResultCode());
    }

    /**
     * Builds a theme document with the given title, language en and one sentence with a Spanish
     * translation; the import test looks this title up.
     */
    private static String theme(String title) {
        return "<?xml version='1.0' encoding='utf-8'?><themes><theme title='" + title
                + "' version='1' lang='en'>About " + title
                + "<sentence status='0'>Good morning!<translation lang='es'>Buenos días</translation></sentence>"
                + "</theme></themes>";
    }

    /**
     * Builds one descriptor item whose name, description and theme title are all the given name,
     * and whose file attribute is the download URL.
     */
    private static String item(String name, String url) {
        return "<item name='" + name + "' file='" + url + "'><description>" + name
                + "</description><theme title='" + name + "' version='1'/></item>";
    }

    /**
     * Writes the text as UTF-8 and replaces any existing content.
     */
    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms give the limit; each round idles the main looper so that posted UI
        // work runs before the condition is checked again.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The final check turns a timeout into a failed assertion instead of returning quietly.
        assertTrue("condition not reached", condition.call());
    }
}
