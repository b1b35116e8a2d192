/*
 * Shows another user's photo album as a three-column grid. It loads the album whenever the
 * fragment resumes and again when the empty placeholder is tapped. The user id comes from the
 * hosting UserDetailTwoActivity, and the app's version name is sent along with the token. The
 * response is unwrapped level by level. A failed status, a missing level, an empty list or a
 * thrown exception all end in the same state: placeholder shown, grid hidden. A new adapter is
 * built for each response that has content, rather than updating the old one.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.home;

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
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.view.newweight.JudgeNestedScrollView;

import java.util.ArrayList;

public class UserZhaopianFragment extends BaseFragment {
    private RecyclerView userzhaopianUploadImageView;
    private RelativeLayout empty;
    private JudgeNestedScrollView judgescroll;
    private MyXiangceRecyAdapter myXiangceRecyAdapter;
    private MeApiImpl meApi;
    /**
     * Holds the app's version name, not a PackageManager. It is refreshed on each request, and if
     * the lookup fails it keeps its previous value, which is null before the first success.
     */
    private String packageManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates meApi here so that it exists before onResume issues the first request, which
        // dereferences it.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        myxiangce();
    }

    @Override
    protected void initData() {
        meApi = new MeApiImpl(getContext());
    }

    @Override
    protected void initView(View view) {
        judgescroll = (JudgeNestedScrollView) view.findViewById(R.id.judgescroll);
        userzhaopianUploadImageView = (RecyclerView) view.findViewById(R.id.userzhaopian_uploadImageView);
        empty = (RelativeLayout) view.findViewById(R.id.empty);
        // Three photos per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        userzhaopianUploadImageView.setLayoutManager(gridLayoutManager);
        // Tapping the placeholder reruns the same request, so an empty or failed load can be
        // retried without leaving the screen.
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myxiangce();

            }
        });
    }

    private void myxiangce() {
        // Precondition: this fragment must be hosted by UserDetailTwoActivity, or this cast throws
        // ClassCastException.
        String userId_2 = ((UserDetailTwoActivity) getActivity()).getUserId_2();
        Log.d("userid", userId_2 + "我");
        try {
            packageManager = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        meApi.MeAIbum(InfoUtil.getToken(), userId_2, packageManager, new BaseSubscriber<BaseResponse<MeAIbumBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.d("xxxx", e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<MeAIbumBean.DataBean, Object> response) {
                try {
                    super.onNext(response);

                    if (response.isOk()) {
                        MeAIbumBean.DataBean data = response.getData();
                        if (data != null) {
                            MeAIbumBean.DataBean.ResultBean bean = data.getResult();
                            if (bean != null) {
                                ArrayList<MeImageListBean> list = bean.getList();
                                // Only a non-null list with at least one entry counts as content;
                                // an empty list takes the same path as a missing one.
                                if (list != null && list.size() != 0) {
                                    empty.setVisibility(View.GONE);
                                    judgescroll.setVisibility(View.VISIBLE);
                                    userzhaopianUploadImageView.setVisibility(View.VISIBLE);
                                    // A fresh adapter replaces any previous one on each reload, so
                                    // the grid shows exactly the latest list.
                                    myXiangceRecyAdapter = new MyXiangceRecyAdapter(getContext(), list);
                                    userzhaopianUploadImageView.setAdapter(myXiangceRecyAdapter);
                                } else {
                                    empty.setVisibility(View.VISIBLE);
                                    userzhaopianUploadImageView.setVisibility(View.GONE);
                                }
                            } else {
                                empty.setVisibility(View.VISIBLE);
                                userzhaopianUploadImageView.setVisibility(View.GONE);
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            userzhaopianUploadImageView.setVisibility(View.GONE);
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        userzhaopianUploadImageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception while unwrapping or binding is shown to the user as a toast,
                    // then the screen falls back to the placeholder.
                    ToastUtils.shortToast(getContext(), e.getMessage());
                    empty.setVisibility(View.VISIBLE);
                    userzhaopianUploadImageView.setVisibility(View.GONE);
                }
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userzhaopian;
    }
}
