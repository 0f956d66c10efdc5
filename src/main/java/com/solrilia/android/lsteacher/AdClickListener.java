/*
 * Handles taps on the ad panel. When advertisement is false, it hides the panel and turns ads off
 * in the app, so onResume keeps the panel hidden. When it is true, it opens the app's own ads
 * page.
 */
package com.solrilia.android.lsteacher;

import com.solrilia.util.android.google.ads.AdPanel;
import com.solrilia.util.android.google.ads.OnAdClickListener;

class AdClickListener implements OnAdClickListener
{
   final LSTeacherActivity activity;
   
   AdClickListener (LSTeacherActivity aActivity)
   {
      activity = aActivity;
   }
   
   @Override
   public void 
   onAdAction (AdPanel adHints, boolean advertisement) 
   {
      if (!advertisement)
      {
         activity.setAdPanelVisible (false);
         ((LSTeacherApp) activity.app).setAdsEnabled (false);
      }
      else 
      {
         LSTeacherApp.openAdsPage (activity);
      }
   }
}
