/*
 * Empty package-private class with no members or behaviour.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.adapter;

class Placeholder {
}
