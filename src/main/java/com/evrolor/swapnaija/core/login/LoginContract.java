/*
 * Declares the roles of an email and password login: Presenter and Interactor each take the
 * Activity with the credentials, while OnLoginListener and View each receive a success or failure
 * message.
 */
package com.evrolor.swapnaija.core.login;

import android.app.Activity;

public interface LoginContract {
    interface Interactor {
        void performFirebaseLogin(Activity activity, final String email, final String password);
    }

    interface Presenter {
        void login(Activity activity, String email, String password);
    }

    interface OnLoginListener {
        void onSuccess(String message);
        void onFailure(String message);
    }

    interface View {
        void onLoginSuccess(String message);
        void onLoginFailure(String message);
    }
}
