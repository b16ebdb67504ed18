// Stand-in for the colour picker library com.flask.colorpicker: the picker's view, a grid of
// swatches sampled around the hue wheel (density columns, three shades each) above a row of
// greys from white to black. A tap or drag selects a swatch; the alpha comes from a slider.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /** The wheel shapes; the swatch grid stands for each of them. */
    public enum WHEEL_TYPE {
        FLOWER
    }

    /** Saturation and value of each hue row. */
    private static final float[][] SHADES = {{0.4f, 1f}, {1f, 1f}, {1f, 0.6f}};
    private static final int ROWS = SHADES.length + 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int density;
    private int selectedRow = ROWS - 1;
    private int selectedColumn;
    private int alpha = 255;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density) {
        super(context);
        this.density = Math.max(2, density);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setAlphaValue(int alpha) {
        this.alpha = alpha;
        notifySelected();
    }

    /** The selected swatch with the slider's alpha; white until the user picks. */
    public int getSelectedColor() {
        return (swatch(selectedRow, selectedColumn) & 0xFFFFFF) | (alpha << 24);
    }

    private int swatch(int row, int column) {
        if (row == ROWS - 1) {
            int grey = 255 - 255 * column / (density - 1);
            return Color.rgb(grey, grey, grey);
        }
        return Color.HSVToColor(new float[]{360f * column / density, SHADES[row][0], SHADES[row][1]});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (density * 32 * getResources().getDisplayMetrics().density);
        int width = resolveSize(preferred, widthMeasureSpec);
        setMeasuredDimension(width, width / density * ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < density; column++) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(swatch(row, column));
                canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
            }
        }
        // The selected swatch gets a ring that shows on light and dark swatches alike.
        float inset = cell / 8;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(inset);
        paint.setColor(Color.BLACK);
        canvas.drawRect(selectedColumn * cell + inset / 2, selectedRow * cell + inset / 2,
                (selectedColumn + 1) * cell - inset / 2, (selectedRow + 1) * cell - inset / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(selectedColumn * cell + inset * 1.5f, selectedRow * cell + inset * 1.5f,
                (selectedColumn + 1) * cell - inset * 1.5f, (selectedRow + 1) * cell - inset * 1.5f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return action == MotionEvent.ACTION_UP;
        }
        float cell = (float) getWidth() / density;
        int column = Math.max(0, Math.min(density - 1, (int) (event.getX() / cell)));
        int row = Math.max(0, Math.min(ROWS - 1, (int) (event.getY() / cell)));
        if (row != selectedRow || column != selectedColumn) {
            selectedRow = row;
            selectedColumn = column;
            invalidate();
            notifySelected();
        }
        return true;
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onColorSelected(getSelectedColor());
        }
    }
}
