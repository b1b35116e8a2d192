/*
 * Applies a zoom Matrix to the Drawee's drawing and drives it from touch: a ScaleGestureDetector
 * rescales around the pinch focus, a GestureDetector pans or toggles zoom on double tap, and
 * keepInside clamps the translation after every change. onTouchEvent feeds both detectors, keeps
 * the parent from intercepting while zoomed or multi-touch, and still passes events to the
 * superclass.
 */
package com.lorleria.catstreet.weight.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * SimpleDraweeView that can be zoomed: pinch to zoom (1x to 3x), drag to move a zoomed picture,
 * double tap to zoom in 2x or back. Long clicks still reach the view's OnLongClickListener.
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Only ever scaled and translated, so scale plus the two translation entries describe it
     * fully.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final float[] values = new float[9];
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps into 1..3 first and applies only the ratio: at scale 2.5 a pinch factor
                // of 1.5 would give 3.75, so scale becomes 3 and the matrix grows by 1.2.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At scale 1 the picture fills the view exactly, so dragging changes nothing.
                if (scale > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    scale = 1f;
                    zoomMatrix.reset();
                } else {
                    scale = DOUBLE_TAP_SCALE;
                    // Zooms about the tap point: a tap at x=300 sets the x translation to
                    // 300*(1-2) = -300.
                    zoomMatrix.setScale(scale, scale, e.getX(), e.getY());
                }
                keepInside();
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        boolean zooming = scale > 1f || event.getPointerCount() > 1;
        if (event.getPointerCount() > 1) {
            // 双指缩放时不算长按
            cancelLongPress();
        }
        // 放大后由自己处理拖动，不让外层 ViewPager 翻页
        if (getParent() != null) {
            // While this is false, a parent ViewPager may take the swipe and turn the page.
            getParent().requestDisallowInterceptTouchEvent(zooming);
        }
        super.onTouchEvent(event);
        // Always consumes the event so the rest of the gesture, including moves and extra
        // pointers, keeps coming here.
        return true;
    }

    /** Keeps the zoomed picture covering the whole view, so no empty edge can be dragged in. */
    private void keepInside() {
        zoomMatrix.getValues(values);
        // The content spans tx to tx + width*scale, so covering the view needs width*(1-scale) <=
        // tx <= 0; with width 1000 and scale 2, tx stays within -1000..0, and at scale 1 both
        // bounds are 0, which removes any pan.
        float minX = getWidth() * (1f - scale);
        float minY = getHeight() * (1f - scale);
        float tx = Math.max(minX, Math.min(0f, values[Matrix.MTRANS_X]));
        float ty = Math.max(minY, Math.min(0f, values[Matrix.MTRANS_Y]));
        zoomMatrix.postTranslate(tx - values[Matrix.MTRANS_X], ty - values[Matrix.MTRANS_Y]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        // The matrix goes on before the superclass draws, so everything it draws is scaled and
        // moved.
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
