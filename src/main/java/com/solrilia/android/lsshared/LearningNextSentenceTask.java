/*
 * Timer step that, unless the value is already 0, resets it, drops the timer and starts speaking
 * when nextSentence() returns true.
 */
package com.solrilia.android.lsshared;

import java.util.TimerTask;

class LearningNextSentenceTask extends TimerTask {
	final TeacherModel model;

	LearningNextSentenceTask(TeacherModel model) {
		this.model = model;
	}

	@Override
	public void run() {
		if (model.getValue() != 0) {
			model.setValue(0);
			model.nextSentenceTimer = null;
			if (model.nextSentence())
				model.startSpeakTask();
		}
	}
}
