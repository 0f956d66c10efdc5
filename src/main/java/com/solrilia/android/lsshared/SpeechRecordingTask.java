/*
 * Records up to 30 seconds of 8 kHz 16-bit mono microphone audio on the task's worker thread,
 * scales it by a sensitivity gain and saves it as a WAV file at the base name plus ".wav". doWork
 * runs the steps in order: initRecorder creates an AudioRecord and waits for it, recordAudio fills
 * the shared byte buffer until a stop condition, releaseRecorder frees the device, the listener is
 * told, and writeWavFile writes the header and samples. The base name, timeout, sensitivity and
 * listener must be set before doWork runs. A failure passes its message to setName and makes
 * doWork return false.
 */
package com.solrilia.android.lsshared;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.solrilia.util.common.Logger;
import com.solrilia.util.task.BackgroundTask;

import java.io.RandomAccessFile;

public class SpeechRecordingTask extends BackgroundTask {

	private static final String LC = "SpeachRecordingService";
	
	/**
	 * Milliseconds initRecorder waits for STATE_INITIALIZED, polled in 50 ms steps, so there are
	 * at most four sleeps.
	 */
	private static final int INIT_TIMEOUT = 200;
	
	private static final int RECORDER_SAMPLE_RATE = 8000;
	private static final int RECORDER_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
	private static final int RECORDER_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;

	private static final int MAX_SECONDS = 30;
	/**
	 * Bytes per second of captured audio: 8000 samples × 2 bytes × 1 channel = 16000.
	 */
	private static final int RECORDER_BYTE_RATE = RECORDER_SAMPLE_RATE * (RECORDER_ENCODING == AudioFormat.ENCODING_PCM_16BIT ? 2 : 1) * (RECORDER_CHANNEL_CONFIG == AudioFormat.CHANNEL_IN_MONO ? 1 : 2);
	/**
	 * 30 s × 16000 = 480000 bytes, allocated once per task and reused by every recording.
	 */
	private static final int MAX_BUFFER = MAX_SECONDS * RECORDER_BYTE_RATE;
	/**
	 * Bytes requested from each AudioRecord.read call.
	 */
	private static final int BUFFER_STEP = 1024 * 2;
	
	private String baseName;
	private long timeoutMillis;
	/**
	 * Gain percentage: recordAudio divides it by 100, so the default 1 gives a gain of 0.01 and
	 * 100 leaves samples unchanged.
	 */
	private int sensitivity = 1;
	private RecordingListener listener;
	private AudioRecord recorder;
	private Thread workerThread;
	private byte[] buffer = new byte[MAX_BUFFER];
	/**
	 * Loop flag for recordAudio; doWork sets it to true, and each stop condition in the loop
	 * clears it.
	 */
	private boolean recording;
	
	public SpeechRecordingTask() {
		super();
	}
	
	/**
	 * Joins a little-endian byte pair into a signed sample; for example, low 0x10 and high 0xFF
	 * give 0xFF10, which is -240.
	 */
	private static short s16(byte low, byte high) {
        return (short) ((high & 0xff) << 8 | (low & 0xff));
	}
	
	/**
	 * Stores the low 16 bits of num little-endian at offset and offset + 1; -240 writes 0x10, then
	 * 0xFF.
	 */
	public static void writeShort(int num, byte [] buffer, int offset) {
        buffer[offset] = (byte) (num & 0x00FF);
        buffer[offset + 1] = (byte) ((num & 0xFF00) >> 8);
	} 
	
	/**
	 * offset and length count samples, not bytes, so the bytes from offset*2 up to offset*2 +
	 * length*2 - 1 are scaled; with a gain of 0.5, a sample of 1000 becomes 500, and the int cast
	 * truncates toward zero.
	 */
	public static void applyGain(byte [] buffer, int offset, int length, float gain) {
		for(int i = offset * 2; i < offset * 2 + length * 2; i+=2)
			writeShort((int)(s16(buffer[i], buffer[i + 1]) * gain), buffer, i);
	}

