/*
 * Learning screen of this edition. On creation it offers hints 10 and 11 through showFirst, and
 * shows hint 30 only when that call returns false.
 */
package com.solrilia.android.lsteacher;

import android.os.Bundle;

import com.solrilia.android.lsshared.LearnThemesActivity;

import java.util.ArrayList;

public class LearningActivity extends LearnThemesActivity 
{   
   @Override
   public void 
   onCreate (Bundle savedInstanceState)
   {
      super.onCreate (savedInstanceState);

      ArrayList keys = new ArrayList();
      // Autoboxed to Integer keys that match those registered in LSTeacherApp.onCreate.
      keys.add (10);
      keys.add (11);
      if (!app.hints.showFirst (this, keys))
      {
         app.hints.show (this, 30);
      }
   }
}
