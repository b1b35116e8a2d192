/*
 * Shows the signed-in user's album photos in a three-column grid, fetched through
 * MeApiImpl.MeAIbum with the stored token, the user id and the app's version name. The request
 * runs on every onResume and on each tap of the empty view. Its callback switches between the grid
 * and the empty view. Every non-empty response builds a new MyXiangceRecyAdapter over the returned
 * list instead of updating the previous one.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.me;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.me.MyXiangceRecyAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.newbean.me.MeAIbumBean;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.view.newweight.JudgeNestedScrollView;

import java.util.ArrayList;

public class ZhaopianFragment extends BaseFragment {
    private JudgeNestedScrollView judgescroll;
    private RecyclerView myxiangceRecy;
    private MeApiImpl meApi;
    /**
     * Holds the app's version name read in myxiangce and sent with each album request. If the
     * lookup fails, it keeps the value from the last successful read, or null before the first
     * one.
     */
    private String packageManager;
    private RelativeLayout empty;
    private MyXiangceRecyAdapter myXiangceRecyAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData creates meApi here, so it already exists when onResume first calls myxiangce.
        initData();
    }

    @Override
    protected void initData() {
        meApi = new MeApiImpl(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        myxiangce();
    }

    @Override
    protected void initView(View contentView) {
        judgescroll = contentView.findViewById(R.id.judgescroll);
        myxiangceRecy = contentView.findViewById(R.id.myxiangce_recy);
        empty = contentView.findViewById(R.id.empty);
        // Shows three items per row. No adapter is attached until data arrives, so the grid stays
        // empty until then.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        myxiangceRecy.setLayoutManager(gridLayoutManager);
        // Tapping the empty view sends the same request again, so the placeholder also works as a
        // reload button.
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myxiangce();
            }
        });
    }

    /**
     * Reads the version name and then requests the album. Only the callback changes visibility, so
     * the screen keeps its last state until a response arrives.
     */
    private void myxiangce() {
        try {
            // Flags 0 are enough, because only versionName is used from the PackageInfo of this
            // app's own package.
            packageManager = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        meApi.MeAIbum(InfoUtil.getToken(), InfoUtil.getUserId(), packageManager, new BaseSubscriber<BaseResponse<MeAIbumBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                // A failed request is only logged, so the grid or empty view stays as the last
                // response left it.
                Log.d("xxxx", ex.getMessage());
            }

            @Override
            public void onNext(BaseResponse<MeAIbumBean.DataBean, Object> response) {
                try {
                    super.onNext(response);
                    if (response.isOk()) {
                        MeAIbumBean.DataBean data = response.getData();
                        if (data != null) {
                            MeAIbumBean.DataBean.ResultBean result = data.getResult();
                            if (result != null) {
                                ArrayList<MeImageListBean> list = result.getList();
                                // Only a non-null, non-empty list shows the grid. Each of the four
                                // else branches below (not ok, no data, no result, empty list)
                                // shows the empty view instead.
                                if (list != null && list.size() != 0) {
                                    empty.setVisibility(View.GONE);
                                    myxiangceRecy.setVisibility(View.VISIBLE);
                                    // A new adapter over the response list replaces the previous
                                    // one on each successful load.
                                    myXiangceRecyAdapter = new MyXiangceRecyAdapter(getContext(), list);
                                    myxiangceRecy.setAdapter(myXiangceRecyAdapter);
                                } else {
                                    empty.setVisibility(View.VISIBLE);
                                    myxiangceRecy.setVisibility(View.GONE);
                                }
                            } else {
                                empty.setVisibility(View.VISIBLE);
                                myxiangceRecy.setVisibility(View.GONE);
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            myxiangceRecy.setVisibility(View.GONE);
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        myxiangceRecy.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    // Any exception thrown while handling the response, including from
                    // super.onNext, is shown as a toast and falls back to the empty view.
                    ToastUtils.shortToast(getContext(),ex.getMessage());
                    empty.setVisibility(View.VISIBLE);
                    myxiangceRecy.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhaopian;
    }
}
