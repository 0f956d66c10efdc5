package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioTrack;

/** Jobs 7 and 8: speak offline (dialog 120) and online (dialog 125). */
public class LearningSpeakTest extends LearningScreen {

    @Test
    public void speakOffline() throws Exception {
        ByteArrayOutputStream playback = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> playback.write(data, 0, data.length));
        startApp();
        prefs().edit().putBoolean("ENABLE_RECOGNITION", false).putString("MIC_SENSIVITY", "200").commit();
        ttsReady();
        devicePlaysAndRecords();
        startLearning();
        click(ViewIds.speakBtn);
        assertEquals(act.getString(StringIds.listen_to_sentence), text(ViewIds.statusTextView));
        waitFor("dialog 120", 10, () -> showing(120));
        assertEquals(205, model.getValue());
        assertEquals(View.GONE, act.findViewById(ViewIds.statusPanel).getVisibility());
        assertEquals("Good morning!", spoken("listeningTask"));
        assertTrue(played(RawIds.lbeep) && played(RawIds.dbeep) && played(RawIds.finish));
        // the recording (samples of 1000 at sensitivity 200 %) is played back: 2000 = 0x07d0
        byte[] heard = playback.toByteArray();
        assertTrue(heard.length > 1000);
        assertEquals((byte) 0xd0, heard[100]);
        assertEquals((byte) 0x07, heard[101]);

        dialog(120).findViewById(ViewIds.nextBtn).performClick();
        waitFor("dialog 120 again", 10, () -> model.getValue() == 205 && showing(120));
        assertEquals("How are you?", spoken("listeningTask"));
        assertEquals("How are you?", text(ViewIds.sentenceTextView));

        dialog(120).findViewById(ViewIds.cancelBtn).performClick();
        idle();
        assertEquals(0, model.getValue());
        assertFalse(showing(120));
    }
}
