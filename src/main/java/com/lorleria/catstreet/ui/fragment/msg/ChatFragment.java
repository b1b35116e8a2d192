/*
 * Builds a ChatLayout in code instead of inflating a layout, and gives it the ChatInfo stored
 * under "chatinfo" in the fragment arguments.
 */
package com.lorleria.catstreet.ui.fragment.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 单聊页面：按 ChatActivity 传入的 "chatinfo" 打开会话，显示消息并发送文字
 */
public class ChatFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChatLayout chatLayout = new ChatLayout(getContext());
        // Arguments must be set with that key before the view is created. With no arguments,
        // getArguments() returns null and this line throws.
        chatLayout.setChatInfo((ChatInfo) getArguments().getSerializable("chatinfo"));
        return chatLayout;
    }
}
