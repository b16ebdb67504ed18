// Stand-in for the colour picker library com.flask.colorpicker: the listener told of each colour
// the user selects in the picker.
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
