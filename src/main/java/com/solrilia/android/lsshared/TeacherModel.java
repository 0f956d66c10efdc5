package com.solrilia.android.lsshared;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Handler;

import com.solrilia.util.android.AndroidUtils;
import com.solrilia.util.android.MediaPlayerService;
import com.solrilia.util.android.WavPlaybackService;
import com.solrilia.util.common.Logger;
import com.solrilia.util.common.ValidatedInt;
import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.LanguageService;
import com.solrilia.util.task.LocalizedTask;
import com.solrilia.util.task.Measurement;
import com.solrilia.util.task.NamedTask;
import com.solrilia.util.task.OnTaskFinishedListener;
import com.solrilia.util.task.TaskState;
import com.solrilia.util.task.TimedTask;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * TeacherModel holds the settings, the theme database and the background 
 * tasks for translation lookup, speech output, recording and scoring. 
 * Progress and errors are published as integer state codes.
 */
public class TeacherModel extends ValidatedInt {

	/** A character outside words; letters, marks, digits and connector punctuation of every script are word characters. */
	static final String NON_WORD_CHAR = "[^\\p{L}\\p{M}\\p{N}\\p{Pc}]";

	/**
	 * Guards init() so repeated calls do not rebuild the settings, database and tasks. close()
	 * clears it so a later init() starts fresh.
	 */
	private boolean initialized;

	// states
	Context context;
	private LearnThemesActivity viewCallback;
	public ThemesDatabaseHelper database;
	private ArrayList candidates = new ArrayList();
	public Handler handler = new Handler();
	Timer nextSentenceTimer;

	// variables
	String errorMessage;
	String translation;
	boolean translationReady;
	String statusText;
	public AppSettings settings;

	// tasks
	private LocalizedTask lookupTask;
	private TimedTask listenTask;
	TimedTask speakTask;
	NamedTask lbeepPlayer;
	SpeechRecordingTask speechRecorder;
	NamedTask dbeepPlayer;
	TimedTask repeatSentenceTask;
	NamedTask recordingPlayer;
	private DownloadTask descriptorDownload;
	private DownloadTask themesDownload;
	OnTaskFinishedListener descriptorFinishedListener;
	OnTaskFinishedListener themesFinishedListener;

	// task objects
	private BackgroundTask importTask;
	private ArrayList pendingThemes;

	public TeacherModel(Context context) {
		// The state code starts at 0.
		super(0);
		init(context);
	}

	final LearnThemesActivity getViewCallback() {
		return viewCallback;
	}

	/**
	 * Each task gets a start gate and a finished listener, and these publish the state codes.
	 * listenTask, speakTask and repeatSentenceTask are three separate TtsService instances, so each
	 * keeps its own language and title.
	 */
	private void initTasks() {
		// initialize tasks
		listenTask = new TtsService(context);
		speakTask = new TtsService(context);
		repeatSentenceTask = new TtsService(context);
		lookupTask = new TranslationTask();
		lookupTask.setStartGate(new LookupStartGate(this));
		lookupTask.setFinishedListener(new TranslationLookupListener(this));
		listenTask.setStartGate(new ListenStartGate(this));
		listenTask.setFinishedListener(new ListeningDoneListener(this));
		speakTask.setStartGate(new SpeakStartGate(this));
		speakTask.setFinishedListener(new SpeakFinishedListener(this));
		lbeepPlayer = new MediaPlayerService(context);
		((MediaPlayerService)lbeepPlayer).playResource(RawIds.lbeep);
		lbeepPlayer.setStartGate(new LbeepStartGate(this));
		lbeepPlayer.setFinishedListener(new LbeepFinishedListener(this));
		dbeepPlayer = new MediaPlayerService(context);
		((MediaPlayerService)dbeepPlayer).playResource(RawIds.dbeep);
		dbeepPlayer.setStartGate(new DbeepStartGate(this));
		dbeepPlayer.setFinishedListener(new NoOpCompletionListener(this));
		// getDir creates the directory in app-private storage if it is missing. Recordings are
		// named from this base path.
		File audioDirectory = context.getDir("audiorec", Context.MODE_PRIVATE);
		speechRecorder = new SpeechRecordingTask();
		speechRecorder.setBaseName(audioDirectory.getPath() + "/speach");
		speechRecorder.setStartGate(new RecorderStartGate(this));
		speechRecorder.setListener(new PlayDbeepListener(this));
		speechRecorder.setFinishedListener(new RecorderFinishedListener(this));
		repeatSentenceTask.setStartGate(new RepeatSentenceStartGate(this));
		repeatSentenceTask.setFinishedListener(new RepeatSentenceFinishedListener(this));
		recordingPlayer = new WavPlaybackService();
		recordingPlayer.setStartGate(new PlaybackStartGate(this));
		recordingPlayer.setFinishedListener(new PlaybackFinishedListener(this));
		descriptorDownload = new DownloadTask();
		descriptorDownload.setStartGate(new DescriptorDownloadStartGate(this));
		descriptorDownload.setFinishedListener(new DescriptorDownloadFinishedListener(this));
		themesDownload = new DownloadTask();
		themesDownload.setStartGate(new ThemesDownloadStartGate(this));
		themesDownload.setFinishedListener(new ThemesDownloadFinishedListener(this));
	}