	/**
	 * Returns the number of bytes captured into buffer, or -1 when an exception is caught.
	 */
	private int recordAudio(Thread thread) {
		int read;
		try {
			// Float division is needed here, since the integer result of 1 / 100 would be 0.
			float gain = ((float)sensitivity) / 100;
			recorder.startRecording();
			long start = System.currentTimeMillis();
			try {
				read = 0;
				// Each stop branch clears recording and uses continue, so the loop condition is
				// checked again and no further read happens.
				while (recording) {
					if(thread.isInterrupted()) {
						recording = false;
						continue;
					}
					// Stops before a read could run past MAX_BUFFER; with full 2048-byte reads,
					// this happens after 234 reads at 479232 bytes, since 479232 + 2048 > 480000.
					if(read + BUFFER_STEP > MAX_BUFFER) {
						recording = false;
						continue;
					}
					// timeoutMillis starts at 0, so unless setTimeout was called, the loop ends as
					// soon as a millisecond has passed.
					if(System.currentTimeMillis() - start > timeoutMillis) {
						recording = false;
						continue;
					}
					int rc = recorder.getRecordingState();
					if (rc == AudioRecord.RECORDSTATE_RECORDING)
						rc = recorder.read(buffer, read, BUFFER_STEP);
					else {
						// A recorder that is not in the recording state adds no bytes, and the
						// loop keeps polling until another stop condition is met.
						rc = 0;
						Logger.error(LC, "recording state: " + recorder.getRecordingState());
					}
					// AudioRecord.read returns negative error codes, so only positive counts
					// advance read.
					if (rc > 0)
						read += rc;
				}
				// Scales read / 2 samples; if read is odd, the last byte is left as it is.
				applyGain(buffer, 0, read / 2, gain);
			}
			finally {
				// Stops the recorder even when a read or the gain step throws, as long as it is
				// still recording.
				if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
					recorder.stop();
					Logger.debug(LC, "recording stopped");
				}
			}
		} catch (Exception exc) {
			Logger.error(LC, "executeRecording(): " + exc.getMessage());
			// The message goes to setName, and the -1 result makes doWork skip the listener and
			// the file.
			setName(exc.getMessage());
			return -1;
		}
		
