/*
 * Empty class with no fields or methods.
 */
package com.renvolin.util;

class
TraceLog$1
{
}
