/*
 * Base for Robolectric tests of the learning screen: startApp builds LSTeacherActivity and takes
 * the application's appState model, then startLearning builds LearningActivity, so startApp must
 * run first. The view and dialog helpers run the main looper after acting, so posted work lands
 * before assertions. devicePlaysAndRecords and ttsReady play the media player, microphone and
 * speech engine, and stopApp resets the model after each test.
 */
package com.solrilia.android.lsshared;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import android.net.Uri;

import com.solrilia.android.lsteacher.LSTeacherActivity;
import com.solrilia.android.lsteacher.LearningActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/** Starts the app as it starts (LSTeacherActivity, then LearningActivity); plays the device's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class LearningScreen {
    ActivityController<LSTeacherActivity> mainController;
    LSTeacherActivity main;
    ActivityController<LearningActivity> learning;
    LearnThemesActivity act;
    LsApplication app;
    TeacherModel model;
    /**
     * Every media source the player asks about, in order, kept in a copy-on-write list so the
     * provider can add while a test reads.
     */
    final List<DataSource> played = new CopyOnWriteArrayList<>();

    /**
     * setup() takes the activity through create, start and resume; later activities share this
     * model through the application.
     */
    void startApp() {
        mainController = Robolectric.buildActivity(LSTeacherActivity.class).setup();
        main = mainController.get();
        app = (LsApplication) main.getApplication();
        model = app.appState;
        idle();
    }

    /** Stops what a test left running (tasks, the auto-next timer), so that nothing reaches the next test. */
    @After
    public void stopApp() {
        if (model == null) return;
        // The validator and listener are detached before the model closes, and the value goes back
        // to 0 last, the state in which the screen's moves respond.
        model.setValidator(null);
        model.setListener(null);
        model.close();
        model.setValue(0);
    }

    void startLearning() {
        learning = Robolectric.buildActivity(LearningActivity.class).setup();
        act = learning.get();
        idle();
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** The device plays sounds of 50 ms (kept in played); its microphone hears samples of 1000. */
    void devicePlaysAndRecords() {
        // Each source is recorded and reported as 50 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Even offsets get the low byte 0xe8 and odd ones the high byte 3, so each
                // little-endian 16-bit sample reads 3 × 256 + 232 = 1000; the full requested size
                // is always returned.
                for (int i = offset; i < offset + size; i += 2) data[i] = (byte) 0xe8;
                for (int i = offset + 1; i < offset + size; i += 2) data[i] = 3;
                return size;
            }
        });
    }

    boolean played(int rawId) {
        return played.contains(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + rawId)));
    }

    static void idle() {
        // Runs the tasks due now on the paused main looper without moving its clock, so delayed
        // work stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, failing after the given seconds. */
    void waitFor(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
        // Each round moves the looper clock 50 ms and sleeps 50 ms of real time, so delayed
        // main-thread tasks and background threads both advance; 5 seconds gives about 100 rounds
        // before failing with the model's state.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue(what + ", state " + model.getValue(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The engine reports ready (English voice installed) to the model's three speech tasks. */
    void ttsReady() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        for (String task : new String[] {"listenTask", "speakTask", "repeatSentenceTask"})
            shadowOf(engine(task)).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /** The engine behind one of the model's speech tasks. */
    TextToSpeech engine(String task) throws Exception {
        // The names must match a TeacherModel task field and TtsService's tts field.
        Field service = TeacherModel.class.getDeclaredField(task), tts = TtsService.class.getDeclaredField("tts");
        service.setAccessible(true);
        tts.setAccessible(true);
        return (TextToSpeech) tts.get(service.get(model));
    }

    String spoken(String task) throws Exception {
        return shadowOf(engine(task)).getLastSpokenText();
    }

    void click(int viewId) {
        act.findViewById(viewId).performClick();
        idle();
    }

    String text(int viewId) {
        return ((TextView) act.findViewById(viewId)).getText().toString();
    }

    Dialog dialog(int id) {
        return shadowOf(act).getDialogById(id);
    }

    void tap(int dialogId, int viewId) {
        dialog(dialogId).findViewById(viewId).performClick();
        idle();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(ViewIds.msgTextView)).getText().toString();
    }

    boolean showing(int id) {
        // A dismissed dialog is still found by id, so isShowing decides.
        return dialog(id) != null && dialog(id).isShowing();
    }
}
