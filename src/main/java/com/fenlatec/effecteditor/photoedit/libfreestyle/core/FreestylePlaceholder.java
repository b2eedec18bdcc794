/*
 * Declares an empty package-private class that holds no state and defines no behavior.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core;

class FreestylePlaceholder {
}
