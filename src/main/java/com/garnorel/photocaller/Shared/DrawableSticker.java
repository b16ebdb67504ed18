/*
 * Wraps a Drawable as a Sticker that draws through its own matrix. draw saves the canvas, applies
 * the matrix, paints the drawable into bounds sized from its intrinsic size, then restores the
 * canvas so the transform does not reach later drawing. getWidth and getHeight follow the current
 * drawable and fall back to 0 when there is none, for example after release.
 */
package com.garnorel.photocaller.Shared;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private Drawable mDrawable;
    private Rect mRealBounds;
    private final Matrix matrix = new Matrix();
    public DrawableSticker(Drawable drawable) {
        mDrawable = drawable;
        // Bounds are computed once, here, from the first drawable's intrinsic size; setDrawable
        // does not recompute them.
        mRealBounds = new Rect(0, 0, this.getWidth(), this.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        mDrawable.setBounds(this.mRealBounds);
        mDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    @Override
    public int getWidth() {
        try {
            return mDrawable.getIntrinsicWidth();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int getHeight() {
        try {
            return mDrawable.getIntrinsicHeight();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public void release() {
        super.release();
        if (mDrawable != null) {
            mDrawable = null;
        }
    }
}
