/*
 * Turns the end of a themes download into a TeacherModel status: 0 when the task completed,
 * otherwise a network error naming the task and -6.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class ThemesDownloadFinishedListener implements OnTaskFinishedListener {

	final TeacherModel model;

	ThemesDownloadFinishedListener(TeacherModel model) {
		this.model = model;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean wasStopped) {
		if (task.isCompleted())
			model.setValue(0);
		else {
			// The error text is stored before -6 is set, so it is already in place when that
			// status appears.
			model.errorMessage = model.context.getString(R.string.err_network) + ": " + task.getName();
			model.setValue(-6);
		}
		// The themes finished listener, if set, is called after the status on both outcomes.
		if (model.themesFinishedListener != null)
			model.themesFinishedListener.onTaskFinished(task, wasStopped);
	}
}
