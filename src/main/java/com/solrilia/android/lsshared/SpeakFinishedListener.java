/*
 * Picks the step after speaking. Cancel resets status to 0, and failure stores the task name as
 * error text with status -2.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.android.AndroidUtils;
import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class SpeakFinishedListener implements
		OnTaskFinishedListener {
	final TeacherModel model;

	SpeakFinishedListener(TeacherModel model) {
		this.model = model;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean cancelled) {
		if (cancelled) {
			model.setValue(0);
		} else if (task.isCompleted()) {
			// Recognition is used only when it is enabled and the network is available; otherwise
			// the lbeep player runs instead.
			if (model.settings.isRecognitionEnabled()
					&& AndroidUtils
							.isNetworkAvailable(model.context)) {
				// Status 202 is set before the recognition runnable is posted to the UI thread.
				model
						.setValue(202);
				model.getViewCallback().runOnUiThread(
						new StartRecognitionRunnable(this));
			} else {
				model.lbeepPlayer.execute();
			}
		} else {
			model.errorMessage = task.getName();
			model.setValue(-2);
		}
	}
}
