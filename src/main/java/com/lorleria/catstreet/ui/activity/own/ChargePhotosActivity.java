/*
 * Lets the user choose one of their own photos or videos as the paid item and submit that choice.
 * The chargeType extra selects the title and hint text, and it is sent with both requests: 1 means
 * photos and any other value means videos. onCreate calls initData, which attaches the adapter to
 * mAlbumList and then starts loadPrivacyAlbumList; that request refills the list and shows the
 * price. Tapping the right action reads the adapter's current selection and passes it to
 * changePicturePrivacy, which closes the screen when the server accepts the change.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.ChargePhotosAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.own.MyImageSimpleEntity;
import com.lorleria.catstreet.bean.street.ImageSimpleEntity;
import com.lorleria.catstreet.httpservice.impl.AlbumApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.view.WrapGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ChargePhotosActivity extends AppBaseActivity {

    @BindView(R.id.recyclerView_chargePhotos)
    RecyclerView recyclerView_chargePhotos;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.layout_right_action_text)
    RelativeLayout rightView;
    @BindView(R.id.textView_topHint)
    TextView textView_topHint;

    /**
     * The adapter holds this same list instance. Each load clears and refills it in place, so
     * notifyDataSetChanged shows the new items without attaching a new adapter.
     */
    private List<ImageSimpleEntity> mAlbumList;
    private ChargePhotosAdapter chargePhotosAdapter;
    /**
     * Read once in onCreate from the "chargeType" extra, defaulting to 1. Both requests send it as
     * a string, so 2 is sent as "2".
     */
    private int chargeType;
    /**
     * Price from the list response, used only in the hint text; it stays 0 until a load succeeds.
     */
    private float privacyMoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chargeType = getIntent().getIntExtra("chargeType",1);
        // Only the value 1 gives the photo title; every other value, including 0, gives the video
        // title.
        if (chargeType ==1){
            titleTv.setText("红包照片");
        }else {
            titleTv.setText("红包视频");
        }

        // The right action is the submit control that onClick handles.
        rightView.setVisibility(View.VISIBLE);
        mAlbumList = new ArrayList<>();
        // Called directly here, and it depends on mAlbumList being created on the line above,
        // because the adapter keeps that reference.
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
        return R.layout.activity_charge_photos;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        chargePhotosAdapter = new ChargePhotosAdapter(this,mAlbumList);
        recyclerView_chargePhotos.setLayoutManager(new WrapGridLayoutManager(4));
        recyclerView_chargePhotos.setAdapter(chargePhotosAdapter);

        // The load starts only after the adapter is attached, so the refill in onNext always has
        // an adapter to notify.
        loadPrivacyAlbumList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_right_action_text:
                // If nothing is selected, the request is still sent, with an empty id and privacy
                // 0.
                ImageSimpleEntity currentImageEntity = chargePhotosAdapter.getCurrentImageEntity();
                String pictureId = "";
                int picturePrivacy = 0;
                if(currentImageEntity!=null){
                    pictureId = currentImageEntity.getId();
                    picturePrivacy = currentImageEntity.getPicturePrivacy();
                }
                // The values become strings by concatenation, so privacy 1 with chargeType 1 sends
                // "1" and "1".
                changePicturePrivacy(""+picturePrivacy, pictureId,""+chargeType);
                break;
        }
    }
    /**
     * Holds whichever request started last; each loader overwrites it before passing it to
     * loadData.
     */
    private Subscription subscription;
    /**
     * 获取私有相册列表
     */
    public void loadPrivacyAlbumList() {
        showProgressDialogMsg("正在加载", this,false);
        // Both callbacks close the progress dialog first, so neither a failed request nor a normal
        // response leaves it on screen.
        subscription = AlbumApiImpl.getPrivacyAlbumList(InfoUtil.getToken(), ""+chargeType, new BaseSubscriber<BaseResponse<MyImageSimpleEntity, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                ChargePhotosActivity.this.closeProgressDialog();
                ToastUtils.shortToast(ChargePhotosActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<MyImageSimpleEntity, Object> response) {
                try {
                    ChargePhotosActivity.this.closeProgressDialog();
                    // super.onNext runs before the status check, so the base subscriber receives
                    // every response, successful or not.
                    super.onNext(response);
                    if (response.isOk()) {
                        MyImageSimpleEntity data = response.getData();
                        mAlbumList.clear();
                        // If getData() or its album list is null, the resulting
                        // NullPointerException is caught below and its message is shown as a
                        // toast.
                        mAlbumList.addAll(data.getAlbumList());
                        privacyMoney = data.getPrivacyMoney();
                        if (chargeType==1){
                            // privacyMoney is joined as a float, so a price of 5 appears as "5.0".
                            textView_topHint.setText("最多可以选择一张照片作为红包照片，用户必须支付"+privacyMoney+"元才能查看");
                        }else {
                            textView_topHint.setText("最多可以选择一个视频作为红包视频，用户必须支付"+privacyMoney+"元才能查看");
                        }

                        chargePhotosAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.shortToast(ChargePhotosActivity.this, "" + response.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.shortToast(ChargePhotosActivity.this, e.getMessage());
                }
            }
        });
        // loadData only receives a non-null subscription.
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * 更改照片的变现信息
     */
    public void changePicturePrivacy(String picturePrivacy, String pictureId,String chargeType) {

        // The chargeType parameter hides the field of the same name; onClick passes in the field's
        // value as a string.
        showProgressDialogMsg("正在提交", this,false);
        subscription = AlbumApiImpl.changePicturePrivacy(InfoUtil.getToken(), picturePrivacy,pictureId,chargeType,new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                ChargePhotosActivity.this.closeProgressDialog();
                ToastUtils.shortToast(ChargePhotosActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                try {
                    ChargePhotosActivity.this.closeProgressDialog();
                    super.onNext(response);
                    if (response.isOk()) {
                        ToastUtils.shortToast(ChargePhotosActivity.this, response.getMsg());
                        // Only an accepted change closes the screen. A refused one keeps it open
                        // with the server message, so the user can choose again.
                        ChargePhotosActivity.this.finish();
                    } else {
                        ToastUtils.shortToast(ChargePhotosActivity.this, response.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.shortToast(ChargePhotosActivity.this, e.getMessage());
                }
            }
        });
        if (subscription != null) {
            loadData(subscription);
        }
    }
}
