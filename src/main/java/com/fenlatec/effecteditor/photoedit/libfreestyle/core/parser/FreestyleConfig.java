/*
 * Holds one layout read from an asset folder's config.xml: the folder, an icon URL, a total and
 * the item placements, filled in by FreestyleLoader and FreestyleXmlParser.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core.parser;

import java.util.List;

public class FreestyleConfig {

    /**
     * Asset-relative path ending in a slash; the parser appends the icon file name to it.
     */
    private String folder;
    private String icon;
    private int total;
    private List<FreestyleItem> items;

    public List<FreestyleItem> getItems() {
        return items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItems(List<FreestyleItem> items) {
        this.items = items;
    }

    public String getIcon() {
        return icon;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
