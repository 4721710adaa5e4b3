/*
 * Collects name, email, phone, password, network and a security question and answer, validates
 * them, and registers the user with a remote API. A valid click starts two worker threads at once.
 * The first posts the user JSON; on a reply containing "SuccessfulSN" it stores a signed-in local
 * user and a first account, then opens the main screen. The second downloads a list of numbers and
 * stores each one locally. Results reach the UI through Handlers made on the main thread; failures
 * dismiss the progress dialog and show a toast. A second button switches to the login screen.
 */
package com.evrolor.swapnaija;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.evrolor.swapnaija.models.AstrumNumbers;
import com.evrolor.swapnaija.models.RemoteUser;
import com.evrolor.swapnaija.models.UserAccount;
import com.evrolor.swapnaija.models.UserData;

import java.io.IOException;
import java.util.Date;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity {
    /**
     * Spinner positions resolve to these names when building both the remote user and the local
     * account, so the order must match the adapter below.
     */
    static String[] networks=new String[]{"MTN","AIRTEL","ETISALAT","GLO"};
    /**
     * Static, so the last parsed remote id outlives this activity instance within the process.
     */
    static String remid="";
    /**
     * The full question text at the chosen spinner position is what gets sent, not an index.
     */
    static String[] sq=new String[]{"What is your Best Meal ?","What is your Mum's Maiden Name ?","What is your Dad's Middle Name ?","Where were you born ?","Who is your childhood best friend ?"};
    /**
     * Created in onCreate and reused for email and phone validation and for the registration post
     * on the worker thread.
     */
    ApiHelper help;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_registration);
        this.setTitle("Register correctly");
        help=new ApiHelper(this);
        final Spinner spin=(Spinner)findViewById(R.id.spinnernetworkregistration);
        final Spinner spinSq=(Spinner)findViewById(R.id.spinnersq);
        ArrayAdapter adp = new ArrayAdapter(this.getApplicationContext(), R.layout.spinnerrow, networks);
        ArrayAdapter adpSq = new ArrayAdapter(this, R.layout.spinnerrow, sq);
        spin.setAdapter(adp);
        spinSq.setAdapter(adpSq);
        final Button btnreg=(Button)findViewById(R.id.btnregisterreg);

        // Made on the main thread, like mHandler below, so runnables posted to either run on the
        // UI thread.
        final Handler handler=new Handler();
        Button btnsignin=(Button)findViewById(R.id.btnsignin);
        btnsignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
                startActivity(intent);
                // Finishing removes registration from the back stack, so pressing back on the
                // login screen does not return here.
                finish();
            }
        });
        btnreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Fields are looked up and read on each click, so the RemoteUser always carries
                // the values present at that moment.
                EditText txtname=(EditText) findViewById(R.id.txtnamereg);
                EditText txtemail=(EditText) findViewById(R.id.txtemailreg);
                EditText txtphone=(EditText) findViewById(R.id.txtphonereg);
                EditText txtpassword=(EditText) findViewById(R.id.txtpasswordreg);
                EditText txtSa=(EditText) findViewById(R.id.txtsa);
                String name=txtname.getText().toString();
                String email = txtemail.getText().toString();
                String sa = txtSa.getText().toString();
                String network=RegistrationActivity.networks[spin.getSelectedItemPosition()];
                final RemoteUser user=new RemoteUser();
                user.setDateRegistered("");
                user.setName(name);
                user.setEmail(email);
                user.setPhone(txtphone.getText().toString());
                user.setPassword(txtpassword.getText().toString());
                // The chosen network name travels in the status field of the remote user.
                user.setStatus(network);
                user.setSecQuestion(RegistrationActivity.sq[spinSq.getSelectedItemPosition()]);
                user.setSecAnswer(sa);
                user.setAddress("");
                user.setDateLastTranx("");
                ConnectionDetector condec=new ConnectionDetector(getApplicationContext());
                // Checks run in order: connectivity, email, phone, name. Only the first failing
                // one is reported, through a toast or setError on that field.
                if(condec.isConnectingToInternet()){
                    if(help.isValidEmail(email)){
                        if (help.isValidPhoneNumber(txtphone.getText().toString())){
                            // The name must have at least two characters; "A" is rejected.
                            if(txtname.getText().toString().length()>1){
                                final DBModeller dbmode=new DBModeller(getApplicationContext());
                                final ProgressDialog dial=ProgressDialog.show(RegistrationActivity.this,"", "Registration in Progress...");
                                // Cancelable, so back can close the dialog while both worker
                                // threads keep running.
                                dial.setCancelable(true);
                                final Handler mHandler=new Handler();
                                final Runnable failed=new Runnable() {
                                    @Override
                                    public void run() {
                                        dial.dismiss();
                                        Toast.makeText(getApplicationContext(), "An Error Occured while saving your entry, please try again", Toast.LENGTH_LONG).show();
                                    }
                                };

                                Thread registerThread=new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String jsondata=user.toJson();
                                        try {
                                            Log.i("RESPONSE FR",user.getEmail());
                                            // Blocking post on the worker thread; r is final so
                                            // the UI runnable below can read it.
                                            final String r = help.httpPost("http://www.app.example/api/SNaija/AddUserMobile",jsondata);
                                            Log.i("Response from reg", r);
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Drops the first character and the last two, so a
                                                    // 10-character reply keeps indices 1 to 7; a reply
                                                    // shorter than three characters makes substring
                                                    // throw.
                                                    String jresp = r.substring(1,r.length()-2);
                                                    if(jresp.contains("SuccessfulSN")==true){
                                                        // the remote user id follows the dash
                                                        String[] data=jresp.split("-");
                                                        Log.i("Response from SPLITTER", data[1]);
                                                        remid=data[1];
                                                        // Split cuts at every dash, so "SuccessfulSN-42"
                                                        // gives ["SuccessfulSN","42"] and id 42; a
                                                        // non-numeric piece makes valueOf throw
                                                        // NumberFormatException.
                                                        int remoteid = Integer.valueOf(remid);
                                                        UserData localuser=new UserData();
                                                        localuser.setBalance(0.0);
                                                        localuser.setEmail(txtemail.getText().toString());
                                                        localuser.setName(txtname.getText().toString());
                                                        localuser.setPassword(txtpassword.getText().toString());
                                                        localuser.setPhone(txtphone.getText().toString());
                                                        localuser.setRemoteid(remoteid);
                                                        localuser.setStatus("LoggedIN");
                                                        dbmode.CreateUser(localuser);
                                                        // The first account reuses the registration phone as
                                                        // both account and owner phone, with the network
                                                        // chosen on this screen.
                                                        UserAccount acct=new UserAccount();
                                                        acct.setAccountphone(txtphone.getText().toString());
                                                        acct.setDate(new Date().toGMTString());
                                                        acct.setNetwork(RegistrationActivity.networks[spin.getSelectedItemPosition()]);
                                                        acct.setUserphone(txtphone.getText().toString());
                                                        dbmode.CreateUserAccount(acct);
                                                        dial.dismiss();
                                                        Toast.makeText(getApplicationContext(), "Your registration was successful...", Toast.LENGTH_LONG).show();
                                                        Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                                        // No finish here, so the registration screen stays
                                                        // under the main screen on the back stack.
                                                        startActivity(intent);
                                                    }
                                                    else{
                                                        // Posts through the outer handler; it shares the
                                                        // main looper with mHandler, so failed runs after
                                                        // this runnable returns.
                                                        handler.post(failed);

                                                    }
                                                }
                                            });
                                        } catch (ClientProtocolException e) {
                                            e.printStackTrace();
                                            mHandler.post(failed);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            mHandler.post(failed);
                                        }

                                    }
                                });
                                registerThread.start();
                                // Runs alongside registration and does not wait for it or depend
                                // on its result, so numbers may be stored even when registration
                                // fails.
                                Thread numbersThread=new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String numbersfortranx="";
                                        try {
                                            ApiHelper helper=new ApiHelper(RegistrationActivity.this.getApplicationContext());
                                            numbersfortranx=helper.httpGet("http://www.app.example/api/SNaija/GetAllNumbers/d");
                                            Log.i("Numbers Response",numbersfortranx);
                                            JSONArray arr;
                                            try {
                                                arr = new JSONArray(numbersfortranx);
                                                Log.i("Numbers Response ARRAY",arr.toString());
                                                // Each element needs string "network" and "number"
                                                // keys; a JSONException on one element stops the
                                                // loop, leaving the rows already stored in place.
                                                for (int v=0;v<arr.length();v++){
                                                    JSONObject obj=arr.getJSONObject(v);
                                                    AstrumNumbers numb=new AstrumNumbers();
                                                    numb.setNetwork(obj.getString("network"));
                                                    numb.setNumber(obj.getString("number"));
                                                    dbmode.CreateNumber(numb);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        } catch (ClientProtocolException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                numbersThread.start();

                            }else{
                                txtname.setError("Kindly Supply your name");
                            }
                        }else{
                            txtphone.setError("Invalid Phone Number (e.g 08012345678)");
                        }
                    }
                    else{
                        txtemail.setError("Invalid Email (e.g user@app.example)");
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"No Internet!!! You need internet to perform this action.",Toast.LENGTH_LONG).show();
                }


            }
        });
    }
}
