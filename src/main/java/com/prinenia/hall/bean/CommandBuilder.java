/*
 * Builds a JSON string by chaining setters on one JSONObject, with a separate code string carried
 * alongside that build() leaves out. Each setter returns this, and put failures are printed and
 * swallowed, so a chain always runs to the end.
 */
package com.prinenia.hall.bean;

import app.config.StringCipher;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandBuilder implements Serializable {
    private JSONObject jsonObject;
    /**
     * Defaults to the empty string, so getCode returns null only after setCode(null).
     */
    private String code = "";

    public CommandBuilder() {
        jsonObject = new JSONObject();
    }

    public String build() {
        return jsonObject.toString();
    }

    public String getCode() {
        return code;
    }

    /**
     * With org.json, a null value removes the key, and a null name or a NaN or infinite number
     * throws the JSONException caught here.
     */
    public CommandBuilder set(String name, Object value) {
        try {
            jsonObject.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public CommandBuilder setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Replaces the whole object and discards earlier set calls; later setters write into the new
     * one.
     */
    public CommandBuilder setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }

    /**
     * Shorthand for set with a fixed key, as is setSuccess below.
     */
    public CommandBuilder setMessage(String message) {
        try {
            jsonObject.put(StringCipher.decrypt(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public CommandBuilder setSuccess(boolean success) {
        try {
            jsonObject.put(StringCipher.decrypt(""), success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
