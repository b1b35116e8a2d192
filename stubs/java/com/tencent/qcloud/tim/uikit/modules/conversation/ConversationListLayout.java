package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * Stand-in for TUIKit (not served): the list of the logged-in user's conversations. Reports taps
 * and long presses with the row's ConversationInfo, and reloads itself while attached whenever
 * the in-process IM replacement reports a change.
 */
public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    private ConversationListAdapter mAdapter;
    OnItemClickListener mOnItemClickListener;
    OnItemLongClickListener mOnItemLongClickListener;
    // sp
    int mTopTextSize = 16;
    int mBottomTextSize = 13;
    int mDateTextSize = 12;
    // dp
    int mAvatarRadius = 24;
    boolean mUnreadDotDisabled;

    /**
     * Reloads the list on each in-process IM change while attached, where TUIKit's list is fed by
     * its conversation manager's data provider.
     */
    private final TIMRefreshListener mRefreshListener = () -> {
        if (mAdapter != null) {
            mAdapter.loadConversations();
        }
    };

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(ConversationListAdapter adapter) {
        adapter.mLayout = this;
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setItemTopTextSize(int size) {
        mTopTextSize = size;
        refreshRows();
    }

    public void setItemBottomTextSize(int size) {
        mBottomTextSize = size;
        refreshRows();
    }

    public void setItemDateTextSize(int size) {
        mDateTextSize = size;
        refreshRows();
    }

    public void setItemAvatarRadius(int radius) {
        mAvatarRadius = radius;
        refreshRows();
    }

    public void disableItemUnreadDot(boolean disable) {
        mUnreadDotDisabled = disable;
        refreshRows();
    }

    private void refreshRows() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TIMManager.getInstance().addRefreshListener(mRefreshListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        TIMManager.getInstance().removeRefreshListener(mRefreshListener);
        super.onDetachedFromWindow();
    }
}
