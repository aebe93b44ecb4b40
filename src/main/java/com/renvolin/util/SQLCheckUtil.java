package com.renvolin.util;

import java.util.StringTokenizer;

public class SQLCheckUtil {

  private static String HEADER_DELIM = ":";

  private static String SQLNAME_DELIM = ".";

  private static boolean validateQuotes(String pName, char pQuote) {
    // Check for end quote
    int quotePos = -1;
    int len = 0;
    len = pName.length();
    // An empty name throws here from charAt(0).
    if (pName.charAt(0) == pQuote) {
      int i = 1;
      while (i < pName.length()) {
        quotePos = pName.indexOf(pQuote, i);
        // Skips past a doubled quote, which counts as an escaped quote inside the name.
        i = quotePos + 2;

        if (quotePos < 0) return false; // No Quote found
        if (quotePos == len - 1) return true; // At the end of string
        if (pName.charAt(quotePos + 1) != pQuote) return false; // string has
                                                                // ended but
                                                                // quote then
                                                                // there is more
        if (quotePos + 1 == len - 1) return false; // Special case: Last quote
                                                   // has been escaped
      }
    }
    return true;
  }

  private static boolean nameNoSpaces(String pName) {
    if (pName.charAt(0) == '"')
      return validateQuotes(pName, '"');
    else
      return nameNoSpacesOrQuotes(pName);
  }

  private static boolean nameNoSpacesOrQuotes(String pName) {
    // Must start with a letter; letters, digits, #, $ and _ may follow
    if (pName == null) return false;
    // Unquoted names must start with a letter and contain only letters, digits, #, $ and _.
    if (pName.matches("[a-zA-Z][a-zA-Z0-9#$_]*"))
      return true;
    else
      return false;
  }

  private static boolean nameSpaces(String pName) {
    return nameNoSpaces(pName.trim());
  }

  private static String enquoteInternal(String pStr, char pQuote) {
    int pos = 0;
    // Check for begin quote
    if (pStr.charAt(pos) == pQuote) {
      if (!validateQuotes(pStr, pQuote))
        throw new IllegalArgumentException("Invalid Quoted String");
      else
        return pStr;
    }

    // The string is wrapped without doubling inner quotes; inner quotes must already come as
    // adjacent pairs, so their number is even too.
    String quotedStr = pQuote + pStr + pQuote;
    if (!validateQuotes(quotedStr, pQuote))
      throw new IllegalArgumentException("Invalid Quoted String");
    return quotedStr;
  }

  public static String SimpleSQLName(String pSQLName) {
    if (nameNoSpaces(pSQLName.trim()))
      return pSQLName;
    else
      throw new IllegalArgumentException("String is not Simple SQL Name");
  }

  public static String QualifiedSQLName(String pSQLName) {
    int dbLinkpos = -1, quoteCount = 0;
    // trim leading and trailing white space
    String qSQLName = pSQLName.trim();
    String objName = null;
    String dbLink = null;
    int len = qSQLName.length();
    int i;
    // Look for DBLinks
    // 1) There must be only 1 '@'
    // 2) Only if it is not within a quoted section
    for (i = 0; i < len; i++) {
      if (qSQLName.charAt(i) == '\"')
        quoteCount++;
      else if (qSQLName.charAt(i) == '@') {
        // An '@' inside quotes is ignored; a second unquoted '@' is rejected.
        if (quoteCount % 2 == 0 && dbLinkpos == -1)
          dbLinkpos = i;
        else if (quoteCount % 2 == 0)
          throw new IllegalArgumentException(
              "Invalid Qualified SQL Name: Multiple DB Links");
      }
    }

    // Pull out dbLink and object name components
    if (dbLinkpos > 0) {
      objName = qSQLName.substring(0, dbLinkpos);
      dbLink = qSQLName.substring(dbLinkpos + 1);
    } else
      objName = qSQLName;

    // Verify each '.' separated part of the object name
    StringTokenizer objTokens = new StringTokenizer(objName, SQLNAME_DELIM);
    int tokenCount = objTokens.countTokens();
    for (i = 0; i < tokenCount; i++) {
      String str = objTokens.nextToken();
      if (!nameNoSpaces(str.trim()))
        throw new IllegalArgumentException("Invalid qualified SQL name");
    }

    // Verify DBLink if one has been found
    if (dbLink != null) {
      StringTokenizer dblTokens = new StringTokenizer(dbLink, SQLNAME_DELIM);
      tokenCount = dblTokens.countTokens();
      for (i = 0; i < tokenCount; i++) {
        String str = dblTokens.nextToken();
        if (!nameNoSpaces(str.trim()))
          throw new IllegalArgumentException("Invalid qualified SQL name");
      }
    }

    // All parts are valid; return the trimmed String
    return qSQLName;
  }

  public static String enquoteName(String pName, boolean pCapitalize) {
    // Already quoted names keep their case; only names quoted here are upper-cased.
    if (pName.charAt(0) != '"' && pCapitalize)
      return enquoteInternal(pName, '\"').toUpperCase();
    else
      return enquoteInternal(pName, '\"');
  }

  public static String enquoteLiteral(String pName) {
    return enquoteInternal(pName, '\'');
  }
}
