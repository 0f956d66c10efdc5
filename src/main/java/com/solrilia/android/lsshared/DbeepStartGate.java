/*
 * Start gate that sets the audio mode from the earpiece output setting just before its task runs,
 * and never blocks the start.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class DbeepStartGate implements TaskStartGate{
	final TeacherModel model;

	DbeepStartGate(TeacherModel model) {
		this.model = model;
	}
	
	@Override
	public boolean canStart(BackgroundTask task) {
		model.setAudioMode(model.settings.isEarpieceOutput());
		return true;
	}
}
