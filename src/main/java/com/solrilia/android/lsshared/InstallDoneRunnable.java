/*
 * Runs on the UI thread and makes the install activity show the screen that matches the app's
 * current appState value.
 */
package com.solrilia.android.lsshared;

class InstallDoneRunnable implements Runnable 
{
   final InstallDoneListener owner;
   
   InstallDoneRunnable (InstallDoneListener aOwner)
   {
      owner = aOwner;
   }
   
   @Override
   public void run() 
   {
      owner.activity.showScreen (owner.activity.app.appState.getValue());
   } 
}
