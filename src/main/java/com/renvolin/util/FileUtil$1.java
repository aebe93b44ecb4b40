/*
 * Declares an empty package-private class with no members.
 */
package com.renvolin.util;

class FileUtil$1
{
}
