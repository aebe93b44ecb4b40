/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.renvolin.acl;

class AccessControlManager$1 {
}
