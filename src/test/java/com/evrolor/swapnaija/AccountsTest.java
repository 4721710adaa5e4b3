/*
 * Covers the account screens and the swap log against ApiServer. MyAccount lists the local
 * accounts, MyAccountAdd validates a phone, posts it and stores it, and SwapLog shows the server's
 * swaps for the signed-in user. Each test first registers Ada, which leaves one MTN account, so
 * account counts start at 1.
 */
package com.evrolor.swapnaija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My accounts, adding an account and the swap log. */
public class AccountsTest extends ApiTestBase {

    private static String rowText(ListView list, int row, int id) {
        // Builds the row view from the adapter with no recycled view and reads one TextView from
        // it, so the test sees what the list would show without laying the list out.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Adds the phone on the network at that spinner position; returns the field. */
    private static EditText addAccount(String phone, int network) {
        MyAccountAdd add = Robolectric.buildActivity(MyAccountAdd.class).setup().get();
        type(add, R.id.txtaddaccountphone, phone);
        ((Spinner) add.findViewById(R.id.spinnernetworkaddacct)).setSelection(network);
        // The dialog record is cleared before the tap, so the checks that follow see only the
        // dialogs this tap produced.
        ShadowAlertDialog.reset();
        add.findViewById(R.id.btnaddnewaccount).performClick();
        return (EditText) add.findViewById(R.id.txtaddaccountphone);
    }

    @Test
    public void myAccountsListsAccountsAndOpensAdd() throws Exception {
        registerAda();
        MyAccount screen = Robolectric.buildActivity(MyAccount.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listViewmyaccounts);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("08031234567", rowText(list, 0, R.id.txtaccountphonedisplay));
        assertEquals("MTN", rowText(list, 0, R.id.txtnetworkactdisp));
        screen.findViewById(R.id.btnaddaccount).performClick();
        assertEquals(MyAccountAdd.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addAccountPostsStoresAndConfirms() throws Exception {
        registerAda();
        int remoteid = db.GetUserData().getRemoteid();
        // Spinner position 2 is GLO, as the posted phone "08051234567/GLO" shows: the phone and
        // the network go together in one Phone field, joined by a slash.
        EditText field = addAccount("08051234567", 2);
        waitForReply();
        assertEquals("Account has been successfully added.", dialogMessage());
        assertEquals("", field.getText().toString());
        JSONObject posted = server.accounts.get(0);
        assertEquals("08051234567/GLO", posted.getString("Phone"));
        assertEquals(remoteid, posted.getInt("UserId"));

        addAccount("08061234567", 1);
        waitForReply();
        ListView list = (ListView) Robolectric.buildActivity(MyAccount.class).setup().get()
                .findViewById(R.id.listViewmyaccounts);
        // There are three rows: the MTN account from registration, then GLO and AIRTEL from the
        // two adds, in that order.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("08051234567", rowText(list, 1, R.id.txtaccountphonedisplay));
        assertEquals("GLO", rowText(list, 1, R.id.txtnetworkactdisp));
        assertEquals("AIRTEL", rowText(list, 2, R.id.txtnetworkactdisp));
    }

    @Test
    public void addAccountErrors() throws Exception {
        registerAda();
        addAccount("08051234567", 2);
        waitForReply();
        // A second add of the same phone is refused with the duplicate message and stores nothing,
        // which leaves the registration account plus the first add.
        addAccount("08051234567", 2);
        waitForReply();
        assertEquals("Account addition failed due to duplicate account phone number", dialogMessage());
        assertEquals(2, db.GetAllAccounts().size());

        // An empty phone and a phone without the leading 0 both fail validation with an "Invalid"
        // dialog before any post, so the server still holds one account.
        for (String phone : new String[]{"", "8051234567"}) {
            addAccount(phone, 0);
            assertEquals("Invalid", dialogTitle());
        }
        assertEquals(1, server.accounts.size());

        // The connection drops after the tap, before the worker's own check.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        // isConnected answers true only on its first call. The check made on the tap passes, and
        // the worker's later check sees no connection, which must end with the offline toast and
        // the progress dialog closed.
        shadowOf(manager).setActiveNetworkInfo(new NetworkInfo(connected) {
            int checks;

            @Override
            public boolean isConnected() {
                return checks++ == 0;
            }
        });
        addAccount("08071234567", 0);
        Dialog progress = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> "Internet Connection is Required for this operation !!!".equals(ShadowToast.getTextOfLatestToast())
                && !progress.isShowing());

        shadowOf(manager).setActiveNetworkInfo(connected);
        // With the server stopped, the post fails, which must show the failure message and store
        // no account.
        server.stop();
        addAccount("08071234567", 0);
        waitForReply();
        assertEquals("Account addition failed, please try again", dialogMessage());
        assertEquals(2, db.GetAllAccounts().size());
    }

    @Test
    public void swapLogShowsTheServersSwaps() throws Exception {
        registerAda();
        int remoteid = db.GetUserData().getRemoteid();
        for (int i = 1; i <= 3; i++) {
            // Swaps 1 and 2 belong to Ada and swap 3 to another user id, so the log must show two
            // rows. Row 1 is swap 2, whose amount is 500.0 * 2 = 1000.0, shown as "NGN 1000.0".
            server.swaps.add(new JSONObject().put("UserId", i == 3 ? remoteid + 1 : remoteid)
                    .put("SwapperPhone", "0803123456" + i).put("SwapperNetwork", "MTN")
                    .put("BeneficiaryPhone", "0805123456" + i).put("BeneficiaryNetwork", "GLO")
                    .put("Amount", 500.0 * i).put("SwapStatusMsg", "Completed")
                    .put("RequestDate", "2026-12-0" + i));
        }
        SwapLog log = Robolectric.buildActivity(SwapLog.class).setup().get();
        ListView list = (ListView) log.findViewById(R.id.listViewswaplog);
        // The log fills asynchronously, so the test waits until both rows have arrived.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("08031234562 [ MTN] (FROM)", rowText(list, 1, R.id.txtnumberofaccountofswaps));
        assertEquals("08051234562 [GLO] (TO)", rowText(list, 1, R.id.txtnumberofbeneficiaryswap));
        assertEquals("2026-12-02", rowText(list, 1, R.id.txtdateofswap));
        assertEquals("Completed", rowText(list, 1, R.id.txtstatusofswap));
        assertEquals("NGN 1000.0", rowText(list, 1, R.id.txtamountswapped));
    }
}
