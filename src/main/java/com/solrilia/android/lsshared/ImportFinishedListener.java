/*
 * Ends an import: completion or a stop both restore the theme sentence saved by ImportStartGate
 * and set 0; any other outcome sets -3.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class ImportFinishedListener implements OnTaskFinishedListener {
	final TeacherModel model;

	ImportFinishedListener(TeacherModel model) {
		this.model = model;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean wasStopped) {
		if (task.isCompleted() || wasStopped) {
			model.restoreCurrentThemeSentence();
			model.setValue(0);
		} else {
			model.setValue(-3);
		}
	}
}
