/*
 * Drives registration, sign-in, the home screen and sign-out through real activities against
 * ApiServer, then checks both the server's records and the local DBModeller rows. Registration
 * goes through registerAda, which waits until the home screen has been requested and the number
 * list has synced, so later assertions see the finished state. The sign-in and home checks run on
 * the main thread and need no waiting.
 */
package com.evrolor.swapnaija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evrolor.swapnaija.models.UserAccount;
import com.evrolor.swapnaija.models.UserData;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Register, sign in, home and sign out. */
public class AccountFlowTest extends ApiTestBase {

    @Test
    public void registerStoresUserAccountAndNumbersThenOpensHome() throws Exception {
        Intent home = registerAda();

        assertEquals(1, server.users.size());
        JSONObject remote = server.users.get(0);
        assertEquals("Ada Obi", remote.getString("Name"));
        assertEquals("MTN", remote.getString("Status"));
        assertEquals("What is your Mum's Maiden Name ?", remote.getString("SecQuestion"));
        UserData user = db.GetUserData();
        assertEquals(remote.getInt("Id"), user.getRemoteid());
        assertEquals("LoggedIN", user.getStatus());
        assertEquals("ada@app.example", user.getEmail());
        // The stored password must not contain the typed "secret1", and neither it nor the
        // security answer "Amala" may appear in any log line.
        assertFalse(user.getPassword().contains("secret1"));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("secret1") || log.msg.contains("Amala")));
        List<UserAccount> accounts = db.GetAllAccounts();
        assertEquals(1, accounts.size());
        assertEquals("08031234567", accounts.get(0).getAccountphone());
        assertEquals("MTN", accounts.get(0).getNetwork());
        // GetNumberByNetwork reads the number list that registration synced from the server, so
        // this line also checks that sync.
        assertEquals("08050000001", db.GetNumberByNetwork("GLO"));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void registrationErrors() throws Exception {
        // Each bad field is reported as an error on its own EditText, and no user reaches the
        // server, as the count of 0 below checks.
        RegistrationActivity bad = register("Ada Obi", "ada-at-app", "08031234567");
        assertEquals("Invalid Email (e.g user@app.example)",
                ((EditText) bad.findViewById(R.id.txtemailreg)).getError().toString());
        bad = register("Ada Obi", "ada@app.example", "0803123");
        assertEquals("Invalid Phone Number (e.g 08012345678)",
                ((EditText) bad.findViewById(R.id.txtphonereg)).getError().toString());
        assertEquals(0, server.users.size());

        registerAda();
        // With the local row gone, a second registration whose email differs only in letter case
        // must be refused: the server keeps one user, the toast reports the error, nothing is
        // stored locally and no screen opens.
        db.getWritableDatabase().delete("UserData", null, null);
        RegistrationActivity again = register("Ada Two", "ADA@app.example", "08031234568");
        waitFor(() -> "An Error Occured while saving your entry, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.users.size());
        assertNull(db.GetUserData().getEmail());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    private static LoginActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txtemaillogin, email);
        type(login, R.id.txtpasswordlogin, password);
        login.findViewById(R.id.btnlogin).performClick();
        return login;
    }

    @Test
    public void signInOpensHomeAndRefusesBadCredentials() throws Exception {
        // Before any registration there is no local user, so sign-in must fail with the toast and
        // start nothing.
        LoginActivity early = signIn("ada@app.example", "secret1");
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(early).getNextStartedActivity());

        registerAda();
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        reg.findViewById(R.id.btnsignin).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        // After LogOut, a wrong password must still be refused and must leave the status at
        // "LoggedOUT". The right password then changes it to "LoggedIN".
        db.LogOut();
        assertNull(shadowOf(signIn("ada@app.example", "wrong")).getNextStartedActivity());
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertEquals("LoggedOUT", db.GetUserData().getStatus());

        Intent home = shadowOf(signIn("ada@app.example", "secret1")).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("LoggedIN", db.GetUserData().getStatus());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndSignOutLogsOut() throws Exception {
        registerAda();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // buttons and screens are paired by index, so both arrays must keep the same order as each
        // other.
        int[] buttons = {R.id.btnmyaccounts, R.id.btnswaplog, R.id.btnservices, R.id.btnsignout};
        Class<?>[] screens = {MyAccount.class, SwapLog.class, Chat.class, Signout.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // Running Signout through setup alone logs the user out. The remote id stays, so the local
        // user row is kept.
        Robolectric.buildActivity(Signout.class).setup();
        assertEquals("LoggedOUT", db.GetUserData().getStatus());
        assertTrue(db.GetUserData().getRemoteid() > 0);
    }
}
