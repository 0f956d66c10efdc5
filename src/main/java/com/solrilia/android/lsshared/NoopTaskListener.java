/*
 * Finished listener that ignores every outcome; playResourceSound uses it for one-off sounds,
 * which publish no state code.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class NoopTaskListener implements OnTaskFinishedListener {

	final TeacherModel model;

	NoopTaskListener(TeacherModel model) {
		this.model = model;
	}
	
	@Override
	public void onTaskFinished(BackgroundTask task, boolean isAborted) {/*no action*/}
}
