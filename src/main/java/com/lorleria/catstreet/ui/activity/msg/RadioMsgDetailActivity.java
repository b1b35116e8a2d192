/*
 * Shows the radio notice list, notice type "0", as a paged list that can be pulled to refresh.
 * Rows can open a user profile or another screen chosen by actionType, or be deleted. onCreate
 * calls initData, which creates modelImp and starts loadData. Answers go to setAdapterData, or to
 * refreshEnd on failure. currentPage is one-based and sent as it is. Load more and refresh only
 * change it before calling loadData again, and the failure paths step it back.
 */
package com.lorleria.catstreet.ui.activity.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.RadioMsgAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.notice.NoticeItemBean;
import com.lorleria.catstreet.bean.notice.NoticePageBean;
import com.lorleria.catstreet.bean.notice.NoticePageFather;
import com.lorleria.catstreet.httpservice.impl.NoticeApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyDiantaiActivity;
import com.lorleria.catstreet.ui.activity.own.MyRadioActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.ToastUtils;

import java.util.List;

import rx.Subscription;

public class RadioMsgDetailActivity extends AppBaseActivity {

    private final static String TAG = "RadioMsgDetailActivity";
    /**
     * Rows asked for per request; a shorter page is treated as the last.
     */
    private final static int PAGE_SIZE = 10;

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private NoticeApiImpl modelImp;
    private Subscription subscription;
    private RadioMsgAdapter mAdapter;
    /**
     * One-based page number sent unchanged to the server; 1 also marks a refresh for
     * setAdapterData and refreshEnd.
     */
    private int currentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData creates modelImp and starts the first request; its answer writes to mAdapter
        // and mSwipeRefreshLayout.
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText(R.string.radio_msg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RadioMsgAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Row fields are read before branching so that each tap type has what it needs.
            String Id = mAdapter.getItem(position).getNoticeId();
            String userid = mAdapter.getItem(position).getTzrUserInfoId();
            String head = mAdapter.getItem(position).getHeadPath();

            // An icon tap with an empty userid matches none of the branches and does nothing.
            if (view.getId() == R.id.icon && !TextUtils.isEmpty(userid)) {

                Bundle bundle = new Bundle();
                bundle.putString("userid", userid);
                bundle.putString("head", head);
                ActivityUtil.startActivityNoFinishWithBundle(RadioMsgDetailActivity.this, UserDetailTwoActivity.class, bundle);
            } else if (view.getId() == R.id.right) {//删除
                LogUtils.d("====","删除");
                // The row is found again by Id when the answer arrives; the position is not used
                // to remove it.
                deleteById(Id,mAdapter,position);
            } else if (view.getId() == R.id.content) {
            // Content taps go through the actionType switch instead of opening the profile
            // directly.
            handleOnItemClick(mAdapter.getItem(position));}
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Advances first; the error and not-ok paths in loadData step back for pages above 1.
            currentPage++;
            loadData();
        }, mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Back to page 1 so the next answer replaces the list.
            currentPage = 1;
            loadData();
            // Load more stays off during a refresh until refreshEnd on page 1 turns it on again.
            mAdapter.setEnableLoadMore(false);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        modelImp = new NoticeApiImpl(this);
        loadData();
    }

    /**
     * 根据 actionType 进行相应的跳转
     * @param noticeItemBean
     */
    private void handleOnItemClick(NoticeItemBean noticeItemBean) {
        if (noticeItemBean == null) {
            return;
        }
        // Picks the screen to open from actionType. Case 3 and any unlisted value do nothing.
        switch (noticeItemBean.getActionType()) {
            case 1: {
                //跳转到用户空间
                openUserDetail(noticeItemBean.getTzrUserInfoId());
                break;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putInt("tabType", 7);
                bundle.putString("userid", noticeItemBean.getTzrUserInfoId());
                bundle.putString("head", noticeItemBean.getHeadPath());
                ActivityUtil
                        .startActivityNoFinishWithBundle(RadioMsgDetailActivity.this, UserDetailTwoActivity.class, bundle);
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                Bundle bundle = new Bundle();
                bundle.putInt("tabType", 4);
                ActivityUtil
                        .startActivityNoFinishWithBundle(RadioMsgDetailActivity.this, MyDiantaiActivity.class, bundle);
                break;
            }
            case 5: {
                //电台
                Bundle bundle = new Bundle();
                bundle.putInt("tabType", 3);
                ActivityUtil
                        .startActivityNoFinishWithBundle(RadioMsgDetailActivity.this, MyRadioActivity.class, bundle);
                break;
            }
        }
    }

    private void openUserDetail(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        ActivityUtil.startActivityNoFinishWithBundle(RadioMsgDetailActivity.this, UserDetailTwoActivity.class, bundle);
    }

    private void loadData() {
        // The notice type is fixed at "0", and currentPage is sent without conversion.
        subscription = modelImp.getMsgSubList(InfoUtil.getToken(), "0", currentPage, PAGE_SIZE,
                new BaseSubscriber<BaseResponse<NoticePageFather, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        // refreshEnd runs before the step back, so it still sees the failed page.
                        // Example: load more to page 3 fails, refreshEnd marks the load failed,
                        // and currentPage returns to 2, so the next load more asks for page 3
                        // again.
                        refreshEnd();
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        LogUtils.e(TAG, "load radio sub error:" + e.getMessage());
                        ToastUtils.shortToast(RadioMsgDetailActivity.this, R.string.http_request_fail);
                    }
                    @Override
                    public void onNext(BaseResponse<NoticePageFather, Object> response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            NoticePageFather data = response.getData();
                            // Rows are applied only when both data and page are present; refresh
                            // is true only on page 1.
                            if (data != null) {
                                NoticePageBean page = data.getDataByPageBean();
                                if (page != null) {
                                    setAdapterData(page.getObjectBeanList(), currentPage == 1);
                                }
                            }
                        } else {
                            // A response that is not ok ends the load like an error, but shows no
                            // message.
                            refreshEnd();
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        }
                        Log.d("QQQQQ", "chenggong");
                    }
                });
        if(subscription!=null)
            loadData(subscription);
    }

    private void deleteById(String noticeId, RadioMsgAdapter adapter, int pos) {
        // An error logs and shows a toast. A response that is not ok leaves the list unchanged and
        // shows no message.
        modelImp.deleteById(InfoUtil.getToken(), noticeId, new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                LogUtils.e(TAG, "load radio sub error:" + e.getMessage());
                ToastUtils.shortToast(RadioMsgDetailActivity.this, R.string.http_request_fail);
            }
            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                if(response.isOk()){
                    // The row is removed only on an ok answer, at the position where the deleted
                    // noticeId is currently found.
                    List<NoticeItemBean> items = adapter.getData();
                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.equals(items.get(i).getNoticeId(), noticeId)) {
                            adapter.remove(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Ends a failed load. On page 1 it turns load more on and stops the spinner. On later pages it
     * marks load more as failed. It leaves currentPage alone; the callers step it back.
     */
    private void refreshEnd() {
        if (currentPage == 1) {
            mAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * On a refresh the list is replaced even by an empty or null list; on load more only non-empty
     * pages are appended. Example: page 1 with 4 rows replaces the list and calls
     * loadMoreEnd(true). Page 3 with 10 rows appends them and calls loadMoreComplete.
     */
    private void setAdapterData(List<NoticeItemBean> list, boolean refresh) {
        final int size = list == null ? 0 : list.size();
        if (refresh) {
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        if (size < PAGE_SIZE) {
            // refresh is the argument, so a short first page passes true and a short later page
            // passes false.
            mAdapter.loadMoreEnd(refresh);
        } else {
            mAdapter.loadMoreComplete();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as NoticeSubListActivity.
        return R.layout.activity_radio_msg_detail;
    }
}
