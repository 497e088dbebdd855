/*
 * Shows the activity_rate layout as a screen and adds no behaviour of its own.
 */
package com.valdavex.primeshop;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
    }
}
