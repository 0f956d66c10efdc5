/*
 * A dialog button listener that only closes its own dialog; showMessageDialog uses it for the OK
 * button.
 */
package com.solrilia.util.android;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
