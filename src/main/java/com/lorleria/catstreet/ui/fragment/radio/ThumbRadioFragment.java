/*
 * Pages through the praise list returned by selectPagePraise for the current token, with
 * pull-to-refresh and load-more. From a row the viewer can follow the poster, open their profile,
 * like the item or sign up for it. initData creates the API client, and initView wires the
 * listeners and starts the first load. loadData shares currentPage with the listeners; its
 * subscriber drops stale replies and rolls the page back when a later page fails. Each row action
 * sends one request and, on success, updates that adapter item in place.
 */
package com.lorleria.catstreet.ui.fragment.radio;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.ThumbRadioAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.own.PraiseBean;
import com.lorleria.catstreet.bean.own.PraiseBeanList;
import com.lorleria.catstreet.bean.own.PraiseDetailList;
import com.lorleria.catstreet.httpservice.impl.RadioApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.street.UserDetailActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;

import java.util.List;

import rx.Subscription;

/**
 * 点赞的电台
 */
public class ThumbRadioFragment extends BaseFragment {
    /**
     * Number of items asked for per page; a shorter reply is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ThumbRadioAdapter mAdapter;

    /**
     * One-based number of the newest page request: refresh sets it to 1, load-more raises it
     * first, and a failed later page lowers it again.
     */
    private int currentPage = 1;

    private RadioApiImpl radioModel;
    /**
     * Holds only the latest subscription from a page load or a row action; each request overwrites
     * it.
     */
    private Subscription radioSub;

    @Override
    protected void initData() {
        mContext = getActivity();

        radioModel = new RadioApiImpl(getActivity());
    }

