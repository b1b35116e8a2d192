package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * Stand-in for TUIKit (not served): a title bar above a ConversationListLayout, built in code.
 */
public class ConversationLayout extends LinearLayout {

    /**
     * A plain TextView with a fixed label here, where TUIKit's getTitleBar returns a
     * TitleBarLayout.
     */
    private final TextView mTitleBar;
    private final ConversationListLayout mConversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mTitleBar = new TextView(context);
        mTitleBar.setText("会话");
        mTitleBar.setGravity(Gravity.CENTER);
        mTitleBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleBar.setPadding(pad, pad, pad, pad);
        addView(mTitleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mConversationList = new ConversationListLayout(context);
        addView(mConversationList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public View getTitleBar() {
        return mTitleBar;
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    /** Gives the list its adapter (once) and loads the logged-in user's conversations. */
    public void initDefault() {
        // Loads at once from the in-process IM state here, while TUIKit loads through its
        // conversation manager with an asynchronous callback.
        if (mConversationList.getAdapter() == null) {
            mConversationList.setAdapter(new ConversationListAdapter());
        }
        mConversationList.getAdapter().loadConversations();
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        TIMManager.getInstance().deleteConversation(
                conversation.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, conversation.getId());
        if (mConversationList.getAdapter() != null) {
            mConversationList.getAdapter().loadConversations();
        }
    }
}
