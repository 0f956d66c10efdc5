/*
 * After the repeat-sentence task, plays back the user's recording. On success the player is
 * labelled with the recorder's WAV path and run; cancel gives status 0, failure gives -2.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class RepeatSentenceFinishedListener implements
		OnTaskFinishedListener {
	final TeacherModel model;

	RepeatSentenceFinishedListener(TeacherModel model) {
		this.model = model;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean cancelled) {
		if (cancelled) {
			model.setValue(0);
		} else if (task.isCompleted()) {
			model.recordingPlayer.setLabel(model.speechRecorder.getWavPath());
			model.recordingPlayer.execute();
		} else {
			model.errorMessage = task.getName();
			model.setValue(-2);
		}
	}
}
