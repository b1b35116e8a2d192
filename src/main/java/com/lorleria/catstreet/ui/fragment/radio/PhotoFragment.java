/*
 * Shows up to three picked photos in a three-column grid and lets the user pick or preview media
 * through PictureSelector. Tapping the grid's add cell requests camera and storage permissions
 * and, when all are granted, opens the image gallery. The picker's result comes back through
 * onActivityResult, which replaces selectList, refreshes the adapter and posts the list on the
 * default EventBus. selectList is shared by the adapter, the previewer and the picker, which is
 * given it as the current selection. rxPermissions is created in initData and used by
 * prepareToSelect.
 */
package com.lorleria.catstreet.ui.fragment.radio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.GridImageAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.dialog.MoreActionDialog;
import com.lorleria.catstreet.weight.dialog.PermissionDialog;
import com.lorleria.catstreet.weight.dialog.radio.FullyGridLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoFragment extends BaseFragment {
    private GridImageAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * The style used for the external image preview; it is set in initView.
     */
    private int themeId;
    /**
     * The current selection, which starts empty. Picker results replace this list rather than
     * change it, so the adapter has to be handed the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private RxPermissions rxPermissions;

    /**
     * Invoked by the adapter's add cell; it goes straight to the permission check.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        prepareToSelect();
    };

    @Override
    protected void initData() {
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void initView(View v) {
        themeId = R.style.picture_default_style;
        // Three columns, matching the picker's imageSpanCount.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(),
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(getActivity(), onAddPicClickListener);
        adapter.setList(selectList);
        // Caps the grid at three items, the same as the image picker's maxSelectNum.
        adapter.setSelectMax(3);

        recyclerView.setAdapter(adapter);
        // position indexes selectList, the same list the adapter shows, so the two must stay in
        // step.
        adapter.setOnItemClickListener((position, v1) -> {
            LocalMedia media = selectList.get(position);
            String pictureType = media.getPictureType();
            // pictureToVideo maps the stored picture type to 1, 2 or 3, which are handled below as
            // image, video and audio. Any other value does nothing.
            int mediaType = PictureMimeType.pictureToVideo(pictureType);
            switch (mediaType) {
                case 1:
                    // 预览图片
                    PictureSelector.create(PhotoFragment.this).themeStyle(themeId).openExternalPreview(position, selectList);
                    break;
                case 2:
                    // 预览视频
                    PictureSelector.create(PhotoFragment.this).externalPictureVideo(media.getPath());
                    break;
                case 3:
                    // 预览音频
                    PictureSelector.create(PhotoFragment.this).externalPictureAudio(media.getPath());
                    break;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves selectList and the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 909 and 908 are the request codes set by showPictureSelector for images and videos,
            // and both branches do the same work.
            switch (requestCode) {
                case 908:
                    // 视频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // Shares the new selection with any EventBus subscriber registered for its
                    // type.
                    EventBus.getDefault().post(selectList);
                    break;

                case 909:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(selectList);
                    break;

            }
        }
    }

    /**
     * 获取权限，即申请权限
     * 得到权限后获取图片
     */
    @SuppressLint("CheckResult")
    private void prepareToSelect() {
        // requestEachCombined emits one result for all three permissions. That result is granted
        // only if every permission is granted, and shouldShowRequestPermissionRationale is set if
        // any was denied without the never-ask-again option. The last branch therefore covers a
        // permanent denial, where a dialog is shown instead of a toast.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        //同意所需权限之后需要做的操作
                        showPictureSelector(1);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.shortToast(getActivity(), "用户拒绝了权限无法完成");
                    } else {
                        new PermissionDialog().show(getChildFragmentManager(), "");
                    }
                });
    }

    /**
     * Offers photo upload as action 1, which opens showPictureSelector(1), and video upload as
     * action 2, which opens showPictureSelector(2). Each action dismisses the dialog before
     * opening the picker.
     */
    private void showMoreDialog() {
        MoreActionDialog moreActionDialog = MoreActionDialog.newInstance(
                "上传照片", getResources().getColor(R.color.black_list_color),
                "上传视频", getResources().getColor(R.color.black_list_color));
        moreActionDialog.setCancelListener(view -> {
            moreActionDialog.dismiss();
        });
        moreActionDialog.setAction1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreActionDialog.dismiss();
                showPictureSelector(1);
            }
        });
        moreActionDialog.setAction2Listener(view -> {
            moreActionDialog.dismiss();
            showPictureSelector(2);
        });
        moreActionDialog.show(getChildFragmentManager(), "");
    }

    /**
     * 打开相册或者拍照，或者录像
     *
     * @param mineType 1 选择图片，其他选择视频
     */
    private void showPictureSelector(int mineType) {
        int openType;
        int maxSelectNum;
        int requestCode;
        // Any mineType other than 1 selects video. For example, 2 opens a video-only gallery with
        // at most one pick and request code 908, while 1 allows three images with code 909.
        if (mineType == 1) {
            openType = PictureMimeType.ofImage();
            maxSelectNum = 3;
            requestCode = 909;
        } else {
            openType = PictureMimeType.ofVideo();
            maxSelectNum = 1;
            requestCode = 908;
        }
        // selectionMedia(selectList) preselects what is already chosen, so the result replaces the
        // selection as a whole. glideOverride sizes thumbnails from the x220 dimension, truncated
        // to whole pixels.
        PictureSelector.create(PhotoFragment.this)
                .openGallery(openType)
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)// 最大选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride((int) getResources().getDimension(R.dimen.x220), (int) getResources().getDimension(R.dimen.x220))// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(20)// 小于多少KB不压缩
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .forResult(requestCode);
    }

}