		return read;
	}
	
	// Writes a 16-bit mono PCM WAV file; the size fields are patched after the data is written
	private boolean writeWavFile(byte[] buffer, int length) {
		// Returns true once the file is written and closed; any exception is logged, passed to
		// setName and turned into false.
		try {
			int RIFF_HEAD_SIZE = 4;
			int RIFF_FMT_SIZE = 24;
			int RIFF_DATA_HEAD_SIZE = 8;
			
			int PCM_SIZE = 16;
			int PCM_FORMAT = 1;
			int CHANNELS_COUNT = 1;
			int SAMPLE_BYTES = 2;

			RandomAccessFile raf = new RandomAccessFile(getWavPath(), "rw");
			try {
				// Truncates the file so that a shorter recording keeps no tail from an earlier,
				// longer one.
				raf.setLength(0);
				raf.writeBytes("RIFF");
				// Placeholder for the RIFF size, which is overwritten once the data length is
				// known.
				raf.write(toLeBytes32(0));
				raf.writeBytes("WAVE");
				raf.writeBytes("fmt ");
				raf.write(toLeBytes32(PCM_SIZE));
				raf.write(toLeBytes16(PCM_FORMAT));
				raf.write(toLeBytes16(CHANNELS_COUNT));
				raf.write(toLeBytes32(RECORDER_SAMPLE_RATE));
				// Byte rate 8000 × 2 × 1 = 16000, then block align 2 and 16 bits per sample.
				raf.write(toLeBytes32(RECORDER_SAMPLE_RATE * SAMPLE_BYTES * CHANNELS_COUNT));
				raf.write(toLeBytes16(SAMPLE_BYTES * CHANNELS_COUNT));
				raf.write(toLeBytes16(SAMPLE_BYTES * 8));
				raf.writeBytes("data");
				// Placeholder for the data chunk size.
				raf.write(toLeBytes32(0));
				raf.write(buffer, 0, length);
				raf.seek(RIFF_HEAD_SIZE);
				// The RIFF size counts the 4-byte WAVE tag, the fmt chunk and the data chunk.
				raf.write(toLeBytes32(4 + RIFF_FMT_SIZE + RIFF_DATA_HEAD_SIZE + length));
				// The offset evaluates to 24 + 8 + 4 + 4 = 40, the size field right after the data
				// tag; a one-second recording of 16000 bytes writes 16036 at offset 4 and 16000
				// here.
				raf.seek(RIFF_FMT_SIZE + RIFF_DATA_HEAD_SIZE + RIFF_HEAD_SIZE + 4);
				raf.write(toLeBytes32(length));
			}
			finally {
				// Closing in finally releases the file handle even when a write throws.
				raf.close();
			}
			
			return true;
			
		} catch (Exception exc) {
			Logger.error(LC, "writeBufferAsWavFile(): " + exc.getMessage());
			setName(exc.getMessage());
		}
		
		return false;
	}
	
	/**
	 * Low two bytes, least significant first; 16 becomes 0x10, 0x00.
	 */
	private static byte[] toLeBytes16(int value) {
	    byte[] result = new byte[2];

	    result[0] = (byte) (value & 0x000000ff);
	    result[1] = (byte) ((value >> 8) & 0x000000ff);
	   
	    return result;
	}
	
    /**
     * Releases any earlier recorder first, so only one AudioRecord is held, and uses the
     * platform's minimum buffer size for 8 kHz 16-bit mono. Returns false, after setName, when the
     * recorder has not reached STATE_INITIALIZED.
     */
    private boolean initRecorder() {
		Logger.debug(LC, "initAudioRecorder()");
		releaseRecorder();
		int recorderMinBufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLE_RATE, RECORDER_CHANNEL_CONFIG, RECORDER_ENCODING);
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORDER_SAMPLE_RATE, RECORDER_CHANNEL_CONFIG, RECORDER_ENCODING, recorderMinBufferSize);
		if(recorder == null) {
	        Logger.error(LC, "Audio recorder not created");
	        setName("Audio recorder not created");
			return false;
		}
		else {
			int wait = INIT_TIMEOUT;
			// An interrupt ends the wait early and falls through to the state check below.
			try {
				while(wait > 0 && recorder.getState() != AudioRecord.STATE_INITIALIZED) {
					Thread.sleep(50);
					wait -= 50;
				}
			}
			catch(InterruptedException exc) {}
			if(recorder.getState() != AudioRecord.STATE_INITIALIZED) {
				Logger.error(LC, "Audio recorder failed to initialize");
				setName("Audio recorder failed to initialize");
				return false;
			}
		}
		
		return true;
    }

	/**
	 * Four bytes, least significant first; 16000 (0x3E80) becomes 0x80, 0x3E, 0x00, 0x00.
	 */
	private static byte[] toLeBytes32(int value) {
	    byte[] result = new byte[4];

	    result[0] = (byte) (value & 0x000000ff);
	    result[1] = (byte) ((value >> 8) & 0x000000ff);
	    result[2] = (byte) ((value >> 16) & 0x000000ff);
	    result[3] = (byte) ((value >> 24) & 0x000000ff);
	    
	    return result;  
	}
	
	/**
	 * Locks on this, like the setters, and the null check makes repeated calls harmless.
	 */
	private void releaseRecorder() {
		Logger.debug(LC, "releaseAudioRecorder()");
		synchronized (this) {
			// A recorder that failed to initialize is released too.
			if (recorder != null) {
				recorder.release();
				recorder = null;
				Logger.debug(LC, "- recorder released");
			}
		}
	}

	public synchronized void setSensitivity(int sensitivity) {
		this.sensitivity = sensitivity;
	}
	
	public synchronized void setTimeout(long timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}
	
	public synchronized void setListener(RecordingListener listener) {
		this.listener = listener;
	}
	
	public void setBaseName(String name) {
		this.baseName = name;
	}
	
	@Override
	protected boolean doWork(Thread thread) {
		
		boolean status = false;
		
		workerThread = thread;
		if(initRecorder()) {
			// Gives the calling thread priority -1, just above the default of 0, while it
			// captures.
			android.os.Process.setThreadPriority(-1);
			recording = true;
			int bufferRead = recordAudio(thread);
			// The microphone is freed as soon as capture ends, before the listener runs and the
			// file is written.
			releaseRecorder();
			
			if (bufferRead >= 0) {
				// The listener runs before the WAV file is written, and it is skipped after an
				// interrupt, although the file is still written.
				if(listener != null && !thread.isInterrupted())
					listener.onRecordingFinished(this);
				if(writeWavFile(buffer, bufferRead))
					status = true;
			}
		}
		
		return status;
	}
	
	/**
	 * The path is baseName plus ".wav"; if setBaseName was never called, string concatenation
	 * gives "null.wav".
	 */
	public String getWavPath() {
		return baseName + ".wav";
	}

	
}
