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
        Log.i("LOGGED ",model.GetSwaps().size()+"");
        GetSwapLog(user.getRemoteid());
    }
    public void  GetSwapLog(final int userid){
        Thread t=new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiHelper conn=new ApiHelper(SwapLog.this.getApplicationContext());
                    String resp=conn.httpGet("http://"+SwapLog.url+"/api/SNaija/GetOneUserSwapWithDetailsByID/"+userid);
                    Log.i("Swap Details",resp);
                    JSONArray arr=new JSONArray(resp);
                    final List<Swaps> fetched=new ArrayList<>();
                    for (int i=0;i<arr.length();i++){
                        JSONObject obj=arr.getJSONObject(i);
                        Swaps swap=new Swaps();
                        swap.setAccountphone(obj.getString("SwapperPhone"));
                        swap.setAccountnetwork(obj.getString("SwapperNetwork"));
                        swap.setBeneficiaryphone(obj.getString("BeneficiaryPhone"));
                        swap.setBeneficiarynetwork(obj.getString("BeneficiaryNetwork"));
                        swap.setAmount(obj.getDouble("Amount"));
                        swap.setStatus(obj.getString("SwapStatusMsg"));
                        swap.setDate(obj.getString("RequestDate"));
                        fetched.add(swap);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SwapLogAdapter adapter=(SwapLogAdapter)((ListView)findViewById(R.id.listViewswaplog)).getAdapter();
                            adapter.itemss.addAll(fetched);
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
    public class SwapLogAdapter extends BaseAdapter{
        Activity ctx;
        List<Swaps> itemss;
        public SwapLogAdapter(Activity context,List<Swaps> items){
            this.ctx=context;
            this.itemss=items;
        }
        @Override
        public int getCount() {
            return itemss.size();
        }

        @Override
        public Object getItem(int arg0) {
            return itemss.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            LayoutInflater inflater=ctx.getLayoutInflater();
            View vie=arg1;

            if(vie==null){
                vie=inflater.inflate(R.layout.swaplogitems, arg2,false);
            }
            TextView txtname=(TextView)(vie.findViewById(R.id.txtnumberofaccountofswaps));
            txtname.setText(itemss.get(arg0).getAccountphone()+" [ "+itemss.get(arg0).getAccountnetwork()+"] (FROM)");

            TextView txtbalance=(TextView)(vie.findViewById(R.id.txtnumberofbeneficiaryswap));

            txtbalance.setText(itemss.get(arg0).getBeneficiaryphone()+" ["+itemss.get(arg0).getBeneficiarynetwork()+"] (TO)");
            TextView txtdate=(TextView)(vie.findViewById(R.id.txtdateofswap));
            txtdate.setText(itemss.get(arg0).getDate());
            TextView txtstatus=(TextView)(vie.findViewById(R.id.txtstatusofswap));
            txtstatus.setText((itemss.get(arg0).getStatus()));
            TextView txtamount=(TextView)(vie.findViewById(R.id.txtamountswapped));
            txtamount.setText("NGN "+itemss.get(arg0).getAmount());
            return vie;
        }
    }
}
