package com.evrolor.swapnaija.datasellers;

/**
 * A data seller shown by TrackList1: its name and rating.
 */
public class Track1 {
    private String trackName;
    private int rating;

    public Track1(String trackName, int rating) {
        this.trackName = trackName;
        this.rating = rating;
    }

    public String getTrackName() {
        return trackName;
    }

    public int getRating() {
        return rating;
    }
}
