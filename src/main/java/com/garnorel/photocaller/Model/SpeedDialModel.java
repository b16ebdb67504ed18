package com.garnorel.photocaller.Model;

/**
 * A contact placed on a speed-dial key, stored as Gson JSON by TinyDB.
 */
public class SpeedDialModel {

    String name;
    String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
