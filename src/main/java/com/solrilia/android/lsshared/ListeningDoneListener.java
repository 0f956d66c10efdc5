/*
 * Turns the listen task's outcome into a state code: 0 on abort, 105 on success, and -2 with an
 * error message otherwise.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class ListeningDoneListener implements OnTaskFinishedListener {

	final TeacherModel model;

	ListeningDoneListener(TeacherModel model) {
		this.model = model;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean isAborted) {
		// if the task was cancelled, reset the state
		if (isAborted) {
			model.setValue(0);
		} else if (task.isCompleted()) {
			// When auto-next is enabled, 105 starts the next-sentence timer.
			model.setValue(105);
		} else {
			model.errorMessage = task.getName();
			model.setValue(-2);
		}
	}
}
