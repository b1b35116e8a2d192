/*
 * Shows one notice category as a paged list that can be pulled to refresh, and lets the user open
 * or delete each entry. The category comes from the "noticeTopBean" intent extra, and the screen
 * closes at once without it. initViews sets up the adapter and listeners and then calls initData,
 * which creates modelImp and starts the first loadData. Each answer goes to setAdapterData, or to
 * refreshEnd when no rows arrive. Load more and refresh only move currentPage, which is zero-based
 * and sent to the server plus one, before calling loadData again.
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
import com.lorleria.catstreet.adapter.NoticeSubMsgAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.notice.NoticeItemBean;
import com.lorleria.catstreet.bean.notice.NoticePageBean;
import com.lorleria.catstreet.bean.notice.NoticePageFather;
import com.lorleria.catstreet.bean.notice.NoticeTopBean;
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

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class NoticeSubListActivity extends AppBaseActivity {

    @BindView(R.id.tv_title)
    TextView       titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView   mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout  mSwipeRefreshLayout;

    private NoticeApiImpl               modelImp;
    private Subscription subscription;
    private NoticeSubMsgAdapter         noticeSubMsgAdapter;
    /**
     * Rows asked for per request; setAdapterData treats a page shorter than this as the last one.
     */
    private int                         PAGE_SIZE = 10;
    /**
     * Zero-based page index; loadData sends currentPage + 1, so 0 asks for page 1 and 2 asks for
     * page 3. The value 0 also tells setAdapterData and refreshEnd that a refresh, not a load
     * more, is running.
     */
    private int                         currentPage = 0;
    private NoticeTopBean               noticeTopBean;

    /**
     * Drawable id handed to the adapter; stays 0 when the intent carries no "defalutDrawableId".
     */
    private int                         defalutDrawableId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Required: loadData reads the notice type from this bean on every request.
        noticeTopBean = getIntent().getParcelableExtra("noticeTopBean");
        defalutDrawableId = getIntent().getIntExtra("defalutDrawableId", 0);
        if (noticeTopBean == null) {
            finish();
        } else {
            titleTv.setText(noticeTopBean.getTypeName());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            noticeSubMsgAdapter = new NoticeSubMsgAdapter(this, defalutDrawableId);
            mRecyclerView.setAdapter(noticeSubMsgAdapter);
            noticeSubMsgAdapter.setEnableLoadMore(false);
            noticeSubMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The id is read before branching because a delete looks the row up again by this
                // id, not by position.
                String noticeId = noticeSubMsgAdapter.getItem(position).getNoticeId();
                if (view.getId() == R.id.icon || view.getId() == R.id.content) {
                    handleOnItemClick(noticeSubMsgAdapter.getItem(position));
                } else if (view.getId() ==  R.id.right) {//删除
                    // The position is passed too, but the answer handler removes the row it finds
                    // by noticeId.
                    deleteById(noticeId, noticeSubMsgAdapter, position);
                }
            });
            noticeSubMsgAdapter.setOnLoadMoreListener(() -> {
                // Advances first; refreshEnd steps the counter back if this page fails or comes
                // back without rows.
                currentPage++;
                loadData();
            }, mRecyclerView);
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                // Back to page 0 so setAdapterData replaces the list instead of appending to it.
                currentPage = 0;
                loadData();
                // Load more is off while a refresh runs; refreshEnd turns it on again only after a
                // page-0 load that ends without rows.
                noticeSubMsgAdapter.setEnableLoadMore(false);
            });
            // Must run after the adapter and the refresh layout exist, since every load answer
            // writes to both.
            initData();
        }
    }

    /**
     * Asks the server to delete one notice. An error logs and shows a toast. A response that is
     * not ok changes nothing and shows no message.
     */
    private void deleteById(String noticeId, NoticeSubMsgAdapter adapter, int pos) {
        modelImp.deleteById(InfoUtil.getToken(), noticeId, new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                LogUtils.e("AppBaseActivity", "load radio sub error:" + e.getMessage());
                ToastUtils.shortToast(NoticeSubListActivity.this, R.string.http_request_fail);
            }
            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                if(response.isOk()){
                    List<NoticeItemBean> items = adapter.getData();
                    // Searches by id because rows may have moved while the request was pending;
                    // only the first match is removed, and nothing happens if the row is gone, for
                    // example after a refresh.
                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.equals(noticeId, items.get(i).getNoticeId())) {
                            adapter.remove(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the screen for a tapped row; a null item is ignored. The bundle keys "userid" and
     * "tabType" are read by the screens started here.
     */
    private void handleOnItemClick(NoticeItemBean noticeItemBean) {
        if (noticeItemBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Picks the screen to open from actionType. Case 3 and any unlisted value do nothing.
        switch (noticeItemBean.getActionType()) {
            case 1: {
                //跳转到用户空间
                bundle.putString("userid", noticeItemBean.getTzrUserInfoId());
                ActivityUtil.startActivityNoFinishWithBundle(NoticeSubListActivity.this, UserDetailTwoActivity.class, bundle);
                break;
            }
            case 2: {
                // Same user screen as case 1, with tabType 7 also set.
                bundle.putInt("tabType", 7);
                bundle.putString("userid", noticeItemBean.getTzrUserInfoId());
                ActivityUtil
                        .startActivityNoFinishWithBundle(NoticeSubListActivity.this, UserDetailTwoActivity.class, bundle);
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                bundle.putInt("tabType", 4);
                ActivityUtil
                        .startActivityNoFinishWithBundle(NoticeSubListActivity.this, MyDiantaiActivity.class, bundle);
                break;
            }
            case 5: {
                //电台
                bundle.putInt("tabType", 3);
                ActivityUtil
                        .startActivityNoFinishWithBundle(NoticeSubListActivity.this, MyRadioActivity.class, bundle);
                break;
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // modelImp is created here, so loadData and deleteById may only run after initData.
        modelImp = new NoticeApiImpl(this);
        loadData();
    }

    private void loadData() {
        // Example: after two load mores currentPage is 2, so this asks for page 3 with 10 rows of
        // this category.
        subscription = modelImp.getMsgSubList(InfoUtil.getToken(), noticeTopBean.getNoticeType(), currentPage + 1, PAGE_SIZE,
                new BaseSubscriber<BaseResponse<NoticePageFather, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        refreshEnd();
                        ToastUtils.shortToast(NoticeSubListActivity.this, R.string.http_request_fail);
                    }

                    @Override
                    public void onNext(BaseResponse<NoticePageFather, Object> response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            NoticePageFather data = response.getData();
                            // A missing data object or missing page is handled like an empty load.
                            NoticePageBean page = data == null ? null : data.getDataByPageBean();
                            if (page != null) {
                                setAdapterData(page.getObjectBeanList());
                            } else {
                                refreshEnd();
                            }
                        } else {
                            refreshEnd();
                            // Shows the server's own message instead of the generic failure text.
                            ToastUtils.shortToast(NoticeSubListActivity.this, response.msg);
                        }
                    }
                });
        // A subscription is handed to the base activity's loadData(Subscription) overload only
        // when one was returned.
        if(subscription!=null)
            loadData(subscription);
    }

    /**
     * Ends a load that produced no rows. On page 0 it stops the spinner and turns load more on; on
     * later pages it marks the load-more attempt as failed and steps the counter back so a retry
     * asks for the same page.
     */
    private void refreshEnd() {
        if (currentPage == 0) {
            noticeSubMsgAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            noticeSubMsgAdapter.loadMoreFail();
            currentPage--;
        }
    }

    /**
     * Example: page 0 with 10 rows replaces the list and calls loadMoreComplete. Page 2 with 3
     * rows appends them and ends load more, since 3 < 10. A page of 0 rows is handled by the two
     * branches below.
     */
    private void setAdapterData(List<NoticeItemBean> list) {
        final int size = list == null ? 0 : list.size();
        if (size > 0) {
            if (currentPage == 0) {
                noticeSubMsgAdapter.setNewData(list);
            } else {
                noticeSubMsgAdapter.addData(list);
            }
            // A short page means the server has no more rows, e.g. 7 rows when 10 were asked for.
            if (size < PAGE_SIZE) {
                noticeSubMsgAdapter.loadMoreEnd(true);
            } else {
                noticeSubMsgAdapter.loadMoreComplete();
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (currentPage == 0) {
            // An empty list replaces the old rows so stale entries do not stay after a refresh,
            // and refreshEnd then stops the spinner.
            noticeSubMsgAdapter.setNewData(new ArrayList<>());
            refreshEnd();
        } else {
            // An empty later page ends load more but keeps currentPage, unlike the failure path in
            // refreshEnd.
            noticeSubMsgAdapter.loadMoreEnd(true);
        }
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as RadioMsgDetailActivity.
        return R.layout.activity_radio_msg_detail;
    }
}
