/*
 * Shows a radio-station list for the id passed in the intent, loaded through NewRadioApiImpl
 * inside a SmartRefreshLayout with a Lottie header. The page field is not a page index but an item
 * count. It starts at 15, each load-more adds 5, and every request, whether initial, refresh,
 * load-more or empty-view tap, refetches from the start with the current count. The first non-null
 * list creates the adapter. Later responses replace the contents of mradioStationBeanList and
 * refresh that adapter. An error response, or null data anywhere along the chain, shows the empty
 * view, and tapping it retries.
 */
package com.lorleria.catstreet.ui.activity.newactivity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.DianTaiXqAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.DiantaiXqBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.NewRadioApiImpl;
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

public class DiantaixiangqingActivity extends AppBaseActivity {
    private RelativeLayout mLayoutRightAction;
    private TextView mTvTitle;
    private RecyclerView mNomediantaiRecy;
    private DianTaiXqAdapter newRadioRecyAdapter;
    private SmartRefreshLayout mSwipeLayout;
    private RelativeLayout mEmpty;
    private MyRefreshLottieHeader myRefreshLottieHeader;
 /**
  * Count sent as the fourth request argument. It grows 15 → 20 → 25 with each load-more, and a
  * pull-to-refresh reuses the current value instead of resetting it.
  */
 private    int page=15;
private NewRadioApiImpl newRadioApi;
    /**
     * Size of mradioStationBeanList when a response arrives. Zero means no adapter has been built
     * from a list yet.
     */
    private int num;
    /**
     * Backing list given to the adapter once it exists. It is cleared and refilled on each later
     * successful response.
     */
    private List<DiantaiXqBean.DataBean.LifeListBean.RadioStationBeanListBean> mradioStationBeanList = new ArrayList<>();
/**
 * Intent extra "id", sent with every request.
 */
private String id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must come first, because initData reads and wires the views it finds.
        initViews();
        initData();

        StatusBarUtil.immersive(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diantaixiangqing;
    }

    @Override
    protected void initViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mLayoutRightAction = (RelativeLayout) findViewById(R.id.layout_back);
        mNomediantaiRecy = (RecyclerView) findViewById(R.id.nomediantai_recy);
        mSwipeLayout = (SmartRefreshLayout) findViewById(R.id.swipeLayout);
        mEmpty = (RelativeLayout)findViewById( R.id.empty);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        newRadioApi=new NewRadioApiImpl(context);
        // First request uses the starting count of 15.
        onRadio(page);


        //装配刷新控件
        myRefreshLottieHeader = new MyRefreshLottieHeader(context);
        //使用动画进行填充
        myRefreshLottieHeader.setAnimationViewJson("data.json");
        //刷新头
        setHeand(myRefreshLottieHeader);

        mTvTitle.setText( "他的电台" );
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mNomediantaiRecy.setLayoutManager(linearLayoutManager);
        mLayoutRightAction.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                onRadio(page);
            }
        });
        mSwipeLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more widens the request instead of asking for the next page. The response
                // replaces the shown list rather than being appended to it.
                page=page+5;
                onRadio(page);


            }
        });
        // The empty view doubles as a retry button, using the current count.
        mEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRadio(page);
            }
        });
    }

    /**
     * Stops any refresh already in progress before swapping in the new header.
     */
    private void setHeand(RefreshHeader refreshHeader) {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.finishRefresh();
        }
        mSwipeLayout.setRefreshHeader(refreshHeader);

    }

    private void onRadio(int page) {
        // The two leading 1 arguments are fixed. Only the count in page and the id vary between
        // calls.
        newRadioApi.selectHerLifeOrAppointPag(InfoUtil.getToken(),1,1,page,id,new BaseSubscriber<BaseResponse<DiantaiXqBean.DataBean, Object>>() {

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Log.d( "QQQQ", throwable.getMessage() );
                // Both refresh and load-more are finished whichever gesture started the request,
                // so neither indicator keeps spinning.
                mSwipeLayout.finishRefresh();
                mSwipeLayout.finishLoadmore();
                mSwipeLayout.setEnabled(true);

            }

            @Override
            public void onNext(BaseResponse<DiantaiXqBean.DataBean, Object> dataBeanObjectBaseResponse) {
                super.onNext( dataBeanObjectBaseResponse );
                mSwipeLayout.finishRefresh();
                mSwipeLayout.finishLoadmore();
                mSwipeLayout.setEnabled(true);
                if (dataBeanObjectBaseResponse.isOk()) {
                    DiantaiXqBean.DataBean data = dataBeanObjectBaseResponse.getData();
                    if (data != null) {
                        DiantaiXqBean.DataBean.LifeListBean lifeList = data.getLifeList();
                        if (lifeList != null) {
                            List<DiantaiXqBean.DataBean.LifeListBean.RadioStationBeanListBean> radioStationBeanList = lifeList.getRadioStationBeanList();
                            if (radioStationBeanList != null) {
                                mEmpty.setVisibility( View.GONE );
                                mSwipeLayout.setVisibility( View.VISIBLE );
                                // Picks the branch by current size. For example, if the first
                                // response has 15 items, num is 0 and a new adapter is built. If a
                                // later response has 20 items, num is 15, so the list is cleared
                                // and refilled with 20 and the existing adapter is refreshed. If
                                // the first list is empty, num stays 0 and the next response
                                // builds the adapter again.
                                num = mradioStationBeanList.size();
                                if (num > 0) {
                                    mradioStationBeanList.clear();
                                    mradioStationBeanList.addAll( radioStationBeanList );

                                    newRadioRecyAdapter.setRadioStationBeanList( mradioStationBeanList );
                                    newRadioRecyAdapter.notifyDataSetChanged();
                                    Log.d( "QQQQQ", mradioStationBeanList + "第一" );
                                } else {
                                    mradioStationBeanList.addAll( radioStationBeanList );
                                    newRadioRecyAdapter = new DianTaiXqAdapter( context, radioStationBeanList );
                                    // Stable ids must be set before setAdapter, because
                                    // RecyclerView rejects the change once the adapter has
                                    // observers.
                                    newRadioRecyAdapter.setHasStableIds( true );
                                    mNomediantaiRecy.setAdapter( newRadioRecyAdapter );
                                    Log.d( "QQQQQ", mradioStationBeanList + "第二" );

                                }
                            }else {
                                // Any null along data → lifeList → list hides the refresh layout
                                // and shows the empty view, so pulling to refresh is no longer
                                // possible until the empty view is tapped.
                                mEmpty.setVisibility( View.VISIBLE );
                                mSwipeLayout.setVisibility( View.GONE );

                            }
                        }else {
                            mEmpty.setVisibility( View.VISIBLE );
                            mSwipeLayout.setVisibility( View.GONE );
                        }
                    }else {
                        mEmpty.setVisibility( View.VISIBLE );
                        mSwipeLayout.setVisibility( View.GONE );
                    }
                }else {
                    // A non-OK response shows the server message and falls back to the empty view.
                    ToastUtils.shortToast( context,dataBeanObjectBaseResponse.getMsg() );
                    mEmpty.setVisibility( View.VISIBLE );
                    mSwipeLayout.setVisibility( View.GONE );
                }
            }
        });

    }
}
