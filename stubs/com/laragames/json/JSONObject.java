/*
 * Stand-in for the JSON library that StJigsaw reads pos.txt with, which can't be had here: it
 * hands on to org.json's JSONObject (JSONObject(), JSONObject(String), get(String)).
 */
package com.laragames.json;

public class JSONObject extends org.json.JSONObject {
    public JSONObject() {
    }

    public JSONObject(String source) {
        super(source);
    }
}
