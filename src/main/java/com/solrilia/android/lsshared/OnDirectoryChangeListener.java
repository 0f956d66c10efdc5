/*
 * Callback that FileChooserAdapter calls after it changes directory, passing itself and the
 * directory it left.
 */
package com.solrilia.android.lsshared;

import java.io.File;

public interface OnDirectoryChangeListener
{
   public void
   onDirectoryChanged (FileChooserAdapter adapter, File oldDir);
}
