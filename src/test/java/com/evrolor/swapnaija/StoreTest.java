/*
 * Runs without the API server and checks three areas: the GetStarted screen's two-panel layout,
 * the DBModeller store on the Robolectric application context, and the JSON form of four model
 * classes. The panel test idles the main looper after each click before reading widths. The store
 * test's counts assume its tables start empty.
 */
package com.evrolor.swapnaija;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.evrolor.swapnaija.models.AstrumNumbers;
import com.evrolor.swapnaija.models.Deposits;
import com.evrolor.swapnaija.models.RemUserAccount;
import com.evrolor.swapnaija.models.RemoteUser;
import com.evrolor.swapnaija.models.RemoteUserSwap;
import com.evrolor.swapnaija.models.Swaps;
import com.evrolor.swapnaija.models.UserData;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The get-started screen, the local store and the JSON models. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Test
    public void getStartedSwapsPanelWidthsAndInvokers() {
        GetStarted screen = Robolectric.buildActivity(GetStarted.class).setup().get();
        View signin = screen.findViewById(R.id.llSignin);
        View signup = screen.findViewById(R.id.llSignup);
        View signinInvoker = screen.findViewById(R.id.tvSigninInvoker);
        View signupInvoker = screen.findViewById(R.id.tvSignupInvoker);
        // Runs the main looper's pending work so that layout, and any width changes it posts,
        // finish before widths are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Widths are judged against the parent: for a 1000 px parent the signin panel should be
        // 850 px and signup 150 px, with one pixel of slack for rounding.
        int width = ((View) signin.getParent()).getWidth();
        assertEquals(Math.round(width * 0.85f), signin.getWidth(), 1);
        assertEquals(Math.round(width * 0.15f), signup.getWidth(), 1);
        assertEquals(View.VISIBLE, signupInvoker.getVisibility());
        assertEquals(View.GONE, signinInvoker.getVisibility());

        // Clicking the signup invoker swaps the 85/15 split and the invokers' visibility, so only
        // the invoker of the narrow panel stays visible.
        signupInvoker.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Math.round(width * 0.15f), signin.getWidth(), 1);
        assertEquals(Math.round(width * 0.85f), signup.getWidth(), 1);
        assertEquals(View.GONE, signupInvoker.getVisibility());
        assertEquals(View.VISIBLE, signinInvoker.getVisibility());

        // Clicking the signin invoker restores the first layout.
        signinInvoker.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Math.round(width * 0.85f), signin.getWidth(), 1);
        assertEquals(View.VISIBLE, signupInvoker.getVisibility());
    }

    private static AstrumNumbers number(String network, String value) {
        AstrumNumbers number = new AstrumNumbers();
        number.setNetwork(network);
        number.setNumber(value);
        return number;
    }

    @Test
    public void localStoreKeepsNumbersDepositsSwapsAndUserStatus() {
        DBModeller db = new DBModeller(RuntimeEnvironment.getApplication());
        // The network is stored with spaces and in lower case, yet the lookup by MTN below must
        // still find this number.
        db.CreateNumber(number(" mtn ", "08030000001"));
        db.CreateNumber(number("GLO", "08050000001"));
        List<AstrumNumbers> numbers = db.GetNumbers();
        assertEquals(2, numbers.size());
        // GetNumbers must return rows in insertion order.
        assertEquals("GLO", numbers.get(1).getNetwork());
        assertEquals("08030000001", db.GetNumberByNetwork("MTN"));
        // A network with no stored number yields an empty string, not null.
        assertEquals("", db.GetNumberByNetwork("AIRTEL"));
        // DeleteAllNumber returns the count of deleted rows.
        assertEquals(2, db.DeleteAllNumber());
        assertEquals(0, db.GetNumbers().size());

        // For i = 2 the values are account phone 08031234562, deposit amount 100.5 × 2 = 201.0 and
        // swap amount 200.0 × 2 = 400.0, which the checks below expect.
        for (int i = 1; i <= 2; i++) {
            Deposits deposit = new Deposits();
            deposit.setAccountphone("0803123456" + i);
            deposit.setAmount(100.5 * i);
            deposit.setStatus("Paid");
            deposit.setUserphone("08031234567");
            deposit.setDate("2026-12-0" + i);
            db.CreateDeposit(deposit);
            Swaps swap = new Swaps();
            swap.setAccountphone("0803123456" + i);
            swap.setAccountnetwork("MTN");
            swap.setBeneficiaryphone("0805123456" + i);
            swap.setBeneficiarynetwork("GLO");
            swap.setAmount(200.0 * i);
            swap.setStatus("Pending");
            swap.setUserphone("08031234567");
            swap.setDate("2026-12-0" + i);
            db.CreateSwap(swap);
        }
        // Index 1 is the second row inserted, the one from i = 2.
        Deposits deposit = db.GetDeposits().get(1);
        assertEquals(2, db.GetDeposits().size());
        // String concatenation of the double amount gives 201.0.
        assertEquals("08031234562 201.0 Paid 08031234567 2026-12-02", deposit.getAccountphone() + " "
                + deposit.getAmount() + " " + deposit.getStatus() + " " + deposit.getUserphone() + " " + deposit.getDate());
        Swaps swap = db.GetSwaps().get(1);
        assertEquals(2, db.GetSwaps().size());
        assertEquals("08031234562 MTN 08051234562 GLO 400.0 Pending 08031234567 2026-12-02",
                swap.getAccountphone() + " " + swap.getAccountnetwork() + " " + swap.getBeneficiaryphone() + " "
                + swap.getBeneficiarynetwork() + " " + swap.getAmount() + " " + swap.getStatus() + " "
                + swap.getUserphone() + " " + swap.getDate());

        // The user is stored logged out; Login with the same email and password must answer OK and
        // flip the stored status to LoggedIN, and LogOut must set it back.
        UserData user = new UserData();
        user.setEmail("ada@app.example");
        user.setPassword("secret1");
        user.setStatus("LoggedOUT");
        db.CreateUser(user);
        assertEquals("OK", db.Login("ada@app.example", "secret1"));
        assertEquals("LoggedIN", db.GetUserData().getStatus());
        assertEquals("OK", db.LogOut());
        assertEquals("LoggedOUT", db.GetUserData().getStatus());
    }

    @Test
    public void jsonModelsReadAndWriteTheirKeys() throws Exception {
        // Array parsing reads the lowercase keys network and number.
        List<AstrumNumbers> numbers = new AstrumNumbers().FromJsonToArray(
                "[{\"network\":\"MTN\",\"number\":\"0803\"},{\"network\":\"GLO\",\"number\":\"0805\"}]");
        assertEquals(2, numbers.size());
        assertEquals("0805", numbers.get(1).getNumber());
        // Input that is not JSON gives an empty list instead of an exception.
        assertEquals(0, new AstrumNumbers().FromJsonToArray("not json").size());
        AstrumNumbers one = new AstrumNumbers().FromJson("{\"network\":\"AIRTEL\",\"number\":\"0802\"}");
        assertEquals("AIRTEL", one.getNetwork());
        // toJson writes the same lowercase keys that FromJson reads.
        JSONObject written = new JSONObject(number("GLO", "0805").toJson());
        assertEquals("GLO 0805", written.getString("network") + " " + written.getString("number"));

        RemoteUser user = new RemoteUser();
        user.setId(9);
        user.setName("Ada Obi");
        user.setEmail("ada@app.example");
        user.setSecAnswer("Amala");
        // The remote models use capitalised keys such as Name, Email and SecAnswer, unlike
        // AstrumNumbers.
        JSONObject userJson = new JSONObject(user.toJson());
        assertEquals(0, userJson.getInt("Id"));
        assertEquals("Ada Obi ada@app.example Amala", userJson.getString("Name") + " "
                + userJson.getString("Email") + " " + userJson.getString("SecAnswer"));

        RemoteUserSwap swap = new RemoteUserSwap();
        swap.setUserId(3);
        swap.setAmount(500.0);
        swap.setSwapperPhone("08031234567");
        swap.setBeneficiaryNetwork("GLO");
        swap.setSwapStatusMsg("Completed");
        // UserId and Amount are written as numbers, read back with getInt and getDouble.
        JSONObject swapJson = new JSONObject(swap.toJson());
        assertEquals("3 500.0 08031234567 GLO", swapJson.getInt("UserId") + " " + swapJson.getDouble("Amount")
                + " " + swapJson.getString("SwapperPhone") + " " + swapJson.getString("BeneficiaryNetwork"));
        assertEquals("", swapJson.getString("SwapStatusMsg"));

        RemUserAccount account = new RemUserAccount();
        account.setId(1);
        account.setUserId(3);
        // The phone is stored with its network after a slash; ApiServer compares accounts only by
        // the part before the slash.
        account.setPhone("08051234567/GLO");
        account.setDate("today");
        account.setMobileNeworkId(2);
        JSONObject accountJson = new JSONObject(account.toJson());
        // Exactly five keys are written: Id, UserId, Phone, Date and MobileNeworkId, spelled as
        // shown.
        assertEquals(5, accountJson.length());
        assertEquals("1 3 08051234567/GLO today 2", accountJson.getInt("Id") + " " + accountJson.getInt("UserId") + " "
                + accountJson.getString("Phone") + " " + accountJson.getString("Date") + " "
                + accountJson.getInt("MobileNeworkId"));
    }
}
