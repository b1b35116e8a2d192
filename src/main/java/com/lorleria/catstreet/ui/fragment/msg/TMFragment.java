/*
 * Shows the IM conversation list inside a swipe-to-refresh fragment, switches an empty-state view
 * on or off, opens a chat screen when an item is tapped and offers a delete dialog on long press.
 * initView styles the list items, and initData hides the title bar, connects pull-to-refresh to
 * loadData and loads once. The isCheckReload flag becomes true when a load finds conversations or
 * when checkReload first runs. This lets an outside caller of checkReload trigger one extra load
 * after an initial load that found nothing.
 */
package com.lorleria.catstreet.ui.fragment.msg;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.ui.activity.msg.ChatActivity;
import com.lorleria.catstreet.util.DensityUtil;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.dialog.MoreActionDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class TMFragment extends BaseFragment {

    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;
    @BindView(R.id.empty)
    RelativeLayout emptyView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set to false by initData; set to true by loadData only when the list is non-empty, and by
     * checkReload on its first call.
     */
    private boolean isCheckReload = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tm;
    }

    @Override
    protected void initData() {
        // Reset on every initialization so checkReload gets a new chance after the fragment's data
        // is set up again.
        isCheckReload = false;
        conversationLayout.getTitleBar().setVisibility(View.GONE);
        // A pull repeats the whole load; the finally block in loadData stops the spinner whether
        // the load succeeds or fails.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadData());
        loadData();
    }

    @Override
    protected void initView(View view) {
        customizeConversation();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadData() {
        try {
            // initDefault runs on every load, including refreshes, before the emptiness check.
            conversationLayout.initDefault();
            // When empty, both views are shown and no item click or long-press listeners are set
            // in this pass.
            if (TimUtil.getInstance().isEmptyConversationList()) {
                conversationLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Marks a populated load so a later checkReload does nothing.
                isCheckReload = true;
                conversationLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                ConversationListLayout layout = conversationLayout.getConversationList();
                /**
                 * 会话列表item点击事件
                 */
                layout.setOnItemClickListener((view, position, messageInfo) -> {
                    startChatActivity(messageInfo);
                });
                /**
                 * 会话列表item长按事件
                 */
                layout.setOnItemLongClickListener((view, position, messageInfo) -> {
                    // The conversation is read from the adapter by position, not from the
                    // callback's own argument.
                    handleDeletAction(position, layout.getAdapter().getItem(position));
                });
            }
        } catch (Exception e) {
            // Any failure in loading is shown to the user as a long toast of the exception
            // message.
            ToastUtils.LongToast(getContext(), e.getMessage());
        } finally {
            // Stopping the spinner has its own try, so an exception there is discarded and cannot
            // escape loadData.
            try {
                mSwipeRefreshLayout.setRefreshing(false);
            } catch (Exception e) {

            }
        }
    }

    private void customizeConversation() {
        try {
            //会话列表UI自定义
            ConversationListLayout layout = conversationLayout.getConversationList();
            // If either the list or its adapter is null, no styling is applied.
            if (layout != null && layout.getAdapter() != null) {
                //设置上方字体大小 ,单位是sp
                layout.setItemTopTextSize(DensityUtil.px2sp(getActivity(), getResources().getDimension(R.dimen.x30)));
                //设置下方字体大小 ,单位是sp
                layout.setItemBottomTextSize(DensityUtil.px2sp(getActivity(), getResources().getDimension(R.dimen.x26)));
                // The date text size is computed the same way: a pixel dimension converted to sp.
                layout.setItemDateTextSize(DensityUtil.px2sp(getActivity(), getResources().getDimension(R.dimen.x22)));
                layout.setItemAvatarRadius(5);
                layout.disableItemUnreadDot(false);
            }
        } catch (Exception e) {
            ToastUtils.LongToast(getContext(), e.getMessage());
        }

    }

    /**
     * 启动聊天界面
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        try {
            // When not logged in, no chat opens; a login is started and the user is told to try
            // again, so a second tap is needed.
            if (TimUtil.getInstance().checkIsLogin()) {
                ChatInfo chatInfo = new ChatInfo();
                // Group conversations map to the Group type; every other conversation is treated
                // as C2C.
                chatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
                chatInfo.setId(conversationInfo.getId());
                chatInfo.setChatName(conversationInfo.getTitle());
                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("chatinfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                TimUtil.getInstance().loginIMNoContine();
                ToastUtils.LongToast(getContext(), "正在初始化会话，请稍后再试！");
            }
        } catch (Exception e) {

        }
    }

    /**
     * 删除会话对话框
     *
     * @param position
     * @param conversationInfo
     */
    private void handleDeletAction(int position, ConversationInfo conversationInfo) {
        // A one-action dialog labelled with the delete string and the black-list color.
        MoreActionDialog deleteDialog = MoreActionDialog.newInstance(getString(R.string.delete),
                getResources().getColor(R.color.black_list_color));
        deleteDialog.setCancelListener(v -> deleteDialog.dismiss());
        deleteDialog.setAction1Listener(v -> {
            deleteDialog.dismiss();
            // Deletes using the position and conversation captured when the long press happened.
            conversationLayout.deleteConversation(position, conversationInfo);
        });
        deleteDialog.show(getFragmentManager(), "");
    }

    /**
     * The flag is set before the checks, so a call made while logged out, before binding or with
     * an empty list uses up the one retry. Later calls do nothing until initData resets the flag.
     */
    public void checkReload() {
        try {
            if (!isCheckReload) {
                isCheckReload = true;
                // The null check covers calls made before the views are bound.
                if (conversationLayout != null && TimUtil.getInstance().checkIsLogin() && !TimUtil.getInstance().isEmptyConversationList()) {
                    loadData();
                }
            }
        } catch (Exception e) {

        }
    }

}
