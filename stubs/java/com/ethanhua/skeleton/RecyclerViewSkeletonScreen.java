package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Skeleton (not served in this API): show() puts a placeholder adapter with count
 * copies of the placeholder layout on the RecyclerView (fading in and out when shimmer is on,
 * ignoring touches when frozen); hide() puts the real adapter back.
 */
public class RecyclerViewSkeletonScreen {

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mActualAdapter;
    private final SkeletonAdapter mSkeletonAdapter;
    private final boolean mFrozen;

    /** Swallows every touch while the placeholders are shown. */
    private final RecyclerView.OnItemTouchListener mBlocker = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        mRecyclerView = builder.mRecyclerView;
        mActualAdapter = builder.mActualAdapter;
        mFrozen = builder.mFrozen;
        mSkeletonAdapter = new SkeletonAdapter(builder.mItemResID, builder.mItemCount, builder.mShimmer, builder.mShimmerDuration);
    }

    public void show() {
        mRecyclerView.setAdapter(mSkeletonAdapter);
        if (mFrozen) {
            mRecyclerView.addOnItemTouchListener(mBlocker);
        }
    }

    public void hide() {
        mRecyclerView.removeOnItemTouchListener(mBlocker);
        mRecyclerView.setAdapter(mActualAdapter);
    }

    public static class Builder {
        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mActualAdapter;
        private boolean mShimmer = true;
        private int mItemCount = 10;
        private int mItemResID;
        private int mShimmerColor;
        private int mShimmerDuration = 1000;
        private int mShimmerAngle = 20;
        private boolean mFrozen = true;

        public Builder(RecyclerView recyclerView) {
            this.mRecyclerView = recyclerView;
        }

        /** The real adapter, put back by hide(). */
        public Builder adapter(RecyclerView.Adapter adapter) {
            this.mActualAdapter = adapter;
            return this;
        }

        public Builder count(int itemCount) {
            this.mItemCount = itemCount;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.mShimmer = shimmer;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            this.mShimmerDuration = shimmerDuration;
            return this;
        }

        /** Shimmer colour resource (kept; the stand-in's shimmer is a fade). */
        public Builder color(int shimmerColor) {
            this.mShimmerColor = shimmerColor;
            return this;
        }

        /** Shimmer angle (kept; the stand-in's shimmer is a fade). */
        public Builder angle(int shimmerAngle) {
            this.mShimmerAngle = shimmerAngle;
            return this;
        }

        /** The placeholder layout. */
        public Builder load(int skeletonLayoutResID) {
            this.mItemResID = skeletonLayoutResID;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.mFrozen = frozen;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutResId;
        private final int count;
        private final boolean shimmer;
        private final int duration;

        SkeletonAdapter(int layoutResId, int count, boolean shimmer, int duration) {
            this.layoutResId = layoutResId;
            this.count = count;
            this.shimmer = shimmer;
            this.duration = duration;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (shimmer && holder.itemView.getAnimation() == null) {
                // Each placeholder fades from full to 40% opacity and back over duration
                // milliseconds, without end. The library instead sweeps a shimmer highlight across
                // it, which is where colour and angle take effect there and not here.
                AlphaAnimation fade = new AlphaAnimation(1f, 0.4f);
                fade.setDuration(duration);
                fade.setRepeatMode(Animation.REVERSE);
                fade.setRepeatCount(Animation.INFINITE);
                holder.itemView.startAnimation(fade);
            }
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
