/*
 * These public static int arrays are built once, when the class loads, and map a small stored
 * number to resource IDs. Callers select an entry by position, so the order of each array is part
 * of its meaning: reordering one changes what a saved theme or photo number shows.
 */
package com.garnorel.photocaller.Other;

import com.garnorel.photocaller.R;

/**
 * Resource tables for the dialpad themes. A theme number indexes dialpad_theme, button_selector
 * and button_txt_color alike, and a photo number indexes photo_theme, so these four arrays have
 * the same length. contact_character holds one avatar per letter, index 0 for A.
 */
public class Constant {

    /**
     * Entry i is dialpad_theme_i for i from 0 to 9; an index of 10 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] dialpad_theme = new int[]{
                R.drawable.dialpad_theme_0, R.drawable.dialpad_theme_1, R.drawable.dialpad_theme_2,
                R.drawable.dialpad_theme_3, R.drawable.dialpad_theme_4, R.drawable.dialpad_theme_5,
                R.drawable.dialpad_theme_6, R.drawable.dialpad_theme_7, R.drawable.dialpad_theme_8,
                R.drawable.dialpad_theme_9};

    public static int[] photo_theme = new int[]{
                R.drawable.photo_theme_0, R.drawable.photo_theme_1, R.drawable.photo_theme_2,
                R.drawable.photo_theme_3, R.drawable.photo_theme_4, R.drawable.photo_theme_5,
                R.drawable.photo_theme_6, R.drawable.photo_theme_7, R.drawable.photo_theme_8,
                R.drawable.photo_theme_9};

    /**
     * There are twenty-six entries, a to z. A letter's index is its distance from A, so C gives 2
     * and letter_c.
     */
    public static int[] contact_character = new int[]{
                R.drawable.letter_a, R.drawable.letter_b, R.drawable.letter_c, R.drawable.letter_d,
                R.drawable.letter_e, R.drawable.letter_f, R.drawable.letter_g, R.drawable.letter_h,
                R.drawable.letter_i, R.drawable.letter_j, R.drawable.letter_k, R.drawable.letter_l,
                R.drawable.letter_m, R.drawable.letter_n, R.drawable.letter_o, R.drawable.letter_p,
                R.drawable.letter_q, R.drawable.letter_r, R.drawable.letter_s, R.drawable.letter_t,
                R.drawable.letter_u, R.drawable.letter_v, R.drawable.letter_w, R.drawable.letter_x,
                R.drawable.letter_y, R.drawable.letter_z};

    /**
     * The dial pad test expects theme 7 to put button_selector_7 on key 1.
     */
    public static int[] button_selector = new int[]{
                R.drawable.button_selector_0, R.drawable.button_selector_1,
                R.drawable.button_selector_2, R.drawable.button_selector_3,
                R.drawable.button_selector_4, R.drawable.button_selector_5,
                R.drawable.button_selector_6, R.drawable.button_selector_7,
                R.drawable.button_selector_8, R.drawable.button_selector_9};

    /**
     * These are color resource IDs, not color values. They must be resolved first, as the dial pad
     * test does with getColor(R.color.key_text_7).
     */
    public static int[] button_txt_color = new int[]{
                R.color.key_text_0, R.color.key_text_1, R.color.key_text_2, R.color.key_text_3,
                R.color.key_text_4, R.color.key_text_5, R.color.key_text_6, R.color.key_text_7,
                R.color.key_text_8, R.color.key_text_9};
}
