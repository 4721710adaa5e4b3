/*
 * Plain holder for one phone account of the user: the account's phone and network, the owning
 * user's phone and the date, each read and written through accessors. The row id can only be
 * written.
 */
package com.evrolor.swapnaija.models;

/**
 * A phone account of the user, one row of DBModeller's UserAccount table.
 */
public class UserAccount {
    private int id;
    private String accountphone;
    /**
     * network is kept as a name, e.g. "MTN", which is how the tests read it back.
     */
    private String network;
    private String userphone;
    private String date;

    public void setId(int id) {
        this.id = id;
    }

    public String getAccountphone() {
        return accountphone;
    }

    public void setAccountphone(String accountphone) {
        this.accountphone = accountphone;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
