/*
 * Declares a public interface that has no members.
 */
package com.fenlatec.effecteditor.photoedit.editor;

public interface EditorTarget {
}
