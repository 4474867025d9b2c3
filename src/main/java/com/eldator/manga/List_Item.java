/*
 * An unchangeable holder of one grid cell's description, title and icon drawable id, which
 * List_Adapter reads.
 */
package com.eldator.manga;

/**
 * One chapter cell of the grid: its description, title and icon drawable.
 */
public class List_Item {

    private String description;
    private String title;
    private int image;

    /**
     * The order is description, then title. Swapping the two strings still compiles but shows each
     * in the other's place.
     */
    public List_Item(String description, String title, int image) {
        this.description = description;
        this.title = title;
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
