/*
 * Fetches the data seller list from the web API on a background thread, parses the JSON array
 * reply into DataSeller objects, and hands them to the list view through DataSellerList on the UI
 * thread. The network call runs off the main thread and the adapter is set on it, which is why the
 * work is split between the two runnables.
 */
package com.evrolor.swapnaija.forum;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.evrolor.swapnaija.ApiHelper;
import com.evrolor.swapnaija.R;
import com.evrolor.swapnaija.datasellers.DataSeller;
import com.evrolor.swapnaija.datasellers.DataSellerList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the data sellers that the web API knows, each with its rating.
 */
public class Data_Sellers extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_sellers);
        setTitle("Data sellers");

        final ListView lstview = (ListView) findViewById(R.id.listViewdatasellers);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String resp = new ApiHelper(Data_Sellers.this).httpGet("http://www.app.example/api/SNaija/GetDataSellers");
                    // The reply must be a top-level JSON array whose objects carry "Name" and
                    // "Rating". A missing key or a non-integer rating throws JSONException, which
                    // ends the parse before any adapter is set.
                    JSONArray arr = new JSONArray(resp);
                    final List<DataSeller> sellers = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        sellers.add(new DataSeller(obj.getString("Name"), obj.getInt("Rating")));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lstview.setAdapter(new DataSellerList(Data_Sellers.this, sellers));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
