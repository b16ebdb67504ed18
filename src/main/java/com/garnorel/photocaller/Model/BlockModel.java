package com.garnorel.photocaller.Model;

/**
 * A blocked contact, stored as Gson JSON by TinyDB. Only the number is read back.
 */
public class BlockModel {

    String name;
    String number;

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
