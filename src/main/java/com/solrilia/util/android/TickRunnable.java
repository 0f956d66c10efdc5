/*
 * Runs on the banner's Handler thread and moves the banner on by one text.
 */
package com.solrilia.util.android;

class TickRunnable implements Runnable {
    final BannerScrollTask task;

    TickRunnable(BannerScrollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.banner.advance();
    }
}
