package com.garnorel.photocaller.Model;

/**
 * One letter of ContactsFragment's alphabet index. Nothing reads or writes a member of it.
 */
public class AlphabetItem {
}
