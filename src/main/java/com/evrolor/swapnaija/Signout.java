/*
 * Shows the sign-out screen and, while it is created, calls LogOut on the local database.
 */
package com.evrolor.swapnaija;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Signout extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.signout);
        new DBModeller(this).LogOut();
    }
}
