/*
 * Shows one tab of a paged list of radio items and dynamics in a RecyclerView, choosing the server
 * query from tabType and requesting PAGE_SIZE items per page. loadData picks the request, and
 * getRadioSubscriber passes the result to setAdapterData, then to refreshEnd and showEmptyView,
 * which update load-more state, the parent handler and the empty view. The host sets
 * parentScrollView, contentView and parentHandler, and can start a refresh by sending message 1 to
 * myHandler; this fragment answers with messages 0 and 3. Item buttons send like, follow, sign-up,
 * report, delete or end requests and update the clicked item in place on success.
 */
package com.lorleria.catstreet.ui.fragment.radio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.DragEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.RadioItemAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.radio.MyRadioSimpleListEntity;
import com.lorleria.catstreet.bean.radio.RadioSimpleEntity;
import com.lorleria.catstreet.config.AppConfig;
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
import com.lorleria.catstreet.weight.view.newweight.JudgeNestedScrollView;

import java.util.ArrayList;

import rx.Subscription;

public class RadioItemFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View emptyView;
    private RadioItemAdapter mAdapter;
    private static final int PAGE_SIZE = 10;
    /**
     * 1-based index of the newest page requested; load-more increments it before the request, a
     * refresh resets it to 1 and a failed load-more steps it back.
     */
    private int currentPage = 1;
    private RadioApiImpl radioModel;
    /**
     * Holds the latest list or follow/sign-up/like subscription; each new request overwrites the
     * previous reference.
     */
    private Subscription radioSub;
    /**
     * Read from the "tabType" argument: 0 to 2 query the public list, 3 and 4 the user's own
     * lists, and any other value uses the same query as 0.
     */
    private int tabType;
    private int lastPos=0;
    /**
     * Set by the host; the scroll listener, refreshEnd and onScrollTopClick use these to talk to
     * the enclosing scroll view and its handler.
     */
    public JudgeNestedScrollView parentScrollView = null;
    public View contentView = null;
    public Handler parentHandler = null;
    /**
     * Receives commands from the host; only what == 1 is handled.
     */
    public Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 means refresh: go back to page 1 and turn load-more off so it cannot fire
            // during the reload; refreshEnd turns it back on.
            if (msg.what == 1) {
                currentPage = 1;
                mAdapter.setEnableLoadMore(false);
                loadData();
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio_item;
    }

    @Override
    protected void initData() {
        mContext = getActivity();
        radioModel = new RadioApiImpl(getActivity());
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // With a null bundle tabType keeps its current value; a bundle without the key gives 0,
        // the Bundle.getInt default.
        if (args != null) {
            tabType = args.getInt("tabType");
        }
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new RadioItemAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Returning false declines every drag event on the list.
        mRecyclerView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked; the parent's first child is looked up once
                // and cached in contentView.
                if(parentScrollView!=null && dy > 0){
                    if(contentView==null){
                        contentView = parentScrollView.getChildAt(0);
                    }
                    // Sends message 3 with obj false unless the parent is scrolled exactly to its
                    // bottom. Example: content height 2000, scrollY 800, height 1200 gives 2000 ==
                    // 2000, so nothing is sent; at scrollY 500 the sum is 1700 and the message
                    // goes out.
                    if(contentView==null || contentView.getMeasuredHeight() != parentScrollView.getScrollY() + parentScrollView.getHeight()){
                        if(parentHandler != null){
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = false;
                            parentHandler.sendMessage(msg);
                        }
                    }
                }
            }
        });
        // The page is advanced before loadData, so getRadioSubscriber captures the new page number
        // for its stale-response check.
        mAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            loadData();
        }, mRecyclerView);
        //点赞、关注、报名、头像、action
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.thumb_up_action:
                    handleThumb(position);
                    break;
                case R.id.follow_action:
                    handleFollowAction(position);
                    break;
                case R.id.enter_action:
                    handleSignUp(position);
                    break;
                case R.id.action:
                    // For the user's own item the action button always deletes: item type 0 opens
                    // the dynamic delete dialog, any other type opens the end/delete dialog, and
                    // the tabType rules below are skipped.
                    if (mAdapter.getItem(position).getIsOwn() == 1) {
                        if (mAdapter.getItem(position).getItemType() == 0) {
                            handelDeletDynamicAction(position);
                        } else {
                            handelDeletRadioAction(position);
                        }
                        return;
                    }
                    // For other users' items tabs 0 to 2 offer a report, tab 3 a dynamic delete
                    // and tab 4 an appointment delete; any other tab does nothing.
                    if (tabType < 3) {
                        handelReportAction(position);
                    } else if (tabType == 3) {
                        handelDeletDynamicAction(position);
                    } else if (tabType == 4) {
                        handelDeletAppointAction(position);
                    }
                    break;
                case R.id.profile:
                    // When the item's gender equals the current user's, only a toast is shown;
                    // otherwise UserDetailActivity opens with the item's user id under "userid".
                    if (InfoUtil.getSex().equals(mAdapter.getItem(position).getGender())) {
                        ToastUtils.shortToast(getActivity(), "不可以查看同性别街区成员个人主页");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("userid", mAdapter.getItem(position).getUserInfo_id());
                        ActivityUtil.startActivityNoFinishWithBundle(getActivity(), UserDetailActivity.class, bundle);
                    }
                    break;
            }
        });
        loadData();

    }

    /**
     * Maps tabType to a request: 3 and 4 load the user's own list with type 0 and 1, everything
     * else loads the public page.
     */
    private void loadData() {
        if (tabType == 3) {
            loadMyData(0);
        } else if (tabType == 4) {
            loadMyData(1);
        } else {
            // Tab 0 sends selectType 1 and sType 1, tab 1 sends selectType 2 and sType 1, tab 2
            // sends selectType 1 and sType 2, together with the user's sex and the stored
            // longitude and latitude.
            int sType = 1;
            int selectType = 1;
            if (tabType == 1) {
                selectType = 2;
            } else if (tabType == 2) {
                sType = 2;
            }
            radioSub = radioModel.selectPageRadio(InfoUtil.getToken(), selectType, InfoUtil.getSex(),
                    AppConfig.getLongitude(), AppConfig.getLatitude(), sType, currentPage, PAGE_SIZE, getRadioSubscriber());
            if (radioSub != null) {
                loadData(radioSub);
            }
        }
    }

    /**
     * 回到头部的点击
     *
     * @param view
     */
    @OnClick(R.id.empty)
    public void onScrollTopClick(View view) {
        // Relies on the host having set parentScrollView before the empty view can be clicked.
        if(parentScrollView.getScrollY() > 0){
            parentScrollView.scrollTo(0, 0);
        }
    }

    private void loadMyData(int type) {
        // Uses the same subscriber as the public list, so paging, error handling and the empty
        // view behave the same.
        radioSub = radioModel.selectOwnRadioPage(InfoUtil.getToken(), type, currentPage, RadioItemFragment.PAGE_SIZE, getRadioSubscriber());
        if (radioSub != null) {
            // A progress dialog is shown only for the own-list requests; the subscriber closes it
            // on success or error.
            showProgressDialog(getActivity(), true);
            loadData(radioSub);
        }
    }

    private BaseSubscriber<BaseResponse<MyRadioSimpleListEntity, Object>> getRadioSubscriber() {
        // Captures the page this request is for; if currentPage has changed by the time the
        // response arrives, the response is dropped.
        final int page = currentPage;
        return new BaseSubscriber<BaseResponse<MyRadioSimpleListEntity, Object>>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                // Example: load-more for page 3 is pending, the host sends refresh message 1 and
                // currentPage becomes 1; the page 3 response then has page 3 != 1 and is ignored.
                // The progress dialog is closed even for a dropped response.
                if (page != currentPage) {
                    return;
                }
                ToastUtils.shortToast(mContext, R.string.http_request_fail);
                // On a failed first page the refresh is still finished so load-more is re-enabled
                // and the host gets message 0.
                if (currentPage == 1) {
                    refreshEnd();
                } else {
                    // currentPage steps back so a retry requests the failed page again.
                    currentPage--;
                    mAdapter.loadMoreFail();
                }
                showEmptyView();
            }

            @Override
            public void onNext(BaseResponse<MyRadioSimpleListEntity, Object> entity) {
                super.onNext(entity);
                closeProgressDialog();
                if (page != currentPage) {
                    return;
                }
                ArrayList<RadioSimpleEntity> list = null;
                // The list is read from data, then radio station list, then the bean list; a null
                // list is treated as empty by setAdapterData.
                if (entity != null && entity.isOk()) {
                    list = entity.getData().getRadioStationList().getRadioStationBeanList();
                    setAdapterData(list, (currentPage == 1));
                } else if (entity != null) {
                    ToastUtils.shortToast(mContext, entity.getMsg());
                }
                // Page 1 always ends the refresh; a later page that fails or is not ok goes back
                // one page and marks load-more failed so it can be retried.
                if (currentPage == 1) {
                    refreshEnd();
                } else if (entity == null || !entity.isOk()) {
                    currentPage--;
                    mAdapter.loadMoreFail();
                }
                showEmptyView();
            }
        };
    }

    private void setAdapterData(ArrayList<RadioSimpleEntity> list, boolean isRefresh) {
        // A null list counts as zero items.
        int size = list == null ? 0 : list.size();
        // A refresh replaces the adapter data; a later page only appends when it returned
        // something.
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // A short page means there is no more data: with PAGE_SIZE 10, a page of 7 items calls
        // loadMoreEnd, while a full page of 10 calls loadMoreComplete and lets another load-more
        // fire.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void showEmptyView() {
        // Runs after every response, so the empty view follows the adapter contents, not the last
        // response.
        if (mAdapter.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void refreshEnd() {
        // Turns back on the load-more that myHandler switched off, then sends message 0 to the
        // host when a handler is set.
        mAdapter.setEnableLoadMore(true);
        if(parentHandler != null){
            parentHandler.sendEmptyMessage(0);
        }
    }

    private void handleFollowAction(int position) {
        RadioSimpleEntity item = mAdapter.getItem(position);
        // Users already followed (isLove 1) send no request.
        if (item.getIsLove() == 1) {
            return;
        }
        // Sends the follow request with the value 1 for the item's author.
        radioSub = radioModel.addLoveUser(InfoUtil.getToken(), item.getUserInfo_id(),
                1, new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        ToastUtils.shortToast(mContext, R.string.http_request_fail);
                    }
                    @Override
                    public void onNext(BaseResponse<Object, Object> entity) {
                        super.onNext(entity);
                        ToastUtils.shortToast(mContext, entity.getMsg());
                        // On success only the local flag is set and the list redrawn; nothing is
                        // reloaded.
                        if (entity != null && entity.isOk()) {
                            RadioSimpleEntity tempItem=mAdapter.getItem(position);
                            tempItem.setIsLove(1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
        if (radioSub != null) {
            loadData(radioSub);
        }
    }

    private void handleSignUp(int position) {
        RadioSimpleEntity item = mAdapter.getItem(position);
        // Items already signed up (isSign 1) send no request.
        if (item.getIsSign() == 1) {
            return;
        }
        radioSub = radioModel.addSignUp(InfoUtil.getToken(), item.getUserInfo_id(), item.getRsType(), item.getId(), new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        ToastUtils.shortToast(mContext, R.string.http_request_fail);
                    }
                    @Override
                    public void onNext(BaseResponse<Object, Object> entity) {
                        super.onNext(entity);
                        ToastUtils.shortToast(mContext, entity.getMsg());
                        if (entity != null && entity.isOk()) {
                            // The sign-up count is kept as a string, so it is parsed, incremented
                            // and written back: "4" becomes "5".
                            int countOld = Integer.parseInt(item.getSignUpCount());
                            mAdapter.getItem(position).setIsSign(1);
                            mAdapter.getItem(position).setSignUpCount("" + (countOld + 1));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void handleThumb(int position) {
        RadioSimpleEntity item = mAdapter.getItem(position);
        // Items already liked (isPraise 1) send no request.
        if (item.getIsPraise() == 1) {
            return;
        }
        radioSub = radioModel.addPraiseDetail(InfoUtil.getToken(), item.getUserInfo_id(),
                item.getRsType(), item.getId(), new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        ToastUtils.shortToast(mContext, R.string.http_request_fail);
                    }
                    @Override
                    public void onNext(BaseResponse<Object, Object> entity) {
                        super.onNext(entity);
                        ToastUtils.shortToast(mContext, entity.getMsg());
                        if (entity != null && entity.isOk()) {
                            // The like count is an int and is incremented locally: 12 becomes 13.
                            int countOld = item.getPraiseCount();
                            mAdapter.getItem(position).setIsPraise(1);
                            mAdapter.getItem(position).setPraiseCount((countOld + 1));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void handelReportAction(int position) {
        // Single-action dialog; the action opens ReportActivity, the cancel button just dismisses.
        MoreActionDialog dialog = MoreActionDialog.newInstance(getString(R.string.report_dynamic),
                getResources().getColor(R.color.black_list_color));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.setAction1Listener(v -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            RadioSimpleEntity item = mAdapter.getItem(position);
            // ReportActivity receives the author id, the item's rsType as an int under
            // "reportType", and the item id.
            bundle.putString("bjbUserId", item.getUserInfo_id());
            bundle.putInt("reportType", Integer.valueOf(item.getRsType()));
            bundle.putString("itemId", item.getId());
            ActivityUtil.startActivityNoFinishWithBundle(getActivity(), ReportActivity.class, bundle);
        });
        dialog.show(getFragmentManager(), "");
    }

    private void handelDeletDynamicAction(int position) {
        MoreActionDialog dialog = MoreActionDialog.newInstance(getString(R.string.delete_dynamic),
                getResources().getColor(R.color.black_list_color));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.setAction1Listener(v -> {
            dialog.dismiss();
            deleteLifeDynamics(position);
        });
        dialog.show(getFragmentManager(), "");
    }

    private void handelDeletAppointAction(int position) {
        MoreActionDialog dialog = MoreActionDialog.newInstance(getString(R.string.delete_appoint),
                getResources().getColor(R.color.black_list_color));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.setAction1Listener(v -> {
            dialog.dismiss();
            deleteAppointDynamics(position);
        });
        dialog.show(getFragmentManager(), "");
    }

    private void handelDeletRadioAction(int position) {
        // Two-action dialog: action 1 ends the appointment through endAppointDynamics, action 2
        // deletes it through deleteAppoint.
        MoreActionDialog dialog = MoreActionDialog.newInstance(getString(R.string.over_appoint),
                getResources().getColor(R.color.black_list_color), getString(R.string.delete_appoint),
                getResources().getColor(R.color.black_list_color));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.setAction2Listener(v -> {
            dialog.dismiss();
            deleteAppoint(position);
        });
        dialog.setAction1Listener(v -> {
            dialog.dismiss();
            endAppointDynamics(position);
        });
        dialog.show(getFragmentManager(), "");
    }

    private void deleteLifeDynamics(int position) {
        String id = mAdapter.getItem(position).getId();
        Subscription subscription = radioModel.deleteLifeDynamics(InfoUtil.getToken(), id,
                new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        ToastUtils.shortToast(getActivity(), R.string.http_request_fail);
                    }
                    @Override
                    public void onNext(BaseResponse<Object, Object> entity) {
                        super.onNext(entity);
                        ToastUtils.shortToast(getActivity(), "" + entity.getMsg());
                        // Only an ok response removes the row; a failure just shows the server
                        // message.
                        if (entity.isOk()) {
                            mAdapter.remove(position);
                        }
                    }
                });
        if (subscription != null) {
            loadData(subscription);
        }
    }
    private void deleteAppointDynamics(int position) {
        String id = mAdapter.getItem(position).getId();
        Subscription subscription = radioModel.deleteAppointDynamics(InfoUtil.getToken(), id,
                new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        ToastUtils.shortToast(getActivity(), R.string.http_request_fail);
                    }
                    @Override
                    public void onNext(BaseResponse<Object, Object> entity) {
                        super.onNext(entity);
                        ToastUtils.shortToast(getActivity(), "" + entity.getMsg());
                        if (entity.isOk()) {
                            mAdapter.remove(position);
                        }
                    }
                });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * Sends the same deleteAppointDynamics request as deleteAppointDynamics and removes the row on
     * success.
     */
    private void deleteAppoint(int position) {
        String id = mAdapter.getItem(position).getId();
        Subscription subscription = radioModel.deleteAppointDynamics(InfoUtil.getToken(), id,
                new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        ToastUtils.shortToast(getActivity(), R.string.http_request_fail);
                    }
                    @Override
                    public void onNext(BaseResponse<Object, Object> entity) {
                        super.onNext(entity);
                        ToastUtils.shortToast(getActivity(), "" + entity.getMsg());
                        if (entity.isOk()) {
                            mAdapter.remove(position);
                        }
                    }
                });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    private void endAppointDynamics(int position) {
        RadioSimpleEntity item = mAdapter.getItem(position);
        // Items already over (isOver 1) only show a toast and send no request.
        if (item.getIsOver() == 1) {
            ToastUtils.shortToast(getActivity(), "节目已经结束了哦");
            return;
        }
        String id = mAdapter.getItem(position).getId();
        Subscription subscription = radioModel.endAppointDynamics(InfoUtil.getToken(), id,
                new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        ToastUtils.shortToast(getActivity(), R.string.http_request_fail);
                    }
                    @Override
                    public void onNext(BaseResponse<Object, Object> entity) {
                        super.onNext(entity);
                        ToastUtils.shortToast(getActivity(), "" + entity.getMsg());
                        // On success the item is marked over locally and the list redrawn, without
                        // a reload.
                        if (entity.isOk()) {
                            mAdapter.getItem(position).setIsOver(1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
        if (subscription != null) {
            loadData(subscription);
        }
    }
}
