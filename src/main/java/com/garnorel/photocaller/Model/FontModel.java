/*
 * Holds a single font name with a getter and setter.
 */
package com.garnorel.photocaller.Model;

public class FontModel {

    String font_name;

    public String getFont_name() {
        return font_name;
    }

    public void setFont_name(String font_name) {
        this.font_name = font_name;
    }
}
