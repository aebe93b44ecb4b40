/*
 * Single-method contract taking an AnalysisInput and an AnalysisResult, and failing with
 * AnalysisException.
 */
package com.renvolin.analytics;

public interface Analysis
  {
    void compute (AnalysisInput input, AnalysisResult result)
      throws AnalysisException;
  }
