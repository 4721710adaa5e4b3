/*
 * Exercises three screens against the server and local store inherited from ApiTestBase. It covers
 * the services screen's ad placeholder and its two navigation buttons, then the complaint form's
 * empty check and successful post. Last comes the data sellers list, whose rows must match the
 * server's seeded sellers one by one.
 */
package com.evrolor.swapnaija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolor.swapnaija.forum.Data_Sellers;
import com.evrolor.swapnaija.forum.FileActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The services screen, filing a complaint and the data sellers list. */
public class ServicesTest extends ApiTestBase {

    @Test
    public void servicesShowsAdAndOpensComplaintAndSellers() {
        Chat chat = Robolectric.buildActivity(Chat.class).setup().get();
        assertEquals("Services", chat.getTitle().toString());
        // The stub AdView sets this text only inside loadAd, so this check also needs the screen
        // to have called loadAd.
        assertEquals("Advertisement", ((TextView) chat.findViewById(R.id.adView)).getText().toString());
        chat.findViewById(R.id.file_complaint).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity started by the click just before it.
        assertEquals(FileActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        chat.findViewById(R.id.data_sellers).performClick();
        assertEquals(Data_Sellers.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fileComplaintPostsItAndEmptyOneIsRefused() throws Exception {
        registerAda();
        FileActivity file = Robolectric.buildActivity(FileActivity.class).setup().get();
        EditText field = (EditText) file.findViewById(R.id.txtcomplaint);
        file.findViewById(R.id.btnsubmitcomplaint).performClick();
        assertEquals("Kindly type your complaint", field.getError().toString());
        // Checked right after the refused click: an empty field must produce the error and leave
        // no stored complaint.
        assertTrue(server.complaints.isEmpty());

        field.setText("My swap of 08031234567 is late");
        // Clears the last recorded dialog, so getLatestAlertDialog below can only return the one
        // shown for this submission.
        ShadowAlertDialog.reset();
        file.findViewById(R.id.btnsubmitcomplaint).performClick();
        waitForReply();
        assertEquals("Your complaint has been received.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", field.getText().toString());
        JSONObject complaint = server.complaints.get(0);
        assertEquals("My swap of 08031234567 is late", complaint.getString("Complaint"));
        assertEquals(db.GetUserData().getRemoteid(), complaint.getInt("UserId"));
    }

    @Test
    public void dataSellersListsNameAndRating() throws Exception {
        ListView list = (ListView) Robolectric.buildActivity(Data_Sellers.class).setup().get()
                .findViewById(R.id.listViewdatasellers);
        // The test polls because the adapter is not yet set right after setup.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(server.sellers.size(), list.getAdapter().getCount());
        // Rows are compared by index, so the list must keep the server's order; a rating of 4 must
        // show as the text 4 in textViewGenre.
        for (int i = 0; i < server.sellers.size(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            assertEquals(server.sellers.get(i).getString("Name"),
                    ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
            assertEquals(String.valueOf(server.sellers.get(i).getInt("Rating")),
                    ((TextView) row.findViewById(R.id.textViewGenre)).getText().toString());
        }
    }
}
