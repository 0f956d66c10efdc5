/*
 * Watches the phone's call state, and when a call starts ringing asks the application's
 * TeacherModel to stop for the incoming call, passing the caller's number along.
 */
package com.solrilia.android.lsshared;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final LsApplication app;

    CallStateListener(LsApplication app) {
        super();
        this.app = app;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // When the application's model field has not been set, the ringing event is
                // ignored.
                if (app.appState != null) {
                    app.appState.stopForIncomingCall(incomingNumber);
                }
                break;
        }
    }

}
