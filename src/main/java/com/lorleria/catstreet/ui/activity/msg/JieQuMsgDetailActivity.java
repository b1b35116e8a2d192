/*
 * Shows a paged list of notices fetched with type "1" and supports pull-to-refresh, load-more and
 * per-row delete. currentPage is shared by the load-more and refresh listeners and the network
 * callbacks; page 1 replaces the list and later pages append. onCreate calls initData, which
 * creates modelImp and loads the first page. A tap on an icon or title opens a web page, a
 * BlockShengActivity page or a user page, depending on the notice's content and ids. A tap on
 * "right" deletes the notice on the server and removes its row.
 */
package com.lorleria.catstreet.ui.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.JieQuMsgAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.notice.NoticeItemBean;
import com.lorleria.catstreet.bean.notice.NoticePageBean;
import com.lorleria.catstreet.bean.notice.NoticePageFather;
import com.lorleria.catstreet.httpservice.impl.NoticeApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.BlockShengActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ManWebActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.ToastUtils;

import java.util.List;

import rx.Subscription;

public class JieQuMsgDetailActivity extends AppBaseActivity {

    /**
     * Used as the tag for the error logs in the network callbacks.
     */
    private static final String TAG = "RadioMsgDetailActivity";
    /**
     * Both the requested page size and the threshold: fewer items than this ends load-more.
     */
    private static final int PAGE_SIZE = 10;


    private JieQuMsgAdapter mAdapter;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs after super.onCreate, and initViews does not call it. The first page is
        // therefore loaded only from here.
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    private void deleteById(String noticeId, JieQuMsgAdapter adapter, int pos) {
        // The item is captured before the request so it can be found again by indexOf when the
        // reply arrives, even if rows have shifted.
        NoticeItemBean item = adapter.getItem(pos);
        modelImp.deleteById(InfoUtil.getToken(), noticeId,
                new BaseSubscriber<BaseResponse<Object, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable ex) {
                        LogUtils.e(TAG, "load radio sub error:" + ex.getMessage());
                        ToastUtils.shortToast(JieQuMsgDetailActivity.this, R.string.http_request_fail);
                    }

                    @Override
                    public void onNext(BaseResponse<Object, Object> pagerBaseResponse) {
                        super.onNext(pagerBaseResponse);
                        if (pagerBaseResponse.isOk()) {
                            int index = adapter.getData().indexOf(item);
                            // A refresh that replaced the data meanwhile gives -1, and then
                            // nothing is removed.
                            if (index != -1) {
                                adapter.remove(index);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText(R.string.atreet_msg);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JieQuMsgAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is on from the start and is turned on again after each refresh.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemChildClickListener( (adapter, view, position) -> {
            // noticeId is read for every child click, but only the delete branch uses it.
            String noticeId = mAdapter.getItem(position).getNoticeId();
            if (view.getId() == R.id.icon || view.getId() == R.id.title) {
                handleOnItemClick(mAdapter.getItem(position));
            } else if (view.getId() == R.id.right) {
                deleteById(noticeId, mAdapter, position);
            }

        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The page advances before the request; refreshEnd steps it back if the request fails.
            currentPage++;
            loadData();
        }, mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            loadData();
            mAdapter.setEnableLoadMore(true);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        modelImp = new NoticeApiImpl(this);
        loadData();
    }

    private void handleOnItemClick(NoticeItemBean bean) {
        // A null item is ignored.
        if (bean == null)
            return;
        Log.d("QQQQQQQQQQQ", bean.getNoticeTableId() + "getNoticeTableId");
        Log.d("QQQQQQQQQQQ", bean.getTzrUserInfoId() + "getTzrUserInfoId");
        // indexOf != -1 means the notice text contains the phrase. A null notice content would
        // throw here.
        if (bean.getNoticeContent().indexOf("欢迎来到猫咪") != -1) {
            Intent intent = new Intent(JieQuMsgDetailActivity.this, ManWebActivity.class);
            // The URL and title are fixed strings passed as the "weburl" and "name" extras.
            intent.putExtra("weburl", "http://www.welcome-site.example/active/welcome.html");
            intent.putExtra("name", "欢迎来到猫咪街区");
            startActivity(intent);
        }
        // This check is not an else of the one above, so a welcome notice that also has a table id
        // or notifier id starts two activities, the second on top.
        if (bean.getNoticeTableId() != null) {
            openUserDetail(bean.getNoticeTableId());
        } else {//点击到个人
            String tzrId = bean.getTzrUserInfoId();
            // Only null is rejected here, so an empty notifier id still opens the user page.
            if (tzrId != null) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", tzrId);
                ActivityUtil.startActivityNoFinishWithBundle(this, UserDetailTwoActivity.class, bundle);
            }
        }
    }

    /**
     * The id is passed to BlockShengActivity under the key "id".
     */
    private void openUserDetail(String cid) {
        Log.d("QQQQ", "" + cid);
        Bundle bundle = new Bundle();
        bundle.putString("id", cid);
        ActivityUtil.startActivityNoFinishWithBundle(this, BlockShengActivity.class, bundle);
    }

    private void loadData() {
        // The returned Subscription is stored and handed to loadData(Subscription), and only when
        // it is non-null.
        subscription = modelImp.getMsgSubList(InfoUtil.getToken(), "1", currentPage, PAGE_SIZE,
                new BaseSubscriber<BaseResponse<NoticePageFather, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable ex) {
                        // Errors take the same refreshEnd path as a non-ok reply.
                        refreshEnd();
                        LogUtils.e(TAG, "load radio sub error:" + ex.getMessage());
                        ToastUtils.shortToast(JieQuMsgDetailActivity.this, R.string.http_request_fail);
                    }

                    @Override
                    public void onNext(BaseResponse<NoticePageFather, Object> pagerBaseResponse) {
                        super.onNext(pagerBaseResponse);
                        if (pagerBaseResponse.isOk()) {
                            NoticePageFather noticePageFather = pagerBaseResponse.getData();
                            if (noticePageFather != null) {
                                NoticePageBean noticePageBean = noticePageFather.getDataByPageBean();
                                if (noticePageBean != null) {
                                    // currentPage == 1 is the refresh flag: page 1 replaces the
                                    // rows and later pages append to them.
                                    setAdapterData(noticePageBean.getObjectBeanList(), currentPage == 1);
                                }
                            }
                        } else {
                            // For a non-ok response the list is left as is. A first page stops the
                            // spinner; a later page fails the footer and steps the page back.
                            refreshEnd();
                        }
                    }
                });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * Example: failing on page 1 re-enables load-more and stops the spinner. Failing on page 4
     * returns currentPage to 3 and shows the footer's retry state.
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
        // A refresh replaces the rows even with a null or empty list, clearing what was shown
        // before.
        if (refresh)
            mAdapter.setNewData(list);
        else if (count > 0)
            mAdapter.addData(list);
        // Example: 4 items gives loadMoreEnd with refresh as its flag. A full 10 gives
        // loadMoreComplete, so the next scroll requests another page.
        if (count < PAGE_SIZE)
            mAdapter.loadMoreEnd(refresh);
        else
            mAdapter.loadMoreComplete();
        // The spinner stops after every successful page, whether or not it was a refresh.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the status, tv_title, recyclerView and swipeLayout ids used here
        // and by the binding class.
        return R.layout.activity_radio_msg_detail;
    }
}
