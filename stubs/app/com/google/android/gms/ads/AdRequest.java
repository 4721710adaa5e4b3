/*
 * Stand-in for the ad service's request, so that the app runs without the ad service. It holds
 * nothing; the stand-in AdView takes it and shows its placeholder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
