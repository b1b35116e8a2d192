/*
 * Shows the dynamic posts of the user whose id comes from the hosting UserDetailTwoActivity, in a
 * list inside a JudgeNestedScrollView. onCreate calls initData to create MeApiImpl. onResume and
 * taps on the empty view call onMyDynamic, which queries MeQuery and builds a new
 * MyDynamicRecyAdapter whenever a non-empty list arrives. A non-ok response, missing data or
 * result, an empty list, or an exception while handling the response switches to the empty view,
 * while onError only logs.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.me.MyDynamicRecyAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.newbean.me.MeQueryBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.weight.view.newweight.JudgeNestedScrollView;

import java.util.List;

import rx.Subscription;

/**
 * 动态
 */

public class UserDongtaiFragment extends BaseFragment {
    private RecyclerView userdongtaiRecy;
    private RelativeLayout empty;
    private JudgeNestedScrollView judgescroll;
    private MeApiImpl meApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates meApi here so that it is set before onResume calls onMyDynamic.
        initData();
    }

    @Override
    protected void initData() {
        meApi=new MeApiImpl(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userdongtai;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads the posts every time the fragment resumes.
        onMyDynamic();
    }

    @Override
    protected void initView(View view) {
        userdongtaiRecy=(RecyclerView)view.findViewById(R.id.userdongtai_recy);
        empty=(RelativeLayout)view.findViewById(R.id.empty);
        judgescroll=(JudgeNestedScrollView)view.findViewById(R.id.judgescroll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        userdongtaiRecy.setLayoutManager(linearLayoutManager);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the query.
                onMyDynamic();
            }
        });
    }

    private void onMyDynamic() {
        // The host must be UserDetailTwoActivity; any other host makes this cast throw
        // ClassCastException.
        String userid=((UserDetailTwoActivity)getActivity()).getUserId_2();
        Log.d("userid",userid+"我");
        Subscription subscription = meApi.MeQuery(InfoUtil.getToken(),userid, new BaseSubscriber<BaseResponse<MeQueryBean.DataBean,Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Only logs, so the list or empty view keeps whatever state it had before.
                Log.d("QQQQQ",e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<MeQueryBean.DataBean, Object> meQueryBeanBaseResponse) {
                // Any exception thrown while reading the response or building the adapter is
                // caught below and shows the empty view instead of propagating.
                try {

                super.onNext(meQueryBeanBaseResponse);
                if (meQueryBeanBaseResponse.isOk()){
                    MeQueryBean.DataBean data = meQueryBeanBaseResponse.getData();
                    if (data!=null){
                        MeQueryBean.DataBean.ResultBean result = data.getResult();
                        if (result!=null){
                            List<MeQueryBean.DataBean.ResultBean.ListBean> list = result.getList();
                            // A non-empty list replaces the adapter with a new
                            // MyDynamicRecyAdapter on every call instead of updating the existing
                            // one.
                            if (list.size()==0||list==null) {
                                empty.setVisibility(View.VISIBLE);
                                userdongtaiRecy.setVisibility(View.GONE);
                            } else {
                            empty.setVisibility(View.GONE);
                            userdongtaiRecy.setVisibility(View.VISIBLE);
                            MyDynamicRecyAdapter myDynamicRecyAdapter=new MyDynamicRecyAdapter(list,getContext());
                            userdongtaiRecy.setAdapter(myDynamicRecyAdapter);
                            }
                        }else {
                            userdongtaiRecy.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        }
                    }else{
                        userdongtaiRecy.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }
                }else{
                    userdongtaiRecy.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
                }catch (Exception e) {
                    Log.d("QQQQQ", e.getMessage());
                    userdongtaiRecy.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
        }
        });
        // A non-null subscription is handed to BaseFragment.loadData.
        if (subscription != null) {
            loadData(subscription);
        }
    }
}
