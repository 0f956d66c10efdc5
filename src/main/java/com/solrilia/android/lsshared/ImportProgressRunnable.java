package com.solrilia.android.lsshared;

class ImportProgressRunnable implements Runnable {
    final ImportProgressListener listener;
    private final int status;
    private final int progress;
    
    ImportProgressRunnable(ImportProgressListener listener, int status, int progress) {
        this.listener = listener;
        this.status = status;
        this.progress = progress;
    }
    
    @Override
    public void run() {
        // onOperationDone reads the first argument as the operation code and the second as its
        // status.
        listener.activity.onOperationDone(status, progress);
    }
}
