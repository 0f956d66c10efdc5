/*
 * Key-value store whose write methods do nothing and which always reports itself as not dirty.
 * LSTeacherApp installs it as the Logger backend, so logged entries are dropped.
 */
package com.solrilia.android.lsteacher;

import com.solrilia.util.common.KeyValueStore;

class DiscardingLogBackend implements KeyValueStore
{
   final LSTeacherApp app;
   
   DiscardingLogBackend (LSTeacherApp aApp)
   {
      app = aApp;
   }
   
   @Override
   public void 
   putString (String key, String val)
   { 
   } 
   
   @Override
   public boolean
   isDirty()
   {
      return false;
   }
   
   @Override
   public void 
   addEntry (String key, String val) 
   {
   } 
   
   @Override
   public void 
   updateEntry (String key, String val) 
   {
   } 
   
   @Override
   public void
   removeEntry (String key, String val) 
   {
   }
}
