/*
 * Drives the learning screen. It shows the current theme and sentence from the shared TeacherModel
 * database, lets the user step through them, and runs listen and speak exercises whose progress
 * arrives as integer state codes. onResume attaches this activity's validator and change listener
 * to the model, reloads the views, replays the current state through showState and creates a fresh
 * TextToSpeech engine. onPause shuts the engine down and, when the activity is finishing, detaches
 * the listeners. showState maps each code to a status message or a managed dialog id, which
 * onCreateDialog builds and onPrepareDialog fills.
 */
package com.solrilia.android.lsshared;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.solrilia.util.android.AndroidUtils;
import com.solrilia.util.common.ChangeListener;
import com.solrilia.util.common.Validator;
import com.solrilia.util.task.Measurement;

import java.util.ArrayList;
import java.util.List;

public class LearnThemesActivity extends BaseActivity implements TextToSpeech.OnInitListener {
    /**
     * Set in onCreate from SpeechRecognizer.isRecognitionAvailable. When true,
     * startSpeechRecognition reports an error state instead of launching the recognizer.
     */
    private boolean recognitionUnavailable;
    private ImageButton themePrevButton;
    private ImageButton themeNextButton;
    private ImageButton sentenceFirstButton;
    private ImageButton sentenceLastButton;
    private ImageButton sentencePrevButton;
    private ImageButton sentenceNextButton;
    private ImageButton sentenceListButton;
    private TextView sentenceProgress;
    private ImageButton listenButton;
    private ImageButton speakButton;
    protected TextView themeTitle;
    protected TextView themeDescription;
    protected TextView sentenceText;
    protected TextView translatingText;
    private TextView statusText;
    private View statusPanel;
    private View translationPanel;
    private ImageButton statusCancelButton;
    /**
     * Both hooks are installed on the model by every onResume and removed only by an onPause that
     * finishes the activity.
     */
    private Validator eventListener = new EngineEventListener(this);
    private ChangeListener statusListener = new EngineStatusListener(this);
    TextToSpeech tts;
    /**
     * Each cursor is closed and replaced every time its list dialog is prepared, so only the
     * latest one stays open.
     */
    Cursor themesCursor;
    Cursor sentencesCursor;
    /**
     * Stays null unless it is set from outside this class; while it is null,
     * startSpeechRecognition sends no language extra.
     */
    List availableLanguages;
    /**
     * When this equals the language chosen for recognition, startSpeechRecognition leaves the
     * language extra out of the intent.
     */
    String lastLanguage;
    private SentenceInfo currentTheme;
    /**
     * initTts overwrites this with the current theme's language, or with "en" when there is no
     * theme.
     */
    String ttsLanguage = "en";

    /**
     * Compares the first two characters of each entry (the language) and everything from index 3
     * on (the country) with goal, ignoring case and scanning from the end. A language-and-country
     * match returns at once; otherwise the lowest index whose language matches is returned, and -1
     * means no language matched. For example, with ["en-US","en-GB","fr-FR"], the goal "en-GB"
     * returns 1 and the goal "en-AU" returns 0. Entries need at least three characters and goal at
     * least two, or substring throws.
     */
    private int findLanguageIndex(List langs, String goal) {
        String lang = goal.substring(0, 2);
        String cntr = ((goal.length() > 2) ? goal.substring(3) : "");
        int found = -1;
        for (int i = langs.size() - 1; i >= 0; i--) {
            if (((String) langs.get(i)).substring(0, 2).equalsIgnoreCase(lang)) {
                if (((String) langs.get(i)).substring(3).equalsIgnoreCase(cntr)) {
                    return i;
                } else {
                    found = i;
                }
            }
        }
        return found;
    }

    private void showStatus(int messageId) {
        statusPanel.setVisibility(View.VISIBLE);
        // messageId is a string resource id, so the text is looked up from resources.
        statusText.setText(messageId);
    }

