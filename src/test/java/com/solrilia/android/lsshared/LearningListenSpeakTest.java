/*
 * Drives the learning screen through listening and speaking with Robolectric, using the
 * LearningScreen helpers for the speech engines, dialogs and model status. listened waits for
 * dialog 110 and checks the status, the spoken sentence and the hidden status panel. recognize
 * answers the screen's recognition request with the given candidates and waits for dialog 125. The
 * tests cover Next, Repeat and Cancel, a listen started before the engine is ready, auto-next
 * after a timeout, offline speaking with its recording played back, and online speaking checked
 * against the sentence.
 */
package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.media.AudioTrack;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioTrack;

/** Listen (dialog 110), speak offline (dialog 120) and online (dialog 125). */
public class LearningListenSpeakTest extends LearningScreen {

    private void listened(String sentence) throws Exception {
        waitFor("dialog 110", 5, () -> showing(110));
        // Status 105 is expected while dialog 110 is up; autoNextListensToTheNextSentence waits
        // for it to change.
        assertEquals(105, model.getValue());
        assertEquals(sentence, spoken("listenTask"));
        // The status panel shown when listening starts is hidden again once the dialog appears.
        assertEquals(View.GONE, act.findViewById(ViewIds.statusPanel).getVisibility());
    }

    @Test
    public void listenThenNextRepeatCancel() throws Exception {
        startApp();
        ttsReady();
        startLearning();
        click(ViewIds.listenBtn);
        assertEquals(View.VISIBLE, act.findViewById(ViewIds.statusPanel).getVisibility());
        assertEquals(act.getString(StringIds.listen_to_sentence), text(ViewIds.statusTextView));
        listened("Good morning!");

        tap(110, ViewIds.nextBtn);
        // Next moves to the theme's following sentence and reads it straight away.
        assertEquals("How are you?", text(ViewIds.sentenceTextView));
        listened("How are you?");

        // The last spoken text is cleared, so Repeat passes only if it reads the sentence again.
        shadowOf(engine("listenTask")).clearLastSpokenText();
        tap(110, ViewIds.repeatBtn);
        listened("How are you?");

        tap(110, ViewIds.cancelBtn);
        // Cancel brings the model back to status 0 and closes the dialog.
        assertEquals(0, model.getValue());
        assertFalse(showing(110));
    }

    @Test
    public void listenBeforeTheEngineIsReadyReadsOnANewOne() throws Exception {
        startApp();
        startLearning();
        TextToSpeech first = engine("listenTask");
        click(ViewIds.listenBtn);
        while (engine("listenTask") == first) Thread.sleep(10);
        assertTrue(shadowOf(first).isShutdown());
        ttsReady();
        listened("Good morning!");
    }

    @Test
    public void autoNextListensToTheNextSentence() throws Exception {
        startApp();
        prefs().edit().putString("AUTO_NEXT_SENTENCE_TIMEOUT", "1").commit();
        ttsReady();
        startLearning();
        click(ViewIds.listenBtn);
        listened("Good morning!");
        // after the timeout (1 s + 1 s) the next sentence is read without a tap
        waitFor("next sentence read", 6, () -> model.getValue() != 105);
        idle();
        assertEquals("How are you?", text(ViewIds.sentenceTextView));
        listened("How are you?");
    }

