/*
 * Shows the members who signed up for one item as a vertical list. The item's id comes from the
 * launching intent's "id" extra. initData wires the back button, the title, a Lottie refresh
 * header and the listeners, then calls onSign, which asks NewRadioApiImpl for the sign-up list
 * using the stored token and id. Pull-to-refresh and taps on the empty view both rerun onSign. Its
 * callback ends any running refresh, then either shows the list in a new adapter or swaps the list
 * for the empty view.
 */
package com.lorleria.catstreet.ui.activity.newactivity.newradio;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.SignBeingRecyAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.SignBeingBean;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 报名成员
 */
public class SignBeingActivity  extends AppBaseActivity {
    private RelativeLayout layoutBack;
    private TextView tvTitle;
    private RecyclerView signbeingRecy;
    private SmartRefreshLayout signbeingswipe;
    private NewRadioApiImpl newRadioApi;
    private MyRefreshLottieHeader myRefreshLottieHeader;
    private View empth;
    /**
     * Id sent with every sign-up request; if the intent lacks the extra it stays null and is
     * passed on as null.
     */
    private String id;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        StatusBarUtil.immersive(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_being;
    }

    @Override
    protected void initViews() {
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        signbeingRecy = findViewById(R.id.signbeing_recy);
        signbeingswipe = findViewById(R.id.signbeing_swipe);
        empth = findViewById(R.id.empty);
    }
    /**
     * Any refresh already in progress is finished before the header is replaced.
     */
    private void setHeand(RefreshHeader refreshHeader) {
        if (signbeingswipe.isRefreshing()) {
            signbeingswipe.finishRefresh();
        }
        signbeingswipe.setRefreshHeader(refreshHeader);
    }

    @Override
    protected void initData() {
        newRadioApi = new NewRadioApiImpl(context);
        // Read before the first onSign call so that request carries the id.
        id = getIntent().getStringExtra("id");
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("报名成员");
        myRefreshLottieHeader = new MyRefreshLottieHeader(context);
        myRefreshLottieHeader.setAnimationViewJson("data.json");
        setHeand(myRefreshLottieHeader);
        // The first load happens here; later loads come only from pull-to-refresh or from taps on
        // the empty view.
        onSign();
        signbeingswipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onSign();
            }
        });
        // Once the empty view is shown the refresh layout is gone, so tapping the empty view is
        // then the only way to retry.
        empth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSign();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        signbeingRecy.setLayoutManager(manager);
    }
    private void  onSign(){
        // The arguments 1 and 50 are fixed, so every refresh sends the same request, and a
        // successful result replaces the list rather than adding to it.
        newRadioApi.signUp(InfoUtil.getToken(), id, 1, 50, new BaseSubscriber<BaseResponse<SignBeingBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable error) {
                Log.d("QQQQ",error.getMessage());
                // Errors only stop the refresh spinner; the views keep whatever state the previous
                // load left.
                signbeingswipe.finishRefresh();
            }

            @Override
            public void onNext(BaseResponse<SignBeingBean.DataBean, Object> signBeingBean) {

                try {
                    super.onNext(signBeingBean);
                    // The refresh is finished before any result check, so it also stops when the
                    // response is not ok, in which case the views are left unchanged.
                    signbeingswipe.finishRefresh();
                    if(signBeingBean.isOk()){
                        SignBeingBean.DataBean data = signBeingBean.getData();
                        // A missing data object, a missing result and a null or empty list are
                        // handled the same way: the empty view is shown, the refresh layout is
                        // hidden, and the old adapter stays in place behind it.
                        if (data==null){
                            empth.setVisibility(View.VISIBLE);
                            signbeingswipe.setVisibility(View.GONE);
                            return;
                        }
                        SignBeingBean.DataBean.ResultBean result =    data.getResult();
                        if (result==null){
                            empth.setVisibility(View.VISIBLE);
                            signbeingswipe.setVisibility(View.GONE);
                            return;
                        }
                        List<SignBeingBean.DataBean.ResultBean.ListBean> list = result.getList();
                        if (list==null||list.size()==0){
                            empth.setVisibility(View.VISIBLE);
                            signbeingswipe.setVisibility(View.GONE);
                            return;
                        }
                        // Both visibilities are set back because an earlier load may have switched
                        // to the empty view.
                        empth.setVisibility(View.GONE);
                        signbeingswipe.setVisibility(View.VISIBLE);
                        // A new adapter is built on each successful load, so the list shows
                        // exactly the latest response.
                        SignBeingRecyAdapter recyAdapter = new SignBeingRecyAdapter(context, list);
                        signbeingRecy.setAdapter(recyAdapter);
                    }
                }catch (Exception e){
                    // Any exception thrown while handling the response is shown as a short toast
                    // with its message instead of propagating.
                    ToastUtils.shortToast(context,e.getMessage());
                }
            }
        });
    }
}
