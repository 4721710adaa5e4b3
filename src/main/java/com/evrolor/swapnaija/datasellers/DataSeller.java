package com.evrolor.swapnaija.datasellers;

/**
 * A data seller shown by DataSellerList: its name and rating.
 */
public class DataSeller {
    /**
     * There are no setters, so name and rating never change after construction.
     */
    private String name;
    private int rating;

    public DataSeller(String name, int rating) {
        this.name = name;
        this.rating = rating;
    }

    public String getName() {
        return name;
    }

    public int getRating() {
        return rating;
    }
}
