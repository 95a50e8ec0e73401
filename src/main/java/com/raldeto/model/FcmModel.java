/*
 * Holds an openId, report type, name and ID number with getters only; no setter or constructor in
 * this class assigns them.
 */
package com.raldeto.model;

public class FcmModel {
    private String openId;
    private String type;
    private String name;
    private String idNumber;

    public String getOpenId() {
        return openId;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
