/*
 * Counts a given number of milliseconds down on screen: setDuration fixes an end time and runs
 * tick, which recomputes progress from the time left, redraws and reposts itself on a main-thread
 * Handler about every 16 ms. onDraw turns progress into the sweep of a white ring over a
 * translucent disk and into whole seconds. Detaching stops the ticks; reattaching resumes them
 * against the same end time.
 */
package com.lorleria.catstreet.weight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round countdown: the ring empties over the given time while the remaining seconds are shown in
 * the middle; at the end the listener's onFinish runs.
 */
public class CountDownProgressBar extends View {

    public interface OnFinishListener {
        void onFinish();
    }

    /** 刷新间隔（毫秒） */
    private static final long FRAME_MILLIS = 16;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final float ringWidth;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 剩余比例，1 开始，0 结束 */
    private float progress = 1f;
    private int duration;
    /**
     * Absolute deadline on the uptime clock, so a gap in ticking does not stretch the countdown.
     */
    private long endTime;
    private OnFinishListener listener;

    /** Counts on the clock (not an animator), so it also runs when system animations are off. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.uptimeMillis();
            // Time is up: draw an empty ring, notify the listener and stop reposting.
            if (left <= 0) {
                progress = 0f;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            progress = (float) left / duration;
            invalidate();
            // Near the end the wait shrinks to the time left, so the last tick lands on the
            // deadline rather than up to 16 ms after it.
            handler.postDelayed(this, Math.min(FRAME_MILLIS, left));
        }
    };

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringWidth = 3 * density;
        bgPaint.setColor(0x66000000);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /**
     * Starts (or restarts) the countdown of the given length; a countdown still running is dropped
     * without calling its listener.
     */
    public void setDuration(int millis, OnFinishListener listener) {
        handler.removeCallbacks(tick);
        this.listener = listener;
        duration = millis;
        endTime = SystemClock.uptimeMillis() + millis;
        // Runs the first tick at once, drawing the full ring; a length of 0 or less finishes
        // immediately.
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a countdown that was started and has not finished; if the deadline passed
        // while detached, the first tick finishes it.
        if (duration > 0 && progress > 0f) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - ringWidth / 2f;
        canvas.drawCircle(cx, cy, size / 2f, bgPaint);
        ringRect.set(cx - r, cy - r, cx + r, cy + r);
        // 从顶部开始，逆时针减少
        canvas.drawArc(ringRect, -90, 360 * progress, false, ringPaint);
        // Rounds up: with duration 5000 and 2300 ms left, progress is 0.46 and the label shows
        // "3s"; "0s" appears only at the end.
        int seconds = (int) Math.ceil(duration * progress / 1000f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting the mean of ascent and descent centres the glyphs vertically on cy.
        canvas.drawText(seconds + "s", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
