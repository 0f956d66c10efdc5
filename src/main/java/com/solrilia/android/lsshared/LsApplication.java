/*
 * Application object that owns the shared TeacherModel (appState) and the DisplayHintsManager,
 * both created in onCreate, and records the current activity and the lock display activity. init,
 * which needs appState from onCreate, initializes the model, registers for proximity events when a
 * sensor exists and the device is not an emulator, and listens for call state changes. shutdown
 * closes the model and undoes both registrations. Proximity readings either start
 * LockDisplayActivity from the current activity or finish the recorded lock activity.
 */
package com.solrilia.android.lsshared;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.solrilia.util.android.StapleApplication;
import com.solrilia.util.common.Logger;

public class LsApplication extends StapleApplication implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneListener = new CallStateListener(this);
    public TeacherModel appState;
    public DisplayHintsManager hints;
    private Activity currentActivity;
    private LockDisplayActivity lockActivity;
    /**
     * Set at the end of init; shutdown never resets it.
     */
    private boolean initialized;

    public String getAppName() {
        return getString(StringIds.app_name);
    }

    public void init() {
        Logger.info("LSApp", "init()");
        appState.init(this);
        // On an emulator sensorManager stays null, so no proximity listener is registered and
        // proximitySensor stays unset.
        sensorManager = (isEmulator() ? null : (SensorManager) getSystemService(SENSOR_SERVICE));
        if (sensorManager != null) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            if (proximitySensor != null) {
                sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        initialized = true;
    }

    /**
     * Whether init has run in this process.
     */
    public boolean isInitialized() {
        return initialized;
    }

    public void shutdown() {
        Logger.info("LSApp", "shutdown()");
        appState.close();
        // proximitySensor is set only when sensorManager was non-null, which keeps this unregister
        // call valid.
        if (proximitySensor != null) {
            sensorManager.unregisterListener(this);
        }
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setLockActivity(LockDisplayActivity activity) {
        lockActivity = activity;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onCreate() {
        super.onCreate();
        appState = new TeacherModel(this);
        hints = new DisplayHintsManager();
    }

    /**
     * When proximity is not ignored, a reading of at least 0, below 5 and below the sensor's
     * maximum range counts as near: with lock display enabled and a current activity,
     * LockDisplayActivity is started. Any other reading finishes the recorded lock activity, if
     * there is one. For example, a sensor with a maximum range of 5 that reports 0 is near, and
     * one that reports 5 is far. The else belongs to the inner if, so when proximity is ignored
     * nothing happens at all.
     */
    public void onSensorChanged(SensorEvent event) {
        if (!appState.settings.isProximityIgnored()) 
            if (event.values[0] >= 0.0F && event.values[0] < 5.0D && event.values[0] < event.sensor.getMaximumRange()) {
                if (appState.settings.isLockDisplayEnabled()) {
                    if (currentActivity != null) {
                        Intent intent = new Intent(this, LockDisplayActivity.class);
                        currentActivity.startActivity(intent);
                    }
                }
            } else if (lockActivity != null) {
                lockActivity.finish();
            }
    }

}
