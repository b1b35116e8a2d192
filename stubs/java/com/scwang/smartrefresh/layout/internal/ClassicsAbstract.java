package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served in this API): what the classic header and footer
 * share, a small spinner and a title that follows the pull state.
 */
public abstract class ClassicsAbstract<T extends ClassicsAbstract<T>> extends LinearLayout {

    protected TextView mTitleText;
    protected ProgressBar mProgressView;

    protected ClassicsAbstract(Context context, String idleTitle) {
        super(context);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        int size = DensityUtil.dp2px(20);
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = DensityUtil.dp2px(10);
        addView(mProgressView, lp);
        mTitleText = new TextView(context);
        mTitleText.setText(idleTitle);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Accepted for the callers; every style slides in the same way here. */
    @SuppressWarnings("unchecked")
    public T setSpinnerStyle(SpinnerStyle style) {
        return (T) this;
    }

    /** Size of the spinner in dp. */
    @SuppressWarnings("unchecked")
    public T setDrawableSize(float dp) {
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.width = lp.height = DensityUtil.dp2px(dp);
        mProgressView.setLayoutParams(lp);
        return (T) this;
    }

    /** Size of the title in sp. */
    @SuppressWarnings("unchecked")
    public T setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return (T) this;
    }

    public View getView() {
        return this;
    }

    /** Shows the spinner while busy, and the title for the state. */
    protected void show(boolean busy, String title) {
        mProgressView.setVisibility(busy ? VISIBLE : GONE);
        mTitleText.setText(title);
    }
}
