/*
 * Robolectric test of the About screen that checks the name and version text and then the buttons
 * with and without a market app installed. The main activity is set up first, and only then the
 * About activity. Without the market package, Rate and Get Pro are hidden and Site starts a view
 * intent. After that package is installed, a freshly built About screen shows both buttons, and
 * each starts a market intent. With activity checking turned on, an intent no app handles leads to
 * the error toast.
 */
package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.solrilia.android.lsteacher.LSTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The About tab. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsNameVersionAndOpensMarketAndSitePages() {
        Robolectric.buildActivity(LSTeacherActivity.class).setup();
        AboutActivity about = Robolectric.buildActivity(com.solrilia.android.lsteacher.AboutActivity.class).setup().get();
        assertEquals("LS Teacher", text(about, ViewIds.appname));
        // The version is checked only by its prefix, with the full text as the failure message.
        assertTrue(text(about, ViewIds.version), text(about, ViewIds.version).startsWith("1.0.GP"));
        // no market app: Rate and Get Pro hidden; Site opens the about_site page
        assertEquals(View.GONE, about.findViewById(ViewIds.rate_app_button).getVisibility());
        assertEquals(View.GONE, about.findViewById(ViewIds.get_pro_ver_button).getVisibility());
        about.findViewById(ViewIds.about_site_button).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(about.getString(StringIds.about_site), site.getDataString());
        assertTrue(site.getDataString(), site.getData().getScheme().startsWith("http"));

        PackageInfo market = new PackageInfo();
        market.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);
        // A new About activity is built after the package is installed, and only that one is
        // checked for visible buttons.
        about = Robolectric.buildActivity(com.solrilia.android.lsteacher.AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.findViewById(ViewIds.rate_app_button).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(ViewIds.get_pro_ver_button).getVisibility());
        about.findViewById(ViewIds.rate_app_button).performClick();
        assertEquals("market://details?id=com.solrilia.android.lsteacher",
                shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(ViewIds.get_pro_ver_button).performClick();
        assertEquals("market://details?id=com.solrilia.android.lsteacherpro",
                shadowOf(about).getNextStartedActivity().getDataString());
        // a market link no app takes shows the toast
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checking on, starting an intent that no installed activity resolves throws, and the
        // screen is expected to show the error toast instead.
        about.findViewById(ViewIds.rate_app_button).performClick();
        assertEquals(about.getString(StringIds.err_no_google_play_app), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the text of the TextView with the given id on the About screen.
     */
    private static String text(AboutActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }
}
