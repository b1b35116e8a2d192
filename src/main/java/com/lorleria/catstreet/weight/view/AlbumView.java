/*
 * A LinearLayout that shows ImageSimpleEntity items in a RecyclerView grid, set up from AlbumView
 * XML attributes, and turns each tapped item into either a picture-viewer launch or a media pick.
 * The adapter's click listener routes every tap: entries whose isPhoto is 1 open
 * ShowPictureActivity, and any other entry opens the media selector, sometimes through a
 * two-choice dialog first. The host should call setFragment, and setActivity for non-editable
 * viewing, before taps arrive, because those paths start activities through them. addInitImages
 * fills the grid.
 */
package com.lorleria.catstreet.weight.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.AlbumItemAdapter;
import com.lorleria.catstreet.bean.street.ImageSimpleEntity;
import com.lorleria.catstreet.event.AlbumItemClickListener;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.weight.dialog.MoreActionDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;

public class AlbumView extends LinearLayout {

    private Context context;
    /**
     * Backing list for the grid, handed to the adapter in initViews; addInitImages replaces its
     * contents in place rather than reassigning the field.
     */
    private ArrayList<ImageSimpleEntity> mPhotoDatas = new ArrayList<>();
    private AlbumItemAdapter albumItemAdapter;
    private RecyclerView mPhotoGrid;
    private Fragment fragment;
    private Activity activity;
    private boolean isShowWithRequestCode = false;

    /**
     * Maximum item count that showPictureSelector uses to size a selection; it is read from the
     * attributes and defaults to 30.
     */
    private int limit;
    private boolean mUpLimited = false;
    private boolean mEditable = false;
    /**
     * While this keeps its default of REQUEST_PICTURE, showClick uses
     * ShowPictureActivity.REQUEST_CODE instead; showWithRequestClick passes the value as it is.
     */
    private int requestCode = REQUEST_PICTURE;
    public static final int REQUEST_PICTURE = 435;
    private int spanCount;
    private RecyclerView photoGrid;
    /**
     * When false, dispatchTouchEvent swallows every touch, so the grid can be neither tapped nor
     * scrolled.
     */
    private final boolean clickable;
    private String page = "";

