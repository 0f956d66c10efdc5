package com.solrilia.android.lsshared;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.solrilia.android.lsteacher.LSTeacherActivity;
import com.solrilia.android.lsteacher.LearningActivity;

import android.net.Uri;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as it starts (LSTeacherActivity, then the Learning tab's LearningActivity) and
 * plays the device's part for the text-to-speech engine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LearningScreen {
    ActivityController<LSTeacherActivity> mainController;
    LSTeacherActivity main;
    ActivityController<LearningActivity> controller;
    LearnThemesActivity act;
    LsApplication app;
    TeacherModel model;
    final List<DataSource> played = new CopyOnWriteArrayList<>();

    void startApp() {
        mainController = Robolectric.buildActivity(LSTeacherActivity.class).setup();
        main = mainController.get();
        app = (LsApplication) main.getApplication();
        model = app.appState;
        idle();
    }

    void startLearning() {
        controller = Robolectric.buildActivity(LearningActivity.class).setup();
        act = controller.get();
        idle();
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * The device plays sounds of 50 ms (their sources are kept in played) and its microphone hears
     * samples of 1000.
     */
    void devicePlaysAndRecords() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i < offset + size; i += 2) {
                    data[i] = (byte) 0xe8;
                    data[i + 1] = 0x03;
                }
                return size;
            }
        });
    }

    boolean played(int rawId) {
        return played.contains(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + rawId)));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, failing after the given seconds. */
    void waitFor(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out: " + what + ", state " + model.getValue() + " " + model.getErrorMessage(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The engine reports ready (English voice installed) to the model's three speech tasks. */
    void ttsReady() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        for (String task : new String[] {"markTask", "listeningTask", "scoringTask"}) {
            shadowOf(engine(task)).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
    }

    /** The engine behind one of the model's speech tasks. */
    TextToSpeech engine(String task) throws Exception {
        Field field = TeacherModel.class.getDeclaredField(task);
        field.setAccessible(true);
        Object service = field.get(model);
        field = TtsService.class.getDeclaredField("tts");
        field.setAccessible(true);
        return (TextToSpeech) field.get(service);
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

    boolean showing(int id) {
        Dialog dialog = dialog(id);
        return dialog != null && dialog.isShowing();
    }
}
