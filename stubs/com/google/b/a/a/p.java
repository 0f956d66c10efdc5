// Stand-in for the renamed analytics tracker com.google.b.a.a.p (EasyTracker): marks an
// activity's start and stop. Nothing is sent anywhere.
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;

public final class p {
    private static p instance;

    private p() {
    }

    /** The tracker (the SDK's getInstance). */
    public static synchronized p a(Context context) {
        if (instance == null) {
            instance = new p();
        }
        return instance;
    }

    /** An activity started (the SDK's activityStart). */
    public void a(Activity activity) {
    }

    /** An activity stopped (the SDK's activityStop). */
    public void b(Activity activity) {
    }
}
