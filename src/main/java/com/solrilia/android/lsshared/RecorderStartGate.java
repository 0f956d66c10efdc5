/*
 * Prepares recording. It copies the mic sensitivity setting into the recorder, calls
 * setAudioMode(false) whatever the earpiece setting is, and then lets the task start.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class RecorderStartGate implements TaskStartGate{
	final TeacherModel model;

	RecorderStartGate(TeacherModel model) {
		this.model = model;
	}
	
	@Override
	public boolean canStart(BackgroundTask task) {
		model.speechRecorder.setSensitivity(model.settings.getMicSensitivity());
		model.setAudioMode(false);
		return true;
	}
}