    private void setErrorDialogText(Dialog dialog) {
        TextView messageTextView = (TextView) dialog.findViewById(ViewIds.msgTextView);
        // Runs from onPrepareDialog each time dialog 101 is shown, so the text is the model's
        // error message at that moment.
        messageTextView.setText(app.appState.getErrorMessage());
    }

    /**
     * Codes -2 and -1 open error dialog 101, -10 opens dialog 102, 105 opens dialog 110, 205 opens
     * dialog 120 and 206 opens dialog 125, and each of these hides the status panel first. Codes
     * 100, 201, 202, 203 and 204 show a status message, with 100 and 201 sharing the same text.
     * Code 0 and any unlisted value just hide the panel.
     */
    void showState(int state) {
        switch (state) {
            case -2:
            case -1:
                hideStatus();
                AndroidUtils.showDialogSafe(this, 101);
                break;
            case 105:
                hideStatus();
                AndroidUtils.showDialogSafe(this, 110);
                break;
            case 100:
                showStatus(StringIds.listen_to_sentence);
                break;
            case 201:
                showStatus(StringIds.listen_to_sentence);
                break;
            case 202:
                showStatus(StringIds.say_sentence);
                break;
            case 203:
                showStatus(StringIds.audio_analyze);
                break;
            case 204:
                showStatus(StringIds.speech_recognition);
                break;
            case 205:
                hideStatus();
                AndroidUtils.showDialogSafe(this, 120);
                break;
            case 206:
                hideStatus();
                AndroidUtils.showDialogSafe(this, 125);
                break;
            case -10:
                hideStatus();
                AndroidUtils.showDialogSafe(this, 102);
                break;
            case 0:
            default:
                hideStatus();
                break;
        }
    }

    private void setLanguageNotSupportedText(Dialog dialog) {
        TextView messageTextView = (TextView) dialog.findViewById(ViewIds.msgTextView);
        // Shows the same model error message as setErrorDialogText, but in the layout of dialog
        // 102.
        messageTextView.setText(app.appState.getErrorMessage());
    }

    /**
     * Caches the current theme in currentTheme, which initTts later reads to pick the speech
     * language. When there is no current theme, both text views are cleared.
     */
    final void loadCurrentTheme() {
        currentTheme = app.appState.database.getCurrentTheme();
        if (currentTheme != null) {
            themeTitle.setText(currentTheme.title);
            themeDescription.setText(currentTheme.description);
        } else {
            themeTitle.setText(null);
            themeDescription.setText(null);
        }
    }

    private void prepareLearnResultsDialog(Dialog dialog) {
    }

    private void hideStatus() {
        statusPanel.setVisibility(View.GONE);
        statusText.setText(null);
    }

    private void prepareSentenceResultsDialog(Dialog dialog) {
    }

    private void registerListeners() {
        app.appState.setValidator(eventListener);
        app.appState.setListener(statusListener);
    }

    /**
     * Shows the label of the model's first candidate and the score from scoreCandidates, rounded
     * to three decimals through Math.rint. For example, 0.87654 becomes rint(876.54) = 877, then
     * 0.877. With no first candidate the label is cleared and the rating shows 0.0, although
     * scoreCandidates is still called.
     */
    private void fillRecognitionResults(Dialog dialog) {
        TextView recognizedTextView = (TextView) dialog.findViewById(ViewIds.recognizedTextView);
        TextView ratingTextView = (TextView) dialog.findViewById(ViewIds.ratingTextView);
        Measurement meas = app.appState.getFirstCandidate();
        recognizedTextView.setText((meas == null ? null : meas.label));
        double rating = app.appState.scoreCandidates();
        ratingTextView.setText((meas == null ? "0.0" : Double.toString(Math.rint(rating * 1000.0)
                / 1000.0)));
    }

    private void unregisterListeners() {
        // Clears both hooks that registerListeners installed.
        app.appState.setValidator(null);
        app.appState.setListener(null);
    }

