/*
 * Holds settings for comparing test result directories against a baseline, and lists a root
 * directory's subdirectories as test names.
 */
package com.renvolin.analytics.impl;

import java.io.File;
import java.util.Vector;

public class GlobalBaseLineAnalysis
{
  private String rootDirName; //root directory containing subdirectories with test results
  private int colNum1;
  private int colNum2;
  private String baseLineDirName; //directory that supposed to contain base line values
    
  public GlobalBaseLineAnalysis()
  {
     rootDirName = new String();
     colNum1 = 0;
     colNum2 = 0;
     baseLineDirName = new String();
    
  }
  
  public GlobalBaseLineAnalysis(String _rootDir, int _col1, int _col2, String _baseLineDir)
  {
     // new String throws NullPointerException if either path is null.
     rootDirName = new String(_rootDir);
     colNum1 = _col1;
     colNum2 = _col2;
     baseLineDirName = new String(_baseLineDir); 
  }
  
    
  public static String[] compileListOfTests(String rootDirPath)
  { 
     File rootDir = new File(rootDirPath);
     // listFiles returns null when the path isn't a readable directory, so reading length then
     // throws NullPointerException.
     File[] dirInfo = rootDir.listFiles();
     int nDir = dirInfo.length;
     Vector tests = new Vector();
     for (int k=0;k<nDir;k++)
     {  
       // Plain files are skipped, and only bare names are kept, in listFiles order.
       if (dirInfo[k].isDirectory())
         tests.add(dirInfo[k].getName());
     }
     nDir = tests.size();
     String[] listOfTests = new String[nDir]; 
     // For example, three subdirectories give a three-element array.
     listOfTests = (String[])tests.toArray(listOfTests);
     return listOfTests;
  }
}
