package com.solrilia.android.lsteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.solrilia.android.lsshared.StringIds;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Starts the app as a user opens it, with Robolectric as the host: the launcher activity with its
 * four tabs over the Learning screen, then a PNG of the screen in target/screen.png and the texts
 * on screen. Robolectric's TabHost only records the tabs, so this runner does the host's part:
 * it puts the tab indicators into the layout's tab bar and the first tab's activity into its content.
 * Run: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        LSTeacherActivity activity = Robolectric.buildActivity(LSTeacherActivity.class).setup().get();
        ShadowTabHost tabs = shadowOf(activity.getTabHost());
        TabHost shown = (TabHost) activity.findViewById(android.R.id.tabhost);
        int[] labels = { StringIds.tab_name_learning, StringIds.tab_name_themes, StringIds.tab_name_settings,
                StringIds.tab_name_about };
        for (int label : labels) {
            View indicator = shadowOf(tabs.getSpecByTag(activity.getString(label))).getIndicatorAsView();
            ((ViewGroup) indicator.getParent()).removeView(indicator);
            shown.getTabWidget().addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        shown.getTabWidget().setCurrentTab(0);
        Intent learning = shadowOf(tabs.getSpecByTag(activity.getString(labels[0]))).getContentAsIntent();
        Activity tab = Robolectric.buildActivity(LearningActivity.class, learning).create().start().postCreate(null).resume().get();
        shown.getTabContentView().addView(tab.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