    @Override
    protected void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ThumbRadioAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            // Load-more is switched off during a refresh so no second request can overlap page 1;
            // refreshEnd switches it back on.
            mAdapter.setEnableLoadMore(false);
            loadData();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            loadData();
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.follow_action: // 关注
                    handleFollowAction(position);
                    break;
                case R.id.profile: //个人主页
                    // A profile opens only for a row whose gender differs from the viewer's sex in
                    // InfoUtil; otherwise a toast refuses it.
                    if(!InfoUtil.getSex().equals(mAdapter.getItem(position).getGender())){
                        Bundle bundle = new Bundle();
                        bundle.putString("userid",mAdapter.getItem(position).getUserInfo_id());
                        ActivityUtil.startActivityNoFinishWithBundle(getActivity(), UserDetailActivity.class, bundle);
                    }else {
                        ToastUtils.shortToast(getActivity(), "不可以查看同性别街区成员个人主页");
                    }
                    break;
                case R.id.thumb_up_action: // 赞
                    handleThumb(position);
                    break;
                case R.id.enter_action: // 报名
                    handleSignUp(position);
                    break;
                default:
                    break;
            }
        });

        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Captured per request. Replies whose page no longer equals currentPage are dropped, e.g.
        // a page 3 reply that arrives after a refresh reset the page to 1.
        final int page = currentPage;
        radioSub = radioModel.selectPagePraise(
                InfoUtil.getToken(), currentPage, PAGE_SIZE,
                new BaseSubscriber<BaseResponse<PraiseBeanList, Object>>(getActivity()) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        if (page != currentPage) {
                            return;
                        }
                        ToastUtils.shortToast(mContext, R.string.http_request_fail);
                        throwable.printStackTrace();
                        // A failed page 1 only stops the spinner. A failed later page lowers
                        // currentPage, so the next load-more asks for the same page again: 3
                        // fails, the page goes back to 2, and the retry asks for 3.
                        if (currentPage == 1) {
                            refreshEnd();
                        } else {
                            mAdapter.loadMoreFail();
                            currentPage--;
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<PraiseBeanList, Object> baseResponse) {
                        super.onNext(baseResponse);
                        if (page != currentPage) {
                            return;
                        }
                        // True only when a PraiseDetailList arrived and was handed to
                        // setAdapterData. An OK reply with no list on page 3 therefore counts as a
                        // failure and rolls the page back to 2.
                        boolean settled = false;
                        if (baseResponse != null && baseResponse.isOk()) {
                            PraiseBeanList praiseBeanList = baseResponse.getData();
                            if (praiseBeanList != null) {
                                PraiseDetailList praiseDetailList = praiseBeanList.getPraiseDetailList();
                                if (praiseDetailList != null) {
                                    setAdapterData(praiseDetailList.getPraiseBeanList(),
                                            currentPage == 1);
                                    settled = true;
                                }
                            }
                        } else if (baseResponse != null) {
                            ToastUtils.shortToast(mContext, baseResponse.getMsg());
                        }

                        // A refresh is ended here. Load-more state is settled in setAdapterData
                        // when a list arrives; otherwise a later page is reported as failed.
                        if (currentPage == 1) {
                            refreshEnd();
                        } else if (!settled) {
                            mAdapter.loadMoreFail();
                            currentPage--;
                        }

                    }
                });
        if (radioSub != null) {
            // Passes the subscription to the inherited loadData(Subscription), the overload of
            // this method.
            loadData(radioSub);
        }
    }

    private void setAdapterData(List<PraiseBean> datas, boolean isRefresh) {
        // A null list counts as zero items: refresh still hands it to setNewData, and later pages
        // append nothing.
        int size = datas == null ? 0 : datas.size();
        if (isRefresh) {
            mAdapter.setNewData(datas);
        } else {
            if (size > 0) {
                mAdapter.addData(datas);
            }
        }

        // With PAGE_SIZE 10, 4 items end load-more; exactly 10 keep it open, so one more request
        // may come back empty.
        if (size < PAGE_SIZE) {
            // 第一页如果不够一页,就不显示没有下一页的提示
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void refreshEnd() {
        // Turns load-more back on after the refresh listener disabled it and hides the spinner;
        // only page 1 replies reach it.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 处理关注
     */
    private void handleFollowAction(final int position) {
        PraiseBean entity = mAdapter.getItem(position);
        // 1为已关注
        if (entity.getIsLove() == 1) {
            // An already followed poster returns before any request, so repeated taps send
            // nothing.
            return;
        }

        radioSub = radioModel.addLoveUser(InfoUtil.getToken(),
                entity.getUserInfo_id(), 1,
                new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object, Object> baseResponse) {
                        super.onNext(baseResponse);
                        ToastUtils.shortToast(mContext, baseResponse.getMsg());
                        if (baseResponse != null && baseResponse.isOk()) {
                            // The item is fetched again by the position captured at tap time,
                            // flagged as followed, and the whole list is redrawn.
                            mAdapter.getItem(position).setIsLove(1);
                            mAdapter.notifyDataSetChanged();

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        ToastUtils.shortToast(mContext, R.string.http_request_fail);
                    }
                });
        if (radioSub != null) {
            loadData(radioSub);
        }
    }

    /**
     * 处理点赞
     */
    private void handleThumb(final int position) {
        PraiseBean entity = mAdapter.getItem(position);
        // An item already flagged as liked returns without a request.
        if (entity.getIsPraise() == 1) {
            return;
        }

        radioSub = radioModel.addPraiseDetail(InfoUtil.getToken(), entity.getUserInfo_id(),
                entity.getRsType() + "", entity.getId(),
                new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object, Object> baseResponse) {
                        super.onNext(baseResponse);
                        ToastUtils.shortToast(mContext, baseResponse.getMsg());
                        if (baseResponse != null && baseResponse.isOk()) {
                            // The count from the tapped entity is raised by one, e.g. 9 becomes
                            // 10, and the liked flag makes later taps return early.
                            int current = entity.getPraiseCount();
                            mAdapter.getItem(position).setIsPraise(1);
                            mAdapter.getItem(position).setPraiseCount(current + 1);
                            mAdapter.notifyDataSetChanged();

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        ToastUtils.shortToast(mContext, R.string.http_request_fail);
                    }
                });
    }

    /**
     * 处理报名
     */
    private void handleSignUp(final int position) {
        PraiseBean entity = mAdapter.getItem(position);
        // An item already flagged as signed up returns without a request.
        if (entity.getIsSign() == 1) {
            return;
        }

        radioSub = radioModel.addSignUp(InfoUtil.getToken(), entity.getUserInfo_id(),
                "" + entity.getRsType(), entity.getId(),
                new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object, Object> baseResponse) {
                        super.onNext(baseResponse);
                        ToastUtils.shortToast(mContext, baseResponse.getMsg());
                        if (baseResponse != null && baseResponse.isOk()) {
                            // The sign-up count is an int in this bean, so it is raised directly,
                            // e.g. 2 becomes 3, with no parsing from text.
                            int current = entity.getSignUpCount();
                            mAdapter.getItem(position).setIsSign(1);
                            mAdapter.getItem(position).setSignUpCount(current + 1);
                            mAdapter.notifyDataSetChanged();

                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        ToastUtils.shortToast(mContext, R.string.http_request_fail);
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thumb_radio;
    }
}
