/*
 * Home screen that links four buttons to four screens through one helper, so each tap starts its
 * own activity. The layout must be set before open is called, because open looks the buttons up in
 * it.
 */
package com.evrolor.swapnaija;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen: each button opens its own screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        open(R.id.btnmyaccounts, MyAccount.class);
        open(R.id.btnswaplog, SwapLog.class);
        open(R.id.btnservices, Chat.class);
        open(R.id.btnsignout, Signout.class);
    }

    /**
     * screen is final so that the anonymous listener can capture it for the tap.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
