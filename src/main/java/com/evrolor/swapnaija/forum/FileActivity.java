/*
 * Takes the complaint the user types, refuses an empty one, and posts it with the user's remote id
 * to the web API on a background thread while a progress dialog is shown. The reply comes back
 * through a Handler made on the UI thread, which dismisses the dialog and shows a success or
 * failure message box. The user id is read from DBModeller before the thread starts, so the worker
 * only does the JSON building and the network call.
 */
package com.evrolor.swapnaija.forum;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evrolor.swapnaija.ApiHelper;
import com.evrolor.swapnaija.DBModeller;
import com.evrolor.swapnaija.MessageBoxHelper;
import com.evrolor.swapnaija.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's complaint to the web API.
 */
public class FileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_complaint);
        setTitle("File a complaint");

        final EditText txtcomplaint = (EditText) findViewById(R.id.txtcomplaint);
        Button btn = (Button) findViewById(R.id.btnsubmitcomplaint);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a complaint made only of spaces counts as empty and is
                // refused.
                final String complaint = txtcomplaint.getText().toString().trim();
                if (complaint.equals("")) {
                    txtcomplaint.setError("Kindly type your complaint");
                    return;
                }
                final ProgressDialog dial = ProgressDialog.show(FileActivity.this, "", "Sending Complaint...");
                // The Handler is created here on the UI thread, so runnables the worker posts to
                // it run on that thread, where dialogs and the text field may be touched.
                final Handler mHandler = new Handler();
                final int userid = new DBModeller(FileActivity.this).GetUserData().getRemoteid();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            // The body is a JSON object with two keys, e.g.
                            // {"UserId":42,"Complaint":"No credit"}.
                            obj.put("UserId", userid);
                            obj.put("Complaint", complaint);
                            final String r = new ApiHelper(FileActivity.this)
                                    .httpPost("http://www.app.example/api/SNaija/AddComplaint", obj.toString());
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dial.dismiss();
                                    // Success is judged by the reply text containing "true"
                                    // anywhere, without parsing it. On success the field is also
                                    // cleared.
                                    if (r.contains("true")) {
                                        MessageBoxHelper.showAlertDialog(FileActivity.this, "Response", "Your complaint has been received.", true);
                                        txtcomplaint.setText("");
                                    } else {
                                        MessageBoxHelper.showAlertDialog(FileActivity.this, "Response", "Your complaint could not be sent, please try again", false);
                                    }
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
        });
    }
}
