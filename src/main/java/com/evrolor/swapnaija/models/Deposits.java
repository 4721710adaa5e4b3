/*
 * Plain holder for one deposit. Every field is set through its setter and, except the row id, read
 * back through its getter; nothing is checked or converted on the way.
 */
package com.evrolor.swapnaija.models;

/**
 * A deposit transaction, one row of DBModeller's Deposits table.
 */
public class Deposits {
    private int id;
    private String accountphone;
    private double amount;
    /**
     * status is free text, and no set of allowed values is checked here.
     */
    private String status;
    private String userphone;
    /**
     * date is kept as text exactly as given, and no format is enforced here.
     */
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
