/*
 * Shows the user's blacklist in a divided vertical list. onBlack sends the blacklist request, and
 * it runs in three cases: once from initData, on swipe-to-refresh, and on a tap of the empty view.
 * Each onNext outcome sets opposite visibility on the empty view and the swipe layout, so after
 * any response exactly one of them is visible. When data arrives, a new HomeBlackRecyAdapter over
 * the returned user list replaces the current one.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.HomeBlackRecyAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.home.BlackBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.HomeApiImpl;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;

import java.util.List;

public class NewBlackActivity extends AppBaseActivity {

    private RelativeLayout layoutBack;
    private TextView tvTitle;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView blackRecy;
    /**
     * Created in initData, which must run before onBlack is first called there.
     */
    private HomeApiImpl homeApi;
    /**
     * Shown when the list is missing, empty, rejected or fails to parse; tapping it requests the
     * list again.
     */
    private RelativeLayout empty;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_black;
    }

    @Override
    protected void initViews() {
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        swipeLayout = findViewById(R.id.swipeLayout);
        blackRecy = findViewById(R.id.black_recy);
        empty = findViewById(R.id.empty);
    }

    @Override
    protected void initData() {

        homeApi = new HomeApiImpl(context);
        //左上角返回
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题
        tvTitle.setText("黑名单");
        // The refresh spinner is turned off in both callbacks, not here.
        swipeLayout.setOnRefreshListener(()->{
            onBlack();
        });

        onBlack();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        blackRecy.setLayoutManager(manager);
        blackRecy.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

        // When the empty view is showing, the swipe layout is GONE and cannot be pulled, so
        // tapping here is the only way to retry from that state.
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBlack();
            }
        });
    }

    private void onBlack() {

        // Always sends the same fixed arguments 0x1 and 0xa, so each call fetches the same request
        // again and replaces the list rather than appending a page.
        homeApi.homeblackpager(InfoUtil.getToken(),0x1,0xa, new BaseSubscriber<BaseResponse<BlackBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // A network error only stops the spinner; visibility is left as it was, so the
                // previous list or empty view stays on screen.
                Log.d("QQQ", e.getMessage());
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onNext(BaseResponse<BlackBean.DataBean, Object> baseResponse) {

                try {
                    super.onNext(baseResponse);
                    swipeLayout.setRefreshing(false);

                    // A response that is not OK toasts the server message and switches to the
                    // empty view.
                    if (baseResponse.isOk()) {

                        BlackBean.DataBean data = baseResponse.getData();
                        // Each of the three null checks, and the size check below, leads to the
                        // same empty state: empty visible, list hidden.
                        if (data == null) {
                            empty.setVisibility(View.VISIBLE);
                            swipeLayout.setVisibility(View.GONE);
                            return;
                        }
                        BlackBean.DataBean.BlackDetailListBean blackDetailList = data.getBlackDetailList();
                        if (blackDetailList == null) {
                            empty.setVisibility(View.VISIBLE);
                            swipeLayout.setVisibility(View.GONE);
                            return;
                        }
                        List<BlackBean.DataBean.BlackDetailListBean.BlackUserDetailBeanListBean> blackUserDetailBeanList = blackDetailList.getBlackUserDetailBeanList();
                        // A list that is present but has zero entries counts as empty, the same as
                        // null.
                        if (blackUserDetailBeanList == null || blackUserDetailBeanList.size() == 0x0) {
                            empty.setVisibility(View.VISIBLE);
                            swipeLayout.setVisibility(View.GONE);
                            return;
                        }
                        //没有数据就会显示有数据就隐藏
                        empty.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.VISIBLE);
                        // A new adapter is built for each successful response, so the rows always
                        // match the latest fetch.
                        HomeBlackRecyAdapter blackRecyAdapter = new HomeBlackRecyAdapter(NewBlackActivity.this,
                                blackUserDetailBeanList);
                        blackRecy.setAdapter(blackRecyAdapter);

                    } else {
                        ToastUtils.shortToast(NewBlackActivity.this.context,baseResponse.getMsg());
                        empty.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, including one from a bean getter,
                    // shows its message and falls back to the empty view.
                    ToastUtils.shortToast(NewBlackActivity.this.context,e.getMessage());
                    empty.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
