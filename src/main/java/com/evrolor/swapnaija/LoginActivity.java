/*
 * Shows the sign-in form and checks the typed email and password through DBModeller's Login on the
 * UI thread each time the button is tapped. A reply of exactly "OK" opens MainActivity, and any
 * other reply is shown to the user as a long toast.
 */
package com.evrolor.swapnaija;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Signs the stored user in with email and password and opens the home screen.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("Sign in");

        final EditText txtemail = (EditText) findViewById(R.id.txtemaillogin);
        final EditText txtpassword = (EditText) findViewById(R.id.txtpasswordlogin);
        Button btn = (Button) findViewById(R.id.btnlogin);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBModeller model = new DBModeller(getApplicationContext());
                String resp = model.Login(txtemail.getText().toString(), txtpassword.getText().toString());
                // The comparison is exact and case-sensitive. Any reply other than "OK" serves as
                // the error text, so whatever Login returns is what the user reads.
                if (resp.equals("OK")) {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), resp, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
