package com.solrilia.util.android;

import android.media.MediaPlayer;

/**Handles MediaPlayer play completion event.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {
	/**The parent service. 
	 * 
	 */
	final MediaPlayerService service;
	
	/**Constructs a new completion listener.
	 * @param service The parent service.
	 */
	CompletionListener(MediaPlayerService service){
		this.service = service;
	}
	
	/**
	 * Playback completion handler.
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		player.release();
		service.setPlaying(false);
	}
}
