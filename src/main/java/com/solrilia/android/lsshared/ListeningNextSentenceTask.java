/*
 * Timer step that, unless the value is already 0, resets it, drops the timer and starts listening
 * when nextSentence() returns true.
 */
package com.solrilia.android.lsshared;

import java.util.TimerTask;

class ListeningNextSentenceTask extends TimerTask {
	final TeacherModel model;

	ListeningNextSentenceTask(TeacherModel model) {
		this.model = model;
	}

	@Override
	public void run() {
		if (model.getValue() != 0) {
			model.setValue(0);
			model.nextSentenceTimer = null;
			if (model.nextSentence())
				model.startListenTask();
		}
	}
}
