// Stand-in for the colour picker library com.flask.colorpicker: the listener of the picker dialog's
// positive button, given the selected colour and the picked colours (here just that one).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {

    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
