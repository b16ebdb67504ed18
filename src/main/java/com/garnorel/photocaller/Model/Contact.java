/*
 * Holds a contact's name, number, image URI, photo id, email and contact id, and orders contacts
 * by name in two ways: compareTo compares names exactly, so uppercase letters sort before
 * lowercase, while titleNameComparator uppercases both names first so case is ignored.
 */
package com.garnorel.photocaller.Model;

import java.util.Comparator;

public class Contact implements Comparable<Contact> {

    private String name;

    private String number;

    private String img_uri;

    private long photo_id;

    private String Email_id;

    private long contact_id;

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

    public String getImgUri() {
        return img_uri;
    }

    public void setImageUri(String image_uri) {
        this.img_uri = image_uri;
    }

    public long getphotoid() {
        return photo_id;
    }

    public void setphotoid(long photo_id) {
        this.photo_id = photo_id;
    }

    public String getEmailId() {
        return Email_id;
    }

    public void setEmailId(String Email_id) {
        this.Email_id = Email_id;
    }

    public long getContactId() {
        return contact_id;
    }

    public void setContactId(long contact_id) {
        this.contact_id = contact_id;
    }

    public char[] charAt(int i) {
        return new char[0];
    }

    public String substring(int i, int i1) {
        return null;
    }

    /**
     * Both names must be non-null: String.compareTo is called on this.name with the other name as
     * its argument, and a null throws NullPointerException.
     */
    @Override
    public int compareTo(Contact o) {
        o.getName();
        return this.name.compareTo(o.getName());
    }

    /**
     * Example: under this comparator "alice" and "Bob" become "ALICE" and "BOB", so alice sorts
     * first; under compareTo "alice" follows "Bob", because 'a' is above 'B' in character order.
     */
    public static Comparator<Contact> titleNameComparator = new Comparator<Contact>() {
        @Override
        public int compare(Contact contact, Contact contact1) {
            String contactName = contact.getName().toUpperCase();
            String contactName1 = contact1.getName().toUpperCase();

            // Sort on String
            return contactName.compareTo(contactName1);
        }
    };



}
