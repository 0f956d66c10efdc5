package com.solrilia.android.lsshared;

import java.util.TimerTask;

class ListeningNextSentenceTask extends TimerTask {
	final TeacherModel service;

	ListeningNextSentenceTask(TeacherModel service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Does nothing when status is already 0; otherwise clears it and the timer reference, then
		// marks.
		if (service.getValue() != 0) {
			service.setValue(0);
			service.nextSentenceTimer = null;
			if (service.nextSentence())
				service.startMarkTask();
		}
	}
}
