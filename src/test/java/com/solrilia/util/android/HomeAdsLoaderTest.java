/*
 * Robolectric tests of the launcher activity's home banner. The drawn text comes from homeads.xml
 * in the app's files directory, chosen by the device language with English as the fallback, and a
 * download from a server on local port 80 replaces that file. Each test writes the cached file,
 * then takes the network away or binds port 80, or does neither. It then starts the activity and
 * polls the drawn text until it matches. The text is read back from the legacy canvas shadow,
 * which is why the class runs in LEGACY graphics mode.
 */
package com.solrilia.util.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.solrilia.android.lsteacher.LSTeacherActivity;
import com.solrilia.android.lsteacher.R;
import com.solrilia.stubs.StandInServer;
import com.solrilia.util.android.google.ads.AdPanel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** The home banner's texts from the cached homeads.xml, and its download from the update host. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class HomeAdsLoaderTest {

    /**
     * Root of the files served in downloadReplacesTheCachedTexts; JUnit deletes it after each
     * test.
     */
    @Rule
    public TemporaryFolder serverDir = new TemporaryFolder();

    /**
     * Builds a homeads.xml body with one item for locale en and one for de; any other locale has
     * no entry, which the fr test relies on.
     */
    private static String homeAds(String en, String de) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<items><locale name=\"en\"><item>" + en
                + "</item></locale><locale name=\"de\"><item>" + de + "</item></locale></items>";
    }

    /**
     * Creates missing parent directories first, so writing works even when the target directory
     * does not exist yet.
     */
    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /**
     * Leaves Robolectric's ConnectivityManager with no active network, so the tests that call this
     * run without a connection.
     */
    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The text the home banner draws. */
    private static String bannerText(BannerView banner) {
        // The 320 by 50 bitmap only gives draw a target; what the tests compare is the text the
        // canvas shadow records.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 50, Bitmap.Config.ARGB_8888));
        banner.draw(canvas);
        ShadowLegacyCanvas shadow = (ShadowLegacyCanvas) shadowOf(canvas);
        StringBuilder text = new StringBuilder();
        // Joins every drawn text event in order, so a banner that draws its text in pieces still
        // compares as one string.
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            text.append(shadow.getDrawnTextEvent(i).text);
        }
        return text.toString();
    }

    /** Starts the app and waits (bounded) for the banner to show the expected text. */
    private static BannerView startAndAwaitBanner(String expected) throws InterruptedException {
        LSTeacherActivity activity = Robolectric.buildActivity(LSTeacherActivity.class).setup().get();
        BannerView banner = ((AdPanel) activity.findViewById(R.id.adPanel)).getHomeAdView();
        // Polls at most 200 times, idling the main looper and sleeping 50 ms each round, so a
        // banner that never matches fails after about ten seconds instead of hanging.
        for (int i = 0; i < 200 && !bannerText(banner).equals(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Repeats the check after the loop so that a timeout fails with the text actually drawn in
        // the message.
        assertEquals(expected, bannerText(banner));
        return banner;
    }

    private static File cachedFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "homeads.xml");
    }

    @Test
    @Config(qualifiers = "de")
    public void showsTheCachedTextsOfTheDeviceLanguage() throws Exception {
        goOffline();
        write(cachedFile(), homeAds("Learn languages", "Sprachen lernen"));
        startAndAwaitBanner("Sprachen lernen");
    }

    @Test
    @Config(qualifiers = "fr")
    public void showsTheEnglishTextsForALanguageTheFileLacks() throws Exception {
        goOffline();
        write(cachedFile(), homeAds("Learn languages", "Sprachen lernen"));
        // With qualifier fr the file has no fr locale, so the en item is the one expected.
        startAndAwaitBanner("Learn languages");
    }

    @Test
    @Config(qualifiers = "de")
    public void showsTheCachedTextsWhenTheUpdateHostFails() throws Exception {
        write(cachedFile(), homeAds("Learn languages", "Sprachen lernen"));
        // Closing the socket at the end of the try block makes the accept loop's thread leave
        // through IOException.
        try (ServerSocket host = onPort80(() -> new ServerSocket(80))) {
            // the host closes every connection unanswered
            new Thread(() -> {
                try {
                    while (true) {
                        host.accept().close();
                    }
                } catch (IOException e) {
                    // closed
                }
            }).start();
            startAndAwaitBanner("Sprachen lernen");
        }
    }

    /** Binds port 80 (the update host's); another test run may hold it for a while. */
    private static <T> T onPort80(Callable<T> bind) throws Exception {
        // Retries every 100 ms and rethrows the BindException on the 601st failure, so waiting for
        // the port is capped at about a minute.
        for (int i = 0; ; i++) {
            try {
                return bind.call();
            } catch (BindException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void downloadReplacesTheCachedTexts() throws Exception {
        write(cachedFile(), homeAds("Old text", "Alter Text"));
        String fresh = homeAds("New text", "Neuer Text");
        write(new File(serverDir.getRoot(), "files/updates/homeads.xml"), fresh);
        // StandInServer is given serverDir's root, under which the fresh file was written at
        // files/updates/homeads.xml.
        try (StandInServer server = onPort80(() -> StandInServer.start(80, serverDir.getRoot()))) {
            startAndAwaitBanner("New text");
        }
        // After the download the cached file must equal the served body byte for byte, and no
        // homeads.xml.download file may be left behind.
        assertEquals(fresh, new String(Files.readAllBytes(cachedFile().toPath()), "UTF-8"));
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "homeads.xml.download").exists());
    }
}
