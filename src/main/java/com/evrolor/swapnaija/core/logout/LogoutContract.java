/*
 * Declares the roles of a logout that takes no arguments; OnLogoutListener and View each report
 * the outcome as a success or failure message string.
 */
package com.evrolor.swapnaija.core.logout;

public interface LogoutContract {

    interface Interactor {
        void performFirebaseLogout();
    }

    interface Presenter {
        void logout();
    }

    interface OnLogoutListener {
        void onSuccess(String message);
        void onFailure(String message);
    }

    interface View {
        void onLogoutSuccess(String message);
        void onLogoutFailure(String message);
    }
}
