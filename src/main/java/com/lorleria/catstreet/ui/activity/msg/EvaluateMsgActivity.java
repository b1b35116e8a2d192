/*
 * Shows a paged list of notices fetched with type "3" and supports pull-to-refresh, load-more and
 * per-row delete. currentPage is the shared state: load-more increments it before loading, refresh
 * resets it to 1, and the failure paths step it back. In the callbacks, currentPage == 1 decides
 * whether a result replaces the list or is appended. Tapping the avatar opens the notifier's user
 * page, and tapping "right" deletes the notice on the server. initViews ends by calling initData,
 * which creates modelImp and loads the first page.
 */
package com.lorleria.catstreet.ui.activity.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.EvaluateMsgAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.notice.NoticeItemBean;
import com.lorleria.catstreet.bean.notice.NoticePageBean;
import com.lorleria.catstreet.bean.notice.NoticePageFather;
import com.lorleria.catstreet.httpservice.impl.NoticeApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.ToastUtils;

import java.util.List;

import rx.Subscription;

public class EvaluateMsgActivity extends AppBaseActivity {

    /**
     * Sent as the page size and also used as the threshold: a page with fewer than 10 items marks
     * the end of the list.
     */
    private static final int PAGE_SIZE = 10;


    private EvaluateMsgAdapter mAdapter;
    private NoticeApiImpl modelImp;
    private Subscription subscription;

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * 1-based; page 1 means a fresh list.
     */
    private int currentPage = 1;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText(R.string.evaluate_msg);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EvaluateMsgAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more starts off, and the refresh listener turns it off again. In this class it is
        // switched back on only in refreshEnd and in the non-ok branch of loadData.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener( (adapter, view, position) -> {
            String tzrId = mAdapter.getItem(position).getTzrUserInfoId();
            String noticeId = mAdapter.getItem(position).getNoticeId();
            // The user page opens only for a non-empty notifier id; an avatar with no id does
            // nothing.
            if (view.getId() == R.id.icon && !TextUtils.isEmpty(tzrId)) {
                //跳转个人主页
                Bundle bundle = new Bundle();
                bundle.putString("userid", tzrId);
                ActivityUtil.startActivityNoFinishWithBundle(this, UserDetailTwoActivity.class, bundle);
            } else if (view.getId() == R.id.right) {
                deleteById(noticeId, mAdapter, position);
            }

        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request, so each failure path must step it back for
            // the same page to be retried.
            currentPage++;
            loadData();
        }, mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            loadData();
            // Load-more is disabled after loadData is called, so this runs while the request is
            // still in flight.
            mAdapter.setEnableLoadMore(false);
        });
        // The listeners above only fire later, but initData must create modelImp before any of
        // them can call loadData.
        initData();
    }

    /**
     * The item object is captured before the request, so the row is found again with indexOf when
     * the reply arrives, even if the list has changed in between.
     */
    private void deleteById(String noticeId, EvaluateMsgAdapter adapter, int pos) {
        NoticeItemBean item = adapter.getItem(pos);
        modelImp.deleteById(InfoUtil.getToken(), noticeId,
                new BaseSubscriber<BaseResponse<Object, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable ex) {
                        LogUtils.e("AppBaseActivity", "load radio sub error:" + ex.getMessage());
                        ToastUtils.shortToast(EvaluateMsgActivity.this, R.string.http_request_fail);
                    }

                    @Override
                    public void onNext(BaseResponse<Object, Object> pagerBaseResponse) {
                        super.onNext(pagerBaseResponse);
                        if (pagerBaseResponse.isOk()) {
                            int index = adapter.getData().indexOf(item);
                            // If a refresh has already replaced the data, the captured item is
                            // gone, indexOf returns -1, and nothing is removed.
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        modelImp = new NoticeApiImpl(this);
        loadData();
    }

    private void loadData() {
        // The returned Subscription is stored and handed to loadData(Subscription), and only when
        // it is non-null.
        subscription = modelImp.getMsgSubList(InfoUtil.getToken(), "3", currentPage, PAGE_SIZE,
                new BaseSubscriber<BaseResponse<NoticePageFather, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable ex) {
                        // Network or parse errors take the refreshEnd path, which either stops the
                        // spinner or fails the load-more footer.
                        refreshEnd();
                        LogUtils.e("AppBaseActivity", "load radio sub error:" + ex.getMessage());
                        ToastUtils.shortToast(EvaluateMsgActivity.this, R.string.http_request_fail);
                    }

                    @Override
                    public void onNext(BaseResponse<NoticePageFather, Object> pagerBaseResponse) {
                        super.onNext(pagerBaseResponse);
                        if (pagerBaseResponse.isOk()) {
                            NoticePageFather noticePageFather = pagerBaseResponse.getData();
                            if (noticePageFather != null) {
                                NoticePageBean noticePageBean = noticePageFather.getDataByPageBean();
                                if (noticePageBean != null) {
                                    // Only the page-1 result replaces the list; any later page is
                                    // appended.
                                    setAdapterData(noticePageBean.getObjectBeanList(), currentPage == 1);
                                }
                            }
                        } else {
                            // On a non-ok reply the page steps back but never below 1. Load-more
                            // is re-enabled and the spinner stops, but the footer is not marked as
                            // failed.
                            if (currentPage > 1) currentPage--;
                            mAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * Example: a failed request for page 3 sets currentPage to 2 and shows the footer's retry
     * state, so the next load-more asks for page 3 again.
     */
    private void refreshEnd() {
        if (currentPage == 1) {
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            currentPage--;
            mAdapter.loadMoreFail();
        }
    }

    private void setAdapterData(List<NoticeItemBean> list, boolean refresh) {
        // A null list counts as zero items.
        int count = (list == null) ? 0 : list.size();
        // A refresh replaces the data even when the list is null or empty, so an empty first page
        // clears old rows.
        if (refresh)
            mAdapter.setNewData(list);
        else if (count > 0)
            mAdapter.addData(list);
        // Example: 7 items is less than 10, so loadMoreEnd is called with refresh as its flag.
        // Exactly 10 gives loadMoreComplete, so one more request is made, and it may return 0
        // items before the list ends.
        if (count < PAGE_SIZE)
            mAdapter.loadMoreEnd(refresh);
        else
            mAdapter.loadMoreComplete();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the status, tv_title, recyclerView and swipeLayout ids used here
        // and by the binding class.
        return R.layout.activity_radio_msg_detail;
    }
}
