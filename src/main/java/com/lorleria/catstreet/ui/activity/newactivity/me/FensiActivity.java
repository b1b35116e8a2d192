/*
 * Shows the signed-in user's fans in a pull-to-refresh list. initData wires the back button, list
 * layout, refresh header and listeners, then makes the first request through fensi. Every later
 * request also goes through fensi with the shared page field: pull-to-refresh, load-more and a tap
 * on the empty view each make one. The response callback ends both refresh animations, then either
 * fills the RecyclerView or swaps it for the empty view. mlist and meFansRecyAdapter carry state
 * across responses: while mlist is empty each list builds a new adapter, and once it holds items
 * later lists replace its contents in place.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.me.MeFansRecyAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.me.MeFansBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.view.newweight.MyRefreshLottieHeader;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class FensiActivity extends AppBaseActivity {

    private TextView tvTitle;
    private RelativeLayout layoutBack;
    private RecyclerView fensiRecy;
    private MeApiImpl meApi;
    /**
     * Subscription of the latest MeFans call, handed to loadData after each request.
     */
    private Subscription me;
    /**
     * Value passed to MeFans after the fixed 1. It starts at 15 and grows by 5 on each load-more
     * and is never reset, so a later pull-to-refresh or empty-view retry asks with the grown
     * value.
     */
    private int page = 15;
    private RelativeLayout empty;
    /**
     * Items currently bound to the list; its size decides whether a response builds a new adapter
     * or reuses the existing one.
     */
    private List<MeFansBean.DataBean.FansListBean.ListBean> mlist = new ArrayList<>();
    private MeFansRecyAdapter meFansRecyAdapter;
    /**
     * Size of mlist just before the latest list is applied; 0 sends the response down the
     * adapter-building branch.
     */
    private int num;
    private MyRefreshLottieHeader myRefreshLottieHeader;
    private SmartRefreshLayout swipeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before initData, which sets listeners and text on the views that
        // initViews looks up.
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        StatusBarUtil.immersive(this);
    }

    @Override
    protected void initViews() {
        layoutBack = (RelativeLayout) findViewById(R.id.layout_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        swipeLayout = (SmartRefreshLayout) findViewById(R.id.swipeLayout);
        fensiRecy = (RecyclerView) findViewById(R.id.fensi_recy);
        empty = (RelativeLayout) findViewById(R.id.empty);
    }

    @Override
    protected void initData() {
        meApi = new MeApiImpl(context);

        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("我的粉丝");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        fensiRecy.setLayoutManager(linearLayoutManager);

        // Tapping the empty view retries the request with the current page value.
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fensi(page);
            }
        });

        myRefreshLottieHeader = new MyRefreshLottieHeader(context);
        myRefreshLottieHeader.setAnimationViewJson("data.json");


        // Installs the custom header in place of the layout's default one.
        setHeand(myRefreshLottieHeader);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                fensi(page);
            }
        });
        swipeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Loading more requests a larger page size
                page = page +5;
                fensi(page);
            }
        });


        // First load on screen open; the listeners above only react to user gestures.
        fensi(page);
    }

    private void setHeand(RefreshHeader headView) {
        // Any refresh in progress is finished first so the header is swapped while idle.
        if (swipeLayout.isRefreshing()){
            swipeLayout.finishRefresh();
        }
        swipeLayout.setRefreshHeader(headView);
    }

    private void fensi(int page) {
        // MeFans gets the token, 1 and the page value; the anonymous subscriber handles both the
        // error and the response path.
        me = meApi.MeFans(InfoUtil.getToken(), 1, page, new BaseSubscriber<BaseResponse<MeFansBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

                // Both animations are stopped because the same callback serves pull-to-refresh and
                // load-more, and either may be running; the list and empty view are left as they
                // were.
                swipeLayout.finishRefresh();
                swipeLayout.finishLoadmore();
                Log.d("QQQQQ",e.getMessage());

            }

            @Override
            public void onNext(BaseResponse<MeFansBean.DataBean, Object> meFenSiBeanObjectBaseResponse) {
                try {
                    // super.onNext runs inside the try, so anything it throws lands in the catch
                    // below.
                    super.onNext(meFenSiBeanObjectBaseResponse);

                    swipeLayout.finishRefresh();
                    swipeLayout.finishLoadmore();


                    // Each of the four nested checks (ok flag, data, fansList, list) falls back to
                    // showing the empty view and hiding the refresh layout.
                    if (meFenSiBeanObjectBaseResponse.isOk()) {
                        MeFansBean.DataBean data = meFenSiBeanObjectBaseResponse.getData();
                        if (data != null) {
                            MeFansBean.DataBean.FansListBean fansList = data.getFansList();
                            if (fansList != null) {
                                List<MeFansBean.DataBean.FansListBean.ListBean> list = fansList.getList();
                                if (list != null) {
                                    // A non-null list, even an empty one, shows the refresh layout
                                    // and hides the empty view.
                                    empty.setVisibility(View.GONE);
                                    swipeLayout.setVisibility(View.VISIBLE);
                                    num = mlist.size();
                                    // With items already shown, mlist is refilled with the new
                                    // list and the existing adapter redrawn. For example, 15 items
                                    // followed by a load-more that returns 20 leaves 20 in mlist,
                                    // not 35.
                                    if (num>0) {
                                        mlist.clear();
                                        mlist.addAll(list);
                                        meFansRecyAdapter.setListBeans(mlist);
                                        meFansRecyAdapter.notifyDataSetChanged();
                                    } else {
                                        // mlist gets the same items so that the next response
                                        // takes the reuse branch above.
                                        mlist.addAll(list);
                                        meFansRecyAdapter = new MeFansRecyAdapter(FensiActivity.this, list);

                                        fensiRecy.setAdapter(meFansRecyAdapter);
                                    }

                                } else {
                                    empty.setVisibility(View.VISIBLE);
                                    swipeLayout.setVisibility(View.GONE);
                                }
                            } else {
                                empty.setVisibility(View.VISIBLE);
                                swipeLayout.setVisibility(View.GONE);
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            swipeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response shows its message as a short toast
                    // and falls back to the empty view.
                    ToastUtils.shortToast(context, e.getMessage());
                    empty.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.GONE);
                }
            }
        });
        // The result is only handed to loadData when MeFans returned a subscription.
        if (me != null) {
            loadData(me);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fensi;
    }
}
