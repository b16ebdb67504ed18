package com.garnorel.photocaller.Shared;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Base of a sticker drawn onto a canvas from a Drawable.
 */
public abstract class Sticker {

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract void setDrawable(Drawable drawable);

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Frees what the sticker holds. The base holds nothing; subclasses drop their drawable.
     */
    public void release() {
    }
}
