/*
 * Speaks the string from getTitle with Android's TextToSpeech, blocks the worker thread until the
 * utterance ends, and stores the elapsed time with setDuration. The constructor starts the engine,
 * and onInit marks it ready; when it is not ready, doWork recreates the engine and waits for it.
 * Completion arrives through TtsProgressListener on API 15 and later, or through
 * onUtteranceCompleted before that. Both paths set the shared speechDone flag, but only for the
 * current utteranceId.
 */
package com.solrilia.android.lsshared;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import com.solrilia.util.common.Logger;
import com.solrilia.util.task.TaskState;
import com.solrilia.util.task.TimedTask;

import java.util.HashMap;
import java.util.Locale;

public class TtsService extends TimedTask implements 
						TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

	private Context context;
	private final int initTimeout = 3000;
	private TextToSpeech tts;
	/**
	 * Utterance-id parameters for speak, cleared and refilled on each call.
	 */
	private final HashMap params = new HashMap();
	
	/**
	 * Written by the progress callbacks and polled by doWork's wait loop.
	 */
	volatile boolean speechDone = false;
	String utteranceId;
	
	/**
	 * Set only by onInit, when init succeeds and English is available; doWork waits on it.
	 */
	private volatile boolean ready = false;
	
	public TtsService(Context context) {
		super();
		this.context = context;
		tts = new TextToSpeech(context, this);
	}

	@SuppressLint("NewApi")
	private void attachProgressListener() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			tts.setOnUtteranceProgressListener(new TtsProgressListener(this));
		}
		else
			tts.setOnUtteranceCompletedListener(this);
	}
	
	@SuppressLint("NewApi")
	private void detachProgressListener() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			tts.setOnUtteranceProgressListener(null);
		}
		else
			tts.setOnUtteranceCompletedListener(null);
	}
	
	@Override
	protected boolean doWork(Thread thread) {
		
		// If init failed or is still pending, the old engine is shut down, and a new one is created
		// and polled every 100 ms for up to 3000 ms.
		if(!ready) {
			Logger.debug("TTSService", "Service is not valid, re-initializing...");
			if (tts != null) tts.shutdown();
			tts = new TextToSpeech(context, this);
			long start = System.currentTimeMillis();
			try {
				while(!ready && System.currentTimeMillis() - start < initTimeout)
					Thread.sleep(100);
			}
			catch(InterruptedException exc) {}
		}
		if(!ready) {
			Logger.debug("TTSService", "Service still is not valid, error :(");
			setName(context.getString(StringIds.err_tts_init));
			return false;
		}
		
		boolean status = false;
		try {
			speechDone = false;
			attachProgressListener();
			tts.setLanguage(chooseLocale(getLanguage()));
			// The current time in milliseconds serves as the id, so callbacks for any earlier
			// utterance fail the equality checks and are ignored.
			utteranceId = Long.toString(System.currentTimeMillis());
			params.clear();
	        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);

			long start = System.currentTimeMillis();
			// QUEUE_FLUSH drops any speech still queued before this text.
			if (tts.speak(this.getTitle(), TextToSpeech.QUEUE_FLUSH, params) == TextToSpeech.ERROR) {
				Logger.debug("TTSService", "speak() error");
				setName(context.getString(StringIds.err_tts_speak) + ". " + context.getString(StringIds.err_tts_check_system_settings));
			} else {
				try {
					// There is no time limit here: the loop ends only on completion or an
					// interrupt, so the measured duration can exceed the speech by up to 100 ms.
					while (!speechDone && !thread.isInterrupted())
						Thread.sleep(100);
				} catch (InterruptedException exc) {
				}
				setDuration(System.currentTimeMillis() - start);
				status = true;
			}
		}
		finally {
			detachProgressListener();
		}
		
		return status;
	}
	
	@Override
	public void cancel() {
		super.cancel();
		// cancel only stops the current speech, whereas stopThread also shuts the engine down.
		if(tts != null && tts.isSpeaking())
			tts.stop();
	}

	@Override
	public void stopThread() {
		super.stopThread();
		if(tts != null) {
			if(tts.isSpeaking())
				tts.stop();
			tts.shutdown();
		}	
	}
	
	@Override
	public void onInit(int status) {
		setState(TaskState.CREATED);
		
		if(tts != null) {
			int available = tts.isLanguageAvailable(Locale.ENGLISH);
			// Readiness depends on English being available, not on the language later passed to
			// setLanguage.
			if(status == TextToSpeech.ERROR || available == TextToSpeech.LANG_MISSING_DATA || available == TextToSpeech.LANG_NOT_SUPPORTED) {
				setCompleted(false);
				setName(context.getString(StringIds.err_tts_init));
			}
			else {
				ready = true;
			}
		}
	}

	@Override
	public void onUtteranceCompleted(String utteranceId) {
		if(this.utteranceId.equals(utteranceId))
			speechDone = true;
	}
}
