/*
 * Plays a PCM WAV file whose path is the task label. parseWavHeader reads the format fields from
 * fixed little-endian offsets into the shared fields. playback then streams the data chunk to a
 * streaming AudioTrack in blocks of the minimum buffer size. cancel pauses the track under the
 * same lock that playback holds while releasing it.
 */
package com.solrilia.util.android;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.RandomAccessFile;

import com.solrilia.util.common.Logger;
import com.solrilia.util.task.NamedTask;

public class WavPlaybackService extends NamedTask {
	
	private short audioFormat;
	private short channels;
	private short bitsPerSample;
	private int sampleRate;
	private int dataSize;
	private int dataOffset;
	private AudioTrack audioTrack;
	
	/**Reverses the byte order of an int (WAV headers are little-endian).
	 */
	private int swapInt(int x){
		// Example: bytes 44 AC 00 00 read by readInt as 0x44AC0000 become 0x0000AC44, which is
		// 44100.
		return ((x&0x000000FF)<<24)
			| ((x&0x0000FF00)>>8<<16)
			| ((x&0x00FF0000)>>16<<8)
			| (((x>>24)&0xFF)<<0);
	}

	/**Reverses the byte order of a short.
	 */
	private short swapShort(int x){
		// Example: bytes 01 00 read as 0x0100 become 0x0001.
		return (short) (((x&0xFF00)>>8)|((x&0x00FF)<<8));
	}

	private boolean playback(Thread thread){
		
		int minSz;
		int progress = 0;
		
		// Format tag 1 is uncompressed PCM, the only encoding this player feeds to AudioTrack.
		if(audioFormat!=1){
			setName("Unsupported audio format: "+audioFormat);
			Logger.error("AsyncService", "playback(): "+getName());
			return false;
		}

		if(thread.isInterrupted()){
			Logger.debug("AsyncService", "playback(): interrupted");
			return true;
		}
		
		try {
			// Any channel count other than 1 is played as stereo, and any sample size other than 8
			// bits as 16-bit.
			int channelsConfig = channels==1?AudioFormat.CHANNEL_OUT_MONO:AudioFormat.CHANNEL_OUT_STEREO;
			int encoding = bitsPerSample==8?AudioFormat.ENCODING_PCM_8BIT:AudioFormat.ENCODING_PCM_16BIT;
			
			minSz = AudioTrack.getMinBufferSize(sampleRate, channelsConfig, encoding);
			
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelsConfig, encoding, minSz, AudioTrack.MODE_STREAM);
			
			RandomAccessFile file = null;
			
			try {
				file = new RandomAccessFile(getLabel(), "r");
				file.seek(dataOffset);

				byte byteBuffer[] = new byte[minSz];
				
				audioTrack.play();
								
				while(!thread.isInterrupted()){
					int read = file.read(byteBuffer, 0, minSz);

					if((read>0) && (progress<dataSize)){
						audioTrack.write(byteBuffer, 0, read);
						progress+=read;
					}
					else break;
				}
				
				audioTrack.flush();
				// Waits for the queued tail to play. For example, 7056 * 500 / 44100 gives 80 ms.
				Thread.sleep(minSz*500/sampleRate);
			}
			finally{
				// Synchronized with cancel, so cancel never pauses a track that is being released
				// or is already null.
				synchronized(this){
					audioTrack.stop();
					audioTrack.release();
					audioTrack = null;
				}
				if(file!=null)file.close();
			}
		} catch (Exception e) {
			setName(e.getMessage());
			Logger.error("AsyncService", "playback(): "+getName());
			return false;
		}
		return true;
	}
	
	/**Reads format, channels, sample rate, sample size and data location from the WAV header.
	 */
	private boolean parseWavHeader(){
		
		try {
			RandomAccessFile file = new RandomAccessFile(getLabel(), "r");
			
			try{
				// Precondition: the data chunk directly follows the fmt chunk. With a 16-byte fmt
				// body, the data size is read at offset 40 and samples start at 44.
				file.seek(16);
				
				int fmtChunkSize = swapInt(file.readInt());
				
				file.seek(24+fmtChunkSize);
				
				dataSize = swapInt(file.readInt());
				
				dataOffset = 28+fmtChunkSize;
				
				file.seek(20);
				audioFormat = swapShort(file.readShort());
				
				file.seek(22);
				channels = swapShort(file.readShort());

				file.seek(24);
				sampleRate = swapInt(file.readInt());
				
				file.seek(34);
				bitsPerSample = swapShort(file.readShort());
				return true;
			}finally{
				file.close();
			}
		} catch (Exception e) {
			Logger.error("AsyncService", "parseWavHeader(): "+e.getMessage());
			setName(e.getMessage());
			return false;
		}
	}
	
	@Override
	protected boolean doWork(Thread thread) {
		// Short-circuit: playback is skipped when the header cannot be read.
		boolean result = parseWavHeader() && playback(thread);
		Runtime.getRuntime().gc();
		return result;
	}

	@Override
	public synchronized void cancel() {
		if(audioTrack!=null)audioTrack.pause();
		super.cancel();
	}
	
}