	/**
	 * Looks up the translation of the current sentence: stored and cached 
	 * translations are used first, otherwise a background lookup is spawned. 
	 *
	 * @return the result of spawning the lookup task, or true if the 
	 *         translation was set directly for the current sentence
	 */
	private boolean fetchTranslation() {
		// Stays false when there is no theme or no sentence. In that case the translation is
		// cleared but not marked ready.
		boolean result = false;

		// Cancel any lookup still running for an earlier sentence before the translation is
		// replaced.
		lookupTask.cancel();
		SentenceInfo theme = database.getCurrentTheme();

		// if no theme, clear expected translation
		if (theme == null) {
			translation = "";
		} else {
			// otherwise look for a translation
			SentenceEntry sentence = database.getCurrentSentence();

			// if no sentence, clear expected translation
			if (sentence == null) {
				translation = "";
			} else {
				validateValue(30);
				// search for stored translations
				translation = database.findTranslation(sentence.id, settings.getNativeLanguage());
				// Both language codes need at least two characters. Only the first two are
				// compared, case-insensitively, so "es_ES" and "ES-mx" match.
				if (translation == null && settings.isTranslationEnabled()
						// if native language is same as theme language, use
						// the sentence itself
						&& settings.getNativeLanguage().substring(0, 2)
								.equalsIgnoreCase(theme.lang.substring(0, 2))) {
					translation = sentence.title;
				}
				// search for cached translations
				if (translation == null && settings.isTranslationEnabled()) {
					// Cached entries older than the keep-translations setting, in minutes, are not
					// returned.
					translation = database.getCachedTranslation(sentence.title,
							settings.getNativeLanguage(),
							settings.getKeepTranslationsMinutes());
				}
				// if no translation found, look it up
				if (translation == null) {
					if (settings.isTranslationEnabled()) {
						if (AndroidUtils.isNetworkAvailable(context)) {
							lookupTask.setLanguage(settings.getNativeLanguage());
							lookupTask.setPrimary(theme.lang);
							lookupTask.setFallback(sentence.title);
							// Returns early. translationReady and code 31 are set later by
							// TranslationLookupListener when the lookup finishes.
							return lookupTask.execute();
						}
						// Without network, the error text becomes the translation and is still
						// marked ready below.
						translation = context.getString(StringIds.err_no_internet);
					} else {
						translation = "";
					}
				}
				translationReady = true;
				validateValue(31);
				result = true;
			}
		}
		return result;
	}

	/**
	 * Starts a delay for LEARN_SENTENCE auto next sentence logic. 
	 */
	private synchronized void scheduleLearningNextSentence() {
		nextSentenceTimer = new Timer("LearningNextSentenceTimer");
        TimerTask task = new LearningNextSentenceTask(this);
        // allow some delay, e.g. to read the answer
        long timeout = settings.getAutoNextSentenceTimeout() + 1;
        // The setting is in seconds plus one, e.g. 3 gives a 4000 ms delay.
        nextSentenceTimer.schedule(task, timeout * 1000);
	}

	/**
	 * Starts a delay for LISTEN_SENTENCE auto next sentence logic. 
	 */
	private synchronized void scheduleListeningNextSentence() {
		nextSentenceTimer = new Timer("ListeningNextSentenceTimer");
        TimerTask task = new ListeningNextSentenceTask(this);
        // allow some delay, e.g. to read the answer
        long timeout = settings.getAutoNextSentenceTimeout() + 1;
        // Same delay as the learning timer: a setting of 3 gives 4000 ms.
        nextSentenceTimer.schedule(task, timeout * 1000);
	}

