/*
 * Clips the image drawing to a rounded rectangle of the view's size with a fixed 8dp corner
 * radius.
 */
package com.lorleria.catstreet.weight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn with rounded corners (the banner pages).
 */
public class RoundAngleImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 8;

    private final float radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundAngleImageView(Context context) {
        super(context);
        // 8dp in pixels: a display density of 3 gives 24px corners.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 按圆角路径裁剪后再画图片
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip to the image pass, leaving the canvas unclipped for
        // whatever draws after onDraw.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
