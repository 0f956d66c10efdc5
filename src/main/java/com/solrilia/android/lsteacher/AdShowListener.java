/*
 * Shows the panel's text hint while no advertisement is showing and hides it while one is,
 * following the status the ad panel reports.
 */
package com.solrilia.android.lsteacher;

import com.solrilia.util.android.google.ads.AdPanel;
import com.solrilia.util.android.google.ads.OnAdShowListener;

class AdShowListener implements OnAdShowListener 
{
   final LSTeacherActivity activity;
   
   AdShowListener (LSTeacherActivity aActivity)
   {
      activity = aActivity;
   }
   
   @Override
   public void
   onAdStatus (AdPanel adPanel, boolean advertisement) 
   {
      adPanel.setHintVisible (!advertisement);
   }
}
