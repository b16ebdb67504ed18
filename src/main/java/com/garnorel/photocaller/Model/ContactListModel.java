package com.garnorel.photocaller.Model;

/**
 * One phone contact for the contact picker, stored as Gson JSON by TinyDB. photo is the contact's
 * photo URI, or null.
 */
public class ContactListModel {

    String name;
    String number;
    String photo;
    String id;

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

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
