/*
 * Lists the user accounts stored in the local database and offers a button to add one. onCreate
 * reads every account once through DBModeller.GetAllAccounts and passes the list to
 * MyAccountsAdapter. The adapter fills one row per account with its phone and network. The
 * floating button opens MyAccountAdd. Nothing here reloads the list, so a new account appears only
 * when this screen is created again.
 */
package com.evrolor.swapnaija;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolor.swapnaija.models.UserAccount;

import java.util.List;

public class MyAccount extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account);

        ListView lv = (ListView) findViewById(R.id.listViewmyaccounts);
        DBModeller model = new DBModeller(this);
        List<UserAccount> accounts = model.GetAllAccounts();
        MyAccountsAdapter adapter = new MyAccountsAdapter(this, accounts);
        lv.setAdapter(adapter);

        FloatingActionButton btn = (FloatingActionButton) findViewById(R.id.btnaddaccount);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAccount.this, MyAccountAdd.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Keeps the list it was given rather than a copy, so getCount and getView follow that list's
     * current contents.
     */
    public class MyAccountsAdapter extends BaseAdapter {
        Activity ctx;
        List<UserAccount> items;

        public MyAccountsAdapter(Activity context, List<UserAccount> items) {
            this.ctx = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the row id; the accounts' database ids are not used here.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = ctx.getLayoutInflater();
            // Inflates a row only when no recycled view is passed in; a reused row keeps its views
            // and just receives new text.
            if (view == null) {
                view = inflater.inflate(R.layout.useraccountsitems, viewGroup, false);
            }
            ((TextView) view.findViewById(R.id.txtaccountphonedisplay)).setText(items.get(i).getAccountphone());
            ((TextView) view.findViewById(R.id.txtnetworkactdisp)).setText(items.get(i).getNetwork());
            return view;
        }
    }
}
