/*
 * Shows the signed-in user's followed list in a RecyclerView inside a SmartRefreshLayout with a
 * Lottie refresh header. initData sets up the back button, pull-to-refresh, load-more and taps on
 * the empty view, and each of the last three calls guanzhu. guanzhu requests data with the token,
 * 1 and the current page value, then hands the Subscription to loadData. Each successful response
 * replaces what mlist holds, so the list shows only the latest response. Errors, non-ok replies,
 * missing data and exceptions hide the refresh layout and show the empty view, which also works as
 * a retry button.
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
import com.lorleria.catstreet.adapter.newadapter.me.MeFocusRecyAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.me.MeFocusBean;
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

public class GuanzhuActivity extends AppBaseActivity {

    private RecyclerView guanzhuRecy;
    private RelativeLayout layoutBack;
    private TextView tvTitle;
    private RelativeLayout empty;
    private MeApiImpl meApi;
    private MyRefreshLottieHeader myRefreshLottieHeader;
    private SmartRefreshLayout swipeLayout;
    private Subscription me;
    private MeFocusRecyAdapter meFocusRecyAdapter;
    /**
     * Starts at 15 and is only ever increased, by 5 per load-more; refresh and retry reuse the
     * current value and never reset it.
     */
    private int page = 15;
    /**
     * Size of mlist just before a response is applied; zero means a new adapter is built and
     * attached instead of updating the existing one.
     */
    private int num;
    /**
     * Holds the items of the latest response; updates pass this list to the adapter, but the first
     * fill gives the adapter the response list itself.
     */
    private List<MeFocusBean.DataBean.FocusListBean.ListBean> mlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guanzhu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        StatusBarUtil.immersive(GuanzhuActivity.this);
    }

    @Override
    protected void initViews() {
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        guanzhuRecy = findViewById(R.id.guanzhu_recy);
        swipeLayout = findViewById(R.id.swipeLayout);
        empty = findViewById(R.id.empty);

    }

    /**
     * Called once from initData with the Lottie header; a refresh in progress is finished before
     * the header is swapped.
     */
    private void setHeand(RefreshHeader header) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.finishRefresh();
        }
        swipeLayout.setRefreshHeader(header);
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
        tvTitle.setText("我的关注");
        myRefreshLottieHeader = new MyRefreshLottieHeader(context);
        myRefreshLottieHeader.setAnimationViewJson("data.json");
        setHeand(myRefreshLottieHeader);

        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                guanzhu(page);
            }
        });
        swipeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The value grows before fetching, e.g. 15 becomes 20 on the first load-more and
                // 25 on the next; the response still replaces the shown list, it is not appended.
                page += 5;
                guanzhu(page);
            }
        });
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guanzhu(page);
            }
        });
        // First load when the screen opens, using the starting value of 15.
        guanzhu(page);
        LinearLayoutManager manager = new LinearLayoutManager(GuanzhuActivity.this);
        guanzhuRecy.setLayoutManager(manager);

    }

    /**
     * The parameter shadows the field, so callers pass the value to send. Both the refresh and
     * load-more indicators are finished in onError and right after the base onNext, whichever
     * gesture started the request.
     */
    private void guanzhu(int page) {
        me = meApi.MeFocus(InfoUtil.getToken(), 1, page, new BaseSubscriber<BaseResponse<MeFocusBean.DataBean, Object>>(context) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable t) {
                swipeLayout.finishRefresh();
                swipeLayout.finishLoadmore();
                Log.d("QQQQQ", t.getMessage());
            }

            @Override
            public void onNext(BaseResponse<MeFocusBean.DataBean, Object> fzBaseResponse) {
                try {
                    // Base subscriber handling runs before any UI update; an exception from it
                    // goes to the catch below.
                    super.onNext(fzBaseResponse);
                    swipeLayout.finishRefresh();
                    swipeLayout.finishLoadmore();
                    if (fzBaseResponse.isOk()) {
                        MeFocusBean.DataBean data = fzBaseResponse.getData();
                        if (data != null) {
                            MeFocusBean.DataBean.FocusListBean focusList = data.getFocusList();
                            if (focusList != null) {
                                List<MeFocusBean.DataBean.FocusListBean.ListBean> list = focusList.getList();
                                if (list != null) {
                                    // A present list, even an empty one, counts as success: the
                                    // refresh layout is shown and the empty view hidden.
                                    empty.setVisibility(View.GONE);
                                    swipeLayout.setVisibility(View.VISIBLE);
                                    // If num is above zero, an adapter already exists: e.g. with 3
                                    // items shown and 5 arriving, mlist is cleared and refilled
                                    // with the 5, and the same adapter is notified. If num is
                                    // zero, a new adapter is built around the response list and
                                    // attached.
                                    num = mlist.size();
                                    if (num > 0) {
                                        mlist.clear();
                                        mlist.addAll(list);
                                        meFocusRecyAdapter.setListBeans(mlist);
                                        meFocusRecyAdapter.notifyDataSetChanged();
                                    } else {
                                        mlist.addAll(list);
                                        meFocusRecyAdapter = new MeFocusRecyAdapter(GuanzhuActivity.this, list);
                                        guanzhuRecy.setAdapter(meFocusRecyAdapter);
                                    }
                                } else {
                                    // A null list, null focusList, null data, a non-ok response or
                                    // a caught exception all end in the same state: empty view
                                    // shown, refresh layout hidden.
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
                        // The server's message is shown as a toast before switching to the empty
                        // view.
                        ToastUtils.shortToast(context, fzBaseResponse.getMsg());
                        empty.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ToastUtils.shortToast(context, e.getMessage());
                    empty.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.GONE);
                }
            }

        });
        if (me != null) {
            loadData(me);
        }
    }


}
