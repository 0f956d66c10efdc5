/*
 * Ends playback. Cancel resets status to 0, success plays the finish sound and then sets status
 * 205, and failure stores the task name with status -2.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class PlaybackFinishedListener implements OnTaskFinishedListener {
	final TeacherModel model;

	PlaybackFinishedListener(TeacherModel model) {
		this.model = model;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean cancelled) {
		if (cancelled) {
			model.setValue(0);
		} else if (task.isCompleted()) {
			model.playResourceSound(RawIds.finish);
			model.setValue(205);
		} else {
			model.errorMessage = task.getName();
			model.setValue(-2);
		}
	}
}
