package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskFinishListener;

class NetworkStatus5Listener implements TaskFinishListener {

	final AsyncService service;

	NetworkStatus5Listener(AsyncService service) {
		this.service = service;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean wasStopped) {
		// Success sets status 0; failure stores the network error text first, then sets -5.
		if (task.isSucceeded())
			service.setValue(0);
		else {
			service.errorMessage = service.context.getString(R.string.err_network) + ": " + task.getErrorMessage();
			service.setValue(-5);
		}
		// The completion listener, if set, is called after the status on both outcomes.
		if (service.completionListener != null)
			service.completionListener.onTaskFinished(task, wasStopped);
	}
}
