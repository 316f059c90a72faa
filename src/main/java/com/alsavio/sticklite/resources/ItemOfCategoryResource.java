package com.alsavio.sticklite.resources;

/**
 * One sticker of a category: its asset path, whether it is locked and whether it is selected.
 */
public class ItemOfCategoryResource {
    public String imagePath;
    public boolean isLocked;
    public boolean isSelected;

    public ItemOfCategoryResource(String imagePath, boolean isLocked) {
        this.imagePath = imagePath;
        this.isLocked = isLocked;
    }
}
