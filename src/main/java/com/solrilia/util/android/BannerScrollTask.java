/*
 * Runs on the Timer's thread and posts a TickRunnable to the banner's Handler, so advance() runs
 * on that Handler's looper thread rather than on the timer thread.
 */
package com.solrilia.util.android;

import java.util.TimerTask;

class BannerScrollTask extends TimerTask {
    final BannerView banner;

    BannerScrollTask(BannerView banner) {
        super();
        this.banner = banner;
    }

    @Override
    public void run() {
        banner.handler.post(new TickRunnable(this));
    }
}
