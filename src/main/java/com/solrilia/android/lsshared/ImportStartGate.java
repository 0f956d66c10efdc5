/*
 * Before an import runs, saves the current theme sentence for ImportFinishedListener to restore,
 * sets status 300 and allows the start.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class ImportStartGate implements TaskStartGate {

	final TeacherModel model;

	ImportStartGate(TeacherModel model) {
		this.model = model;
	}

	@Override
	public boolean canStart(BackgroundTask task) {
		model.saveCurrentThemeSentence();
		model.setValue(300);
		return true;
	}
}
