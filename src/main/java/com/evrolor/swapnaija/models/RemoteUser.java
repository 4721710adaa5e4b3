/*
 * Holds a user account record and serialises it to a JSON object string whose keys match the field
 * names. The fields are public and can also be reached through getters and setters, which toJson
 * uses to read them.
 */
package com.evrolor.swapnaija.models;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteUser {

    public int Id;
    public String Name;
    public String Email;
    public String Phone;
    public String Password;
    public double RunningBalance;
    public String Status;
    public String SecQuestion;
    public String SecAnswer;
    public String Address;
    public String DateRegistered;
    public String DateLastTranx;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public double getRunningBalance() {
        return RunningBalance;
    }

    public void setRunningBalance(double runningBalance) {
        RunningBalance = runningBalance;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSecQuestion() {
        return SecQuestion;
    }

    public void setSecQuestion(String secQuestion) {
        SecQuestion = secQuestion;
    }

    public String getSecAnswer() {
        return SecAnswer;
    }

    public void setSecAnswer(String secAnswer) {
        SecAnswer = secAnswer;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDateRegistered() {
        return DateRegistered;
    }

    public void setDateRegistered(String dateRegistered) {
        DateRegistered = dateRegistered;
    }

    public String getDateLastTranx() {
        return DateLastTranx;
    }

    public void setDateLastTranx(String dateLastTranx) {
        DateLastTranx = dateLastTranx;
    }

    /**
     * Builds the JSON through the getters; Android's JSONObject removes a key when given null, so
     * any unset string field is left out of the output rather than written as null.
     */
    public String toJson(){
        JSONObject obj = new JSONObject();

        try {
            // Id is written as the literal 0 whatever the field holds.
            obj.put("Id", 0);
            obj.put("Name", getName());
            obj.put("Email", getEmail());
            obj.put("Password", getPassword());
            obj.put("Phone", getPhone());
            // put with a double throws JSONException for NaN or infinite values; the catch then
            // prints the trace and the keys already put remain, so the output still holds Id,
            // Name, Email, Password and Phone but nothing after them.
            obj.put("RunningBalance", getRunningBalance());
            obj.put("Status", getStatus());
            obj.put("SecQuestion", getSecQuestion());
            obj.put("SecAnswer", getSecAnswer());
            obj.put("Address", getAddress());
            obj.put("DateRegistered", getDateRegistered());
            obj.put("DateLastTranx", getDateLastTranx());
        }catch (JSONException e){e.printStackTrace();}
        return obj.toString();

    }
}
