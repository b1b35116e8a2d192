/*
 * Lists the signed-in user's own posts in a vertical list, loaded with the stored token and user
 * id. The request runs from initView, again from every onResume, and whenever the empty
 * placeholder is tapped. Each response is unwrapped through data, result and list. Content swaps
 * the placeholder for the list, while a failed status, a missing level or an exception shows the
 * placeholder instead. The Subscription returned by MeQuery is passed to loadData when it is
 * non-null.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.me;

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
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.weight.view.newweight.JudgeNestedScrollView;

import java.util.List;

import rx.Subscription;

public class DongtaiFragment extends BaseFragment {
    private RecyclerView dongtaiRecy;
    private MeApiImpl meApi;
    private RelativeLayout empty;
    private JudgeNestedScrollView judgescroll;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds meApi in onCreate, before initView and onResume can call onMyDynamic, which
        // dereferences it.
        initData();
    }

    @Override
    protected void initData() {
        meApi = new MeApiImpl(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        onMyDynamic();
    }

    @Override
    protected void initView(View view) {
        dongtaiRecy = (RecyclerView) view.findViewById(R.id.dongtai_recy);
        empty = (RelativeLayout) view.findViewById(R.id.empty);
        judgescroll = (JudgeNestedScrollView) view.findViewById(R.id.judgescroll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        dongtaiRecy.setLayoutManager(linearLayoutManager);
        //请求网络
        onMyDynamic();
        // The placeholder also acts as a retry button for the same request.
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyDynamic();

            }
        });
    }

    private void onMyDynamic() {
        // The user id comes from InfoUtil rather than from a host activity, so this fragment
        // places no requirement on which activity hosts it.
        Subscription subscription = meApi.MeQuery(InfoUtil.getToken(), InfoUtil.getUserId(), new BaseSubscriber<BaseResponse<MeQueryBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.d("QQQQQ", e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<MeQueryBean.DataBean, Object> response) {
                try {
                    super.onNext(response);
                    if (response.isOk()) {
                        MeQueryBean.DataBean data = response.getData();
                        if (data != null) {
                            MeQueryBean.DataBean.ResultBean result = data.getResult();
                            if (result != null) {
                                List<MeQueryBean.DataBean.ResultBean.ListBean> list = result.getList();
                                if (list.size() != 0 && list != null) {
                                    empty.setVisibility(View.GONE);
                                    dongtaiRecy.setVisibility(View.VISIBLE);
                                    // A new adapter is created for each response and replaces the
                                    // previous list as a whole.
                                    MyDynamicRecyAdapter myDynamicRecyAdapter = new MyDynamicRecyAdapter(list, getContext());
                                    dongtaiRecy.setAdapter(myDynamicRecyAdapter);
                                } else {
                                    empty.setVisibility(View.VISIBLE);
                                    dongtaiRecy.setVisibility(View.GONE);
                                }
                            } else {
                                empty.setVisibility(View.VISIBLE);
                                dongtaiRecy.setVisibility(View.GONE);
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            dongtaiRecy.setVisibility(View.GONE);
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        dongtaiRecy.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Failures here are logged rather than shown as a toast, and the screen then
                    // falls back to the placeholder.
                    Log.d("QQQQQ", e.getMessage());
                    empty.setVisibility(View.VISIBLE);
                    dongtaiRecy.setVisibility(View.GONE);
                }

            }

        });
        // Only a non-null subscription is handed to loadData.
        if (subscription != null) {
            loadData(subscription);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dongtai;
    }
}
