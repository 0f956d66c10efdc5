package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskFinishListener;

class NetworkStatus6Listener implements TaskFinishListener {

	final AsyncService service;

	NetworkStatus6Listener(AsyncService service) {
		this.service = service;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean wasStopped) {
		// Success sets status 0; failure stores the network error text first, then sets -6.
		if (task.isSucceeded())
			service.setValue(0);
		else {
			service.errorMessage = service.context.getString(R.string.err_network) + ": " + task.getErrorMessage();
			service.setValue(-6);
		}
		// The secondary listener, if set, is called after the status on both outcomes.
		if (service.secondaryListener != null)
			service.secondaryListener.onTaskFinished(task, wasStopped);
	}
}
