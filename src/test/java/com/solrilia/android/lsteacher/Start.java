package com.solrilia.android.lsteacher;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user opens it, with Robolectric as the host: the launcher activity with its
 * tabs, then a PNG of the screen in target/screen.png and the texts on screen.
 * Run: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        LSTeacherActivity activity = Robolectric.buildActivity(LSTeacherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tabs " + activity.getTabHost().getTabWidget().getTabCount() + " " + activity.getTabHost() + " " + activity.getTabHost().getCurrentView());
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
        System.out.println("V " + view.getClass().getSimpleName() + " " + view.getVisibility() + " " + view.getWidth() + "x" + view.getHeight());
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
