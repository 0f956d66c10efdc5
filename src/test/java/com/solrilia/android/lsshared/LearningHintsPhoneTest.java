/*
 * Tests on the learning screen, built on the LearningScreen base whose helpers start the app,
 * start learning, click, idle and wait. One test shows that each first-use hint appears once, that
 * hints dismissed before a restart do not come back, and that the Settings entry brings them all
 * back. The other rings a phone call during listening and checks that the step stops, that the
 * proximity sensor opens and closes the lock screen, and that keep-screen-on takes effect on
 * resume.
 */
package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.Preference;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** First-use hints and their reset; a ringing call, the proximity lock, keep screen on. */
public class LearningHintsPhoneTest extends LearningScreen {

    /** Asserts the hint shown last and ticks its "don't display again". */
    private void hintShown(int stringId) {
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        // Any [b] or [/b] tags in the string are stripped before it is compared with the dialog's
        // message.
        assertEquals(act.getString(stringId).replaceAll("\\[/?b]", ""), message(hint));
        ((CheckBox) hint.findViewById(ViewIds.displayAgainCheckBox)).setChecked(true);
        // Idling lets the dismissal caused by the checkbox run before the dialog is checked.
        idle();
        assertFalse(hint.isShowing());
    }

    @Test
    public void hintsOnceThenAgainAfterReset() {
        startApp();
        startLearning();
        hintShown(StringIds.hint_learning);
        hintShown(StringIds.hint_dont_hear);
        // saved when the app closes, loaded when it starts again
        main.finish();
        mainController.pause().stop().destroy();
        // Clearing the hints in memory between close and restart makes the next hint depend only
        // on what was saved.
        app.hints.resetAll();
        startApp();
        startLearning();
        // The two hints dismissed before the restart are skipped, so the next hint in line
        // appears.
        hintShown(StringIds.hint_use_auto_next_sentence);
        startLearning();
        // Starting learning a second time shows no hint at all.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Settings > Display hints, Yes
        SettingsActivity settings = Robolectric.buildActivity(com.solrilia.android.lsteacher.SettingsActivity.class).setup().get();
        Preference displayHints = settings.findPreference("DISPLAY_HINTS");
        // The preference's click listener is called directly, and its confirmation is answered
        // with Yes.
        displayHints.getOnPreferenceClickListener().onPreferenceClick(displayHints);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        startLearning();
        hintShown(StringIds.hint_learning);
    }

    @Test
    public void callStopsTheStepAndProximityLocks() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // A proximity sensor with a maximum range of 5 is added before startApp.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf(sensors).addSensor(proximity);
        startApp();
        prefs().edit().putBoolean("EARPIECE_OUTPUT", true).putBoolean("KEEP_SCREEN_ON", true).commit();
        ttsReady();
        startLearning();
        click(ViewIds.listenBtn);
        while (spoken("listenTask") == null) Thread.sleep(10);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        // The ringing call is expected to stop listening and bring the model back to status 0
        // within 5 s, with dialog 110 not shown.
        waitFor("stopped", 5, () -> model.getValue() == 0);
        idle();
        assertFalse(showing(110));

        // at the ear: the lock screen opens; away: it closes
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {1f}).build());
        // A reading of 1, below the maximum of 5, starts LockDisplayActivity; a reading equal to
        // the maximum finishes it.
        assertEquals(LockDisplayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The lock activity is built separately, because Robolectric only records the intent it
        // was started with.
        LockDisplayActivity lock = Robolectric.buildActivity(LockDisplayActivity.class).setup().get();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {5f}).build());
        assertTrue(lock.isFinishing());

        // keep screen on applies on resume
        mainController.pause().resume();
        // The flag is tested with a bit mask, since other window flags can be set too.
        assertNotEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
