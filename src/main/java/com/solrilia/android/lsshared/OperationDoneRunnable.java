/*
 * Carries an old and a new status value from ThemesStatusListener onto the UI thread and passes
 * them to onOperationDone, which reads the old value as the finished operation code.
 */
package com.solrilia.android.lsshared;

class OperationDoneRunnable implements Runnable {
    final ThemesStatusListener listener;
    private final int operation;
    private final int status;
    
    OperationDoneRunnable(ThemesStatusListener listener, int operation, int status) {
        this.listener = listener;
        this.operation = operation;
        this.status = status;
    }
    
    @Override
    public void run() {
        listener.activity.onOperationDone(operation, status);
    }
}