	/**
	 * Synchronized with the schedule methods so the field is never swapped during a cancel.
	 */
	private synchronized void cancelNextSentenceTimer() {
		if (nextSentenceTimer != null) {
			nextSentenceTimer.cancel();
			nextSentenceTimer = null;
		}
	}

	/**
	 * Lower-casing comes first, so only lower-case accented letters need mapping. "ß" becomes a
	 * single "s", e.g. "Über" gives "uber".
	 */
	private static String normalizeAccents(String s, Locale locale) {
		// lower-case the text and fold accented letters to plain ones
		s = s.toLowerCase(locale);
		s = s.replace("í", "i");
		s = s.replace("á", "a");
		s = s.replace("é", "e");
		s = s.replace("ú", "u");
		s = s.replace("ó", "o");
		s = s.replace("ñ", "n");
		s = s.replace("ü", "u");
		s = s.replace("ö", "o");
		s = s.replace("ß", "s");
		s = s.replace("ä", "a");
		return s;
	}

	void setAudioMode(boolean earPiece) {
		AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		if (earPiece) {
			// MODE_IN_CALL with the speakerphone off routes playback to the earpiece.
			audio.setMode(AudioManager.MODE_IN_CALL);
			audio.setSpeakerphoneOn(false);
		} else {
			audio.setMode(AudioManager.MODE_NORMAL);
		}
	}

	// state machine commands
	//
	public void stopUnlessEarpiece() {
		// Only acts when output is not set to the earpiece.
		if (!settings.isEarpieceOutput()) {
			// Truncates the code to its hundreds, e.g. 205 gives 200. Negative codes such as -6
			// give 0, so no task is cancelled.
			int value = getValue() / 100 * 100;
			if (value == 100) {
				cancelListenTask();
			}
			if (value == 200) {
				cancelRunningTasks();
			}
			setValue(0);
		}
	}

	/**
	 * Same as stopUnlessEarpiece but regardless of the earpiece setting.
	 */
	public void stopForIncomingCall(String incomingNumber) {
		// stop the tasks of the current state range
		int value = getValue() / 100 * 100;
		if (value == 100) {
			cancelListenTask();
		}
		if (value == 200) {
			cancelRunningTasks();
		}
		// clear the status code
		setValue(0);
	}

	// descriptor download commands
	//
	public DownloadTask getDescriptorDownload() {
		return descriptorDownload;
	}

	public void cancelDescriptorDownload() {
		descriptorDownload.cancel();
	}

	// themes download commands
	//
	public DownloadTask getThemesDownload() {
		return themesDownload;
	}

	public boolean startThemesDownload() {
		boolean isTaskSpawned = false;
		// Without network, code -6 is published and false returned. With no pending themes, false
		// is returned and the state code is left unchanged.
		if (!AndroidUtils.isNetworkAvailable(context)) {
			errorMessage = context.getString(StringIds.err_no_internet);
			setValue(-6);
		} else if (pendingThemes != null) {
			themesDownload.clearItems();
			themesDownload.addItems(pendingThemes);
			isTaskSpawned = themesDownload.execute();
		}
		return isTaskSpawned;
	}

	public void cancelThemesDownload() {
		themesDownload.cancel();
	}

	/**
	 * Utility method to delete expired translations. 
	 */
	public void deleteExpiredTranslations() {
		// Translations older than this many minutes are deleted.
		int keepMinutes = settings.getKeepTranslationsMinutes();
		database.deleteExpiredTranslations(keepMinutes);
	}