    /**
     * Runs before every display of dialog 130. It closes the previous cursor before a new cursor
     * of active themes replaces it, then scrolls to the current theme. Math.max turns any negative
     * position into row 0.
     */
    private void fillThemesList(Dialog dialog) {
        ListView listView = (ListView) dialog.findViewById(ViewIds.learnThemesListView);
        if (themesCursor != null) themesCursor.close();
        themesCursor = app.appState.database.getActiveThemes();
        listView.setAdapter(new ThemesCursorAdapter(this, themesCursor));
        SentenceInfo si = app.appState.database.getCurrentTheme();
        if (si != null) {
            listView.setSelection(Math.max(0, ThemesDatabaseHelper.findPositionById(themesCursor, si.id)));
        }
    }

    /**
     * Dialog 101. Back cannot cancel it; the close button's DismissDialogListener takes care of
     * leaving it.
     */
    private Dialog createErrorDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(StringIds.eerror);
        dialog.setContentView(LayoutIds.error_dlg);
        dialog.setCancelable(false);
        Button closeBtn = (Button) dialog.findViewById(ViewIds.closeBtn);
        closeBtn.setOnClickListener(new DismissDialogListener(this, dialog));
        return dialog;
    }

    /**
     * Works like fillThemesList, but for dialog 140 and the sentences of the current theme,
     * scrolling to the current sentence.
     */
    private void fillSentencesList(Dialog dialog) {
        ListView listView = (ListView) dialog.findViewById(ViewIds.sentencesListView);
        if (sentencesCursor != null) sentencesCursor.close();
        sentencesCursor = app.appState.database.getCurrentThemeSentences();
        listView.setAdapter(new SentenceCursorAdapter(this, sentencesCursor));
        SentenceEntry sentence = app.appState.database.getCurrentSentence();
        if (sentence != null) {
            listView.setSelection(Math.max(0, ThemesDatabaseHelper.findPositionById(sentencesCursor, sentence.id)));
        }
    }

    /**
     * Dialog 102. Besides a close button it offers a market search, handled by
     * MarketSearchClickListener, and back cannot cancel it.
     */
    private Dialog createLanguageNotSupportedDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(StringIds.eerror);
        dialog.setContentView(LayoutIds.error_lang_not_supp_dlg);
        dialog.setCancelable(false);
        Button searchBtn = (Button) dialog.findViewById(ViewIds.searchBtn);
        searchBtn.setOnClickListener(new MarketSearchClickListener(this, dialog));
        Button closeBtn = (Button) dialog.findViewById(ViewIds.closeBtn);
        closeBtn.setOnClickListener(new CancelDialogListener(this, dialog));
        return dialog;
    }

    /**
     * Dialog 110, opened for state 105. Its three buttons hand control to NextAndListenListener,
     * ListenClickListener and SetStatusZeroListener, and back cannot cancel it.
     */
    private Dialog createLearnResultsDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.learn_results_dlg);
        dialog.setCancelable(false);
        Button nextBtn = (Button) dialog.findViewById(ViewIds.nextBtn);
        nextBtn.setOnClickListener(new NextAndListenListener(this));
        Button repeatBtn = (Button) dialog.findViewById(ViewIds.repeatBtn);
        repeatBtn.setOnClickListener(new ListenClickListener(this));
        Button cancelBtn = (Button) dialog.findViewById(ViewIds.cancelBtn);
        cancelBtn.setOnClickListener(new SetStatusZeroListener(this));
        return dialog;
    }

    /**
     * Dialog 120, opened for state 205. It uses the same layout as dialog 110, but its buttons go
     * to NextAndSpeakListener, SpeakClickListener and ResetStatusListener.
     */
    private Dialog createSentenceResultsDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.learn_results_dlg);
        dialog.setCancelable(false);
        Button nextBtn = (Button) dialog.findViewById(ViewIds.nextBtn);
        nextBtn.setOnClickListener(new NextAndSpeakListener(this));
        Button repeatBtn = (Button) dialog.findViewById(ViewIds.repeatBtn);
        repeatBtn.setOnClickListener(new SpeakClickListener(this));
        Button cancelBtn = (Button) dialog.findViewById(ViewIds.cancelBtn);
        cancelBtn.setOnClickListener(new ResetStatusListener(this));
        return dialog;
    }

    /**
     * Dialog 125, opened for state 206. Its recognition layout is filled by fillRecognitionResults
     * before each display.
     */
    private Dialog createRecognitionResultsDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.learn_recognition_results_dlg);
        dialog.setCancelable(false);
        Button nextBtn = (Button) dialog.findViewById(ViewIds.nextBtn);
        nextBtn.setOnClickListener(new NextAndSpeakAltListener(this));
        Button repeatBtn = (Button) dialog.findViewById(ViewIds.repeatBtn);
        repeatBtn.setOnClickListener(new SpeakAltClickListener(this));
        Button cancelBtn = (Button) dialog.findViewById(ViewIds.cancelBtn);
        cancelBtn.setOnClickListener(new SetModeClickListener(this));
        return dialog;
    }

    /**
     * Dialog 130. Back can cancel it, and fillThemesList gives it a fresh cursor before each
     * display.
     */
    private Dialog createThemesListDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(StringIds.lab_choose_theme);
        dialog.setContentView(LayoutIds.learn_themes_list_dlg);
        dialog.setCancelable(true);
        ListView listView = (ListView) dialog.findViewById(ViewIds.learnThemesListView);
        listView.setOnItemClickListener(new ThemeChoiceItemListener(this, dialog));
        return dialog;
    }

    /**
     * Dialog 140. Back can cancel it, and fillSentencesList gives it a fresh cursor before each
     * display.
     */
    private Dialog createSentencesListDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(StringIds.lab_choose_sentence);
        dialog.setContentView(LayoutIds.sentences_list_dlg);
        dialog.setCancelable(true);
        ListView listView = (ListView) dialog.findViewById(ViewIds.sentencesListView);
        listView.setOnItemClickListener(new SentenceChoiceItemListener(this, dialog));
        return dialog;
    }

    /**
     * Must run after loadCurrentTheme so that ttsLanguage follows the theme just loaded. The
     * engine is built on the application object and reports readiness through onInit.
     */
    final void initTts() {
        ttsLanguage = (currentTheme != null ? currentTheme.lang : "en");
        tts = new TextToSpeech(app, this);
    }

    /**
     * This dialog is not one of the managed ids: a new dialog is built and shown on every call.
     */
    final void showInstallTtsConfirm() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(StringIds.cconfirm);
        dialog.setContentView(LayoutIds.confirm_dlg);
        dialog.setCancelable(true);
        TextView messageTextView = (TextView) dialog.findViewById(ViewIds.msgTextView);
        messageTextView.setText(StringIds.mdg_confirm_install_tts);
        Button confirmBtn = (Button) dialog.findViewById(ViewIds.confirmBtn);
        confirmBtn.setOnClickListener(new InstallTtsDataClickListener(this, dialog));
        Button cancelBtn = (Button) dialog.findViewById(ViewIds.cancelBtn);
        cancelBtn.setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Progress shows the database percentage followed by a % sign. The translation text is
     * replaced only when the model reports it ready after refreshTranslation; otherwise the
     * previous text stays. The translation panel follows the settings whether or not there is a
     * sentence.
     */
    protected void refreshSentenceView() {
        SentenceEntry sentence = app.appState.database.getCurrentSentence();
        if (sentence != null) {
            sentenceProgress.setText(app.appState.database.getProgressPercent() + "%");
            sentenceText.setText(sentence.title);
            app.appState.refreshTranslation();
            if (app.appState.isTranslationReady()) {
                translatingText.setText(app.appState.consumeTranslation());
            }
        } else {
            sentenceProgress.setText(null);
            sentenceText.setText(null);
            translatingText.setText(null);
        }
        translationPanel.setVisibility((app.appState.settings.isTranslationEnabled() ? View.VISIBLE
                : View.GONE));
    }

    /**
     * Without a recognizer, the model gets an error message and state -1, which showState turns
     * into error dialog 101. Otherwise a free-form recognizer activity is started with request
     * code 771234, the code onActivityResult matches. A language extra is added only when
     * findLanguageIndex finds a match for the model's listening language and that match differs
     * from lastLanguage.
     */
    public void startSpeechRecognition() {
        if (recognitionUnavailable) {
            app.appState.setErrorMessage(getString(StringIds.err_voice_recogn_not_available));
            app.appState.setValue(-1);
        } else {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            if (availableLanguages != null) {
                String goal = app.appState.getListeningLanguage();
                int index = findLanguageIndex(availableLanguages, goal);
                if (index >= 0) {
                    String language = (String) availableLanguages.get(index);
                    if (lastLanguage == null || !lastLanguage.equals(language)) {
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
                    }
                }
            }
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(StringIds.say_sentence));
            startActivityForResult(intent, 771234);
        }
    }

    /**
     * A successful result with at least one match becomes the model's candidate list. A score of
     * 0.9 or more plays the tada sound and anything lower plays the finish sound, then state 206
     * asks for the recognition results dialog. A successful result with no matches changes
     * nothing, and any other result code resets the state to 0.
     */
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 771234) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (matches != null && matches.size() > 0) {
                    app.appState.setCandidates(matches);
                    if (app.appState.scoreCandidates() >= 0.9) {
                        app.appState.playResourceSound(RawIds.tada);
                    } else {
                        app.appState.playResourceSound(RawIds.finish);
                    }
                    app.appState.setValue(206);
                }
            } else {
                app.appState.setValue(0);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwards back to the activity the application records as current, and does nothing when none
     * is recorded.
     */
    @Override
    public void onBackPressed() {
        if (app.getCurrentActivity() != null) {
            app.getCurrentActivity().onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model receives this activity as its view callback before the layout and listeners
        // are set up.
        app.appState.setViewCallback(this);
        setContentView(LayoutIds.learning);
        // The volume keys control playback volume here.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        themePrevButton = (ImageButton) findViewById(ViewIds.themePrevBtn);
        themePrevButton.setOnClickListener(new ThemePrevClickListener(this));
        themeNextButton = (ImageButton) findViewById(ViewIds.themeNextBtn);
        themeNextButton.setOnClickListener(new ThemeNextClickListener(this));
        sentenceFirstButton = (ImageButton) findViewById(ViewIds.sentenceFirstBtn);
        sentenceFirstButton.setOnClickListener(new SentenceFirstClickListener(this));
        sentenceLastButton = (ImageButton) findViewById(ViewIds.sentenceLastBtn);
        sentenceLastButton.setOnClickListener(new SentenceLastClickListener(this));
        sentencePrevButton = (ImageButton) findViewById(ViewIds.sentencePrevBtn);
        sentencePrevButton.setOnClickListener(new SentencePrevClickListener(this));
        sentenceNextButton = (ImageButton) findViewById(ViewIds.sentenceNextBtn);
        sentenceNextButton.setOnClickListener(new SentenceNextClickListener(this));
        // One listener of each kind serves several views: the themes list opens from the theme
        // title and description, and the sentences list from the list button and the sentence
        // text.
        ShowThemesListIfIdleListener themesListListener = new ShowThemesListIfIdleListener(this);
        ShowSentencesListIfIdleListener sentencesListListener = new ShowSentencesListIfIdleListener(this);
        sentenceListButton = (ImageButton) findViewById(ViewIds.sentenceListBtn);
        sentenceListButton.setOnClickListener(sentencesListListener);
        sentenceProgress = (TextView) findViewById(ViewIds.sentenceProgressTextView);
        listenButton = (ImageButton) findViewById(ViewIds.listenBtn);
        listenButton.setOnClickListener(new ListenIfIdleListener(this));
        speakButton = (ImageButton) findViewById(ViewIds.speakBtn);
        speakButton.setOnClickListener(new SpeakIfIdleListener(this));
        themeTitle = (TextView) findViewById(ViewIds.themeTitleTextView);
        themeTitle.setOnClickListener(themesListListener);
        themeDescription = (TextView) findViewById(ViewIds.themeDescriptTextView);
        themeDescription.setOnClickListener(themesListListener);
        sentenceText = (TextView) findViewById(ViewIds.sentenceTextView);
        sentenceText.setOnClickListener(sentencesListListener);
        translationPanel = findViewById(ViewIds.translationPanel);
        translatingText = (TextView) findViewById(ViewIds.translatingTextView);
        statusPanel = findViewById(ViewIds.statusPanel);
        statusText = (TextView) findViewById(ViewIds.statusTextView);
        statusCancelButton = (ImageButton) findViewById(ViewIds.statusCancelBtn);
        statusCancelButton.setOnClickListener(new StatusCancelClickListener(this));
        // Only on a fresh start, not on recreation from saved state, are the current theme and
        // sentence restored and expired translations deleted on a background thread.
        if (savedInstanceState == null) {
            app.appState.restoreCurrentThemeSentence();
            new Thread(new DeleteExpiredTranslationsRunnable(this)).start();
        }
        recognitionUnavailable = !SpeechRecognizer.isRecognitionAvailable(this);
        // The language details broadcast is sent only when recognition is available, with
        // LanguageDetailsReceiver as its final receiver and RESULT_OK as the initial code.
        if (!recognitionUnavailable) {
            sendOrderedBroadcast(new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), null,
                    new LanguageDetailsReceiver(this), null, Activity.RESULT_OK, null, null);
        }
    }

    /**
     * Each id is created once by the managed dialog mechanism and refilled later by
     * onPrepareDialog; an unknown id yields null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 110:
                dialog = createLearnResultsDialog();
                break;

            case 125:
                dialog = createRecognitionResultsDialog();
                break;

            case 120:
                dialog = createSentenceResultsDialog();
                break;

            case 102:
                dialog = createLanguageNotSupportedDialog();
                break;

            case 101:
                dialog = createErrorDialog();
                break;

            case 130:
                dialog = createThemesListDialog();
                break;

            case 140:
                dialog = createSentencesListDialog();
                break;
        }
        return dialog;
    }

    /**
     * The init status is processed by TtsCheckRunnable on the UI thread, not in this callback.
     */
    public void onInit(int status) {
        runOnUiThread(new TtsCheckRunnable(this, status));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The engine is shut down here, and onResume creates a new one through initTts.
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        // An ordinary pause keeps the listeners attached; only a pause that finishes the activity
        // detaches them.
        if (isFinishing()) {
            unregisterListeners();
        }
    }

    /**
     * Runs before every display of a managed dialog, so text and lists are read from the model
     * again each time.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 110:
                prepareLearnResultsDialog(dialog);
                break;

            case 125:
                fillRecognitionResults(dialog);
                break;

            case 120:
                prepareSentenceResultsDialog(dialog);
                break;

            case 102:
                setLanguageNotSupportedText(dialog);
                break;

            case 101:
                setErrorDialogText(dialog);
                break;

            case 130:
                fillThemesList(dialog);
                break;

            case 140:
                fillSentencesList(dialog);
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Order matters here: the listeners are attached before showState replays the model's value,
     * and loadCurrentTheme runs before initTts reads currentTheme.
     */
    protected void onResume() {
        super.onResume();
        registerListeners();
        loadCurrentTheme();
        refreshSentenceView();
        showState(app.appState.getValue());
        initTts();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
