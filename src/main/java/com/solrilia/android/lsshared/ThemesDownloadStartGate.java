/*
 * Marks the start of a themes download by setting the model value to 502, and never blocks the
 * task.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class ThemesDownloadStartGate implements TaskStartGate {

	final TeacherModel model;

	ThemesDownloadStartGate(TeacherModel model) {
		this.model = model;
	}

	@Override
	public boolean canStart(BackgroundTask task) {
		model.setValue(502);
		return true;
	}
}
