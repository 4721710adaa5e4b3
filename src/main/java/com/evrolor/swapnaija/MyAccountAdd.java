/*
 * Lets a signed-in user add another phone number, tagged with a chosen network, as a swap account.
 * A click checks connectivity and that the number is non-blank and starts with "0", then shows a
 * progress dialog. A worker thread then builds a JSON account record from the stored user data and
 * posts it to the remote API. The reply returns to the main thread through a Handler. A reply
 * containing "true" saves a matching local account row; exceptions or lost connectivity dismiss
 * the dialog and report the error.
 */
package com.evrolor.swapnaija;

import android.app.ProgressDialog;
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

import com.evrolor.swapnaija.models.RemUserAccount;
import com.evrolor.swapnaija.models.UserAccount;
import com.evrolor.swapnaija.models.UserData;

import java.io.IOException;
import java.util.Date;

import org.apache.http.client.ClientProtocolException;

public class MyAccountAdd extends AppCompatActivity {
    /**
     * Spinner positions index into this array both when the JSON phone string is built and when
     * the local row is saved, so its order must match the adapter built from it.
     */
    static String[] networks=new String[]{"MTN","AIRTEL","GLO","ETISALAT"};
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_account_add);
        final Spinner spinner=(Spinner) findViewById(R.id.spinnernetworkaddacct);
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.spinnerrow,networks);
        spinner.setAdapter(adapter);
        final EditText txtphone=(EditText)findViewById(R.id.txtaddaccountphone);
        Button btn=(Button)findViewById(R.id.btnaddnewaccount);
        btn.setOnClickListener(new View.OnClickListener() {
            // Kept on the listener so runnables posted later from the worker can dismiss the
            // dialog this click showed; each valid click replaces it with a new dialog.
            ProgressDialog dial=null;
            @Override
            public void onClick(View arg0) {
                ConnectionDetector condec=new ConnectionDetector(MyAccountAdd.this);
                if (condec.isConnectingToInternet()){
                    // The blank check trims, but startsWith uses the raw text, so " 0802..." with
                    // a leading space is rejected while "0802..." passes.
                    if (txtphone.getText().toString().trim().equals("")==false && txtphone.getText().toString().startsWith("0")){
                        dial=ProgressDialog.show(MyAccountAdd.this,"", "Adding Swap Account...");
                        // Created on the main thread inside onClick, so every runnable posted to
                        // it from the worker runs on the UI thread, where dialogs, toasts and
                        // views may be touched.
                        Handler mHandler=new Handler();
                        // Shared by both exception paths below so each dismisses the dialog and
                        // shows the same failure alert.
                        final Runnable failed=new Runnable() {
                            @Override
                            public void run() {
                                dial.dismiss();
                                MessageBoxHelper.showAlertDialog(MyAccountAdd.this,"Response","Account addition failed, please try again",true);
                            }
                        };
                        Thread pth=new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Connectivity is checked again on the worker because it can drop
                                // between the click and the thread starting; when it has, only the
                                // dialog is dismissed and a toast is shown.
                                if (new ConnectionDetector(MyAccountAdd.this).isConnectingToInternet()){
                                    DBModeller model=new DBModeller(MyAccountAdd.this);
                                    UserData dt=model.GetUserData();
                                    RemUserAccount acct=new RemUserAccount();
                                    // Phone and network are joined with a slash, e.g.
                                    // "08021234567/MTN" for spinner position 0; the network id is
                                    // sent as 0, so the network reaches the server only through
                                    // this string.
                                    acct.setPhone(txtphone.getText().toString()+"/"+MyAccountAdd.networks[spinner.getSelectedItemPosition()]);
                                    acct.setDate("");
                                    acct.setId(0);
                                    // The remote id from the locally stored user ties the new
                                    // account to the server-side user, so GetUserData must return
                                    // a user here.
                                    acct.setUserId(dt.getRemoteid());
                                    acct.setMobileNeworkId(0);
                                    String jsondata=acct.toJson();
                                    try {
                                        ApiHelper help=new ApiHelper(MyAccountAdd.this);
                                        Log.i("RESPONSE FR",jsondata);

                                        // Blocking HTTP call, made on the worker thread rather
                                        // than the UI thread; its reply is read only inside the
                                        // runnable posted next.
                                        String r=help.httpPost("http://www.app.example/api/snaija/AddUserAccountMobile", jsondata);
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.i("ERROR RESP",r);
                                                // Success is any reply containing the substring
                                                // "true"; every other reply takes the
                                                // duplicate-number branch.
                                                if (r.contains("true")==true){
                                                    UserAccount act=new UserAccount();
                                                    act.setAccountphone(txtphone.getText().toString());
                                                    act.setDate(new Date().toGMTString());
                                                    act.setNetwork(MyAccountAdd.networks[spinner.getSelectedItemPosition()]);
                                                    // The owner's phone comes from the local user
                                                    // record, linking this local account row to the
                                                    // signed-in user.
                                                    act.setUserphone(model.GetUserData().getPhone());
                                                    // The returned row id is only logged; success is
                                                    // reported whatever it is.
                                                    long re=model.CreateUserAccount(act);
                                                    Log.i("STorage of account",String.valueOf(re));
                                                    Toast.makeText(MyAccountAdd.this,"Account has been successfully added.",Toast.LENGTH_LONG).show();
                                                    dial.dismiss();
                                                    MessageBoxHelper.showAlertDialog(MyAccountAdd.this,"Response","Account has been successfully added.",true);
                                                    // Clearing the field lets the user type another
                                                    // number without leaving the screen.
                                                    txtphone.setText("");
                                                }
                                                else{
                                                    dial.dismiss();
                                                    MessageBoxHelper.showAlertDialog(MyAccountAdd.this,"Response","Account addition failed due to duplicate account phone number",true);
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
                                else{
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dial.dismiss();
                                            Toast.makeText(MyAccountAdd.this,"Internet Connection is Required for this operation !!!",Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }
                        });
                        pth.start();
                    }
                    else{
                        MessageBoxHelper.showAlertDialog(MyAccountAdd.this,"Invalid","You must supply a phone number for the new account e.g (08021234567)",true);
                    }
                }
                else{
                    MessageBoxHelper.showAlertDialog(MyAccountAdd.this,"???","NO INTERNET CONNECTION, YOU NEED TO BE CONNECTED TO DO THIS",true);
                }
            }
        });
    }

}
