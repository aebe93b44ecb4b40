package com.renvolin.parser.sql;

/**
 * Token literal values and constants.
 */
public interface SqlParserConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int LINE_COMMENT = 1;
  /** RegularExpression Id. */
  int BLOCK_COMMENT = 2;
  /** RegularExpression Id. */
  int WHITE_SPACE = 3;
  /** RegularExpression Id. */
  int INTEGER_LITERAL = 4;
  /** RegularExpression Id. */
  int FLOATING_POINT_LITERAL = 5;
  /** RegularExpression Id. */
  int STRING_LITERAL = 6;
  /** RegularExpression Id. */
  int EXPONENT = 7;
  /** RegularExpression Id. */
  int DIGIT = 8;
  /** RegularExpression Id. */
  int SYMBOL = 9;
  /** RegularExpression Id. */
  int ID = 10;
  /** RegularExpression Id. */
  int WEIRD_ID = 11;
  /** RegularExpression Id. */
  int LETTER = 12;
  /** RegularExpression Id. */
  int ANYTHING_ELSE = 13;

  /** Lexical state. */
  int DEFAULT = 0;

  /** Literal token values. */
  String[] tokenImage = {
      "<EOF>",
      "<LINE_COMMENT>",
      "<BLOCK_COMMENT>",
      "<WHITE_SPACE>",
      "<INTEGER_LITERAL>",
      "<FLOATING_POINT_LITERAL>",
      "<STRING_LITERAL>",
      "<EXPONENT>",
      "<DIGIT>",
      "<SYMBOL>",
      "<ID>",
      "<WEIRD_ID>",
      "<LETTER>",
      "<ANYTHING_ELSE>",
  };

}
