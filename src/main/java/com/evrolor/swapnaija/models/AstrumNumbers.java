/*
 * Holds a network and number pair and converts it to and from JSON text whose keys are network and
 * number. The two parsing methods are called on an instance but build and return new objects
 * without touching it, and toJson writes the same keys they read, so its output parses back with
 * FromJson.
 */
package com.evrolor.swapnaija.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AstrumNumbers {
    private String network;
    private String number;

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }


    /**
     * Parses a JSON array of objects; if the text is not an array or an element lacks either key,
     * the error is printed and the list built so far is returned, so an array whose third object
     * has no number yields only the first two entries.
     */
    public List<AstrumNumbers> FromJsonToArray(String json){
        List<AstrumNumbers> numbers = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(json);
            for (int x = 0; x < arr.length(); x++){

                AstrumNumbers number = new AstrumNumbers();
                JSONObject obj = arr.getJSONObject(x);
                number.setNetwork(obj.getString("network"));
                number.setNumber(obj.getString("number"));
                numbers.add(number);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return numbers;
    }

    /**
     * On a parse error the returned object may be partly filled, for example with network set and
     * number still null.
     */
    public AstrumNumbers FromJson(String json){
        AstrumNumbers astrum = new AstrumNumbers();
        try {
            JSONObject obj = new JSONObject(json);
            astrum.setNetwork(obj.getString("network"));
            astrum.setNumber(obj.getString("number"));
        }catch (JSONException e){
            e.printStackTrace();
        }
        return astrum;
    }

    public String toJson(){
        JSONObject obj = new JSONObject();

        try{
            obj.put("network", getNetwork());
            obj.put("number", getNumber());

        }catch (JSONException e){
            e.printStackTrace();
        }
        return obj.toString();
    }

}
