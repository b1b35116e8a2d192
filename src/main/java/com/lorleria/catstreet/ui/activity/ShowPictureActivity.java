/*
 * A full-screen photo viewer that pages through a list of MeImageListBean items passed in the
 * launching Intent. It shows a one-based counter and, when the list is editable, a bottom bar and
 * a delete action. initDatas reads the list and the start position, clamps the position, builds
 * the AlbumSamplePageAdapter and selects the first page. setListeners then keeps currentPosition,
 * currentItem and the adapter's curImageSimpleEntity in step as pages change. The
 * burn-after-reading toggle and the delete dialog both act on currentItem through OwnApiImpl
 * calls, and they change local state only in each request's onNext callback. A PayEvent delivered
 * on the main thread marks the adapter's current item unlocked after a successful payment.
 */
package com.lorleria.catstreet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.AlbumSamplePageAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.event.PayEvent;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.dialog.CommonDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowPictureActivity extends AppBaseActivity {

    public final static int REQUEST_CODE=244;
    /**
     * Result code that exit() sets before finishing. exit() runs on back, on the return button, on
     * a null or empty list, and after the last photo is deleted.
     */
    public final static int RESULT_CODE=14;
    public final static String RESULT="result";

    //Frame layout
    private ViewPager mViewPager;
    private TextView countTv;
    private View mDelete;

    //Parameters
    ArrayList<MeImageListBean> imgUrls;
    /**
     * Index of the selected page. onPageSelected updates it and removeCurrentView clamps it, and
     * it is always used to index imgUrls.
     */
    private int currentPosition;
    private View currentViewPager;
    /**
     * From the "editable" extra, false by default; it shows or hides the delete action and the
     * bottom bar, and the adapter also receives it.
     */
    boolean editable;

    //page view adapter
    private AlbumSamplePageAdapter mAdapter;

    // title
    private RelativeLayout btnReturn;
    /**
     * Created on the first delete request and reused after that, so its listeners are attached
     * only once.
     */
    private CommonDialog mDialog;

    /**
     * Butterknife assigns this field through ShowPictureActivity_ViewBinding, not through
     * findViewById as initViews does.
     */
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);

        // initDatas runs before the page-change listener is attached, so the starting page never
        // passes through onPageSelected. For that reason initDatas sets currentItem, the icon and
        // the counter itself.
        initDatas();
        setListeners();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置导航栏颜色
        ImmersionBar.with(this).statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_picture;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Releases any Jzvd video players when the screen leaves the foreground, so playback does
        // not go on behind other screens.
        Jzvd.releaseAllVideos();
    }

    @BindView(R.id.imageView_setfire)
    ImageView imageView_setfire;
    @BindView(R.id.textView_setfire)
    TextView textView_setfire;

    @Override
    protected void initViews()
    {
        countTv=(TextView)findViewById(R.id.tv_count);
        mViewPager=(ViewPager)findViewById(R.id.hackyViewPager);
        // Clears any padding from the layout so each page fills the pager's full width.
        mViewPager.setPadding(0,0,0,0);
        mDelete=findViewById(R.id.layout_right_action_text);
        btnReturn = (RelativeLayout)findViewById(R.id.ibtn_return);

    }

    /**
     * The item on the selected page. The fire toggle, the delete request and setFireBottomText all
     * read it, and it is mirrored into mAdapter.curImageSimpleEntity whenever it changes.
     */
    private MeImageListBean currentItem = null;

    // true while the view pager is not scrolling
    private boolean idle = true;

    /**
     * Starting page index from the "position" extra, 0 if absent; it is clamped to the list's last
     * index before use.
     */
    private int position = 0;

    /**
     * Initialize Datas parameters
     */
    protected void initDatas()
    {
        try
        {
            Intent intent=getIntent();
            // The list arrives as a Parcelable ArrayList under "imgUrls", so every element must be
            // a Parcelable MeImageListBean.
            imgUrls=intent.getParcelableArrayListExtra("imgUrls");
            editable=intent.getBooleanExtra("editable",false);
            position=intent.getIntExtra("position",0);
            intent.getStringExtra("kandatuone");
            // With no list or an empty list there is nothing to page through, so the activity ends
            // through exit() with RESULT_CODE.
            if(imgUrls==null)
            {
                exit();
                return;
            }
            else if(imgUrls.size()==0)
            {
                exit();
                return;
            }


            // Clamps an out-of-range start index; with 3 items and position 5, position becomes 2
            // and the counter reads "3/3".
            if(position>=imgUrls.size())
            {
                position=imgUrls.size()-1;
            }
            currentPosition= position;
            currentItem = imgUrls.get(currentPosition);
            //设置阅后即焚
            String firestatus = currentItem.getIsFireDestroy();
            // A fire status of "1" shows the blue icon and any other non-null value shows the gray
            // one; null leaves the layout's default image.
            if (null!=firestatus)
            {
                if(firestatus.equals("1"))
                {
                    imageView_setfire.setImageResource(R.drawable.my_wallet_icon_withdraw_start_blue);
                }
                else
                {
                    imageView_setfire.setImageResource(R.drawable.my_wallet_icon_withdraw_start_gray);
                }
            }

            // The counter is one-based: position 0 of 4 items shows "1/4".
            countTv.setText((position + 1) + "/" + imgUrls.size());
            // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not
            // shift between editable and read-only use.
            mDelete.setVisibility(editable?View.VISIBLE:View.INVISIBLE);
            layout_bottom.setVisibility(editable?View.VISIBLE:View.INVISIBLE);

            mAdapter=new AlbumSamplePageAdapter(this, editable, this.imgUrls);
            // The adapter receives the current item before it is set on the pager, so it already
            // knows the starting page when pages are first built.
            mAdapter.curImageSimpleEntity = currentItem;
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(position);

            //设置阅后即焚底部文字
            if (null != currentItem.getAlbumType() && currentItem.getAlbumType().equals("2"))
            {
                textView_setfire.setText("阅后即焚");
            }
            else
            {
                textView_setfire.setText("阅后即焚（查看2秒后焚毁）");
            }
        }catch(Exception ex)
        {
            // Any setup failure finishes the activity without calling setResult, unlike the exit()
            // paths.
            finish();
            Log.d("ShowOne", ex.getMessage());
        }
    }

    protected void setListeners()
    {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position)
            {
                currentPosition = position;

                // Called before curImageSimpleEntity is replaced, so at this moment the adapter
                // still holds the item of the page being left.
                mAdapter.fireCurrentAlbum();

                currentItem = imgUrls.get(currentPosition);
                mAdapter.curImageSimpleEntity = currentItem;
                setFireBottomText();

                countTv.setText((currentPosition + 1) + "/" + imgUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Recomputed on every state change; only SCROLL_STATE_IDLE counts as idle, so
                // dragging and settling both block the delete action.
                idle = state == ViewPager.SCROLL_STATE_IDLE;
            }
        });

        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(idle) // 只在停止滚动时允许删除
                    showDialog();
            }
        });

        // The icon and its label share one listener, so tapping either toggles the same item.
        imageView_setfire.setOnClickListener(fireClickListener);
        textView_setfire.setOnClickListener(fireClickListener);
    }

    // 切换当前图片的阅后即焚状态
    private View.OnClickListener fireClickListener = new View.OnClickListener() {
        // Sends the opposite of the current flag for currentItem: "1" sends 0, and anything else,
        // null included, sends 1. The icon and the item's flag change only in onNext, so after an
        // error the old state stays on screen. This listener is a field initializer, so it already
        // exists when setListeners attaches it during onCreate.
        @Override
        public void onClick(View view) {
            //检查当前的火焚状态
            if ("1".equals(currentItem.getIsFireDestroy()))
            {//为火焚图片
                showProgressDialog(context, true);
                OwnApiImpl.uploadAlbumIsFire(InfoUtil.getToken(), currentItem.getId(), 0, new BaseSubscriber<BaseResponse<Object, Object>>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onNext(BaseResponse<Object, Object> baseResponse) {
                        super.onNext(baseResponse);
                        closeProgressDialog();
                        imageView_setfire.setImageResource(R.drawable.my_wallet_icon_withdraw_start_gray);
                        currentItem.setIsFireDestroy("0");
                    }
                });
            }
            else
            {
                showProgressDialog(context, true);
                OwnApiImpl.uploadAlbumIsFire(InfoUtil.getToken(), currentItem.getId(), 1, new BaseSubscriber<BaseResponse<Object, Object>>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onNext(BaseResponse<Object, Object> baseResponse) {
                        super.onNext(baseResponse);
                        closeProgressDialog();
                        imageView_setfire.setImageResource(R.drawable.my_wallet_icon_withdraw_start_blue);
                        currentItem.setIsFireDestroy("1");
                    }
                });
            }
        }
    };

    private void showDialog() {
        // The dialog is built only once; its confirm handler reads currentItem at click time, so
        // it deletes whichever photo is selected when the user confirms.
        if (mDialog == null)
        {
            mDialog = CommonDialog.newInstance("提示", "要删除这张照片吗？", "取消", "确定");
            mDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    mDialog.dismiss();
                }
            });
            mDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    showProgressDialog(ShowPictureActivity.this, true);
                    // The delete request uses the id of the item selected when the user confirmed.
                    OwnApiImpl.deleteAblum(InfoUtil.getToken(), currentItem.getId(), new BaseSubscriber<BaseResponse<Object, Object>>(context) {
                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable e) {
                            e.printStackTrace();
                            showProgressDialog(context, false);
                            ToastUtils.LongToast(context, e.toString());
                        }

                        @Override
                        public void onNext(BaseResponse<Object, Object> baseResponse) {
                            super.onNext(baseResponse);
                            showProgressDialog(context, false);
                            // The page is removed only when the server reports success; any other
                            // response leaves the list unchanged.
                            if (baseResponse.isOk()) removeCurrentView();
                        }
                    });

                    // The dialog closes right away while the delete request is still running; the
                    // progress dialog stays up until a callback hides it.
                    mDialog.dismiss();
                }
            });
        }
        // isAdded guards against showing the same fragment twice, for example on a quick double
        // tap of delete.
        if (!mDialog.isAdded()) mDialog.show(getSupportFragmentManager(), "");
    }

    private void removeCurrentView() {
        try
        {
            // Removes the deleted photo from the list shared with the adapter, so the adapter sees
            // the change once it is notified.
            imgUrls.remove(currentPosition);
            int imgcount = imgUrls.size();
            // When the last photo is deleted, the counter shows "0/0" and the pager is emptied
            // before the activity exits.
            if (imgcount == 0)
            {
                countTv.setText("0/0");

                mAdapter.notifyDataSetChanged();

                exit();
                return;
            }
            // Keeps the index in range after removal: with 3 items and index 2 selected, deleting
            // leaves 2 items, the index becomes 1 and the counter reads "2/2".
            if (currentPosition >= imgcount) currentPosition = imgcount - 1;
            if (imgcount > currentPosition)
                currentItem = imgUrls.get(currentPosition);
            mAdapter.curImageSimpleEntity = currentItem;
            setFireBottomText();

            countTv.setText((currentPosition + 1) + "/" + imgcount);

            // The pager is told about the change only after the list, the current item and the
            // counter are updated.
            mAdapter.notifyDataSetChanged();
        }catch(Exception ex)
        {
            // Any failure while updating after a delete closes the viewer through exit(), so the
            // caller still gets RESULT_CODE.
            exit();
            return;
        }
    }

    // 设置阅后即焚底部文字
    public void setFireBottomText() {
        // Does nothing when no item is selected. Otherwise it applies the same label and icon
        // rules as initDatas, so paging and deleting show the same states as the first page.
        if (currentItem != null) {
            if (currentItem.getAlbumType() != null && currentItem.getAlbumType().equals("2")) {
                textView_setfire.setText("阅后即焚");
            } else {
                textView_setfire.setText("阅后即焚（查看2秒后焚毁）");
            }

            // Same mapping as at startup: "1" shows blue, any other non-null value shows gray, and
            // null leaves the icon unchanged.
            String firestatus = currentItem.getIsFireDestroy();
            if (firestatus != null) {
                if (firestatus.equals("1")) {
                    imageView_setfire.setImageResource(R.drawable.my_wallet_icon_withdraw_start_blue);
                } else {
                    imageView_setfire.setImageResource(R.drawable.my_wallet_icon_withdraw_start_gray);
                }
            }
        }
    }

    private void exit()
    {
        // RESULT_CODE is set before finish so the caller sees it in its activity-result callback.
        setResult(ShowPictureActivity.RESULT_CODE);
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back is routed through exit() so it also reports RESULT_CODE; the return button calls
        // this method too.
        exit();
    }

    /**
     * EventBus delivers PayEvent on the main thread, so the adapter and its views can be changed
     * directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        try {
            if (event.isOk()) { // 支付成功
                if (mAdapter != null && mAdapter.mPayDialog != null) {
                    // The order number is copied from the adapter's pay dialog only when the
                    // payment succeeded and that dialog exists.
                    mAdapter.mOrderNo = mAdapter.mPayDialog.orderNo;

                    // Unlocks the current item only when picturePrivacy is 1 and it is still
                    // locked (unlock flag 0); other items keep their values.
                    if (mAdapter.curImageSimpleEntity != null
                            && mAdapter.curImageSimpleEntity.getPicturePrivacy() == 1
                            && mAdapter.curImageSimpleEntity.getIsPicturePrivacyUnlock() == 0) {
                        mAdapter.curImageSimpleEntity.setIsPicturePrivacyUnlock(1);
                    }
                    // Runs after any unlock change so the adapter works from the updated item.
                    mAdapter.setCurrentFireStatus();
                }
            }
        } catch (Exception e) {
        }
    }
}
