package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for TUIKit (not served): adapter of ConversationListLayout, listing the logged-in user's
 * conversations of the in-process IM replacement (title = peer's IM nickname, else id; last message, date,
 * unread count).
 * Rows are built in code.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ViewHolder> {

    private final List<ConversationInfo> mData = new ArrayList<>();
    // set by ConversationListLayout.setAdapter; holds the listeners and item styling
    ConversationListLayout mLayout;

    /** Reloads the rows from the logged-in user's conversations. */
    public void loadConversations() {
        // Rebuilds every row from the in-process IM state; TUIKit's adapter has no such method and
        // takes its rows from a data provider handed to setDataProvider.
        mData.clear();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.getPeer());
            info.setTitle(TIMFriendshipManager.getInstance().nickOrId(conversation.getPeer()));
            info.setGroup(conversation.getType() == TIMConversationType.Group);
            info.setUnRead((int) conversation.getUnreadMessageNum());
            TIMMessage last = conversation.getLastMsg();
            if (last != null) {
                info.setLastMessage(last.getText());
                info.setLastMessageTime(last.timestamp());
            }
            mData.add(info);
        }
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(parent);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mLayout.mOnItemClickListener != null) {
                mLayout.mOnItemClickListener.onItemClick(v, position, mData.get(position));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mLayout.mOnItemLongClickListener != null) {
                mLayout.mOnItemLongClickListener.OnItemLongClick(v, position, mData.get(position));
                return true;
            }
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ConversationInfo info = mData.get(position);
        String title = info.getTitle() == null ? "" : info.getTitle();
        // The title's first letter on a gray background stands in for the avatar, where TUIKit
        // draws the conversation's face images.
        holder.avatar.setText(title.isEmpty() ? "" : title.substring(0, 1));
        ((GradientDrawable) holder.avatar.getBackground()).setCornerRadius(dp(holder, mLayout.mAvatarRadius));
        holder.title.setText(title);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mLayout.mTopTextSize);
        holder.message.setText(info.getLastMessage());
        holder.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, mLayout.mBottomTextSize);
        // Always month-day hour:minute from seconds times 1000 here, while TUIKit picks a shorter
        // form for recent times.
        holder.date.setText(info.getLastMessageTime() == 0 ? ""
                : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(info.getLastMessageTime() * 1000)));
        holder.date.setTextSize(TypedValue.COMPLEX_UNIT_SP, mLayout.mDateTextSize);
        if (info.getUnRead() > 0 && !mLayout.mUnreadDotDisabled) {
            holder.unread.setVisibility(View.VISIBLE);
            holder.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        } else {
            holder.unread.setVisibility(View.GONE);
        }
    }

    private static float dp(ViewHolder holder, int value) {
        return value * holder.itemView.getResources().getDisplayMetrics().density;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView avatar;
        final TextView title;
        final TextView date;
        final TextView message;
        final TextView unread;

        ViewHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            float density = parent.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);

            avatar = new TextView(parent.getContext());
            avatar.setGravity(Gravity.CENTER);
            avatar.setTextColor(Color.WHITE);
            GradientDrawable avatarBg = new GradientDrawable();
            avatarBg.setColor(Color.GRAY);
            avatar.setBackground(avatarBg);
            int avatarSize = (int) (48 * density);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
            avatarParams.rightMargin = pad;
            row.addView(avatar, avatarParams);

            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout top = new LinearLayout(parent.getContext());
            title = new TextView(parent.getContext());
            title.setTextColor(Color.BLACK);
            title.setSingleLine(true);
            top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            date = new TextView(parent.getContext());
            date.setTextColor(Color.GRAY);
            top.addView(date);
            texts.addView(top);

            LinearLayout bottom = new LinearLayout(parent.getContext());
            bottom.setGravity(Gravity.CENTER_VERTICAL);
            message = new TextView(parent.getContext());
            message.setTextColor(Color.GRAY);
            message.setSingleLine(true);
            bottom.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            unread = new TextView(parent.getContext());
            unread.setTextColor(Color.WHITE);
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth((int) (18 * density));
            unread.setPadding(pad / 3, 0, pad / 3, 0);
            GradientDrawable unreadBg = new GradientDrawable();
            unreadBg.setColor(Color.RED);
            unreadBg.setCornerRadius(9 * density);
            unread.setBackground(unreadBg);
            bottom.addView(unread);
            texts.addView(bottom);
        }
    }
}
