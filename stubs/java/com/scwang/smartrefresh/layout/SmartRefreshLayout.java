package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served in this API): a FrameLayout around one content
 * view. Pulling the content down when it is at its top shows the header and, released past the
 * header height, starts a refresh (OnRefreshListener); pulling it up at its bottom does the same
 * with the footer and OnLoadmoreListener. autoRefresh()/autoLoadmore() start them from code;
 * finishRefresh()/finishLoadmore() end them.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    protected View mContentView;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadmoreListener mLoadmoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;
    protected boolean mEnableScrollContentWhenLoaded = true;

    protected int mHeaderHeight = DensityUtil.dp2px(100);
    protected int mFooterHeight = DensityUtil.dp2px(60);
    protected RefreshState mState = RefreshState.None;
    /** Current pull distance: positive pulls the header down, negative the footer up. */
    protected int mSpinner = 0;

    private final int mTouchSlop;
    private float mTouchY;
    private boolean mIsBeingDragged;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---------------------------------------------------------------- setup

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findContent();
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    private void findContent() {
        if (mContentView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mRefreshHeader == null || child != mRefreshHeader.getView())
                    && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                mContentView = child;
                return;
            }
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        findContent();
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        View view = header.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
        moveSpinner(mSpinner);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        findContent();
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        View view = footer.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mFooterHeight, Gravity.BOTTOM));
        moveSpinner(mSpinner);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    /** Accepted for the callers: the footer here always stays under the content. */
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        return this;
    }

    /** Whether the content scrolls on to show the newly loaded items when a load-more finishes. */
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    // ---------------------------------------------------------------- state

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean autoRefresh() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        startLoadmore();
        return true;
    }

    /**
     * Collapses at once; the library's no-argument finishRefresh() first waits until the refresh
     * has shown for a minimum time, and its classic header keeps the finished text up briefly
     * before collapsing.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            animateSpinner(0, RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    /**
     * Here success only decides whether the content scrolls on below. The footer gets LoadFinish
     * either way, so it never shows a failure text, unlike the library's classic footer, which
     * reports a failed load.
     */
    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (mState == RefreshState.Loading) {
            int shown = -mSpinner;
            setState(RefreshState.LoadFinish);
            animateSpinner(0, RefreshState.None);
            if (success && mEnableScrollContentWhenLoaded && mContentView != null && shown > 0) {
                mContentView.scrollBy(0, shown);
            }
        }
        return this;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight, null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        setState(RefreshState.Loading);
        animateSpinner(-mFooterHeight, null);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    // ---------------------------------------------------------------- moving

    /** Places content, header and footer for the pull distance spinner. */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mContentView != null) {
            mContentView.setTranslationY(spinner);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setTranslationY(Math.max(spinner, 0) - mHeaderHeight);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setTranslationY(mFooterHeight + Math.min(spinner, 0));
        }
    }

    /**
     * Only header pulls reach the multi-purpose listener here, and extendHeight is just the header
     * height. The library also reports footer pulling and releasing, and passes the extra drag
     * room beyond the header as extendHeight.
     */
    private void notifyHeader(boolean pulling) {
        if (mOnMultiPurposeListener == null || mSpinner < 0) {
            return;
        }
        float percent = 1f * mSpinner / mHeaderHeight;
        int extendHeight = mHeaderHeight;
        if (pulling) {
            mOnMultiPurposeListener.onHeaderPulling(mRefreshHeader, percent, mSpinner, mHeaderHeight, extendHeight);
        } else {
            mOnMultiPurposeListener.onHeaderReleasing(mRefreshHeader, percent, mSpinner, mHeaderHeight, extendHeight);
        }
    }

    /** Moves the spinner to target; endState (if any) is set when it gets there. */
    private void animateSpinner(int target, RefreshState endState) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> {
            moveSpinner((int) animation.getAnimatedValue());
            notifyHeader(false);
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!canceled && endState != null) {
                    setState(endState);
                }
            }
        });
        mAnimator.start();
    }

    // ---------------------------------------------------------------- touch

    private boolean canPullDown() {
        return mRefreshListener != null && (mContentView == null || !mContentView.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return mLoadmoreListener != null && (mContentView == null || !mContentView.canScrollVertically(1));
    }

    private boolean isIdle() {
        return isEnabled() && (mState == RefreshState.None || mState == RefreshState.PullDownToRefresh
                || mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToRefresh
                || mState == RefreshState.ReleaseToLoad);
    }

    /** Starts a drag once the finger has moved past the touch slop in a direction that can pull. */
    private boolean startDragIfNeeded(float y) {
        float dy = y - mTouchY;
        if (dy > mTouchSlop && canPullDown()) {
            mIsBeingDragged = true;
            mTouchY += mTouchSlop;
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < -mTouchSlop && canPullUp()) {
            mIsBeingDragged = true;
            mTouchY -= mTouchSlop;
            setState(RefreshState.PullUpToLoad);
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isIdle()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev.getY());
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isIdle()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && !startDragIfNeeded(ev.getY())) {
                    return true;
                }
                // The pull follows the finger at a fixed half rate with no upper bound, whereas
                // the library damps the pull as it grows so that it cannot pass a maximum.
                int spinner = (int) ((ev.getY() - mTouchY) * DRAG_RATE);
                if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
                    moveSpinner(Math.max(spinner, 0));
                    setState(mSpinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    notifyHeader(true);
                } else {
                    moveSpinner(Math.min(spinner, 0));
                    setState(-mSpinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoadmore();
                    } else {
                        animateSpinner(0, RefreshState.None);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
