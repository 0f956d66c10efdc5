/*
 * Covers the launcher activity that holds the app's tabs. The tests check which activity each tab
 * opens, app setup when restored into a new process, the Back exit dialog and the upgrade promo
 * that some Back presses show instead, and the ad panel's home banner, ad load and retry. start
 * builds the activity and drains the main looper so posted work is done before any check. The
 * promo tests call installMarket before start to shape the package manager, then backUntilPromo to
 * reach the promo dialog.
 */
package com.solrilia.android.lsteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.solrilia.util.android.WebViewActivity;
import com.solrilia.util.android.google.ads.AdPanel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** The app shell: start, exit dialog and promo, home banner, ad banner. */
@RunWith(RobolectricTestRunner.class)
public class LSTeacherActivityTest {

    private static LSTeacherActivity start() {
        LSTeacherActivity activity = Robolectric.buildActivity(LSTeacherActivity.class).setup().get();
        // Without draining the looper, work the activity posts during setup would not yet have
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsToFourTabsOverTheHomeBanner() {
        LSTeacherActivity activity = start();
        ShadowTabHost tabs = shadowOf(activity.getTabHost());
        // Tags and classes are paired by index, in tab order.
        String[] tags = { "Learning", "Themes", "Settings", "About" };
        Class<?>[] classes = { LearningActivity.class, ThemesActivity.class, SettingsActivity.class, AboutActivity.class };
        for (int i = 0; i < tags.length; i++) {
            // Each tab's content is an intent, so only the class name of its component is
            // compared.
            assertEquals(classes[i].getName(), shadowOf(tabs.getSpecByTag(tags[i])).getContentAsIntent().getComponent().getClassName());
        }
        AdPanel panel = (AdPanel) activity.findViewById(R.id.adPanel);
        assertTrue(panel.getHomeAdView().isShown());
        // A positive height shows the banner was laid out on screen, not just attached.
        assertTrue(panel.getHomeAdView().getHeight() > 0);
    }

    @Test
    public void restoreIntoANewProcessInitializesTheApp() {
        // Passing a saved-state bundle makes setup run as a restore; a listener registered on the
        // telephony service afterwards shows the app was initialized on that path as well.
        Robolectric.buildActivity(LSTeacherActivity.class).setup(new Bundle());
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        assertNotNull(shadowOf(phone).getListener());
    }

    @Test
    public void backAsksBeforeExiting() {
        LSTeacherActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Exit the application?", ((TextView) dialog.findViewById(R.id.msgTextView)).getText().toString());
        // Cancel closes the question and leaves the activity running.
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Confirm closes the question and finishes the activity.
        dialog.findViewById(R.id.confirmBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    /** Installs a market app; with a store page it also opens market: links. */
    private static void installMarket(boolean withStorePage) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo market = new PackageInfo();
        market.packageName = "com.android.vending";
        shadowOf(pm).installPackage(market);
        // With a store page, a component answering VIEW intents with the market scheme is
        // registered so the upgrade intent resolves. Without it, only the package is installed.
        if (withStorePage) {
            ComponentName store = new ComponentName("com.android.vending", "com.android.vending.StoreActivity");
            shadowOf(pm).addActivityIfNotPresent(store);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("market");
            shadowOf(pm).addIntentFilterForActivity(store, filter);
        }
        // startActivity throws ActivityNotFoundException when nothing handles the intent, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The promo shows on about one Back in three (by the clock): Back, and cancel the plain exit dialog, until it shows. */
    private static Dialog backUntilPromo(LSTeacherActivity activity) {
        // Thirty rounds at most. Each cancels the plain exit dialog and advances the clock by one
        // millisecond, so the next Back is made at a new time.
        for (int i = 0; i < 30; i++) {
            activity.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The promo is told apart from the plain exit dialog by its upgrade button.
            if (dialog.findViewById(R.id.upgradeBtn) != null) {
                assertEquals("Get the Pro version of the app.", ((TextView) dialog.findViewById(R.id.msgTextView)).getText().toString());
                return dialog;
            }
            dialog.findViewById(R.id.cancelBtn).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        throw new AssertionError("no promo in 30 exits");
    }

    @Test
    public void promoUpgradeOpensTheProPageInTheMarket() {
        installMarket(true);
        LSTeacherActivity activity = start();
        Dialog promo = backUntilPromo(activity);
        // Upgrade closes the promo, starts a market intent for the Pro package, and finishes the
        // activity.
        promo.findViewById(R.id.upgradeBtn).performClick();
        assertFalse(promo.isShowing());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.solrilia.android.lsteacherpro", market.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promoUpgradeWithoutAStorePageToasts() {
        installMarket(false);
        LSTeacherActivity activity = start();
        backUntilPromo(activity).findViewById(R.id.upgradeBtn).performClick();
        // With no activity for the market intent, a toast gives the no-market message and nothing
        // is recorded as started; the activity still finishes.
        assertEquals(activity.getString(R.string.err_no_google_play_app), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promoCancelStaysAndLaterExits() {
        installMarket(true);
        LSTeacherActivity activity = start();
        Dialog promo = backUntilPromo(activity);
        // Cancel in the promo keeps the app open, so a second promo can be reached.
        promo.findViewById(R.id.cancelBtn).performClick();
        assertFalse(promo.isShowing());
        assertFalse(activity.isFinishing());

        promo = backUntilPromo(activity);
        // Later closes the promo and exits without starting anything.
        promo.findViewById(R.id.laterBtn).performClick();
        assertFalse(promo.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOnTheHomeBannerOpensTheAdsPage() throws Exception {
        LSTeacherActivity activity = start();
        ((AdPanel) activity.findViewById(R.id.adPanel)).getHomeAdView().performClick();
        // A tap on the home banner starts WebViewActivity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The web view is read as the first child of the content frame.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/html/solrilia_ads/index.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the asset throws IOException if the page is not packaged, so the loaded URL is
        // tied to a real file.
        page.getAssets().open("html/solrilia_ads/index.html").close();
    }

    @Test
    public void failedAdLoadKeepsTheHomeBannerAndRetries() {
        LSTeacherActivity activity = start();
        AdPanel panel = (AdPanel) activity.findViewById(R.id.adPanel);
        // Five seconds of clock: by then the ad load is expected to have been made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AdView adView = null;
        // The AdView is found by type among the panel's children; if there are several, the last
        // is kept.
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof AdView) {
                adView = (AdView) panel.getChildAt(i);
            }
        }
        assertNotNull("ad load 5 s after start", adView);
        // After the failed load the ad view is hidden while the home banner stays shown.
        assertEquals(View.GONE, adView.getVisibility());
        assertTrue(panel.getHomeAdView().isShown());

        // the retry 10 s later fails too and hides the ad view again
        adView.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, adView.getVisibility());
        assertTrue(panel.getHomeAdView().isShown());
    }
}
