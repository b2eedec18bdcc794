/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

public interface AdapterMarker {
}
