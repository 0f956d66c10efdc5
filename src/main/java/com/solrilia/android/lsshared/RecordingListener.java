/*
 * Receives the SpeechRecordingTask once capture ends, before its WAV file is written.
 */
package com.solrilia.android.lsshared;

public interface RecordingListener {

	public abstract void onRecordingFinished(SpeechRecordingTask worker);

}
