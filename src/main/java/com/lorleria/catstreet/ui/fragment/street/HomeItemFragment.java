/*
 * Shows a paged list of users in a RecyclerView inside a SwipeRefreshLayout, loading each page
 * from StreetApiImpl with a query picked by tabType and sex. Pull-to-refresh resets currentPage to
 * 1 and the load-more listener raises it. initLoadData then sends the request with a fresh
 * subscriber, which ignores replies for a page that is no longer current and otherwise replaces or
 * appends rows. A row's action button opens a MoreActionDialog whose choices depend on tabType.
 * Follow, block, delete and unfollow results update or remove rows directly, or through the
 * EventBus events handled by the two onEvent methods. startSearch and startChangeSex let the host
 * switch the query from outside.
 */
package com.lorleria.catstreet.ui.fragment.street;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.HomeItemAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.street.MyUserSimpleListEntity;
import com.lorleria.catstreet.bean.street.UserSimpleEntity;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.event.RemoveItemEvent;
import com.lorleria.catstreet.event.UpdateItemEvent;
import com.lorleria.catstreet.httpservice.impl.StreetApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.dialog.MoreActionDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class HomeItemFragment extends BaseFragment {

    private static final String TAG = "HomeItemFragment";

    private Context context;
    /**
     * -1 selects the search query in initLoadData, and initView skips the first load for it; 3, 4
     * and 5 pick fixed lists, and 0 to 2 pick lists that also depend on sex.
     */
    private int tabType = -1;
    /**
     * Kept as the text "1" or "2"; in search mode it goes through Integer.valueOf, so it must hold
     * a number by then.
     */
    private String sex;
    private String keyWord;

    private static final int PAGE_SIZE = 10;

    /**
     * Page numbers start at 1; a failed load-more sets it back so the same page is asked for
     * again.
     */
    private int currentPage = 1;
    private StreetApiImpl streetModel;
    /**
     * Holds the Subscription of the latest request of any kind, list load or row action, before it
     * is handed to loadData.
     */
    private Subscription login;
    /**
     * True only between onResume and onPause; startChangeSex uses it to delay loading while the
     * fragment is not resumed.
     */
    private boolean isShow;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty)
    View emptyView;

    private HomeItemAdapter mAdapter;
    /**
     * Holds only the rows of the latest successful page, not the whole list shown by the adapter.
     */
    ArrayList<UserSimpleEntity> userSimpleEntityArrayList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_item;
    }

    @Override
    protected void initData() {
        context = getActivity();
        // streetModel is created here, so every request path depends on initData having run first.
        streetModel = new StreetApiImpl(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("tabType")) {
                tabType = arguments.getInt("tabType");
            }
            if (arguments.containsKey("sex")) {
                sex = arguments.getString("sex");
            }
        }
        LogUtils.i(TAG, "initData:" + tabType + " === sex:" + sex);
    }

    @Override
    protected void initView(View view) {


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HomeItemAdapter();
        mRecyclerView.setAdapter(mAdapter);


        //设置swipe
        mSwipeRefreshLayout.setOnRefreshListener(() -> {//下拉刷新
            currentPage = 1;
            // Load-more is switched off during a refresh so it cannot raise currentPage while page
            // 1 is being fetched; refreshEnd switches it back on when the page-1 reply arrives.
            mAdapter.setEnableLoadMore(false);
            initLoadData();
        });

        //触底加载
        mAdapter.setOnLoadMoreListener(() -> {//上拉加载更多
            // The page is raised before the request, so the subscriber records the new value; a
            // failed reply lowers it again.
            currentPage++;
            initLoadData();
        }, mRecyclerView);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //不是本性别的才能点击进去
            if (!InfoUtil.getSex().equals(mAdapter.getItem(position).getGender())) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", mAdapter.getItem(position).getId());
                ActivityUtil.startActivityNoFinishWithBundle(getActivity(), UserDetailTwoActivity.class, bundle);
            } else {
                ToastUtils.shortToast(getActivity(), "不可以查看同性别街区成员个人主页");
            }
        });


        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.action) {
                handleActionMore(position);
            }
        });
        // Loads at once only when the arguments supplied a tab; otherwise the first load waits for
        // startSearch or startChangeSex.
        if (tabType >= 0) {
            initLoadData();
            LogUtils.i(TAG, "init view tabtype:" + tabType + "sex:");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
        LogUtils.i(TAG, "onResume tabtype:" + tabType + "sex:" + sex + " this:" + toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
        LogUtils.i(TAG, "onPause tabtype:" + tabType + "sex:");
    }

    public void startSearch(String keyWord) {
        this.keyWord = keyWord;
        // Search always targets the other sex: own sex "2" gives "1", and any other value gives
        // "2".
        if ("2".equals(InfoUtil.getSex())) {
            sex = "1";
        } else {
            sex = "2";
        }
        currentPage = 1;
        // Setting tabType to -1 routes initLoadData to the keyword search. Unlike startChangeSex,
        // this loads even when the fragment is not resumed.
        tabType = -1;
        initLoadData();
        LogUtils.i(TAG, "search event:" + tabType + " === sex:" + sex + " this:" + toString());
    }

    public void startChangeSex(int tabType, String sex) {
        this.tabType = tabType;
        this.sex = sex;
        currentPage = 1;
        // While paused, only the new query is stored; the data is not reloaded here when the
        // fragment resumes.
        if (isShow) {
            initLoadData();
        }
        LogUtils.i(TAG, "startChangeSex:" + this.tabType + " === sex:" + sex + " this:" + toString());
    }

    /**
     * A new subscriber is built for each request. A reply for a page other than the current one
     * (sent before a refresh reset the page) is dropped; currentPage then decides between
     * replacing and appending.
     */
    private BaseSubscriber<BaseResponse<MyUserSimpleListEntity, Object>> getSelectSimpleUserListSubscriber() {
        // Example: the user is on page 3 and pulls to refresh, so currentPage becomes 1; the late
        // page-3 reply has page 3, which is not 1, and is ignored.
        final int page = currentPage;
        return new BaseSubscriber<BaseResponse<MyUserSimpleListEntity, Object>>(context) {
            @Override
            public void onNext(BaseResponse<MyUserSimpleListEntity, Object> myUserSimpleListEntityObjectBaseResponse) {
                super.onNext(myUserSimpleListEntityObjectBaseResponse);
                if (page != currentPage) {
                    return;
                }
                if (myUserSimpleListEntityObjectBaseResponse != null && myUserSimpleListEntityObjectBaseResponse.isOk()) {
                    // On a successful reply, getData() and the nested list getters are read
                    // without null checks.
                    userSimpleEntityArrayList = myUserSimpleListEntityObjectBaseResponse.getData().getUserSimpleList().getUserSimpleBeanList();
                    setAdapterData(userSimpleEntityArrayList, currentPage == 1);

                } else {
                    if (myUserSimpleListEntityObjectBaseResponse != null) {
                        ToastUtils.shortToast(context, myUserSimpleListEntityObjectBaseResponse.getMsg());
                    }
                    // A failed load-more returns early, so the empty-view state is left alone. A
                    // failed page-1 reply falls through to refreshEnd and showEmptyView instead.
                    if (currentPage > 1) {
                        currentPage--;
                        mAdapter.loadMoreFail();
                        return;
                    }
                }
                // Only a page-1 reply ends the refresh spinner and switches load-more back on
                // after the refresh listener turned it off.
                if (currentPage == 1) {
                    refreshEnd();
                }
                showEmptyView();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                // Errors for an out-of-date page are dropped in the same way as replies.
                if (page != currentPage) {
                    return;
                }
                ToastUtils.shortToast(context, R.string.http_request_fail);
                responseThrowable.printStackTrace();
                // On a page-1 error, the rows already shown stay, and the empty view appears only
                // if the adapter holds no rows.
                if (currentPage == 1) {
                    refreshEnd();
                    showEmptyView();
                } else {
                    currentPage--;
                    mAdapter.loadMoreFail();
                }
            }
        };
    }

    private void refreshEnd() {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void showEmptyView() {
        // Decided by the adapter's whole data set, not by the last page. While empty, the swipe
        // layout is hidden, so pull-to-refresh is unavailable and tapping the empty view (onClick)
        // is the way to reload.
        if (mAdapter.getData().isEmpty()) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void setAdapterData(ArrayList<UserSimpleEntity> casts, boolean isFirst) {

        // A null list counts as size 0, which also ends load-more.
        int size = casts == null ? 0 : casts.size();
        if (isFirst) {
            mAdapter.setNewData(casts);
        } else {
            // On later pages an empty result adds nothing; the size check below still ends
            // load-more.
            if (size > 0) {
                mAdapter.addData(casts);
            }
        }
        // A page shorter than PAGE_SIZE is taken as the last one. Example: 10 rows call
        // loadMoreComplete, so the next scroll asks for the next page; 7 rows call loadMoreEnd.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isFirst);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    public void initLoadData() {
        LogUtils.i(TAG, "init load data:" + tabType);
        // Tabs 3, 4 and 5 ignore sex and keyWord, and tab 3 sends an empty keyword. Each tab calls
        // startLoadData right after building its request.
        if (tabType == 3) {
            login = streetModel.selectLookSimpleUserList(InfoUtil.getToken(), "", AppConfig.getLongitude(), AppConfig.getLatitude(), currentPage, PAGE_SIZE, getSelectSimpleUserListSubscriber());
            startLoadData();
        } else if (tabType == 4) {
            login = streetModel.selectLoveList(InfoUtil.getToken(), AppConfig.getLongitude(), AppConfig.getLatitude(), currentPage, PAGE_SIZE, getSelectSimpleUserListSubscriber());
            startLoadData();
        } else if (tabType == 5) {
            login = streetModel.selectHistoryVisitorList(InfoUtil.getToken(), AppConfig.getLongitude(), AppConfig.getLatitude(), currentPage, PAGE_SIZE, getSelectSimpleUserListSubscriber());
            startLoadData();
        } else if (tabType == -1) {
            // Search mode passes the keyword and the numeric form of sex, which startSearch set to
            // the other sex.
            login = streetModel.selectSimpleUserList(InfoUtil.getToken(), keyWord, Integer.valueOf(sex), AppConfig.getLongitude(), AppConfig.getLatitude(), 2, currentPage, PAGE_SIZE, getSelectSimpleUserListSubscriber());
        } else {
            //正常的tab切换
            if ("2".equals(sex)) {
                switch (tabType) {
                    case 0:
                        login = streetModel.selectSimpleUserList(InfoUtil.getToken(), keyWord, 1, AppConfig.getLongitude(), AppConfig.getLatitude(), 2, currentPage, PAGE_SIZE, getSelectSimpleUserListSubscriber());
                        break;
                    case 1:
                        login = streetModel.selectMemberSimpleUserList(InfoUtil.getToken(), keyWord, AppConfig.getLongitude(), AppConfig.getLatitude(), currentPage, PAGE_SIZE, getSelectSimpleUserListSubscriber());
                        break;
                    case 2:
                        login = streetModel.selectLookSimpleUserList(InfoUtil.getToken(), keyWord, AppConfig.getLongitude(), AppConfig.getLatitude(), currentPage, PAGE_SIZE, getSelectSimpleUserListSubscriber());
                        break;
                }
            } else {
                switch (tabType) {
                    case 0:
                        login = streetModel.selectSimpleUserList(InfoUtil.getToken(), keyWord, 2, AppConfig.getLongitude(), AppConfig.getLatitude(), 1, currentPage, PAGE_SIZE, getSelectSimpleUserListSubscriber());
                        break;
                    case 1:
                        login = streetModel.selectSimpleUserList(InfoUtil.getToken(), keyWord, 2, AppConfig.getLongitude(), AppConfig.getLatitude(), 2, currentPage, PAGE_SIZE, getSelectSimpleUserListSubscriber());
                        break;
                    case 2:
                        login = streetModel.selectLookSimpleUserList(InfoUtil.getToken(), keyWord, AppConfig.getLongitude(), AppConfig.getLatitude(), currentPage, PAGE_SIZE, getSelectSimpleUserListSubscriber());
                        break;
                }
            }

            startLoadData();
        }
    }

    private void startLoadData() {
        // Only a built subscription is handed to loadData.
        if (login != null) {
            loadData(login);
        }
    }

    private void handleActionMore(int position) {
        // Tabs 0, 1 and 5 offer follow, block and report; tab 2 offers follow, block and delete;
        // tab 3 offers delete only; tab 4 offers unfollow only. Search mode (-1) and any other
        // value do nothing.
        switch (tabType) {
            case 0:
            case 1:
                handelFollowOrBlackAction(position);
                break;
            case 2:
                handelFollowOrBlackOrDeleteAction(position);
                break;
            case 3:
                handleDeletAction(position);
                break;
            case 4:
                handleUnFollowAction(position);
                break;
            case 5:
                handelFollowOrBlackAction(position);
                break;
            default:
                break;
        }
    }

    private void handelFollowOrBlackOrDeleteAction(int position) {
        UserSimpleEntity simpleEntity = mAdapter.getItem(position);
        // Labels reflect the row's current state: isLove 1 shows the cancel-follow text, and
        // isBlack 1 shows the cancel-block text. The third action deletes instead of reporting.
        String firstAction = simpleEntity.getIsLove() == 1 ? getString(R.string.cancel_folower) : getString(R.string.folower);
        String secondAction = simpleEntity.getIsBlack() == 1 ? getString(R.string.cancel_forbidden) : getString(R.string.forbidden);
        MoreActionDialog dialog = MoreActionDialog.newInstance(firstAction, getResources().getColor(R.color.folower_color), secondAction,
                getResources().getColor(R.color.black_list_color), "删除", getResources().getColor(R.color.black_list_color));
        dialog.setCancelListener(view -> {
            dialog.dismiss();
        });
        dialog.setAction1Listener(view -> {
            followUser(position);
            dialog.dismiss();
        });
        dialog.setAction2Listener(view -> {
            blackUser(position);
            dialog.dismiss();
        });
        dialog.setAction3Listener(view -> {
            deletUser(position);
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "");
    }

    private void handelFollowOrBlackAction(int position) {
        UserSimpleEntity simpleEntity = mAdapter.getItem(position);
        String firstAction = simpleEntity.getIsLove() == 1 ? getString(R.string.cancel_folower) : getString(R.string.folower);
        String secondAction = simpleEntity.getIsBlack() == 1 ? getString(R.string.cancel_forbidden) : getString(R.string.forbidden);
        // Same dialog as the delete variant above, except the third action opens the report
        // screen.
        MoreActionDialog dialog = MoreActionDialog.newInstance(firstAction, getResources().getColor(R.color.folower_color), secondAction, getResources().getColor(R.color.black_list_color), "举报此用户", getResources().getColor(R.color.black_list_color));
        dialog.setCancelListener(view -> {
            dialog.dismiss();
        });
        dialog.setAction1Listener(view -> {
            followUser(position);
            dialog.dismiss();
        });
        dialog.setAction2Listener(view -> {
            blackUser(position);
            dialog.dismiss();
        });
        dialog.setAction3Listener(view -> {
            reportUser(position);
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateItemEvent event) {
        // Rows are matched by id, ignoring case. Only isLove is copied over, and each matching row
        // is redrawn.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            UserSimpleEntity entity = mAdapter.getData().get(i);
            if (entity.getId().equalsIgnoreCase(event.getUserSimpleEntity().getId())) {
                entity.setIsLove(event.getUserSimpleEntity().getIsLove());
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveItemEvent event) {
        // Rows whose id matches the event's user, ignoring case, are removed from the adapter.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getId().equalsIgnoreCase(event.getUserSimpleEntity().getId())) {
                mAdapter.remove(i);
            }
        }
    }

    private void followUser(int position) {
        UserSimpleEntity simpleEntity = mAdapter.getItem(position);
        // Toggles the follow state: isLove 1 sends 0 (unfollow), and any other value sends 1. On
        // success only this adapter's row is updated; no event is posted.
        int loveType = simpleEntity.getIsLove() == 1 ? 0 : 1;
        login = streetModel.addLoveUser(InfoUtil.getToken(), loveType, simpleEntity.getId(), new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                ToastUtils.shortToast(getActivity(), R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                super.onNext(objectObjectBaseResponse);
                // The server message is shown whether or not the call succeeded.
                ToastUtils.shortToast(getActivity(), objectObjectBaseResponse.getMsg());
                if (objectObjectBaseResponse.isOk()) {
                    simpleEntity.setIsLove(loveType);
                    mAdapter.notifyItemChanged(position);
                }
            }
        });

        if (login != null) {
            loadData(login);
        }
    }

    private void reportUser(int position) {
        UserSimpleEntity simpleEntity = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("bjbUserId", simpleEntity.getId());
        // Opens ReportActivity with the row's user id and report type 2.
        bundle.putInt("reportType", 2);
        ActivityUtil.startActivityNoFinishWithBundle(getActivity(), ReportActivity.class, bundle);
    }

    private void blackUser(int position) {
        UserSimpleEntity simpleEntity = mAdapter.getItem(position);
        // Toggles in the same way as followUser: isBlack 1 sends 0, and anything else sends 1.
        int blackType = simpleEntity.getIsBlack() == 1 ? 0 : 1;
        login = streetModel.addBlackUser(InfoUtil.getToken(), blackType, simpleEntity.getId(), new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                ToastUtils.shortToast(getActivity(), R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                super.onNext(objectObjectBaseResponse);
                ToastUtils.shortToast(getActivity(), objectObjectBaseResponse.getMsg());
                if (objectObjectBaseResponse.isOk()) {
                    // The row is not removed here; it leaves a list only through RemoveItemEvent
                    // handlers such as onEvent above.
                    EventBus.getDefault().post(new RemoveItemEvent(simpleEntity));

                }
            }
        });

        if (login != null) {
            loadData(login);
        }
    }

    private void handleDeletAction(int position) {
        MoreActionDialog dialog = MoreActionDialog.newInstance(getString(R.string.delete), getResources().getColor(R.color.black_list_color));
        dialog.setCancelListener(view -> {
            dialog.dismiss();
        });
        dialog.setAction1Listener(view -> {
            deletUser(position);
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "");
    }

    private void deletUser(int position) {
        UserSimpleEntity simpleEntity = mAdapter.getItem(position);
        // Calls removeLookUser for the row's user; on success the row at the dialog's position is
        // removed.
        login = streetModel.removeLookUser(InfoUtil.getToken(), simpleEntity.getId(), new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                ToastUtils.shortToast(getActivity(), "删除浏览用户失败");
            }

            @Override
            public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                super.onNext(objectObjectBaseResponse);
                if (objectObjectBaseResponse.isOk()) {
                    mAdapter.remove(position);
                }
                ToastUtils.shortToast(getActivity(), objectObjectBaseResponse.getMsg());

            }
        });

        if (login != null) {
            loadData(login);
        }
    }

    private void handleUnFollowAction(int position) {
        MoreActionDialog dialog = MoreActionDialog.newInstance(getString(R.string.unfollow), getResources().getColor(R.color.black_list_color));
        dialog.setCancelListener(view -> {
            dialog.dismiss();
        });
        dialog.setAction1Listener(view -> {
            unFolowUser(position);
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "");
    }

    private void unFolowUser(int position) {
        UserSimpleEntity simpleEntity = mAdapter.getItem(position);
        // Always sends love type 0, whatever the current state, and on success removes the row
        // instead of updating it.
        login = streetModel.addLoveUser(InfoUtil.getToken(), 0, simpleEntity.getId(), new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                ToastUtils.shortToast(getActivity(), "取消关注失败");
            }

            @Override
            public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                super.onNext(objectObjectBaseResponse);
                ToastUtils.shortToast(getActivity(), objectObjectBaseResponse.getMsg());
                if (objectObjectBaseResponse.isOk()) {
                    mAdapter.remove(position);
                }
            }
        });

        if (login != null) {
            loadData(login);
        }
    }

    @OnClick({R.id.empty})
    public void onClick(View v) {
        if (v.getId() == R.id.empty) {
            // Retries with the current tabType, sex and currentPage.
            initLoadData();
        }
    }
}
