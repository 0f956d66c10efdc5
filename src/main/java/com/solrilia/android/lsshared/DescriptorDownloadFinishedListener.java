/*
 * Turns the end of a descriptor download into a TeacherModel status: 0 when the task completed,
 * otherwise a network error naming the task and -5.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class DescriptorDownloadFinishedListener implements OnTaskFinishedListener {

	final TeacherModel model;

	DescriptorDownloadFinishedListener(TeacherModel model) {
		this.model = model;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean wasStopped) {
		if (task.isCompleted())
			model.setValue(0);
		else {
			// The error text is stored before -5 is set, so it is already in place when that
			// status appears.
			model.errorMessage = model.context.getString(R.string.err_network) + ": " + task.getName();
			model.setValue(-5);
		}
		// The descriptor finished listener, if set, is called after the status on both outcomes.
		if (model.descriptorFinishedListener != null)
			model.descriptorFinishedListener.onTaskFinished(task, wasStopped);
	}
}