	// scoring method
	//
	/**
	 * Evaluates the fraction of words of the displayed sentence that were heard:
	 * - words are compared lower-case with accents folded
	 * - each heard word is searched in the displayed words not yet passed
	 * - a match drops that displayed word and all words before it
	 * - the ratio is the number of matches divided by the number of 
	 * displayed words
	 */
	public float computeMatchRatio(String displayedSentence, String heardSentence, Locale locale) {
		// Example: displayed "the cat sat", heard "cat the sat". "cat" matches at 1, which drops
		// "the" and "cat". "the" then finds nothing. "sat" matches at 0. The ratio is 2/3, about
		// 0.67.
		float ratio = 0;
		int matched = 0;

		// get the words with spaces and non-word chars removed
		ArrayList displayedWords = new ArrayList(Arrays.asList(displayedSentence.split(NON_WORD_CHAR + "+")));
		ArrayList heardWords = new ArrayList(Arrays.asList(heardSentence.split(NON_WORD_CHAR + "+")));

		// remove empty words and normalize the rest
		int max = displayedWords.size();
		for (int i = 0; i < max; i++) {
			if (displayedWords.get(i) == null || ((String)displayedWords.get(i)).length() == 0) {
				displayedWords.remove(i);
				max--;
				// Stepping back after a removal re-checks the element that shifted into slot i.
				i--;
			} else {
				displayedWords.set(i, normalizeAccents((String)displayedWords.get(i), locale));
			}
		}
		// Empty heard words are kept. They can never match, because empty displayed words were
		// removed.
		for (int i = 0; i < heardWords.size(); i++) {
			heardWords.set(i, normalizeAccents((String)heardWords.get(i), locale));
		}

		// search for each matching word
		for (String word : (ArrayList<String>)heardWords) {
			int position = displayedWords.indexOf(word);
			if (position >= 0) {
				matched++;
				// drop the matched word and all words before it
				while (position-- >= 0) {
					displayedWords.remove(0);
				}
			}
		}
		// max is the count of non-empty displayed words. When it is 0, the result is 0/0.0f, which
		// is NaN.
		ratio = matched / (float)max;

		return ratio;
	}

	// background task commands
	//
	public synchronized void close() {
		initialized = false;
		cancelNextSentenceTimer();
		lookupTask.stopThread();
		listenTask.stopThread();
		speakTask.stopThread();
		lbeepPlayer.stopThread();
		speechRecorder.stopThread();
		dbeepPlayer.stopThread();
		repeatSentenceTask.stopThread();
		recordingPlayer.stopThread();
		descriptorDownload.stopThread();
		themesDownload.stopThread();
		database.close();
	}

	/**
	 * Cancel running tasks. 
	 */
	public void cancelRunningTasks() {
		if (speakTask.getState() == TaskState.EXECUTING) {
			speakTask.cancel();
		}
		if (lbeepPlayer.getState() == TaskState.EXECUTING) {
			lbeepPlayer.cancel();
		}
		if (speechRecorder.getState() == TaskState.EXECUTING) {
			speechRecorder.cancel();
		}
		if (dbeepPlayer.getState() == TaskState.EXECUTING) {
			dbeepPlayer.cancel();
		}
		if (repeatSentenceTask.getState() == TaskState.EXECUTING) {
			repeatSentenceTask.cancel();
		}
		if (recordingPlayer.getState() == TaskState.EXECUTING) {
			recordingPlayer.cancel();
		}
	}

	@Override
	public synchronized void setValue(int value) {
		// The new code is stored before its side effects run.
		super.setValue(value);

		switch (value) {
		case -2:
		case 0:
			// Entering 0 or -2 drops any pending auto-next timer and restores normal audio.
			cancelNextSentenceTimer();
			setAudioMode(false);
			break;
		case 100:
		case 201:
			// Entering 100 or 201 drops any pending timer and applies the earpiece setting.
			cancelNextSentenceTimer();
			setAudioMode(settings.isEarpieceOutput());
			break;
		case 105:
			if (settings.isAutoNextSentenceEnabled()) {
				scheduleListeningNextSentence();
			}
			break;
		case 205:
		case 206:
			if (settings.isAutoNextSentenceEnabled()) {
				scheduleLearningNextSentence();
			}
			break;
		}
	}

	public synchronized void init(Context context) {
		if (!initialized) {
			// initialize state attributes
			setValueSilently(0);
			this.context = context;
			settings = new AppSettings(context);
			database = new ThemesDatabaseHelper(context);
			initTasks();
			initialized = true;
			nextSentenceTimer = null;
		}
	}

	// simple bean-like methods
	//
	public void setViewCallback(LearnThemesActivity viewCallback) {
		this.viewCallback = viewCallback;
	}

	public void setDescriptorDownloadListener(DownloadProgressListener listener) {
		descriptorDownload.setListener(listener);
	}

