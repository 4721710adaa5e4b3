/*
 * Lists the signed-in user's swaps, first from the local database and then with records fetched
 * from the remote API. onCreate fills the list from local storage and starts GetSwapLog with the
 * user's remote id. A worker thread parses the JSON reply into Swaps objects, then on the UI
 * thread appends them to the adapter's list and refreshes it. SwapLogAdapter renders each swap as
 * from and to phone and network, date, status and amount.
 */
package com.evrolor.swapnaija;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolor.swapnaija.models.Swaps;
import com.evrolor.swapnaija.models.UserData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwapLog extends AppCompatActivity {
    static String[] networks=new String[]{"MTN","AIRTEL","ETISALAT","GLO"};
    static String url="www.app.example";
    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        setContentView(R.layout.swaplogcontent);

        final ListView lstview=(ListView)this.findViewById(R.id.listViewswaplog);
        DBModeller model=new DBModeller(getApplicationContext());
        final UserData user=model.GetUserData();
        SwapLogAdapter adapter=new SwapLogAdapter(SwapLog.this,model.GetSwaps());
        lstview.setAdapter(adapter);
        // GetSwaps is called again here only to log the local count.
        Log.i("LOGGED ",model.GetSwaps().size()+"");
        // getRemoteid is called on the stored user, so a local user must exist when this screen
        // opens.
        GetSwapLog(user.getRemoteid());
    }
    /**
     * Fetches this user's swaps on a background thread and appends them after whatever the list
     * already shows; no de-duplication against local rows is done.
     */
    public void  GetSwapLog(final int userid){
        Thread t=new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiHelper conn=new ApiHelper(SwapLog.this.getApplicationContext());
                    String resp=conn.httpGet("http://"+SwapLog.url+"/api/SNaija/GetOneUserSwapWithDetailsByID/"+userid);
                    Log.i("Swap Details",resp);
                    // The reply must be a JSON array; otherwise JSONException is printed and the
                    // list keeps only the local rows.
                    JSONArray arr=new JSONArray(resp);
                    // Built entirely off the UI thread and handed over whole, so the adapter's
                    // list is only changed on the main thread.
                    final List<Swaps> fetched=new ArrayList<>();
                    for (int i=0;i<arr.length();i++){
                        JSONObject obj=arr.getJSONObject(i);
                        Swaps swap=new Swaps();
                        swap.setAccountphone(obj.getString("SwapperPhone"));
                        swap.setAccountnetwork(obj.getString("SwapperNetwork"));
                        swap.setBeneficiaryphone(obj.getString("BeneficiaryPhone"));
                        swap.setBeneficiarynetwork(obj.getString("BeneficiaryNetwork"));
                        // A missing key or a value that is not a number throws JSONException,
                        // which aborts the whole fetch, not just this record.
                        swap.setAmount(obj.getDouble("Amount"));
                        swap.setStatus(obj.getString("SwapStatusMsg"));
                        swap.setDate(obj.getString("RequestDate"));
                        fetched.add(swap);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter is fetched back from the ListView instead of being
                            // captured from onCreate.
                            SwapLogAdapter adapter=(SwapLogAdapter)((ListView)findViewById(R.id.listViewswaplog)).getAdapter();
                            // Appends into the list passed to the adapter's constructor, which is
                            // the list GetSwaps returned.
                            adapter.items.addAll(fetched);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }
    /**
     * Inner class, so it holds a reference to the enclosing activity as well as ctx.
     */
    public class SwapLogAdapter extends BaseAdapter{
        Activity ctx;
        List<Swaps> items;
        public SwapLogAdapter(Activity context,List<Swaps> items){
            this.ctx=context;
            this.items=items;
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids change if items are reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater=ctx.getLayoutInflater();
            View view=convertView;

            // Inflates only when the ListView has no recycled row to reuse; every text field is
            // then overwritten for this position.
            if(view==null){
                view=inflater.inflate(R.layout.swaplogitems, parent,false);
            }
            TextView txtaccount=(TextView)view.findViewById(R.id.txtnumberofaccountofswaps);
            // For example "08021234567 [ MTN] (FROM)".
            txtaccount.setText(items.get(position).getAccountphone()+" [ "+items.get(position).getAccountnetwork()+"] (FROM)");

            TextView txtbeneficiary=(TextView)view.findViewById(R.id.txtnumberofbeneficiaryswap);

            txtbeneficiary.setText(items.get(position).getBeneficiaryphone()+" ["+items.get(position).getBeneficiarynetwork()+"] (TO)");
            TextView txtdate=(TextView)view.findViewById(R.id.txtdateofswap);
            txtdate.setText(items.get(position).getDate());
            TextView txtstatus=(TextView)view.findViewById(R.id.txtstatusofswap);
            txtstatus.setText(items.get(position).getStatus());
            TextView txtamount=(TextView)view.findViewById(R.id.txtamountswapped);
            // The amount is appended as a double, so 500 shows as "NGN 500.0".
            txtamount.setText("NGN "+items.get(position).getAmount());
            return view;
        }
    }
}
