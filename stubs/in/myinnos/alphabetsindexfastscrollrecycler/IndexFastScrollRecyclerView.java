// Stand-in for the library in.myinnos.alphabetsindexfastscrollrecycler: a RecyclerView with an
// index bar at its right edge listing the adapter's SectionIndexer sections; touching or dragging
// on the bar shows the section in a preview box and scrolls to getPositionForSection.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Styling setters convert dp and sp values to pixels and redraw. The bar shows only while it is
 * visible and the adapter is a SectionIndexer with at least one section; touches elsewhere get
 * normal list handling. A down touch inside the bar is intercepted and claims the gesture. Each
 * later touch maps its height to a section, clamped to the first and last; for example, 520 px
 * between the margins with 26 sections gives a step of 20 px, so a touch 130 px below the top
 * margin picks section 6. The list scrolls only when the section changes, and up or cancel clears
 * the preview.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private float textSize = sp(12);
    private int barColor = Color.BLACK;
    private float cornerRadius = dp(5);
    private float transparentValue = 0.6f;
    private float margin = dp(5);
    private float barWidth = dp(20);
    private float previewPadding = dp(5);
    private boolean barVisible = true;
    /** The section being touched on the bar, or -1. */
    private int touchedSection = -1;

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexTextSize(int sp) {
        textSize = sp(sp);
        invalidate();
    }

    public void setIndexBarColor(String color) {
        barColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarCornerRadius(int dp) {
        cornerRadius = dp(dp);
        invalidate();
    }

    /** The bar's opacity, from 0 (clear) to 1 (opaque). */
    public void setIndexBarTransparentValue(float value) {
        transparentValue = value;
        invalidate();
    }

    public void setIndexbarMargin(float dp) {
        margin = dp(dp);
        invalidate();
    }

    public void setIndexbarWidth(float dp) {
        barWidth = dp(dp);
        invalidate();
    }

    public void setPreviewPadding(int dp) {
        previewPadding = dp(dp);
        invalidate();
    }

    public void setIndexBarTextColor(int colorRes) {
        textPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setIndexBarVisibility(boolean visible) {
        barVisible = visible;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private Object[] sections() {
        if (!barVisible || !(getAdapter() instanceof SectionIndexer)) {
            return null;
        }
        Object[] sections = ((SectionIndexer) getAdapter()).getSections();
        return sections == null || sections.length == 0 ? null : sections;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Object[] sections = sections();
        if (sections == null) {
            return;
        }
        bar.set(getWidth() - margin - barWidth, margin, getWidth() - margin, getHeight() - margin);
        barPaint.setColor(barColor);
        barPaint.setAlpha((int) (255 * transparentValue));
        canvas.drawRoundRect(bar, cornerRadius, cornerRadius, barPaint);
        float step = bar.height() / sections.length;
        textPaint.setTextSize(Math.min(textSize, step));
        float baseline = (step - textPaint.descent() - textPaint.ascent()) / 2;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), bar.centerX(), bar.top + i * step + baseline, textPaint);
        }
        if (touchedSection >= 0 && touchedSection < sections.length) {
            // The preview: the touched section, large, in a square box in the middle of the list.
            float previewSize = textPaint.getTextSize() * 3;
            textPaint.setTextSize(previewSize);
            float half = previewSize / 2 + previewPadding;
            RectF box = new RectF(getWidth() / 2f - half, getHeight() / 2f - half, getWidth() / 2f + half, getHeight() / 2f + half);
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, barPaint);
            canvas.drawText(String.valueOf(sections[touchedSection]), box.centerX(),
                    box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    private boolean onBar(MotionEvent event) {
        return sections() != null && event.getX() >= getWidth() - margin - barWidth && event.getX() <= getWidth() - margin
                && event.getY() >= margin && event.getY() <= getHeight() - margin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (event.getActionMasked() == MotionEvent.ACTION_DOWN && onBar(event)) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && !onBar(event)) {
            return super.onTouchEvent(event);
        }
        if (action != MotionEvent.ACTION_DOWN && touchedSection < 0) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedSection = -1;
            invalidate();
            return true;
        }
        Object[] sections = sections();
        if (sections == null) {
            return true;
        }
        float step = (getHeight() - 2 * margin) / sections.length;
        int section = Math.max(0, Math.min(sections.length - 1, (int) ((event.getY() - margin) / step)));
        if (section != touchedSection) {
            touchedSection = section;
            int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
            stopScroll();
            if (getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
            } else {
                scrollToPosition(position);
            }
            invalidate();
        }
        return true;
    }
}
