/*
 * Theme list of this edition, which wires its menus to actions of the shared ThemesActivity.
 * Context-menu items act on the id of the long-pressed row. Options-menu items start installs,
 * imports, bulk modes and filters. Tapping a row opens its sentences through
 * ThemeItemClickListener, and any item id not listed here is passed to the superclass.
 */
package com.solrilia.android.lsteacher;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;

public class ThemesActivity extends com.solrilia.android.lsshared.ThemesActivity 
{
   @Override
   public boolean 
   onContextItemSelected (MenuItem item) 
   {
      // Row info for the long-pressed item; every handled case uses its id field, which is the
      // adapter's row id.
      AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
      switch (item.getItemId()) 
      {
         case R.id.mi_view: 
            showSentences (menuInfo.id);
            return true;
            
         case R.id.mi_delete:
            confirmDeleteTheme (menuInfo.id);
            return true;
            
         case R.id.mi_activate:
            activateTheme (menuInfo.id);
            return true; 
            
         case R.id.mi_deactivate:
            deactivateTheme (menuInfo.id);
            return true; 
            
         default:
            return super.onContextItemSelected (item);
      }
   }
   
   @Override
   public void 
   onCreate (Bundle savedInstanceState)
   {
      super.onCreate (savedInstanceState);

      // Shows hint 20, which LSTeacherApp registers.
      app.hints.show (this, 20);
      
      // Set after super.onCreate, which must already have assigned themesList.
      themesList.setOnItemClickListener (new ThemeItemClickListener(this));
   }

   @Override
   public boolean 
   onOptionsItemSelected (MenuItem item) 
   {
      switch (item.getItemId()) 
      {
         case R.id.mi_themes_install:
            showRepositoryChooser();
            return true;

         case R.id.mi_themes_import:
            chooseImportFile();
            return true;

         case R.id.mi_themes_delete:
            setDeleteMode();
            return true;
            
         case R.id.mi_themes_activate:
            setActivateMode();
            return true;
            
         case R.id.mi_themes_deactivate:
            setDeactivateMode();
            return true;

         case R.id.mi_themes_add_filter_language:
            pickLanguage();
            return true;
            
         case R.id.mi_themes_add_filter_activity:
            pickActiveState();
            return true;
            
         case R.id.mi_themes_add_filter_words:
            enterWords();
            return true;
            
         default:
            return super.onOptionsItemSelected (item);
      }
   }
}
