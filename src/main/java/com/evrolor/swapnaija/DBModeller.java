/*
 * Keeps the app's local SQLite store of five tables: the user profile, the user's phone accounts,
 * deposits, swaps and a network-to-number list. Each Create method copies a model's getters into
 * columns, inserts one row and returns the new row id. Each Get method reads every row of a table
 * back into a list of models, using the same column names. Login and LogOut read the user at id 1
 * through GetUserData and then change its status column, matched by email. Passwords go through
 * HashPassword both when CreateUser writes them and when Login checks them, so those two must keep
 * the same format.
 */
package com.evrolor.swapnaija;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;

import com.evrolor.swapnaija.models.AstrumNumbers;
import com.evrolor.swapnaija.models.Deposits;
import com.evrolor.swapnaija.models.Swaps;
import com.evrolor.swapnaija.models.UserAccount;
import com.evrolor.swapnaija.models.UserData;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class DBModeller extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs instead of onCreate.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Name of the database file; changing it makes the helper start a new, empty database.
     */
    private static final String DATABASE_NAME = "AstrumSwapDB";
    private static final String TABLE_ASTRUMNUMBERS = "astrumnumbers";
    private static final String TABLE_SWAPS = "Swaps";
    private static final String TABLE_DEPOSITS = "Deposits";
    private static final String TABLE_USERACCOUNT = "UserAccount";
    private static final String TABLE_USERDATA = "UserData";
    /**
     * Primary key column of all five tables; GetUserData's query spells it out literally as id.
     */
    private static final String KEY_ID = "id";
    private static final String LOG = "DBMOdeller";

    /**
     * Profile table. GetUserData reads only the row with id 1, and the password column holds the
     * salt:hash text built by HashPassword, not the typed password.
     */
    private static final String CREATE_USERDATA = "CREATE TABLE " + TABLE_USERDATA
            + "("
            + KEY_ID + " INTEGER PRIMARY KEY, "
            + "name TEXT, "
            + "phone TEXT,"
            + "password TEXT,"
            + "email TEXT,"
            + "remoteid INTEGER,"
            + "balance FLOAT,"
            + "status TEXT "
            + ")";

    /**
     * Phone accounts tied to the user through userphone, read back by GetAllAccounts.
     */
    private static final String CREATE_USERACCOUNTS = "CREATE TABLE " + TABLE_USERACCOUNT
            + " ("
            + KEY_ID + " INTEGER PRIMARY KEY, "
            + "accountphone TEXT, "
            + "network TEXT,"
            + "userphone TEXT,"
            + "date TEXT"
            + ")";

    /**
     * Deposit records; amount is stored as FLOAT and read back with getDouble.
     */
    private static final String CREATE_DEPOSIT = "CREATE TABLE " + TABLE_DEPOSITS
            + "("
            + KEY_ID + " INTEGER PRIMARY KEY, "
            + "accountphone TEXT,"
            + "amount FLOAT, "
            + "status TEXT,"
            + "userphone TEXT,"
            + "date TEXT"
            + ")";

    /**
     * Swap records: the deposit columns plus the account network, the beneficiary phone and the
     * beneficiary network.
     */
    private static final String CREATE_SWAPS = "CREATE TABLE " + TABLE_SWAPS
            + "("
            + KEY_ID + " INTEGER PRIMARY KEY, "
            + "accountphone TEXT,"
            + "amount FLOAT, "
            + "status TEXT,"
            + "userphone TEXT,"
            + "date TEXT,"
            + "accountnetwork TEXT,"
            + "beneficiaryphone TEXT,"
            + "beneficiarynetwork TEXT"
            + ")";
    /**
     * Network and number pairs, searched by GetNumberByNetwork.
     */
    private static final String CREATE_ASTRUMNUMBERS = "CREATE TABLE " + TABLE_ASTRUMNUMBERS
            + "("
            + KEY_ID + " INTEGER PRIMARY KEY, "
            + "network TEXT,"
            + "number TEXT"
            + ")";

    /**
     * The null factory selects the default cursor. The file is opened or created only on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DBModeller(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet. Tables added
     * here later will not appear on devices that already hold version 1.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // creating required tables
        db.execSQL(CREATE_USERDATA);
        db.execSQL(CREATE_USERACCOUNTS);
        db.execSQL(CREATE_DEPOSIT);
        db.execSQL(CREATE_SWAPS);
        db.execSQL(CREATE_ASTRUMNUMBERS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldver, int newver) {
    }


    /**
     * method to log in user into the app
     */
    public String Login(String useremail, String password) {
        // Returns "OK" on success and "Invalid email or password" on a mismatch. If the update
        // throws, it returns the exception message with a leading space.
        String s = "";
        // Reads the user row with id 1; with an empty table the empty user matches no email.
        UserData user = GetUserData();

        // Calling equals on the argument means a null email or password throws instead of failing
        // the match. The stored password is "salt:hash", see HashPassword.
        String stored = String.valueOf(user.getPassword());
        // HashPassword returns 24 Base64 characters, a colon and 44 more. Splitting on the colon
        // gives the salt text, which decodes back to the 16 bytes CreateUser drew. Rehashing the
        // typed password with that salt rebuilds the whole stored string only when the password is
        // the same, so one string comparison checks both salt and hash.
        if (useremail.equals(user.getEmail())
                && stored.equals(HashPassword(password, Base64.decode(stored.split(":")[0], Base64.NO_WRAP)))) {
            s = "";
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues vals = new ContentValues();
            vals.put("status", "LoggedIN");

            try {
                // The update matches by email, not id, so every row with this email is marked
                // logged in.
                db.update(TABLE_USERDATA, vals, "email=?", new String[]{useremail});
                s = "OK";
            } catch (Exception e) {
                Log.i("Login Failure", e.getMessage());
                s += " " + e.getMessage();
            }
        } else {
            s = "Invalid email or password";
        }

        return s;
    }

    /**
     * method logsout the current user
     */
    public String LogOut() {
        // Marks the current user's rows as logged out by email, and returns "OK" however many rows
        // the update changed.
        UserData user = GetUserData();
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues vals = new ContentValues();
        vals.put("status", "LoggedOUT");
        db.update(TABLE_USERDATA, vals, "email=?", new String[]{String.valueOf(user.getEmail())});

        return "OK";
    }


    /**
     * Method to create astrum numbers
     *
     * @return id of the insertd row
     */
    public long CreateNumber(AstrumNumbers number) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues vals = new ContentValues();
        vals.put("number", number.getNumber());
        vals.put("network", number.getNetwork());
        // insert returns the new row id, or -1 if the row could not be written; the caller gets
        // that value unchanged.
        long resp = db.insert(TABLE_ASTRUMNUMBERS, null, vals);

        return resp;
    }


    /**
     * method to delete all numbers
     *
     * @return number of deleted rows
     */
    public long DeleteAllNumber() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row. The return value is the count removed, which is 0
        // for an empty table.
        long resp = db.delete(TABLE_ASTRUMNUMBERS, null, null);
        return resp;

    }


    /**
     * Returns every stored number, or an empty list when the table is empty.
     */
    public List<AstrumNumbers> GetNumbers() {
        List<AstrumNumbers> numbers = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + TABLE_ASTRUMNUMBERS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // moveToFirst is false for an empty result, so the do-while loop is skipped.
        if (c.moveToFirst()) {
            do {
                AstrumNumbers number = new AstrumNumbers();
                number.setNetwork(c.getString(c.getColumnIndex("network")));
                number.setNumber(c.getString(c.getColumnIndex("number")));
                numbers.add(number);
            } while (c.moveToNext());
        }
        c.close();

        return numbers;
    }

    /**
     * method to get astrumnumber based on their associated network
     *
     * @return string number
     */
    public String GetNumberByNetwork(String network) {
        // Stays empty when no stored network matches.
        String number = "";
        List<AstrumNumbers> numbers = this.GetNumbers();
        for (int c = 0; c < numbers.size(); c++) {
            // Only the stored side is upper-cased and trimmed, so the caller must pass the network
            // already in that form. A stored " abc " matches "ABC" but not "abc". The loop does
            // not stop at the first match, so when several rows share a network the last one wins.
            if (numbers.get(c).getNetwork().toUpperCase().trim().equals(network)) {
                number = numbers.get(c).getNumber();
            }
        }
        Log.i("GOTTEN NUMBERS", String.valueOf(numbers.size()));
        return number;
    }

    /**
     * method to add new user the local database
     *
     * @return rowid of the added user in database
     */
    public long CreateUser(UserData user) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues vals = new ContentValues();
        vals.put("name", user.getName());
        vals.put("email", user.getEmail());
        vals.put("phone", user.getPhone());
        // A new 16-byte salt for each user means two users with the same password get different
        // stored strings.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        vals.put("password", HashPassword(user.getPassword(), salt));
        vals.put("remoteid", user.getRemoteid());
        vals.put("balance", user.getBalance());
        vals.put("status", user.getStatus());
        // No id is given, so SQLite picks the row id. GetUserData finds this user only if it lands
        // at id 1, as the first row in an empty table does.
        long resp = db.insert(TABLE_USERDATA, null, vals);
        return resp;
    }

    /**
     * Salted PBKDF2 hash of the password, as "salt:hash" in Base64.
     */
    private static String HashPassword(String password, byte[] salt) {
        try {
            // 10000 PBKDF2 rounds with a 256-bit output give a 32-byte hash. With the 16-byte
            // salt, the stored text is 24 + 1 + 44 = 69 characters. NO_WRAP keeps line breaks out,
            // and the Base64 alphabet has no colon, so Login can split on it safely.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wraps the checked exception, which arises when the algorithm is unavailable or the
            // key spec is rejected, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * method to return the current user from the database
     *
     * @return an instance of user model
     */
    public UserData GetUserData() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Fixed id 1: the first user inserted is treated as the only user.
        String query = "select * from UserData where id=1";
        Cursor c = db.rawQuery(query, null);
        // With no row an empty user comes back.
        if (!c.moveToFirst()) {
            c.close();
            return new UserData();
        }

        UserData usr = new UserData();
        usr.setId(c.getInt(c.getColumnIndex("id")));
        usr.setName(c.getString(c.getColumnIndex("name")));
        usr.setEmail(c.getString(c.getColumnIndex("email")));
        usr.setPhone(c.getString(c.getColumnIndex("phone")));
        usr.setRemoteid(c.getInt(c.getColumnIndex("remoteid")));
        usr.setBalance(c.getDouble(c.getColumnIndex("balance")));
        usr.setStatus(c.getString(c.getColumnIndex("status")));
        // The salt:hash string is loaded so that Login can rebuild the hash and compare it.
        usr.setPassword(c.getString(c.getColumnIndex("password")));
        c.close();
        return usr;
    }

    /**
     * method to create new user account
     *
     * @return id of the created account
     */
    public long CreateUserAccount(UserAccount account) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues vals = new ContentValues();

        vals.put("userphone", account.getUserphone());
        vals.put("accountphone", account.getAccountphone());
        vals.put("network", account.getNetwork());
        vals.put("date", account.getDate());

        // The returned row id is the value GetAllAccounts later passes to setId.
        long resp = db.insert(TABLE_USERACCOUNT, null, vals);
        return resp;
    }

    /**
     * method to get all user accounts from the database
     *
     * @return List<UserAccount>
     */
    public List<UserAccount> GetAllAccounts() {
        List<UserAccount> accounts = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_USERACCOUNT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // An empty table skips the loop and returns an empty list.
        if (c.moveToFirst()) {
            do {
                UserAccount useracct = new UserAccount();
                useracct.setId(c.getInt(c.getColumnIndex("id")));
                useracct.setAccountphone(c.getString(c.getColumnIndex("accountphone")));
                useracct.setDate(c.getString(c.getColumnIndex("date")));
                useracct.setNetwork(c.getString(c.getColumnIndex("network")));
                useracct.setUserphone(c.getString(c.getColumnIndex("userphone")));
                accounts.add(useracct);
            } while (c.moveToNext());
        }
        c.close();
        return accounts;
    }

    /**
     * method to add deposit transaction
     *
     * @return id of added deposit
     */
    public long CreateDeposit(Deposits deposit) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues vals = new ContentValues();
        vals.put("accountphone", deposit.getAccountphone());
        vals.put("amount", deposit.getAmount());
        vals.put("date", deposit.getDate());
        vals.put("userphone", deposit.getUserphone());
        vals.put("status", deposit.getStatus());
        // Any id the model carries is not written; SQLite assigns the row id.
        long resp = db.insert(TABLE_DEPOSITS, null, vals);
        return resp;
    }

    /**
     * method to get all deposit transactions
     *
     * @return List<Deposits>
     */
    public List<Deposits> GetDeposits() {
        List<Deposits> deposits = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_DEPOSITS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                Deposits deposit = new Deposits();
                deposit.setId(c.getInt(c.getColumnIndex("id")));
                deposit.setAccountphone(c.getString(c.getColumnIndex("accountphone")));
                deposit.setDate(c.getString(c.getColumnIndex("date")));
                deposit.setAmount(c.getDouble(c.getColumnIndex("amount")));
                deposit.setUserphone(c.getString(c.getColumnIndex("userphone")));
                deposit.setStatus(c.getString(c.getColumnIndex("status")));

                deposits.add(deposit);
            } while (c.moveToNext());
        }
        c.close();

        return deposits;
    }


    /**
     * Writes one swap row with eight data columns and returns its row id, or -1 if the insert
     * fails.
     */
    public long CreateSwap(Swaps swap) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues vals = new ContentValues();
        vals.put("accountnetwork", swap.getAccountnetwork());
        vals.put("accountphone", swap.getAccountphone());
        vals.put("amount", swap.getAmount());
        vals.put("beneficiarynetwork", swap.getBeneficiarynetwork());
        vals.put("beneficiaryphone", swap.getBeneficiaryphone());
        vals.put("date", swap.getDate());
        vals.put("userphone", swap.getUserphone());
        vals.put("status", swap.getStatus());
        long resp = db.insert(TABLE_SWAPS, null, vals);
        return resp;
    }

    /**
     * method to get all swap objects
     *
     * @return List<Swaps>
     */
    public List<Swaps> GetSwaps() {
        List<Swaps> swaps = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_SWAPS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // Same read pattern as GetDeposits: each row's columns are copied by name into a new
        // model, and an empty table gives an empty list.
        if (c.moveToFirst()) {
            do {
                Swaps swap = new Swaps();
                swap.setId(c.getInt(c.getColumnIndex("id")));
                swap.setAccountnetwork(c.getString(c.getColumnIndex("accountnetwork")));
                swap.setAccountphone(c.getString(c.getColumnIndex("accountphone")));
                swap.setBeneficiarynetwork(c.getString(c.getColumnIndex("beneficiarynetwork")));
                swap.setBeneficiaryphone(c.getString(c.getColumnIndex("beneficiaryphone")));
                swap.setDate(c.getString(c.getColumnIndex("date")));
                swap.setAmount(c.getDouble(c.getColumnIndex("amount")));
                swap.setUserphone(c.getString(c.getColumnIndex("userphone")));
                swap.setStatus(c.getString(c.getColumnIndex("status")));
                swaps.add(swap);
            } while (c.moveToNext());
        }
        c.close();

        return swaps;
    }

}
