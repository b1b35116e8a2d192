/*
 * Lists the user's radio stations in a pull-to-refresh list, with an empty-state view and a
 * publish button that opens PushRadioActivity. onCreate binds the views, then initData wires the
 * listeners, sends the first query and installs a Lottie refresh header. Every query (first load,
 * refresh, load-more or a tap on the empty view) goes through onmydiantai with the shared page
 * value. Its response either fills the list or replaces the refresh layout with the empty view.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.me.MeDiantaiRecyAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.me.MeDianTaiBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.radio.PushRadioActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.weight.view.newweight.MyRefreshLottieHeader;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyDiantaiActivity extends AppBaseActivity {

    private RelativeLayout layoutBack;
    private TextView tvTitle;
    private RecyclerView mydiantaiRecy;
    private MeApiImpl meApi;

    /**
     * 自定义设置下拉刷新样式
     */
    private MyRefreshLottieHeader myRefreshLottieHeader;

    private SmartRefreshLayout swipeLayout;
    /**
     * Passed as the fourth query argument. It starts at 15, grows by 5 on each load-more and is
     * never reset, so a refresh after two load-mores still sends 25.
     */
    private int page = 15;
    private MeDiantaiRecyAdapter meDiantaiRecyAdapter;
    /**
     * Backing list for the adapter after the first load; each later response replaces its whole
     * contents instead of appending to it.
     */
    private List<MeDianTaiBean.DataBean.RadioStationListBean.RadioStationBeanListBean> MradioStationBeanList = new ArrayList<>();
    private RelativeLayout empty;
    /**
     * Size of the backing list just before a response is applied; zero selects the first-load
     * branch, which creates the adapter.
     */
    private int num;
    private RelativeLayout publish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_diantai;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initData, because initData attaches listeners to the views
        // bound here.
        initViews();
        initData();
        StatusBarUtil.immersive(this);
    }

    @Override
    protected void initViews() {
        layoutBack = (RelativeLayout) findViewById(R.id.layout_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        publish = (RelativeLayout) findViewById(R.id.layout_publish);
        swipeLayout = (SmartRefreshLayout) findViewById(R.id.swipeLayout);
        mydiantaiRecy = (RecyclerView) findViewById(R.id.mydiantai_recy);
        empty = (RelativeLayout) findViewById(R.id.empty);
    }

    /**
     * 设置头部样样式
     *
     * @param refreshHeader
     */
    private void setHeand(RefreshHeader refreshHeader) {
        // Ends any refresh in progress before the header is swapped.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.finishRefresh();
        }
        swipeLayout.setRefreshHeader(refreshHeader);
    }

    @Override
    protected void initData() {
        meApi = new MeApiImpl(context);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        publish.setVisibility(View.VISIBLE);
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyDiantaiActivity.this, PushRadioActivity.class);
                startActivity(intent);
            }
        });
        tvTitle.setText("我的电台");
        // The first query is sent before the refresh header and refresh listeners are set up; its
        // response arrives asynchronously.
        onmydiantai(page);

        myRefreshLottieHeader = new MyRefreshLottieHeader(context);
        // The header plays the data.json animation asset.
        myRefreshLottieHeader.setAnimationViewJson("data.json");
        setHeand(myRefreshLottieHeader);

        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resends the current page value without changing it.
                onmydiantai(page);
            }
        });

        swipeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Adds 5 to page (15 becomes 20) and re-queries; the response then replaces the
                // list rather than adding to it.
                page = page + 5;
                onmydiantai(page);
            }
        });

        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the query with the current page value.
                onmydiantai(page);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mydiantaiRecy.setLayoutManager(linearLayoutManager);
    }

    //查询我的电台
    private void onmydiantai(final int page) {
        // Sends the token, two fixed values of 1 and the page; the refresh and load-more spinners
        // are stopped on an error and on every response.
        meApi.MeDiantai(InfoUtil.getToken(), 1, 1, page, new BaseSubscriber<BaseResponse<MeDianTaiBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Log.d("QQQQQQQQQ", String.valueOf(throwable.getMessage()));
                swipeLayout.finishRefresh();
                swipeLayout.finishLoadmore();
            }

            @Override
            public void onNext(BaseResponse<MeDianTaiBean.DataBean, Object> response) {
                // Any exception thrown while applying the response falls back to the empty view.
                try {
                    super.onNext(response);
                    swipeLayout.finishRefresh();
                    swipeLayout.finishLoadmore();
                    if (response.isOk()) {
                        MeDianTaiBean.DataBean data = response.getData();
                        if (data != null) {
                            MeDianTaiBean.DataBean.RadioStationListBean radioStationList = data.getRadioStationList();
                            if (radioStationList != null) {
                                List<MeDianTaiBean.DataBean.RadioStationListBean.RadioStationBeanListBean> radioStationBeanList = radioStationList.getRadioStationBeanList();
                                // A non-ok response, null data, a null station holder, or a null
                                // or empty list each show the empty view and hide the refresh
                                // layout.
                                if (radioStationBeanList != null && radioStationBeanList.size() != 0) {
                                    empty.setVisibility(View.GONE);
                                    swipeLayout.setVisibility(View.VISIBLE);
                                    num = MradioStationBeanList.size();
                                    if (num > 0) {
                                        // After the first load, the backing list is cleared and
                                        // refilled, and the existing adapter is told to redraw.
                                        MradioStationBeanList.clear();
                                        MradioStationBeanList.addAll(radioStationBeanList);
                                        meDiantaiRecyAdapter.setRadioStationBeanList(MradioStationBeanList);
                                        meDiantaiRecyAdapter.notifyDataSetChanged();
                                    } else {
                                        // On the first load, the backing list is filled and a new
                                        // adapter is built around the response list itself.
                                        MradioStationBeanList.addAll(radioStationBeanList);
                                        meDiantaiRecyAdapter = new MeDiantaiRecyAdapter(MyDiantaiActivity.this, radioStationBeanList);
                                        mydiantaiRecy.setAdapter(meDiantaiRecyAdapter);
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
                    Log.d("QQQQQQQQQ", String.valueOf(e.getMessage()));
                    empty.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
