/*
 * Declares Transformable, an interface with no members, so implementing it requires defining
 * nothing.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core;

public interface Transformable {
}
