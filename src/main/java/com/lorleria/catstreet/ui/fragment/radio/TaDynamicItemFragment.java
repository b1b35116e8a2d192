/*
 * Shows one user's radio posts as a paged list with pull-to-refresh and load-more. From a row the
 * viewer can follow the poster, open their profile, report the post, like it or sign up for it.
 * The user and the post type come from the "userId" and "stype" arguments, initData creates the
 * API client, and initView wires the listeners and starts the first load. Every page request goes
 * through loadTaData using the shared currentPage, and its subscriber ignores stale replies, rolls
 * the page back when a later page fails and switches between the list and the empty view. Each row
 * action sends one request and, on success, updates that adapter item in place.
 */
package com.lorleria.catstreet.ui.fragment.radio;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.RadioItemAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.radio.LifeData;
import com.lorleria.catstreet.bean.radio.RadioSimpleEntity;
import com.lorleria.catstreet.httpservice.impl.RadioApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.street.UserDetailActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.dialog.MoreActionDialog;

import java.util.List;

import rx.Subscription;

public class TaDynamicItemFragment extends BaseFragment {
    /**
     * Number of items asked for per page; a reply with fewer items is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.empty)
    View emptyView;

    private RadioItemAdapter mAdapter;

    /**
     * One-based number of the newest page request: refresh resets it to 1, load-more raises it
     * before calling, and a failed later page lowers it again.
     */
    private int currentPage = 1;

    private RadioApiImpl radioModel;
    /**
     * Holds only the latest subscription, whether from a page load or a row action; each new
     * request overwrites it.
     */
    private Subscription radioSub;

    /**
     * Id of the user whose posts are listed; it is sent as the last argument of every page request
     * and is null when no bundle or key was supplied.
     */
    private String taUerId;
    private String stype;

