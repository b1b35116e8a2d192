/*
 * Shows a three-column grid of album images and can submit a privacy change for one picture.
 * onCreate runs initViews and then initData, because initData wires listeners onto the views that
 * initViews looks up and creates meApi. The Android lifecycle runs onResume after onCreate, so
 * meApi exists by the time myxiangce first uses it. Each load reads the app's version name, sends
 * it with the token and user id, and on success puts a new adapter over the returned list.
 * changePicturePrivacy shows a progress dialog, submits through AlbumApiImpl, and finishes the
 * screen when the change succeeds.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.me.MyXingceHongBaoRecyAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.me.MeAIbumBean;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.httpservice.impl.AlbumApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;

import java.util.ArrayList;

import rx.Subscription;

public class MyXiangceHongBaoActivity extends AppBaseActivity {

    private RelativeLayout layoutBack;
    private TextView tvTitle;
    private MeApiImpl meApi;
    /**
     * Holds the app's versionName, which is sent with every album request; if the package lookup
     * fails it keeps its earlier value, which is null on the first load.
     */
    private String packageManager;
    private RelativeLayout layout_right;
    private RecyclerView myxiangceRecy;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Null until the first successful load and replaced by a new instance on each later one; the
     * right-action click checks for null before using it.
     */
    private MyXingceHongBaoRecyAdapter myXingceHongBaoRecyAdapter;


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
        return R.layout.activity_my_xiangce_hong_bao;
    }

    @Override
    protected void initViews() {
        swipeLayout = findViewById(R.id.swipeLayout);
        myxiangceRecy = findViewById(R.id.myxiangce_recy);
        layout_right = findViewById(R.id.layout_right_action_text);
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected void initData() {
        // The spinner is stopped at once rather than when the request ends; the callbacks stop it
        // again on both success and error.
        swipeLayout.setOnRefreshListener(() -> {
            swipeLayout.setRefreshing(false);
            myxiangce();
        });

        meApi = new MeApiImpl(context);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right action is hidden in the layout by default, so it is made visible here, and its
        // click does nothing while no adapter or list bean exists yet.
        layout_right.setVisibility(View.VISIBLE);
        layout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myXingceHongBaoRecyAdapter == null || myXingceHongBaoRecyAdapter.getListBea() == null) {
                    return;
                }
                myXingceHongBaoRecyAdapter.getListBea().getId();
            }
        });
        tvTitle.setText("红包相册");
        // Three equal columns; the adapter is attached later, only after a load succeeds.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        myxiangceRecy.setLayoutManager(manager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start, so the grid is
        // fetched again each time instead of only once in onCreate.
        myxiangce();
    }

    private void myxiangce() {
        try {
            // Looks up this app's own package to read its version name; NameNotFoundException is a
            // checked exception and must be caught even here.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            packageManager = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each call sends a new request; the callbacks below run when it finishes, not before this
        // method returns.
        meApi.MeAIbum(InfoUtil.getToken(), InfoUtil.getUserId(), packageManager, new BaseSubscriber<BaseResponse<MeAIbumBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                swipeLayout.setRefreshing(false);
                Log.d("xxxx", e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<MeAIbumBean.DataBean, Object> baseResponse) {

                try {
                    super.onNext(baseResponse);
                    swipeLayout.setRefreshing(false);
                    // A response that is not OK is dropped without a message, and the grid keeps
                    // whatever it showed before.
                    if (baseResponse.isOk()) {
                        MeAIbumBean.DataBean data = baseResponse.getData();

                        // A null at any of the three levels (data, result, list) ends the handler
                        // early and leaves the current adapter in place; an empty but non-null
                        // list still gets a new adapter.
                        if (data == null) {
                            return;
                        }
                        MeAIbumBean.DataBean.ResultBean result = data.getResult();
                        if (result == null) {
                            return;
                        }
                        ArrayList<MeImageListBean> list = result.getList();
                        if (list == null) {
                            return;
                        }
                        // A new adapter is built for each response instead of updating the old
                        // one, and setAdapter swaps it into the grid.
                        myXingceHongBaoRecyAdapter = new MyXingceHongBaoRecyAdapter(MyXiangceHongBaoActivity.this.context, list);
                        myxiangceRecy.setAdapter(myXingceHongBaoRecyAdapter);

                    }
                } catch (Exception e) {
                    // An exception thrown while handling the response is shown to the user as a
                    // short toast of its message.
                    ToastUtils.shortToast(MyXiangceHongBaoActivity.this.context, e.getMessage());
                }
            }
        });
    }


    /**
     * Sends pictureId, pictureType and password with the token; the dialog opened here is closed
     * in both onError and onNext, before the result is checked.
     */
    public void changePicturePrivacy(String pictureId, String pictureType, String password) {

        showProgressDialogMsg("正在提交", this, false);
        Subscription subscription = AlbumApiImpl.changePicturePrivacy(InfoUtil.getToken(),
                pictureId, pictureType, password, new BaseSubscriber<BaseResponse<Object, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                        ToastUtils.shortToast(MyXiangceHongBaoActivity.this, R.string.http_request_fail);
                    }

                    @Override
                    public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                        try {
                            closeProgressDialog();
                            super.onNext(objectObjectBaseResponse);
                            if (objectObjectBaseResponse.isOk()) {
                                ToastUtils.shortToast(MyXiangceHongBaoActivity.this, "修改成功");
                                // After a successful change, a success toast is shown and the
                                // activity is closed.
                                finish();
                            } else {
                                // Prefixing "" turns a null message into the text "null" instead
                                // of passing null to the toast.
                                ToastUtils.shortToast(MyXiangceHongBaoActivity.this,
                                        "" + objectObjectBaseResponse.getMsg());
                            }
                        } catch (Exception e) {
                            ToastUtils.shortToast(MyXiangceHongBaoActivity.this, e.getMessage());
                        }
                    }
                });
        // Only a non-null subscription is handed to loadData.
        if (subscription != null) {
            loadData(subscription);
        }
    }
}
