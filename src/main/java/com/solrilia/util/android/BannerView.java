/*
 * A fixed-height banner that shows one text at a time, split at '/' into segments drawn side by
 * side in cycling colours over a background colour chosen by index. A Timer fires BannerScrollTask
 * every scrollPeriod ms; the task posts TickRunnable to this view's Handler, which calls advance()
 * to move to the next index and redraw. The timer runs only while start() has set running and the
 * view is shown, and the visibility callbacks start and cancel it. selectIndex and onDraw share
 * the view's lock, so a draw never sees half-updated segments.
 */
package com.solrilia.util.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.Random;
import java.util.Timer;

public class BannerView extends View {
    private static final int[] bkgColorPresets = new int[] { 0xffe0a000, 0xff00e0a0, 0xffa0e000 };

    private static final int[] textColorPresets = new int[] { 0xffe01030, 0xff0000ff, 0xffffffff, 
        0xff008000, 0xffffffff };

    private Timer scrollTimer = null;
    private int scrollPeriod = 5000;

    /**
     * Package-visible for BannerScrollTask; it is created along with the view, so it posts to the
     * looper of the thread that constructed the view.
     */
    Handler handler = new Handler();
    private volatile boolean running = false;

    private final Random random = new Random(System.currentTimeMillis());

    private final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
    private final Paint paint = new Paint();

    private int[] bkgColors;
    private int[] textColors;
    private float bannerHeight;
    private float textSize;
    private int currentBkgColor;
    /**
     * Grows by one on each advance and is never wrapped here; the text provider and the colour
     * lookup wrap it themselves.
     */
    private int index;
    private String[] currentSegments;
    private TextProvider texts;

    public BannerView(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        bannerHeight = AndroidUtils.spToPx(metrics, 50);
        textSize = AndroidUtils.spToPx(metrics, 18);
        bkgColors = bkgColorPresets;
        textColors = textColorPresets;
        selectIndex(0);
    }

    private synchronized void selectIndex(int index) {
        this.index = index;

        String str = "9spikes /have /fun /be /creative";

        if (texts != null) {
            if (texts.size() != 0) {
                str = texts.getText(index);
            }
        }

        currentSegments = str.split("/");
        // With the three preset colours, index 4 takes preset 4 % 3 = 1, which is the second one.
        currentBkgColor = bkgColors[index % bkgColors.length];
    }

    private void drawBackground(Canvas canvas) {
        paint.setColor(currentBkgColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    private void drawText(Canvas canvas) {
        // draw banner text
        paint.setTextSize(textSize);
        // Reset to 1.0 so that widths are measured unscaled, since the paint keeps the scale set
        // during the previous draw.
        paint.setTextScaleX(1.0f);
        float textWidth = 0;
        for (String s : currentSegments) {
            textWidth += paint.measureText(s);
        }

        // shrink the text horizontally when it does not fit the width
        float scale = 1.0f;
        if (textWidth >= getWidth() - 20) {
            // For example, a 300 px wide view with 350 px of text gives scale 280 / 350 = 0.8,
            // which leaves a 10 px margin on each side.
            scale = (getWidth() - 20) / textWidth;
        }

        paint.setTextScaleX(scale);

        // Places the baseline so that a band textSize high is centred vertically: height 75 and
        // textSize 27 give y = 24 + 27 = 51.
        float y = (getHeight() - textSize) / 2 + textSize;
        float x = (getWidth() - scale * textWidth) / 2;

        for (int i = 0; i < currentSegments.length; ++i) {
            paint.setColor(textColors[i % textColors.length]);           
            // Each segment is shifted vertically by nextInt(10) - 5, between -5 and +4 px, and x
            // advances by the segment's width measured at the current scale.
            canvas.drawText(currentSegments[i], x, y + random.nextInt(10) - 5, paint);
            x += paint.measureText(currentSegments[i]);
        }
    }

    public void advance() {
        selectIndex(index + 1);
        invalidate();
    }

    public void start(int scrollPeriod) {
        if (running) {
            stop();
        }
        running = true;
        this.scrollPeriod = scrollPeriod;
        // While the view is hidden no timer is created; setVisibility or onWindowVisibilityChanged
        // starts one once the view is shown.
        if (isShown()) {
            startScrolling();
        }
    }

    public void stop() {
        stopScrolling();
        running = false;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Takes whatever width the parent offers, and always sets the height to bannerHeight
        // truncated to whole pixels.
        setMeasuredDimension(w, (int) bannerHeight);
    }

    @Override
    public void setVisibility(int visibility) {
        int oldVisibility = getVisibility();
        super.setVisibility(visibility);
        // Acts only on a real change: if the view is shown and running the timer starts, and if it
        // is not shown the timer is cancelled.
        if (oldVisibility != visibility) {
            if (isShown()) {
                if (running) {
                    startScrolling();
                }
            }
            else {
                stopScrolling();
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            if (running) {
                startScrolling();
            }
        }
        else {
            stopScrolling();
        }
    }

    private void startScrolling() {
        // Cancelling first keeps at most one timer; the first tick comes one full scrollPeriod
        // after the start.
        stopScrolling();
        scrollTimer = new Timer("BannerScrollTimer");
        scrollTimer.scheduleAtFixedRate(new BannerScrollTask(this), scrollPeriod, scrollPeriod);
    }

    private void stopScrolling() {
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer.purge();
            scrollTimer = null;
        }
    }

    public void setBannerTexts(String[] texts) {
        this.texts = new ArrayTextProvider(texts);
        selectIndex(0);
        invalidate();
    }

    public void setBannerTexts(TextProvider texts) {
        this.texts = texts;
        selectIndex(0);
        invalidate();
    }

    public void setBannerTextSize(float textSizeSp) {
        // Takes effect at the next draw, because no invalidate is issued here.
        this.textSize = AndroidUtils.spToPx(metrics, textSizeSp);
    }

    /**
     * Takes sp, so 50 gives 75 px at scaledDensity 1.5. It applies at the next measure.
     */
    public void setBannerHeight(float heightSp) {
        bannerHeight = AndroidUtils.spToPx(metrics, heightSp);
    }

    public void setBkgColors(int[] colors) {
        // Read at the next selectIndex, so the current background stays until the next advance or
        // text change; an empty array makes that modulo throw.
        bkgColors = colors;
    }

    public void setTextColors(int[] colors) {
        textColors = colors;
    }
}
