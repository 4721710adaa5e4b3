/*
 * Declares the roles of email and password registration, where Presenter and Interactor take the
 * Activity with the credentials; success carries the FirebaseUser object itself, while failure
 * carries only a message string.
 */
package com.evrolor.swapnaija.core.registration;

import android.app.Activity;

import com.google.firebase.auth.FirebaseUser;

public interface RegisterContract {
    interface Interactor {
        void performFirebaseRegistration(Activity activity, final String email, final String password);
    }

    interface Presenter {
        void register(Activity activity, String email, String password);
    }

    interface OnRegistrationListener {
        void onSuccess(FirebaseUser user);
        void onFailure(String message);
    }

    interface View {
        void onRegistrationSuccess(FirebaseUser user);
        void onRegistrationFailure(String message);
    }
}
