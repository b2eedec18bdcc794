/*
 * Resource carrying an integer position that stays -1 until setIndex is called.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res;

public class IndexRes extends BaseRes {
    private int index = -1;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
