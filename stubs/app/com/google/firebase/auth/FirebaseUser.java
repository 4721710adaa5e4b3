/*
 * Stand-in for the sign-in service's user, named only by the app's contracts; nothing creates it.
 */
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
