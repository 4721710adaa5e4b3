/*
 * Holds a swap between a swapper phone and a beneficiary phone on given networks, with amount,
 * charge and status fields, and serialises it to JSON text. Only the id, user id, amount, phone
 * and network values come from the object; toJson fills the charge, status, date and MSG keys with
 * fixed values.
 */
package com.evrolor.swapnaija.models;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteUserSwap
{
    /**
     * Fields are package-private, so other classes in this package can set them directly as well
     * as through the setters.
     */
    int Id;
    int UserId;
    /**
     * Amount and Charge are boxed Double, so they stay null until set.
     */
    Double Amount;
    String SwapperPhone;
    String BeneficiaryPhone;
    String SwapperNetwork;
    String BeneficiaryNetwork;
    Double Charge;
    String ChargeStatusMsg;
    String SwapStatusMsg;
    String RequestDate;
    String ResponseDate;
    String MSG;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getSwapperPhone() {
        return SwapperPhone;
    }

    public void setSwapperPhone(String swapperPhone) {
        SwapperPhone = swapperPhone;
    }

    public String getBeneficiaryPhone() {
        return BeneficiaryPhone;
    }

    public void setBeneficiaryPhone(String beneficiaryPhone) {
        BeneficiaryPhone = beneficiaryPhone;
    }

    public String getSwapperNetwork() {
        return SwapperNetwork;
    }

    public void setSwapperNetwork(String swapperNetwork) {
        SwapperNetwork = swapperNetwork;
    }

    public String getBeneficiaryNetwork() {
        return BeneficiaryNetwork;
    }

    public void setBeneficiaryNetwork(String beneficiaryNetwork) {
        BeneficiaryNetwork = beneficiaryNetwork;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public Double getCharge() {
        return Charge;
    }

    public void setCharge(Double charge) {
        Charge = charge;
    }

    public String getChargeStatusMsg() {
        return ChargeStatusMsg;
    }

    public void setChargeStatusMsg(String chargeStatusMsg) {
        ChargeStatusMsg = chargeStatusMsg;
    }

    public String getSwapStatusMsg() {
        return SwapStatusMsg;
    }

    public void setSwapStatusMsg(String swapStatusMsg) {
        SwapStatusMsg = swapStatusMsg;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public String getResponseDate() {
        return ResponseDate;
    }

    public void setResponseDate(String responseDate) {
        ResponseDate = responseDate;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String mSG) {
        MSG = mSG;
    }


    public String toJson(){
        JSONObject obj = new JSONObject();

        try {
            // Id and UserId are primitive ints and always appear, as 0 when never set.
            obj.put("Id", getId());
            obj.put("UserId", getUserId());
            // Amount goes through put(String, Object); with a null Amount the key is removed, so
            // the JSON has no Amount entry.
            obj.put("Amount", getAmount());
            obj.put("SwapperPhone", getSwapperPhone());
            obj.put("BeneficiaryPhone", getBeneficiaryPhone());
            obj.put("SwapperNetwork", getSwapperNetwork());
            obj.put("BeneficiaryNetwork", getBeneficiaryNetwork());
            // From here every value is a constant: a swap with Charge 50.0 and SwapStatusMsg set
            // still serialises with Charge 0 and SwapStatusMsg as an empty string, and likewise
            // for the dates and MSG.
            obj.put("Charge", 0);
            obj.put("ChargeStatusMsg", "");
            obj.put("SwapStatusMsg", "");
            obj.put("RequestDate", "");
            obj.put("ResponseDate", "");
            obj.put("MSG", "");

        }catch (JSONException e){e.printStackTrace();}
        return obj.toString();

    }

}