	public synchronized void setDescriptorFinishedListener(OnTaskFinishedListener listener) {
		descriptorFinishedListener = listener;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setPendingThemes(ArrayList pendingThemes) {
		this.pendingThemes = pendingThemes;
	}

	/**
	 * Replaces all candidates. Each element must be a String and gets value 1.0.
	 */
	public void setCandidates(List candidates) {
		this.candidates.clear();
		for (String candidate : (List<String>)candidates) {
			Measurement c = new Measurement();
			c.label = candidate;
			c.value = 1.0;
			this.candidates.add(c);
		}
	}

	public boolean selectThemeById(long themeId) {
		boolean result;
		if (database.selectThemeById(themeId)) {
			validateValue(10);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public boolean setThemeStatus(long themeId, int status) {
		// The current theme and sentence are saved before the update and restored only if it
		// succeeds.
		saveCurrentThemeSentence();
		boolean result;
		if (!database.setThemeStatus(themeId, status)) {
			errorMessage = context.getString(StringIds.err_unexpected);
			Logger.error("LSTeacherModel", "setThemeStatus(): " + errorMessage);
			result = false;
		} else {
			restoreCurrentThemeSentence();
			validateValue(15);
			result = true;
		}
		return result;
	}

	public boolean startDescriptorDownload(DownloadFile item) {
		boolean result;
		if (!AndroidUtils.isNetworkAvailable(context)) {
			errorMessage = context.getString(StringIds.err_no_internet);
			setValue(-5);
			result = false;
		} else {
			descriptorDownload.clearItems();
			descriptorDownload.addItem(item);
			result = descriptorDownload.execute();
		}
		return result;
	}

	public boolean startImport(ArrayList files, boolean deleteAfterImport) {
		// Cancels any earlier import before replacing it, then clears the status text.
		if (importTask != null) {
			importTask.cancel();
		}
		importTask = new ThemeImportTask(this, files, deleteAfterImport);
		importTask.setStartGate(new ImportStartGate(this));
		importTask.setFinishedListener(new ImportFinishedListener(this));
		statusText = "";
		return importTask.execute();
	}

	public boolean setThemesStatus(List themeIds, int status) {
		saveCurrentThemeSentence();
		boolean result;
		if (!database.setThemesStatus(themeIds, status)) {
			errorMessage = context.getString(StringIds.err_unexpected);
			Logger.error("LSTeacherModel", "setThemesStatus(): " + errorMessage);
			result = false;
		} else {
			restoreCurrentThemeSentence();
			validateValue(15);
			result = true;
		}
		return result;
	}

	public synchronized AppSettings getSettings() {
		return settings;
	}

	public boolean deleteThemes(List themeIds) {
		// Copies the ids so later changes to the caller's list do not reach the background task.
		ArrayList duplicated = new ArrayList();
		duplicated.addAll(themeIds);
		BackgroundTask task = new DeleteThemesTask(this, duplicated);
		task.setStartGate(new DeleteThemesStartGate(this));
		task.setFinishedListener(new DeleteThemesFinishedListener(this));
		return task.execute();
	}

	public void setFilterActiveState(int state) {
		LanguageInfo info = database.getFilter();
		if (info == null) {
			info = new LanguageInfo();
			database.setFilter(info);
		}
		// describeFilter shows only statuses 0 and 1.
		info.status = state;
		validateValue(15);
	}

	public void setThemesDownloadListener(DownloadProgressListener listener) {
		themesDownload.setListener(listener);
	}

	public synchronized void setThemesFinishedListener(OnTaskFinishedListener listener) {
		themesFinishedListener = listener;
	}

	@SuppressLint("DefaultLocale")
	public void setFilterLanguage(String code) {
		LanguageInfo info = database.getFilter();
		if (info == null) {
			info = new LanguageInfo();
			database.setFilter(info);
		}
		// Lower-cased with the default locale.
		info.code = code.toLowerCase(); // name is a code, so it should remain lower-case
		validateValue(15);
	}

	public boolean selectSentenceById(long sentenceId) {
		boolean result;
		if (database.hasSentenceId(sentenceId)) {
			validateValue(20);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public void refreshTranslation() {
		fetchTranslation();
	}

	@SuppressLint("DefaultLocale")
	public void setFilterTag(String tag) {
		LanguageInfo info = database.getFilter();
		if (info == null) {
			info = new LanguageInfo();
			database.setFilter(info);
		}
		info.name = tag.toLowerCase();
		validateValue(15);
	}

	// play sound methods
	//
	public void playResourceSound(int resourceId) {
		// A new service is made for each call and is not stopped by close().
		MediaPlayerService service = new MediaPlayerService(context);
		service.playResource(resourceId);
		service.setStartGate(new SoundStartGate(this));
		service.setFinishedListener(new NoopTaskListener(this));
		service.execute();
	}

	public boolean deleteTheme(long themeId) {
		saveCurrentThemeSentence();
		boolean result;
		if (!database.deleteTheme(themeId)) {
			errorMessage = context.getString(StringIds.err_unexpected);
			Logger.error("LSTeacherModel", "deleteTheme(): " + errorMessage);
			result = false;
		} else {
			restoreCurrentThemeSentence();
			validateValue(15);
			result = true;
		}
		return result;
	}

	public void resetTranslationOnKey(String key) {
		// clear the translation if related parameters are modified
		if (key.equals("NATIVE_LANGUAGE")) {
			translation = "";
		}
		if (key.equals("ENABLE_TRANSLATION")) {
			translation = "";
		}
	}

	public boolean isTranslationReady() {
		return translationReady;
	}

	public String consumeTranslation() {
		String result;

		// Reading clears the ready flag. When translation is disabled, "" is returned whatever is
		// stored.
		translationReady = false;
		if (settings.isTranslationEnabled()) {
			result = translation;
		} else {
			result = "";
		}
		return result;
	}

	public void saveCurrentThemeSentence() {
		SentenceInfo theme = database.getCurrentTheme();
		if (theme != null) {
			SentenceEntry sentence = database.getCurrentSentence();
			if (sentence != null) {
				try {
					// File format: the theme text in UTF, then the sentence sequence.
					// restoreCurrentThemeSentence reads them in the same order.
					FileOutputStream stream = context.openFileOutput("cur_theme_sentence", Context.MODE_PRIVATE);
					try {
						DataOutputStream dataStream = new DataOutputStream(stream);
						try {
							dataStream.writeUTF(theme.title);
							dataStream.writeInt(sentence.sequence);
						} finally {
							dataStream.close();
						}
					} finally {
						stream.close();
					}
				} catch (Exception ex) {
					// no action: it's ok, don't repeat if it fails
				}
			}
		}
	}

	public void restoreCurrentThemeSentence() {
		int sequence;
		SentenceEntry sentence;
		sentence = database.getCurrentSentence();
		// Does nothing unless a sentence is currently selected. A missing or short file is ignored
		// by the catch.
		if (sentence != null) {
			try {
				FileInputStream stream = context.openFileInput("cur_theme_sentence");
				try {
					DataInputStream dataStream = new DataInputStream(stream);
					try {
						String titleText = dataStream.readUTF();
						sequence = dataStream.readInt();
						// Code 20 follows only if the saved theme title still exists. The sentence
						// is then positioned by the saved sequence.
						if (database.selectThemeByTitle(titleText)) {
							validateValue(10);
							database.hasSentenceSequence(sequence);
							validateValue(20);
						}
					} finally {
						dataStream.close();
					}
				} finally {
					stream.close();
				}
			} catch (Exception ex) {
				// failsafe inaction -- this method is not critical to the application
			}
		}
	}

	// result register methods
	//
	public String getErrorMessage() {
		return errorMessage;
	}

	public String getStatusText() {
		return statusText;
	}

	// theme and sentence positioning methods
	//
	public boolean nextTheme() {
		boolean result;
		// move to the next theme
		if (database.moveToNextTheme()) {
			// Code 10 is published only when the move succeeds.
			validateValue(10);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public boolean previousTheme() {
		boolean result;
		// move to the previous theme
		if (database.moveToPreviousTheme()) {
			validateValue(10);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public boolean firstSentence() {
		boolean result;
		// move to the first sentence
		if (database.moveToFirstSentence()) {
			validateValue(20);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public boolean nextSentence() {
		boolean result;
		// move to the next sentence
		if (database.moveToNextSentence()) {
			validateValue(20);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public boolean previousSentence() {
		boolean result;
		// move to the previous sentence
		if (database.moveToPreviousSentence()) {
			validateValue(20);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public boolean lastSentence() {
		boolean result;
		// move to the last sentence
		if (database.moveToLastSentence()) {
			validateValue(20);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public boolean startListenTask() {
		boolean result = false;

		SentenceInfo theme = database.getCurrentTheme();
		if (theme != null) {
			SentenceEntry sentence = database.getCurrentSentence();
			if (sentence != null) {
				listenTask.setLanguage(theme.lang);
				listenTask.setTitle(sentence.title);
				result = listenTask.execute();
			}
		}
		return result;
	}

	public void cancelListenTask() {
		listenTask.cancel();
	}

	public boolean startSpeakTask() {
		boolean result = false;

		SentenceInfo theme = database.getCurrentTheme();
		if (theme != null) {
			SentenceEntry sentence = database.getCurrentSentence();
			if (sentence != null) {
				// The speak and repeat-sentence tasks get the same language and title. Only
				// speakTask starts here.
				speakTask.setLanguage(theme.lang);
				speakTask.setTitle(sentence.title);
				repeatSentenceTask.setLanguage(theme.lang);
				repeatSentenceTask.setTitle(sentence.title);
				result = speakTask.execute();
			}
		}
		return result;
	}

	public Measurement getFirstCandidate() {
		Measurement measurement;

		if (candidates != null && candidates.size() > 0) {
			measurement = (Measurement)candidates.get(0);
		} else {
			measurement = null;
		}
		return measurement;
	}

	public double scoreCandidates() {
		double score;

		if (candidates.size() != 0) {
			// Uses the title and language last given to speakTask by startSpeakTask.
			String sentence = speakTask.getTitle();
			Locale locale = LanguageService.chooseLocale(speakTask
					.getLanguage());
			float best = 0;
			int maxIndex = 0;
			for (int i = 0; i < candidates.size(); i++) {
				float ratio = computeMatchRatio(sentence,
						((Measurement)candidates.get(i)).label, locale);
				// Strictly greater, so ties keep the earlier candidate. If no ratio beats 0,
				// including NaN, the first candidate stays in front.
				if (ratio > best) {
					best = ratio;
					maxIndex = i;
				}
			}
			// move the best candidate to the front
			if (maxIndex != 0) {
				Measurement measurement = (Measurement)candidates.remove(maxIndex);
				candidates.add(0, measurement);
			}
			score = best;
		} else {
			score = 0.0;
		}
		return score;
	}

	public String getListeningLanguage() {
		return speakTask.getLanguage();
	}

	public void clearThemeSelection() {
		database.setFilter(null);
		validateValue(15);
	}

	public boolean hasFilter() {
		return database.getFilter() != null;
	}

	public String describeFilter() {
		String name;
		String version;
		String language;

		LanguageInfo info = database.getFilter();
		if (info != null) {
			if (info.code != null) {
				Locale locale = AndroidUtils.parseLocale(info.code);
				if (locale != null) {
					language = AndroidUtils.getLocaleDisplayName(locale);
				} else {
					language = null;
				}
			} else {
				language = null;
			}
			if (info.status != null) {
				// Only 0 and 1 produce text. Other statuses show nothing.
				if (info.status == 0) {
					version = context.getString(StringIds.msg_not_active);
				} else {
					version = null;
				}
				if (info.status == 1) {
					version = context.getString(StringIds.msg_active);
				}
			} else {
				version = null;
			}
			if (info.name != null) {
				String output = "";
				// Non-word characters become single spaces, e.g. "foo-bar" gives "\"foo bar\"".
				String[] words = info.name.split(NON_WORD_CHAR);
				for (String word : words) {
					if (output.length() != 0) {
						output += " ";
					}
					output += word;
				}
				name = "\"" + output + "\"";
			} else {
				name = null;
			}
		} else {
			language = null;
			version = null;
			name = null;
		}
		// The present parts are joined with ", ", e.g. language, "active", then the quoted name.
		String result = "";
		if (language != null) {
			if (result.length() != 0) {
				result += ", ";
			}
			result += language;
		}
		if (version != null) {
			if (result.length() != 0) {
				result += ", ";
			}
			result += version;
		}
		if (name != null) {
			if (result.length() != 0) {
				result += ", ";
			}
			result += name;
		}
		return result;
	}

	public String[] listThemeLanguages() {
		String[] result = null;
		Cursor cursor = database.getThemeLanguages();
		try {
			// Returns null when the cursor has no rows. Column 0 holds each value.
			if (cursor.moveToFirst()) {
				int max = cursor.getCount();
				result = new String[max];
				for (int i = 0; i < max; i++) {
					result[i] = cursor.getString(0);
					cursor.moveToNext();
				}
			}
		}
		finally {
			cursor.close();
		}
		return result;

	}
}
