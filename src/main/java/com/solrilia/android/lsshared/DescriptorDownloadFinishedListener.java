package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class DescriptorDownloadFinishedListener implements OnTaskFinishedListener {

	final TeacherModel service;

	DescriptorDownloadFinishedListener(TeacherModel service) {
		this.service = service;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean wasStopped) {
		// Success sets status 0; failure stores the network error text first, then sets -5.
		if (task.isCompleted())
			service.setValue(0);
		else {
			service.errorMessage = service.context.getString(R.string.err_network) + ": " + task.getName();
			service.setValue(-5);
		}
		// The descriptor finished listener, if set, is called after the status on both outcomes.
		if (service.descriptorFinishedListener != null)
			service.descriptorFinishedListener.onTaskFinished(task, wasStopped);
	}
}
