/*
 * When a background install task finishes, whether cancelled or not, posts an InstallDoneRunnable
 * to the activity's UI thread. That runnable redraws the screen for the app's current state.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class InstallDoneListener implements OnTaskFinishedListener 
{
   final InstallThemesActivity activity;
   
   InstallDoneListener (InstallThemesActivity aActivity)
   {
      activity = aActivity;
   }
   @Override
   public void
   onTaskFinished (BackgroundTask task, boolean cancelled) 
   {
      activity.runOnUiThread (new InstallDoneRunnable (this));
   }
}
