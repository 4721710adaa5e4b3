/*
 * Binds a list of DataSeller objects to list rows, filling each row with the seller's name and
 * rating. The adapter keeps the Activity to reach its layout inflater, and its own reference to
 * the list that rows are read from by position.
 */
package com.evrolor.swapnaija.datasellers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrolor.swapnaija.R;

import java.util.List;

/**
 * List adapter for DataSeller rows showing the seller name and its rating.
 */
public class DataSellerList extends ArrayAdapter<DataSeller> {
    private Activity context;
    List<DataSeller> sellers;

    public DataSellerList(Activity context, List<DataSeller> sellers)
    {
        super(context, R.layout.layout_artist_list, sellers);
        this.context=context;
        this.sellers=sellers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A new row view is inflated on every call, then filled from the seller at this position.
        View listViewItem=inflater.inflate(R.layout.data_artist_list,null,true);

        TextView textViewName=(TextView)listViewItem.findViewById(R.id.textViewName);
        // The rating is shown in the view whose id is textViewGenre, converted to text with
        // String.valueOf.
        TextView textViewRating=(TextView)listViewItem.findViewById(R.id.textViewGenre);

        DataSeller seller=sellers.get(position);

        textViewName.setText(seller.getName());
        textViewRating.setText(String.valueOf(seller.getRating()));

        return  listViewItem;
    }
}
