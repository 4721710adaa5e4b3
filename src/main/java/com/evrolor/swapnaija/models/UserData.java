/*
 * Plain holder for the local user: profile fields, the login status text, the balance, and
 * remoteid, which is sent as UserId in requests such as complaints. Each field has accessors
 * except the row id, which can only be written.
 */
package com.evrolor.swapnaija.models;

/**
 * The local user, one row of DBModeller's UserData table.
 */
public class UserData {
    private int id;
    private String name;
    private String phone;
    private String password;
    private String email;
    private int remoteid;
    private double balance;
    /**
     * status holds the login state as text. The tests expect "LoggedIN" after sign-in and
     * "LoggedOUT" after sign-out.
     */
    private String status;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getRemoteid() {
        return remoteid;
    }

    public void setRemoteid(int remoteid) {
        this.remoteid = remoteid;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
