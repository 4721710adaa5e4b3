/*
 * Carries a user's remote swap account in public fields and turns it into a JSON object string
 * with toJson. The keys copy the field names one for one, e.g. Id 3 and UserId 42 give
 * {"Id":3,"UserId":42,...}.
 */
package com.evrolor.swapnaija.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote swap account of a user; its field names match the JSON keys that toJson writes.
 */
public class RemUserAccount {

    public int Id;
    public int UserId;
    public String Phone;
    public String Date;
    public int MobileNeworkId;

    public void setId(int id) {
        Id = id;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setMobileNeworkId(int mobileNeworkId) {
        MobileNeworkId = mobileNeworkId;
    }

    /**
     * A null Phone or Date leaves that key out, because JSONObject.put with a null value removes
     * the key. A JSONException is printed, and the object built so far is still returned as text.
     */
    public String toJson(){
        JSONObject obj = new JSONObject();

        try {
            obj.put("Id", Id);
            obj.put("UserId", UserId);
            obj.put("Phone", Phone);
            obj.put("Date", Date);
            obj.put("MobileNeworkId", MobileNeworkId);
        }catch (JSONException e){e.printStackTrace();}
        return obj.toString();

    }
}
