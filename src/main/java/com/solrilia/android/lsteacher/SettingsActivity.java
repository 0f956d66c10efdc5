/*
 * Settings screen of this edition; it adds nothing to the shared settings screen and calls that
 * screen's onCreate unchanged.
 */
package com.solrilia.android.lsteacher;

import android.os.Bundle;

public class SettingsActivity extends com.solrilia.android.lsshared.SettingsActivity
{   
   @Override
   public void 
   onCreate (Bundle savedInstanceState)
   {
      super.onCreate (savedInstanceState);
   }
}
