/*
 * Orders Files with directories before files, then by name ignoring case. It prefixes "0" to each
 * directory name and "1" to each file name, then compares the prefixed strings. For example,
 * directory "b" becomes "0b" and file "A" becomes "1A", so the directory sorts first.
 */
package com.solrilia.android.lsshared;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator 
{
   final FileChooserAdapter adapter; 
   
   FileNameComparator (FileChooserAdapter aAdapter) 
   { 
      adapter = aAdapter;
   }
   
   public int
   compareFiles (File file1, File file2) 
   {
      String type1 = file1.isDirectory() ? "0" : "1";
      String type2 = file2.isDirectory() ? "0" : "1";
      
      type1 += file1.getName(); 
      type2 += file2.getName(); 

      int compare = type1.compareToIgnoreCase (type2);
      if (compare == 0)
      {
         // Breaks ties such as "1A.txt" against "1a.txt": 'A' (65) sorts before 'a' (97).
         compare = type1.compareTo (type2);
      }
      return compare;
   }
   
   @Override
   public int 
   compare (Object o1, Object o2) 
   {
      return compareFiles ((File)o1, (File)o2);
   }
}
