package com.garnorel.photocaller.Model;

/**
 * A contact entry that TinyDB.putListObjectContactModel stores as Gson JSON. Nothing reads or
 * writes a member of it.
 */
public class ContactModel {
}
