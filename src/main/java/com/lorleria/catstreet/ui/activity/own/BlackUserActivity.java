/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more, and lets the user
 * open a profile or remove an entry. currentPage is the shared state: refresh resets it to 1,
 * load-more increments it, and a failed later page steps it back. Each page from
 * selectPageBlackUser either replaces the adapter data (page 1) or is appended, and a short page
 * ends load-more. showEmptyView swaps the list for the empty view whenever the adapter holds no
 * items. Removal goes through RadioApiImpl.addBlackUser and drops the row on an OK reply.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.BlackUserAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.own.BlackDetailList;
import com.lorleria.catstreet.bean.own.BlackUserDetailBean;
import com.lorleria.catstreet.bean.own.BlackUserDetailBeanList;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.impl.RadioApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.street.UserDetailActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.dialog.MoreActionDialog;

import java.util.List;

import rx.Subscription;

public class BlackUserActivity extends AppBaseActivity {

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty)
    View emptyView;
    private BlackUserAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView titleTv;

    /**
     * Both the requested page size and the threshold for the last page: a page with fewer items
     * ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * A 1-based page index. Page 1 means a refresh that replaces the list.
     */
    private int currentPage = 1;
    private Subscription subscription;
    private OwnApiImpl ownIml;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText(R.string.black_user);
        mAdapter = new BlackUserAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is switched off while a refresh runs and switched back on in refreshEnd.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            mAdapter.setEnableLoadMore(false);
            loadData();

        });
        mAdapter.setOnLoadMoreListener(()-> {
            // Incremented before the request. Error paths step it back so the next load-more asks
            // for the same page again.
            BlackUserActivity.this.currentPage++;
            loadData();
        }, mRecyclerView);

        mAdapter.setOnItemChildClickListener((adapter, view, position) ->{
            if(view.getId() == R.id.action_more){
                handelRemoveAction(position);
            }else if(view.getId() == R.id.profile){
                Bundle bundle = new Bundle();
                // Opens the profile of the blacklisted user, passing that user's id under the key
                // "userid".
                bundle.putString("userid", mAdapter.getItem(position).getBlh_userInfo_id());
                ActivityUtil.startActivityNoFinishWithBundle(BlackUserActivity.this, UserDetailActivity.class, bundle);
            }
        });
        // initData also starts the first page load, so it runs after the adapter and listeners
        // exist.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        ownIml = new OwnApiImpl(this);
        loadData();
    }

    private void loadData() {
        // Requests page currentPage of PAGE_SIZE items; the fully qualified InfoUtil is the same
        // class as the import.
        subscription = ownIml.selectPageBlackUser(
                com.lorleria.catstreet.util.InfoUtil.getToken(),
                 currentPage,
                PAGE_SIZE,
                new BaseSubscriber<BaseResponse<BlackDetailList, Object>>(this) {

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        LogUtils.e("selectPageBlackUser", "selectPageBlackUser exception:"+ throwable.getMessage());
                        ToastUtils.shortToast(BlackUserActivity.this.context, R.string.http_request_fail);
                        throwable.printStackTrace();
                        // A failed page 1 just stops the refresh spinner. A failed later page
                        // rolls currentPage back and marks load-more failed.
                        if (BlackUserActivity.this.currentPage == 1) {
                            refreshEnd();
                        } else {
                            BlackUserActivity.this.currentPage--;
                            BlackUserActivity.this.mAdapter.loadMoreFail();
                        }
                        showEmptyView();
                    }

                    @Override
                    public void onNext(BaseResponse<BlackDetailList, Object> baseResponse) {
                        super.onNext(baseResponse);
                        // Becomes true only when a user list reached setAdapterData, which then
                        // settles the load-more state.
                        boolean settled = false;
                        // A non-OK reply shows the server message; a null reply shows nothing.
                        if (baseResponse != null && baseResponse.isOk()) {
                            BlackDetailList detailList = baseResponse.data;
                            if(detailList != null){
                                BlackUserDetailBeanList userList = detailList.getBlackDetailList();
                                if(userList != null){
                                    // currentPage == 1 selects replace mode; any other page
                                    // appends.
                                    setAdapterData(userList.getBlackUserDetailBeanList(), BlackUserActivity.this.currentPage == 1);
                                    settled = true;
                                }
                            }
                        } else if (baseResponse != null) {
                            ToastUtils.shortToast(BlackUserActivity.this.context, baseResponse.getMsg());
                        }
                        // Only page 1 ends the refresh here. Later pages settle their load-more
                        // state inside setAdapterData, or are marked failed here.
                        if (BlackUserActivity.this.currentPage == 1) {
                            refreshEnd();
                        } else if (!settled) {
                            BlackUserActivity.this.currentPage--;
                            BlackUserActivity.this.mAdapter.loadMoreFail();
                        }
                        showEmptyView();
                    }
                }
        );
        // Hands the request to the base-class loadData(Subscription) overload, not to this method.
        if (subscription != null) {
          loadData(subscription);
        }
    }

    /**
     * Ends a refresh: it turns load-more back on and stops the swipe spinner.
     */
    private void refreshEnd() {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setAdapterData(List<BlackUserDetailBean> threadBeans, boolean refresh) {
        // A null list counts as size 0. With refresh true, setNewData still receives the null.
        int size = threadBeans == null ? 0 : threadBeans.size();
        if(refresh) {
            mAdapter.setNewData(threadBeans);
        }else {
            if(size > 0) {
                mAdapter.addData(threadBeans);
            }
        }

        // For example, a refresh of 7 items calls loadMoreEnd(true) because 7 < 10. An appended
        // page of 10 calls loadMoreComplete. An appended empty page adds nothing and calls
        // loadMoreEnd(false).
        if(size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(refresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Called after every page response, success or error, so the empty view tracks the current
     * adapter contents.
     */
    private void showEmptyView() {
        if (mAdapter.getData().isEmpty()) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void handelRemoveAction(int position) {
        final MoreActionDialog dialog = MoreActionDialog.newInstance(getString(R.string.remove_black), getResources().getColor(R.color.black_list_color));
        dialog.setCancelListener(view -> dialog.dismiss());
        // The dialog's action removes the row at the position captured when the dialog was opened.
        dialog.setAction1Listener(view -> {
            dialog.dismiss();
            removeUser(position);
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    private void removeUser(final int position) {
        // The item is read at removal time, so the position must still point at the same row.
        String userId = mAdapter.getItem(position).getBlh_userInfo_id();
        // addBlackUser with 0 and the user id is the request used here to take the user off the
        // blacklist.
        Subscription subscription = RadioApiImpl.addBlackUser(InfoUtil.getToken(), 0, userId,new BaseSubscriber<BaseResponse<Object, Object>>(this){
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                ToastUtils.shortToast(BlackUserActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<Object, Object> baseResponse) {
                super.onNext(baseResponse);
                ToastUtils.shortToast(BlackUserActivity.this, baseResponse.getMsg() + "");
                // The row leaves the adapter only on an OK reply. The server message is shown
                // either way.
                if(baseResponse.isOk()){
                    mAdapter.remove(position);
                }
            }
        });

        if(subscription != null){
            loadData(subscription);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_user;
    }
}
