/*
 * Plain holder for one swap between the user's account and a beneficiary. The account side has a
 * phone and a network, the beneficiary side has its own phone and network, and the amount, status,
 * date and the user's phone sit alongside. Each field has a setter and, except the row id, a
 * getter; nothing is validated here.
 */
package com.evrolor.swapnaija.models;

/**
 * A swap, one row of DBModeller's Swaps table.
 */
public class Swaps {
    /**
     * The row id can be set but has no getter, so it cannot be read back through this class.
     */
    private int id;
    private String accountphone;
    private double amount;
    private String status;
    private String userphone;
    /**
     * date is plain text as given, and no format is imposed.
     */
    private String date;
    private String accountnetwork;
    private String beneficiaryphone;
    private String beneficiarynetwork;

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

    public String getAccountnetwork() {
        return accountnetwork;
    }

    public void setAccountnetwork(String accountnetwork) {
        this.accountnetwork = accountnetwork;
    }

    public String getBeneficiaryphone() {
        return beneficiaryphone;
    }

    public void setBeneficiaryphone(String beneficiaryphone) {
        this.beneficiaryphone = beneficiaryphone;
    }

    public String getBeneficiarynetwork() {
        return beneficiarynetwork;
    }

    public void setBeneficiarynetwork(String beneficiarynetwork) {
        this.beneficiarynetwork = beneficiarynetwork;
    }
}
