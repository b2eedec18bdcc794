/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenlatec.effecteditor.photoedit.editor;

class EditorBase {
}
