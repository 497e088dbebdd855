/*
 * Stand-in for the ad service's request (not the real ads SDK): built with
 * new AdRequest.Builder().build() and handed to AdView.loadAd. It carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
