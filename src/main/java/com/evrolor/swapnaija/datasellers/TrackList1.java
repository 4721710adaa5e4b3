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
 * List adapter for Track1 rows showing the track name and its rating.
 */
public class TrackList1 extends ArrayAdapter<Track1> {
    private Activity context;
    List<Track1> track1s;

    public TrackList1(Activity context, List<Track1> track1s)
    {
        // The layout passed to super is not the one getView inflates, so changing it alone does
        // not change the rows.
        super(context, R.layout.layout_artist_list, track1s);
        this.context=context;
        this.track1s=track1s;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated on every call and convertView is never reused.
        View listViewItem=inflater.inflate(R.layout.data_artist_list,null,true);

        TextView textViewName=(TextView)listViewItem.findViewById(R.id.textViewName);
        TextView textViewRating=(TextView)listViewItem.findViewById(R.id.textViewGenre);

        Track1 track1=track1s.get(position);

        textViewName.setText(track1.getTrackName());
        // The rating is turned into text with String.valueOf, since setText with an int would be
        // read as a string resource id.
        textViewRating.setText(String.valueOf(track1.getRating()));

        return  listViewItem;
    }
}