    public AlbumView(Context context) {
        this(context, null);
    }

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = inflate(context, R.layout.view_upload_image, this);
        ButterKnife.bind(this, view);
        mPhotoGrid = findViewById(R.id.photo_grid);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlbumView);
        // Attributes are read by index into R.styleable.AlbumView: index 4 is the column count
        // (default 3), 2 the item limit (default 30), 0 the grid background (default transparent)
        // and 1 the clickable flag (default true).
        spanCount = typedArray.getInteger(4, 3);
        limit = typedArray.getInteger(2, 30);
        int backgroundColor = typedArray.getColor(0, Color.TRANSPARENT);
        mPhotoGrid.setBackgroundColor(backgroundColor);
        clickable = typedArray.getBoolean(1, true);
        typedArray.recycle();
        // Runs after spanCount is read because the layout manager is built from it.
        initViews();
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
        // The adapter is created in the constructor with the initial page value, so later page
        // changes have to be pushed to it here.
        if (albumItemAdapter != null) {
            albumItemAdapter.setmPage(page);
        }
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void initViews() {
        albumItemAdapter = new AlbumItemAdapter(context, mPhotoDatas, page);
        albumItemAdapter.mClickListener = new AlbumItemClickListener() {
            @Override
            public void action(int pos) {
                // Any exception thrown while handling the tap, including one from an unset
                // fragment or activity, is caught and shown as a short toast of its message.
                try {
                    // An isPhoto of 1 marks a viewable entry; every other value opens the picker
                    // flow.
                    if (mPhotoDatas.get(pos).getIsPhoto() != 1) {
                        showMoreDialog();
                    } else {
                        if (isShowWithRequestCode) {
                            showWithRequestClick(pos);
                        } else {
                            showClick(pos);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.toastShortMessage(e.getMessage());
                }

            }
        };
        RecyclerView.LayoutManager linearLayoutManager = new WrapGridLayoutManager(spanCount);

        mPhotoGrid.setLayoutManager(linearLayoutManager);
        mPhotoGrid.setAdapter(albumItemAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Short-circuits before calling super, so with clickable false no child receives the event
        // and false is returned.
        return clickable && super.dispatchTouchEvent(ev);
    }

    private void showClick(int pos) {
        // Copying keeps the removal below from changing the grid's own list.
        ArrayList<ImageSimpleEntity> imgUrls = new ArrayList<>(this.mPhotoDatas);
        if (this.mEditable) {
            // In editable mode the last entry is removed from a copy of the list before it is
            // passed to the viewer.
            imgUrls.remove(imgUrls.size() - 1);
        }
        Intent intent = new Intent(getContext(), ShowPictureActivity.class);
        intent.putParcelableArrayListExtra("imgUrls", imgUrls);
        intent.putExtra("position", pos);
        intent.putExtra("editable", this.mEditable);
        // Editable mode launches through the fragment and non-editable mode through the activity,
        // so the matching setter must have been called.
        if (this.mEditable) {
            this.fragment.startActivityForResult(intent, requestCode == REQUEST_PICTURE ? ShowPictureActivity.REQUEST_CODE : requestCode);
        } else {
            this.activity.startActivityForResult(intent, requestCode == REQUEST_PICTURE ? ShowPictureActivity.REQUEST_CODE : requestCode);
        }
    }

    private void showMoreDialog() {
        // The user gets a choice only when InfoUtil.getSex() returns "2": the first action opens
        // the image selector (flag 1) and the second the video selector (flag 2). Any other value
        // opens the image selector directly.
        if (InfoUtil.getSex().equals("2")) {
            MoreActionDialog moreActionDialog = MoreActionDialog.newInstance("上传照片", context.getResources().getColor(R.color.black_list_color), "上传视频", context.getResources().getColor(R.color.black_list_color));
            moreActionDialog.setCancelListener(view -> moreActionDialog.dismiss());
            moreActionDialog.setAction1Listener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreActionDialog.dismiss();
                    showPictureSelector(1);
                }
            });
            moreActionDialog.setAction2Listener(view -> {
                moreActionDialog.dismiss();
                showPictureSelector(2);
            });
            // The dialog is attached to the fragment's child FragmentManager, so setFragment is
            // required on this path.
            moreActionDialog.show(fragment.getChildFragmentManager(), "");
        } else {
            showPictureSelector(1);
        }
    }

    private void showPictureSelector(int flag) {
        // Both the storage-write and camera permissions must already be granted. If either is
        // missing, both are requested from the host Activity with request code 1 and no selector
        // opens, so the user has to tap again after granting.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            requestFocus();
            int needPhotoNum;
            int selectType;
            int selectRequest;
            if (flag == 1) {
                // The image count is the free room plus one, capped at 9: with limit 30 and 25
                // entries, 30 - 25 + 1 = 6; with 3 entries, 28 is capped to 9.
                if (limit - mPhotoDatas.size() + 1 > 9) {
                    needPhotoNum = 9;
                } else {
                    needPhotoNum = limit - mPhotoDatas.size() + 1;
                }
                selectType = PictureMimeType.ofImage();
                selectRequest = 909;
            } else {
                // Video selection allows one item while the list is shorter than limit; with 30
                // entries and limit 30, 30 - 30 + 1 = 1 is not above 1, so 0 is passed.
                if (limit - mPhotoDatas.size() + 1 > 1) {
                    needPhotoNum = 1;
                } else {
                    needPhotoNum = 0;
                }
                selectType = PictureMimeType.ofVideo();
                // The two request codes let the receiver of the selector's result tell image picks
                // from video picks.
                selectRequest = 908;
            }

            // The selector is created on the fragment, so its result returns there. Thumbnails are
            // x164 square, and recorded video is limited to 20 seconds.
            PictureSelector.create(fragment)
                    .openGallery(selectType)
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(needPhotoNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .recordVideoSecond(20)
                    .synOrAsy(true)
                    .glideOverride((int) getResources().getDimension(R.dimen.x164), (int) getResources().getDimension(R.dimen.x164))
                    .withAspectRatio(1, 1)
                    .hideBottomControls(false)
                    .forResult(selectRequest);
        } else {
            // Assumes the view's context is an Activity, since the cast fails otherwise.
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * Unlike showClick, this passes the grid's own list without removing an entry, and in editable
     * mode it starts for result from the hosting Activity using requestCode unchanged.
     */
    private void showWithRequestClick(int pos) {
        Intent intent = new Intent(getContext(), ShowPictureActivity.class);
        intent.putParcelableArrayListExtra("imgUrls", this.mPhotoDatas);
        intent.putExtra("position", pos);
        intent.putExtra("editable", this.mEditable);
        if (this.mEditable) {
            ((Activity) getContext()).startActivityForResult(intent, this.requestCode);
        } else {
            // Non-editable viewing needs no result, so a plain start is used.
            getContext().startActivity(intent);
        }
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
    }

    /**
     * Replaces every entry with those of mDatas and redraws the whole grid; an empty mDatas leaves
     * the grid empty.
     */
    public void addInitImages(ArrayList<ImageSimpleEntity> mDatas) {
        mPhotoDatas.clear();
        synchronized (this) {
            mPhotoDatas.addAll(mDatas);
        }
        albumItemAdapter.notifyDataSetChanged();
    }
}
