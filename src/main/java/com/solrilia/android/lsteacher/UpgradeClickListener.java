/*
 * Upgrade button of the exit promo. It closes the dialog, opens the market listing of the pro
 * package, and finishes the activity either way. If no app handles market links, startActivity
 * throws ActivityNotFoundException and a long toast says that no Google Play app is present.
 */
package com.solrilia.android.lsteacher;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class UpgradeClickListener implements View.OnClickListener 
{
   final LSTeacherActivity activity;
   private final Dialog dialog;
   
   UpgradeClickListener (LSTeacherActivity aActivity, Dialog aDialog)
   {
      activity = aActivity;
      dialog = aDialog;
   }
   
   @Override
   public void 
   onClick (View v)
   {
      dialog.dismiss();
      Intent intent = new Intent (Intent.ACTION_VIEW,
         Uri.parse("market://details?id=com.solrilia.android.lsteacherpro"));
      try
      {
         activity.startActivity (intent);
      }
      catch (ActivityNotFoundException e)
      {
         Toast.makeText (activity, R.string.err_no_google_play_app, Toast.LENGTH_LONG).show();
      }
      // Runs after the toast as well, so the exit the user started still completes.
      activity.finish();
   }
}
