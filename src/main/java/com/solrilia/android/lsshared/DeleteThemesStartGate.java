/*
 * Gate for the theme-deletion task: it records the current position, publishes state 400, and
 * always allows the start.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

/**
 * Called before deleting themes.
 */
class DeleteThemesStartGate implements TaskStartGate {

	final TeacherModel model;

	/**
	 * @param model TeacherModel
	 */
	DeleteThemesStartGate(TeacherModel model) {
		this.model = model;
	}

	@Override
	public boolean canStart(BackgroundTask task) {
		// DeleteThemesFinishedListener restores this position after a successful deletion.
		model.saveCurrentThemeSentence();
		model.setValue(400);
		return true;
	}
}
