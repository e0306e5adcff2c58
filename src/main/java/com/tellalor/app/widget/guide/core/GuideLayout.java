/*
 * Draws a full-size dim path with even-odd filling, so each hole rectangle leaves a clear window,
 * and places the page's inflated layout beside the union of the holes. The holes are recomputed on
 * every layout. A global layout listener compares fresh hole positions with the stored ones and
 * asks for a new layout only when a highlighted view has moved. Controller hands pages in through
 * setGuidePage and gets each tap through next().
 */
package com.tellalor.app.widget.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.tellalor.app.widget.guide.model.GuidePage;
import com.tellalor.app.widget.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlay of one guide page: the screen dimmed except for rounded holes around the highlighted
 * views, with the page's layout placed beside them. It follows the highlighted views if they move,
 * and a tap anywhere moves the guide on.
 */
class GuideLayout extends FrameLayout {

    /**
     * ARGB black with alpha 0xB3 (179 of 255), about 70 percent opaque.
     */
    private static final int DIM_COLOR = 0xB3000000;

    private final Controller controller;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * padding grows each hole on every side, radius rounds its corners, and gap separates the
     * highlighted area from the page layout, all converted from dp.
     */
    private final float padding;
    private final float radius;
    private final int gap;
    private GuidePage page;
    private View pageView;
    /**
     * The holes from the last layout pass, read by onDraw and compared by followTargets; empty
     * until the first layout.
     */
    private List<RectF> holes = new ArrayList<>();

    private final ViewTreeObserver.OnGlobalLayoutListener followTargets = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // RectF equality compares coordinates, so this asks for a layout only on a real move.
            // An unconditional requestLayout would cause another global layout, and then another,
            // without end.
            if (page != null && !computeHoles().equals(holes)) {
                requestLayout();
                invalidate();
            }
        }
    };

    GuideLayout(Context context, Controller controller) {
        super(context);
        this.controller = controller;
        // A FrameLayout skips onDraw by default; without this the dim layer would never be
        // painted.
        setWillNotDraw(false);
        // The overlay covers the whole screen and takes every touch, holes included, so views
        // beneath get no taps while the guide shows.
        setClickable(true);
        dimPaint.setColor(DIM_COLOR);
        padding = dp(6);
        radius = dp(8);
        gap = (int) dp(8);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideLayout.this.controller.next();
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    void setGuidePage(GuidePage page) {
        this.page = page;
        removeAllViews();
        pageView = null;
        // A layoutRes of 0 means no page layout; only the holes are drawn.
        if (page.getLayoutRes() != 0) {
            // Inflating against this parent without attaching resolves the XML attributes; the
            // explicit WRAP_CONTENT params then replace the root's own size.
            pageView = LayoutInflater.from(getContext()).inflate(page.getLayoutRes(), this, false);
            addView(pageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    private List<RectF> computeHoles() {
        List<RectF> rects = new ArrayList<>();
        if (page == null) {
            return rects;
        }
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = highLight.getRectF(this);
            // Views with no size, for example not yet laid out or GONE, leave no hole. The
            // negative inset enlarges a hole: a 100 by 40 view becomes 100+2·padding by
            // 40+2·padding.
            if (rect.width() > 0 && rect.height() > 0) {
                rect.inset(-padding, -padding);
                rects.add(rect);
            }
        }
        return rects;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener lives only while the overlay is attached; the detach call below removes it
        // from the activity's tree.
        getViewTreeObserver().addOnGlobalLayoutListener(followTargets);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(followTargets);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed here so the next onDraw uses the positions from this pass.
        holes = computeHoles();
        if (pageView == null) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        int viewWidth = pageView.getMeasuredWidth();
        int viewHeight = pageView.getMeasuredHeight();
        RectF area = new RectF();
        for (RectF hole : holes) {
            // RectF.union copies the first hole into the empty area, then grows it to cover the
            // rest.
            area.union(hole);
        }
        if (holes.isEmpty()) {
            // With no holes, the area is a zero-height line at mid-screen, so the layout goes just
            // below or above the centre.
            area.set(0, height / 2f, width, height / 2f);
        }

        int location = page.getLocation();
        boolean above = location == GuidePage.LOCATION_ABOVE_LEFT || location == GuidePage.LOCATION_ABOVE_RIGHT;
        int aboveTop = (int) area.top - gap - viewHeight;
        int belowTop = (int) area.bottom + gap;
        // Example with height 1000, area 100 to 900, gap 16, viewHeight 200: belowTop 916
        // overflows, but aboveTop -116 is negative, so it stays below and the clamp further on
        // moves it to 800.
        if (above && aboveTop < 0) {
            above = false;
        } else if (!above && belowTop + viewHeight > height && aboveTop >= 0) {
            above = true;
        }
        int viewTop = above ? aboveTop : belowTop;

        int viewLeft;
        if (location == GuidePage.LOCATION_ABOVE_RIGHT || location == GuidePage.LOCATION_BELOW_RIGHT) {
            viewLeft = (int) area.right - viewWidth;
        } else if (location == GuidePage.LOCATION_BELOW_CENTER) {
            viewLeft = (int) area.centerX() - viewWidth / 2;
        } else {
            viewLeft = (int) area.left;
        }
        // The clamp keeps the layout on screen; one wider than the overlay is pinned to left 0.
        viewLeft = Math.max(0, Math.min(viewLeft, width - viewWidth));
        viewTop = Math.max(0, Math.min(viewTop, height - viewHeight));
        pageView.layout(viewLeft, viewTop, viewLeft + viewWidth, viewTop + viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Even-odd filling leaves clear any part covered twice by the full rect and one hole;
        // where two holes overlap, the overlap is covered three times and shows dimmed.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        for (RectF hole : holes) {
            path.addRoundRect(hole, radius, radius, Path.Direction.CW);
        }
        canvas.drawPath(path, dimPaint);
    }
}