    @Override
    protected void initData() {
        mContext = getActivity();

        radioModel = new RadioApiImpl(getActivity());
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            taUerId = args.getString("userId");
            stype = args.getString("stype");
        }
    }

    @Override
    protected void initView(View view) {
        // The adapter must be created and attached before loadTaData runs at the end, because the
        // reply handlers write straight into mAdapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RadioItemAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            // Load-more is switched off while page 1 reloads, so scrolling to the end cannot start
            // a second overlapping request; refreshEnd switches it back on.
            mAdapter.setEnableLoadMore(false);
            loadTaData();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the call so the request and its captured page agree; e.g.
            // with page 2 shown, reaching the end asks for page 3.
            currentPage++;
            loadTaData();
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.follow_action: // 关注
                    handleFollowAction(position);
                    break;
                case R.id.profile: //个人主页
                    // The profile opens only when the viewer's sex from InfoUtil differs from the
                    // row's gender; otherwise a toast refuses it.
                    if (!InfoUtil.getSex().equals(mAdapter.getItem(position).getGender())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userid", mAdapter.getItem(position).getUserInfo_id());
                        ActivityUtil.startActivityNoFinishWithBundle(getActivity(), UserDetailActivity.class, bundle);
                    } else {
                        ToastUtils.shortToast(getActivity(), "不可以查看同性别街区成员个人主页");
                    }
                    break;
                case R.id.action: // 举报
                    handelReportAction(position);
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

        loadTaData();
    }

    /**
     * 加载他的数据
     */
    private void loadTaData() {
        // Sends the current page and PAGE_SIZE; the subscriber is built now, so it captures this
        // exact page number.
        radioSub = radioModel.selectHerLifeOrAppointPage(
                InfoUtil.getToken(), stype, currentPage, PAGE_SIZE,
                taUerId, getRadioSubscriber());
    }

    private BaseSubscriber<BaseResponse<LifeData, Object>> getRadioSubscriber() {
        // The page this request was made for. A reply is dropped when currentPage has moved on,
        // e.g. a refresh reset the page to 1 while page 3 was still loading.
        final int page = currentPage;
        return new BaseSubscriber<BaseResponse<LifeData, Object>>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                if (page != currentPage) {
                    return;
                }
                ToastUtils.shortToast(mContext, R.string.http_request_fail);
                throwable.printStackTrace();
                // A failed first page only stops the spinner. A failed later page steps
                // currentPage back, so the next load-more asks for it again: page 3 fails, the
                // page returns to 2, and the retry raises it to 3.
                if (currentPage == 1) {
                    refreshEnd();
                } else {
                    currentPage--;
                    mAdapter.loadMoreFail();
                }

                // Called on the error path as well, so a failed first load with no items already
                // shown leaves the empty view up.
                showEmptyView();
            }

            @Override
            public void onNext(BaseResponse<LifeData, Object> baseResponse) {
                super.onNext(baseResponse);
                if (page != currentPage) {
                    return;
                }
                if (baseResponse != null && baseResponse.isOk()) {
                    LifeData lifeData = baseResponse.getData();
                    if (lifeData != null && lifeData.getLifeList() != null) {
                        // The flag tells setAdapterData to replace the list on page 1 and to
                        // append on later pages.
                        setAdapterData(lifeData.getLifeList().getRadioStationBeanList(),
                                currentPage == 1);
                    }

                } else if (baseResponse != null) {
                    ToastUtils.shortToast(mContext, baseResponse.getMsg());
                }

                // A refresh is ended here. Load-more state is settled in setAdapterData, or failed
                // here for a later page that was refused.
                if (currentPage == 1) {
                    // An OK later page has already settled load-more inside setAdapterData, so
                    // only a null or refused reply is marked as failed and rolled back here.
                    refreshEnd();
                } else if (baseResponse == null || !baseResponse.isOk()) {
                    currentPage--;
                    mAdapter.loadMoreFail();
                }

                showEmptyView();
            }
        };
    }

    private void setAdapterData(List<RadioSimpleEntity> datas, boolean isRefresh) {
        // A null list counts as zero items: on refresh it is still handed to setNewData, and on
        // later pages nothing is appended.
        int size = datas == null ? 0 : datas.size();
        if (isRefresh) {
            mAdapter.setNewData(datas);
        } else {
            if (size > 0) {
                mAdapter.addData(datas);
            }
        }

        // With PAGE_SIZE 10, a reply of 7 items ends load-more, while exactly 10 items keeps it
        // open even if the next page then comes back empty.
        if (size < PAGE_SIZE) {
            // 第一页如果不够一页,就不显示没有下一页的提示
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void showEmptyView() {
        // The choice rests on all the data held by the adapter, not on the last reply, so a failed
        // later page keeps the rows already loaded on screen.
        if (mAdapter.getData().isEmpty()) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void refreshEnd() {
        // Turns load-more back on after the refresh listener disabled it and hides the spinner; it
        // is reached only for replies to page 1.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 处理关注
     */
    private void handleFollowAction(final int position) {
        RadioSimpleEntity entity = mAdapter.getItem(position);
        // 1为已关注
        if (entity.getIsLove() == 1) {
            // Returning before any request means a second tap on follow for an already followed
            // poster sends nothing.
            return;
        }

        radioSub = radioModel.addLoveUser(InfoUtil.getToken(),
                entity.getUserInfo_id(), 1,
                new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object, Object> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            ToastUtils.shortToast(mContext, baseResponse.getMsg());
                        }
                        if (baseResponse != null && baseResponse.isOk()) {
                            // The item is looked up again by the position captured at tap time,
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
            // Passes the subscription to the inherited loadData, not to this class's loadTaData.
            loadData(radioSub);
        }
    }

    /**
     * 处理报名
     */
    private void handleSignUp(final int position) {
        RadioSimpleEntity entity = mAdapter.getItem(position);
        if (entity.getIsSign() == 1) {
            // An item already flagged as signed up returns without sending a request.
            return;
        }

        radioSub = radioModel.addSignUp(InfoUtil.getToken(), entity.getUserInfo_id(),
                entity.getRsType(), entity.getId(),
                new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object, Object> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            ToastUtils.shortToast(mContext, baseResponse.getMsg());
                        }
                        if (baseResponse != null && baseResponse.isOk()) {
                            // The sign-up count is kept as text, so it is parsed, raised by one
                            // and stored back as text, e.g. "4" becomes "5".
                            int current = Integer.parseInt(entity.getSignUpCount());
                            mAdapter.getItem(position).setIsSign(1);
                            mAdapter.getItem(position).setSignUpCount((current + 1) + "");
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
     * 处理点赞
     */
    private void handleThumb(final int position) {
        RadioSimpleEntity entity = mAdapter.getItem(position);
        // An item already flagged as liked returns without sending a request, so the count cannot
        // be raised twice from here.
        if (entity.getIsPraise() == 1) {
            return;
        }

        radioSub = radioModel.addPraiseDetail(InfoUtil.getToken(), entity.getUserInfo_id(),
                entity.getRsType(), entity.getId(),
                new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onNext(BaseResponse<Object, Object> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse != null) {
                            ToastUtils.shortToast(mContext, baseResponse.getMsg());
                        }
                        if (baseResponse != null && baseResponse.isOk()) {
                            // The count is taken from the entity read at tap time and stored as
                            // one more, e.g. 4 becomes 5; the liked flag makes a later tap return
                            // early.
                            int current = entity.getPraiseCount();
                            mAdapter.getItem(position).setIsPraise(1);
                            mAdapter.getItem(position).setPraiseCount(current + 1);
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {

                    }
                });
    }

    /**
     * 处理举报动态
     */
    private void handelReportAction(int position) {
        final MoreActionDialog actionDialog = MoreActionDialog.newInstance(getString(R.string.report_dynamic),
                getResources().getColor(R.color.black_list_color));
        actionDialog.setCancelListener(view -> actionDialog.dismiss());
        // The first dialog action closes the dialog and opens ReportActivity with the poster's id,
        // the post type and the post id.
        actionDialog.setAction1Listener(view -> {
            actionDialog.dismiss();
            Bundle bundle = new Bundle();
            RadioSimpleEntity mLifeEntity = mAdapter.getItem(position);
            bundle.putString("bjbUserId", mLifeEntity.getUserInfo_id());
            // The post type is held as a string and is turned into an int for the "reportType"
            // extra.
            bundle.putInt("reportType", Integer.valueOf(mLifeEntity.getRsType()));
            bundle.putString("itemId", mLifeEntity.getId());
            ActivityUtil.startActivityNoFinishWithBundle(getActivity(), ReportActivity.class, bundle);
        });
        actionDialog.show(getFragmentManager(), "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ta_dynamic_item;
    }
}
