/*
 * Declares the roles of storing a FirebaseUser in a database: Presenter and Interactor take a
 * Context and the user, and OnUserDatabaseListener and View report the outcome as message strings.
 */
package com.evrolor.swapnaija.core.users.add;

import android.content.Context;

import com.google.firebase.auth.FirebaseUser;

public interface AddUserContract {
    interface Interactor {
        void addUserToDatabase(Context context, final FirebaseUser user);
    }

    interface Presenter {
        void addUser(Context context, FirebaseUser user);
    }

    interface OnUserDatabaseListener {
        void onSuccess(String message);
        void onFailure(String message);
    }

    interface View {
        void onAddUserSuccess(String message);
        void onAddUserFailure(String message);
    }
}
