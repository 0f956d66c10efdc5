package com.solrilia.android.lsshared;

import java.io.File;
import java.io.FileFilter;

/**
 * Passes directories and the files whose names match the adapter's filter pattern (held in
 * fileNamePattern, e.g. .*\.[xX][mM][lL]).
 */
class FileListFilter implements FileFilter 
{
   final FileChooserAdapter adapter; 
   
   FileListFilter (FileChooserAdapter aAdapter) 
   { 
      adapter = aAdapter;
   }
   
   @Override
   public boolean
   accept (File file) 
   {
      return file.isDirectory() || file.getName().matches (adapter.fileNamePattern);
   }
}
