/*
 * Message tab that combines two sources: a notice summary list loaded from NoticeApiImpl on every
 * onResume, and a child TMFragment that shows conversations. TMFragment is told to reload when the
 * tab becomes visible. Tapping a notice row opens a detail screen chosen by its notice type and
 * passes the whole NoticeTopBean as the "noticeTopBean" extra. onResume relies on msgAdapter from
 * initView and modelImp from initData already being set.
 */
package com.lorleria.catstreet.ui.fragment.msg;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.MsgAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.notice.NoticeTopBean;
import com.lorleria.catstreet.bean.notice.NoticeTopBeanList;
import com.lorleria.catstreet.httpservice.impl.NoticeApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.msg.EvaluateMsgActivity;
import com.lorleria.catstreet.ui.activity.msg.JieQuMsgDetailActivity;
import com.lorleria.catstreet.ui.activity.msg.NoticeSubListActivity;
import com.lorleria.catstreet.ui.activity.msg.RadioMsgDetailActivity;
import com.lorleria.catstreet.ui.activity.msg.SqjsMsgDetailActivity;
import com.lorleria.catstreet.ui.activity.msg.WalletMsgDetailActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;

/**
 * 消息页：上面是各类通知（电台、圈子、钱包、评价、相册申请），下面是会话列表（TMFragment）
 */
public class IMFragment extends BaseFragment {

    private MsgAdapter msgAdapter;
    private NoticeApiImpl modelImp;
    private TMFragment tmFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im;
    }

    @Override
    protected void initView(View view) {
        RecyclerView noticeList = view.findViewById(R.id.notice_list);
        noticeList.setLayoutManager(new LinearLayoutManager(getContext()));
        msgAdapter = new MsgAdapter(getContext());
        noticeList.setAdapter(msgAdapter);
        // The row's bean is read from the adapter at click time, so it reflects the most recent
        // setNewData.
        msgAdapter.setOnItemClickListener((adapter, v, position) -> openNotice(msgAdapter.getItem(position)));
        tmFragment = new TMFragment();
        // replace is used rather than add, so running initView again swaps the conversation
        // fragment instead of stacking a second one in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.conversation_container, tmFragment).commit();
    }

    /**
     * 切到消息页时，IM 已登录则重新加载会话列表（TMFragment 只加载一次）
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before initView has created tmFragment, hence the null check.
        // Hiding the tab does nothing.
        if (isVisibleToUser && tmFragment != null) {
            tmFragment.checkReload();
        }
    }

    @Override
    protected void initData() {
        modelImp = new NoticeApiImpl(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a notice screen refreshes the list.
        loadData(modelImp.getMsgList(InfoUtil.getToken(), PhoneUtil.getAppVersion(getContext()), new BaseSubscriber<BaseResponse<NoticeTopBeanList, Object>>(getContext()) {
            // Errors are ignored, leaving the current rows in place.
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
            }

            @Override
            public void onNext(BaseResponse<NoticeTopBeanList, Object> response) {
                super.onNext(response);
                // A failed response or one with no data keeps the old rows rather than clearing
                // them.
                if (response.isOk() && response.getData() != null) {
                    msgAdapter.setNewData(response.getData().getNoticeTopBeanList());
                }
            }
        }));
    }

    /**
     * 各类通知打开各自的列表页：0 电台、1 圈子、2 钱包、3 评价、4 相册申请，其它类型用通用列表
     */
    private void openNotice(NoticeTopBean noticeTopBean) {
        Class<?> target;
        // getNoticeType must not be null, because a switch on a null String throws
        // NullPointerException. Types are matched as strings, so "1" opens JieQuMsgDetailActivity
        // and an unlisted value such as "7" falls through to NoticeSubListActivity.
        switch (noticeTopBean.getNoticeType()) {
            case "0":
                target = RadioMsgDetailActivity.class;
                break;
            case "1":
                target = JieQuMsgDetailActivity.class;
                break;
            case "2":
                target = WalletMsgDetailActivity.class;
                break;
            case "3":
                target = EvaluateMsgActivity.class;
                break;
            case "4":
                target = SqjsMsgDetailActivity.class;
                break;
            default:
                target = NoticeSubListActivity.class;
                break;
        }
        Intent intent = new Intent(getContext(), target);
        // The bean is sent as an extra, so NoticeTopBean must be Serializable or Parcelable.
        intent.putExtra("noticeTopBean", noticeTopBean);
        startActivity(intent);
    }
}
