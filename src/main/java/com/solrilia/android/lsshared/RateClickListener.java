/*
 * Click handler on the about screen that opens the market listing for this app's own package name.
 */
package com.solrilia.android.lsshared;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateClickListener implements View.OnClickListener 
{
   final AboutActivity activity;
   
   RateClickListener (AboutActivity aActivity)
   {
      activity = aActivity;
   }
   
   @Override
   public void 
   onClick (View v)
   {
      // Opens this app's own market page; without a market app a toast appears instead.
      Intent intent = new Intent (Intent.ACTION_VIEW,
         Uri.parse("market://details?id=" + activity.getPackageName()));
      try
      {
         // If no app handles the market scheme, startActivity throws ActivityNotFoundException,
         // and the catch turns that into a toast, so the click never crashes the screen.
         activity.startActivity (intent);
      }
      catch (ActivityNotFoundException e)
      {
         Toast.makeText (activity, StringIds.err_no_google_play_app, Toast.LENGTH_LONG).show();
      }
   }
}
