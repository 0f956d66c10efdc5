/*
 * Plays one media URI, held as the task label, with a MediaPlayer. playResource turns a resource
 * id into an android.resource URI label. doWork, under the object lock, stops and releases any
 * previous player, then creates and starts a new one with a CompletionListener. It then polls the
 * playing flag every 100 ms until the listener clears it or the thread is interrupted. The player
 * and flag are shared between the worker, the completion callback, cancel and stopThread, all of
 * which synchronize on this.
 */
package com.solrilia.util.android;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.solrilia.util.common.Logger;
import com.solrilia.util.task.NamedTask;

public class MediaPlayerService extends NamedTask {
	private MediaPlayer player;
	private Context context;
	
	private boolean playing;
	private boolean looping;
	private boolean stopped;

	
	public MediaPlayerService(Context context){
		this.context = context;
		player = null;
		playing = false;	
	}

	synchronized void setPlaying(boolean playing){
		this.playing = playing;
	}
	
	public void playResource(int id){
		String uri = "android.resource://" + context.getPackageName() + "/" + id;
		setLabel(uri);
	}

	@Override
	protected boolean doWork(Thread thread) {
		
		boolean result = true;
		
		synchronized(this){
			if (player!=null){
				if (isPlaying()){
					try {
						player.stop();
					} catch (Exception e) {}
				}
				player.release();
			}
		
			Uri uri = Uri.parse(getLabel());
		
			// MediaPlayer.create returns null when the URI cannot be prepared, and this is
			// reported through the task name.
			player = MediaPlayer.create(context, uri);
		
			if(player==null){
				setName("Error to play media "+getLabel());
				return false;
			}
			
			player.setLooping(looping);
			player.setOnCompletionListener(new CompletionListener(this));
		
			setPlaying(true);
		
			player.start();
		}
		
		try {
			// An interrupt during sleep throws InterruptedException, which is logged. The method
			// still returns true.
			while(!thread.isInterrupted()){
				if(isPlaying()) Thread.sleep(100);
				else break;
			}
		} catch (Exception e) {
			Logger.warn("MediaPlayerService", "doExecute(): "+e.getMessage());
		}
		return result;
	}

	@Override
	public synchronized void cancel() {
		if (player!=null){
			if (isPlaying()){
				try{
					player.stop();
					setPlaying(false);
					stopped = false;
				}catch(Exception e){}
			}
			player.release();
		}
		super.cancel();
	}

	public synchronized boolean isPlaying() {
		return playing;
	}

	@Override
	public synchronized void stopThread() {
		if (player!=null) player.release();
		super.stopThread();
	}
}
