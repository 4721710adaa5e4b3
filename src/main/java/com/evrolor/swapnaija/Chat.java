/*
 * Shows the services screen. It loads a banner ad and wires two buttons, each of which opens its
 * own screen: FileActivity or Data_Sellers.
 */
package com.evrolor.swapnaija;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.evrolor.swapnaija.forum.Data_Sellers;
import com.evrolor.swapnaija.forum.FileActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Chat extends AppCompatActivity {
    private AdView mAdView;
    private Button file_button, data_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);

        setTitle("Services");
//              ADMOB IMPLEMENTATION
        mAdView = (AdView) findViewById(R.id.adView);
        // A builder with no settings gives a default ad request, which the ad view starts loading
        // at once in onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Both buttons are looked up after setContentView, because before it findViewById would
        // find no views.
        file_button = (Button) findViewById(R.id.file_complaint);
        data_button = (Button) findViewById(R.id.data_sellers);

        file_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), FileActivity.class);
                startActivity(i);
            }
        });

        data_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Data_Sellers.class);
                startActivity(i);
            }
        });

    }
}
