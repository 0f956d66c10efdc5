package com.solrilia.android.lsshared;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SiteClickListener implements View.OnClickListener 
{
   final AboutActivity activity;
   
   SiteClickListener (AboutActivity aActivity)
   {
      activity = aActivity;
   }
   
   @Override
   public void 
   onClick (View v)
   {
      // Opens the site page named by the about_site string in the browser.
      activity.startActivity (new Intent (Intent.ACTION_VIEW,
         Uri.parse(activity.getString (StringIds.about_site))));
   }
}
