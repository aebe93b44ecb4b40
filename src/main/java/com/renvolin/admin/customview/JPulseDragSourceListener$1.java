/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.renvolin.admin.customview;

class JPulseDragSourceListener$1 {

}