    @Test
    public void speakOffline() throws Exception {
        ByteArrayOutputStream playback = new ByteArrayOutputStream();
        List<AudioTrack> tracks = new Vector<>();
        // Every buffer written to an audio track is collected together with its track, so the
        // playback can be read back and each track's state checked; Vector synchronizes the
        // additions.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            playback.write(data, 0, data.length);
            tracks.add(track);
        });
        startApp();
        // Turning recognition off takes the offline path with dialog 120.
        prefs().edit().putBoolean("ENABLE_RECOGNITION", false).putString("MIC_SENSIVITY", "200").commit();
        ttsReady();
        devicePlaysAndRecords();
        startLearning();
        click(ViewIds.speakBtn);
        assertEquals(act.getString(StringIds.listen_to_sentence), text(ViewIds.statusTextView));
        waitFor("dialog 120", 10, () -> showing(120));
        assertEquals(View.GONE, act.findViewById(ViewIds.statusPanel).getVisibility());
        assertEquals("Good morning!", spoken("speakTask"));
        assertTrue(played(RawIds.lbeep) && played(RawIds.dbeep) && played(RawIds.finish));
        // the recording (samples of 1000 at sensitivity 200 %) is played back: 2000 = 0x07d0
        byte[] heard = playback.toByteArray();
        // Bytes 100 and 101 form one little-endian 16-bit sample: the high byte shifted left by 8,
        // combined with the low byte masked to 0..255.
        assertEquals(0x07d0, (heard[101] << 8) | (heard[100] & 0xff));
        // each played track is released afterwards
        for (AudioTrack track : tracks) assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());

        tap(120, ViewIds.nextBtn);
        // After Next, status 205 and dialog 120 return for the second sentence.
        waitFor("dialog 120 again", 10, () -> model.getValue() == 205 && showing(120));
        assertEquals("How are you?", spoken("speakTask"));

        tap(120, ViewIds.cancelBtn);
        assertEquals(0, model.getValue());
        assertFalse(showing(120));
    }

    /** The recognizer heard the given candidates for the request the screen started. */
    private Intent recognize(String... heard) throws Exception {
        // peek leaves the request queued, so getNextStartedActivityForResult can still take it
        // below.
        waitFor("recognizer started", 10, () -> shadowOf(act).peekNextStartedActivityForResult() != null);
        // Status 202 and the say-sentence text are expected while the recognizer is running.
        assertEquals(202, model.getValue());
        assertEquals(act.getString(StringIds.say_sentence), text(ViewIds.statusTextView));
        Intent request = shadowOf(act).getNextStartedActivityForResult().intent;
        // The candidates go into EXTRA_RESULTS in the order given.
        shadowOf(act).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard))));
        waitFor("dialog 125", 5, () -> showing(125));
        return request;
    }

    private String shown(int viewId) {
        return ((TextView) dialog(125).findViewById(viewId)).getText().toString();
    }

    @Test
    public void speakOnlineWithAutoNext() throws Exception {
        startApp();
        prefs().edit().putString("AUTO_NEXT_SENTENCE_TIMEOUT", "1").commit();
        ttsReady();
        devicePlaysAndRecords();
        // the device has a recognizer, which tells its languages
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), new ResolveInfo());
        // The receiver answers the language-details query with three locales and es-ES as the
        // preferred one, so the chosen en-GB shows that the theme's language wins over that
        // preference.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle languages = getResultExtras(true);
                languages.putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,
                        new ArrayList<>(Arrays.asList("es-ES", "en-GB", "en-US")));
                languages.putString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "es-ES");
            }
        }, new IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), Context.RECEIVER_EXPORTED);
        startLearning();

        click(ViewIds.speakBtn);
        // The first candidate is a near miss, and the screen shows the exact second candidate with
        // rating 1.0.
        Intent request = recognize("good mourning", "Good morning");
        // the theme's language "en": the first English one the recognizer has
        assertEquals("en-GB", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("Good morning!", spoken("speakTask"));
        assertEquals("Good morning", shown(ViewIds.recognizedTextView));
        assertEquals("1.0", shown(ViewIds.ratingTextView));
        waitFor("tada", 2, () -> played(RawIds.tada));
        // After the exact match tada has played, and the finish sound has not.
        assertFalse(played(RawIds.finish));

        // auto-next: the next sentence is read and heard without a tap
        recognize("how are");
        assertEquals("How are you?", text(ViewIds.sentenceTextView));
        // (Robolectric prepares a managed dialog only when it makes it)
        assertEquals("how are", model.getFirstCandidate().label);
        // This partial candidate scores 0.667, compared within 0.001, and the finish sound is
        // awaited rather than tada.
        assertEquals(0.667, model.scoreCandidates(), 0.001);
        waitFor("finish", 2, () -> played(RawIds.finish));

        tap(125, ViewIds.cancelBtn);
        // Cancel on dialog 125 brings the model back to status 0 and closes it.
        assertEquals(0, model.getValue());
        assertFalse(showing(125));
    }
}
