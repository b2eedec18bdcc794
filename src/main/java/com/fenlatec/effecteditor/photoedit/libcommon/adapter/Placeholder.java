/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

class Placeholder {
}
