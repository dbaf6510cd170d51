/*
 * Pairs one image path with a mutable checked flag; the path is fixed, and only the flag changes
 * as the user toggles the item in FolderActivity's grid.
 */
package com.draronor.apps.restorephotos;

/**
 * An image path with its selection state in FolderActivity's grid.
 */
public class SelectableItem {
    private final String name;
    private boolean selected;

    public SelectableItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return this.name;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
