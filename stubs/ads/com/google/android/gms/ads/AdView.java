/*
 * Stand-in for the ad service's banner view (not the real ads SDK): a plain View that can be
 * inflated from XML and accepts loadAd. It fetches and shows no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
