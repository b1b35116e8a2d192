package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's chat view (not served), built in code: a title bar, the conversation's
 * messages and a text input with a send button, on the in-process IM replacement. Opening a chat
 * (setChatInfo) and every later change while attached mark the peer's messages read.
 */
public class ChatLayout extends LinearLayout {

    /**
     * A plain TextView, where TUIKit's getTitleBar returns its own TitleBarLayout; setChatInfo
     * fills it with the chat name, else the peer id.
     */
    private final TextView mTitleBar;
    private final RecyclerView mMessageList;
    private final EditText mInputView;
    private final Button mSendButton;
    private final MessageAdapter mAdapter = new MessageAdapter();

    private ChatInfo mChatInfo;
    private TIMConversation mConversation;

    private final TIMRefreshListener mRefreshListener = this::refreshMessages;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        mTitleBar = new TextView(context);
        mTitleBar.setGravity(Gravity.CENTER);
        mTitleBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleBar.setPadding(pad, pad, pad, pad);
        addView(mTitleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMessageList = new RecyclerView(context);
        mMessageList.setLayoutManager(new LinearLayoutManager(context));
        mMessageList.setAdapter(mAdapter);
        addView(mMessageList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setPadding(pad, pad, pad, pad);
        mInputView = new EditText(context);
        inputBar.addView(mInputView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mSendButton = new Button(context);
        // Only text is sent here, while TUIKit's input bar also offers emoji, pictures, voice and
        // files.
        mSendButton.setText("发送");
        mSendButton.setOnClickListener(v -> sendInput());
        inputBar.addView(mSendButton);
        addView(inputBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Opens the conversation with chatInfo's peer: title, messages, marks them read. */
    public void setChatInfo(ChatInfo chatInfo) {
        // Enough on its own in this stub, which has no initDefault; TUIKit's ChatLayout needs
        // initDefault before setChatInfo.
        mChatInfo = chatInfo;
        mTitleBar.setText(chatInfo.getChatName() != null ? chatInfo.getChatName() : chatInfo.getId());
        mConversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        refreshMessages();
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    public TextView getTitleBar() {
        return mTitleBar;
    }

    public RecyclerView getMessageList() {
        return mMessageList;
    }

    public EditText getInputView() {
        return mInputView;
    }

    public Button getSendButton() {
        return mSendButton;
    }

    /** Reloads the messages, marks the peer's as read and scrolls to the newest. */
    public void refreshMessages() {
        if (mConversation == null) {
            return;
        }
        mConversation.setReadMessage();
        mAdapter.setMessages(mConversation.getMessages());
        if (mAdapter.getItemCount() > 0) {
            mMessageList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    private void sendInput() {
        String text = mInputView.getText().toString().trim();
        if (text.isEmpty() || mConversation == null) {
            return;
        }
        mConversation.sendTextMessage(text, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(code + ":" + desc);
            }

            @Override
            public void onSuccess() {
                mInputView.setText("");
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TIMManager.getInstance().addRefreshListener(mRefreshListener);
        C2CChatManagerKit.getInstance().setCurrentChat(this);
        refreshMessages();
    }

    @Override
    protected void onDetachedFromWindow() {
        TIMManager.getInstance().removeRefreshListener(mRefreshListener);
        if (C2CChatManagerKit.getInstance().getCurrentChat() == this) {
            C2CChatManagerKit.getInstance().setCurrentChat(null);
        }
        super.onDetachedFromWindow();
    }

    private static class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        private final List<TIMMessage> mMessages = new ArrayList<>();

        void setMessages(List<TIMMessage> messages) {
            mMessages.clear();
            mMessages.addAll(messages);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            TIMMessage message = mMessages.get(position);
            boolean self = message.isSelf();
            LinearLayout row = (LinearLayout) holder.itemView;
            row.setGravity(self ? Gravity.END : Gravity.START);
            // Every message shows as a text bubble with a read mark on one's own, while TUIKit
            // draws avatars and bubbles per message type such as pictures, voice and files.
            holder.text.setText(message.getText());
            ((GradientDrawable) holder.text.getBackground()).setColor(self ? 0xFFA0E75A : 0xFFEEEEEE);
            holder.status.setVisibility(self ? View.VISIBLE : View.GONE);
            holder.status.setText(message.isRead() ? "已读" : "未读");
        }
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView status;

        MessageHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            float density = parent.getResources().getDisplayMetrics().density;
            int pad = (int) (8 * density);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            text = new TextView(parent.getContext());
            text.setTextColor(Color.BLACK);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setPadding(pad, pad, pad, pad);
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(pad);
            text.setBackground(bubble);
            row.addView(text);
            status = new TextView(parent.getContext());
            status.setTextColor(Color.GRAY);
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            row.addView(status);
        }
    }
}
