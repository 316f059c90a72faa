package com.alsavio.sticklite.resources;

/**
 * One row of the category list: its title and the asset path of its icon.
 */
public class CategoryResource {
    public String title;
    public String imagePath;

    public CategoryResource(String title, String imagePath) {
        this.title = title;
        this.imagePath = imagePath;
    }
}
