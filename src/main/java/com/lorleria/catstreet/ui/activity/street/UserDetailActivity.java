/*
 * Shows another user's profile, loaded for the "userid" intent extra, and puts chat,
 * social-account viewing and the private album behind server permission checks and payment.
 * loadUserInfo fills the views from the response. It runs again on pull-to-refresh, on each resume
 * and after album and payment actions. Chat and social taps go through doCheckImAuth and the album
 * unlock through doCheckUserPrivacyAuth. A denied check leads to dialogs offering payment, upgrade
 * or authentication, chosen by membership and the stored sex. A successful PayEvent reads the
 * order number and payType back from the shared PayDialog and resumes the action that started the
 * payment.
 */
package com.lorleria.catstreet.ui.activity.street;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.TalkPermissionEntity;
import com.lorleria.catstreet.bean.pay.CheckAuthBean;
import com.lorleria.catstreet.bean.street.AppraiseSimpleEntity;
import com.lorleria.catstreet.bean.street.ImageSimpleEntity;
import com.lorleria.catstreet.bean.street.MyUserSimpleEntity;
import com.lorleria.catstreet.bean.street.SocialContact;
import com.lorleria.catstreet.bean.street.UserSimpleEntity;
import com.lorleria.catstreet.callback.OssSuccessCallback;
import com.lorleria.catstreet.event.PayEvent;
import com.lorleria.catstreet.httpservice.impl.AlbumApiImpl;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.impl.StreetApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.ui.activity.msg.ChatActivity;
import com.lorleria.catstreet.ui.activity.own.AuthenUserActivity;
import com.lorleria.catstreet.ui.activity.own.VipActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.PhotoUtils;
import com.lorleria.catstreet.util.PictureSelectorUtils;
import com.lorleria.catstreet.util.StringUtils;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UploadFileUtil;
import com.lorleria.catstreet.util.UrlUtil;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.EvaluateDialog;
import com.lorleria.catstreet.weight.dialog.MoreActionDialog;
import com.lorleria.catstreet.weight.dialog.NotVIPDialog;
import com.lorleria.catstreet.weight.dialog.PayDialog;
import com.lorleria.catstreet.weight.dialog.UserPrivacyHintDialog;
import com.lorleria.catstreet.weight.view.AlbumView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class UserDetailActivity extends AppBaseActivity {
    /**
     * Both mirror the server flags from the last profile load, where 1 means true. addLoveUser and
     * the blacklist action flip them locally after a successful request, so the next request sends
     * the opposite value.
     */
    private boolean isLove, isBlack;//是否添加了关注，是否加入黑名单

    @BindView(R.id.imageView_profile)
    ImageView imageView_profile;
    @BindView(R.id.layout_noImage)
    RelativeLayout layout_noImage;
    @BindView(R.id.layout_hasImage)
    FrameLayout layout_hasImage;
    @BindView(R.id.albumView_otherUser)
    AlbumView albumView_otherUser;
    @BindView(R.id.textView_bottomChat)
    TextView textView_bottomChat;
    @BindView(R.id.textView_bottomSocialAccount)
    TextView textView_bottomSocialAccount;

    @BindView(R.id.tv_nick)//昵称
    TextView tv_nick;

    @BindView(R.id.tv_attention)//添加关注
    TextView tv_attention;
    @BindView(R.id.tv_broadcast)//立即加入
            TextView tv_broadcast;
    @BindView(R.id.tv_age)//年龄
            TextView tv_age;
    @BindView(R.id.tv_city)//所在城市
    TextView tv_city;
    @BindView(R.id.tv_profession)//职业
    TextView tv_profession;
    @BindView(R.id.tv_dynamic)//动态
    TextView tv_dynamic;
    @BindView(R.id.tv_social_media_account)//社交账号
    TextView tv_social_media_account;

    @BindView(R.id.tv_qq) // 社交账号 --> qq账号
    TextView tv_qq;
    @BindView(R.id.tv_weixin) // 社交账号 --> 微信账号
    TextView tv_weixin;


    @BindView(R.id.relativeLayout_topSocialContact)
    RelativeLayout relativeLayout_topSocialContact;

    @BindView(R.id.tv_location)//地理位置
    TextView tv_location;
    @BindView(R.id.online_status)//上线状态
    ImageView onlineStatusIV;
    @BindView(R.id.tv_online_time)//上线时间
    TextView tv_online_time;

    @BindView(R.id.tv_height)//身高
    TextView tv_height;
    @BindView(R.id.tv_weight)//体重
    TextView tv_weight;
    @BindView(R.id.tv_bust)//罩杯
    TextView tv_bust;

    @BindView(R.id.tv_appointments_location)//接单地点
    TextView tv_appointments_location;
    @BindView(R.id.tv_appointments_program)//接单项目
    TextView tv_appointments_program;

    @BindView(R.id.tv_expect_object)//期望对象 男是 希望对方 女是 接受对方
    TextView tv_expect_object;
    @BindView(R.id.tv_individual_resume)//个人简介
    TextView tv_individual_resume;


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.layout_broadcast)
    RelativeLayout layout_broadcast;
    @BindView(R.id.layout_chat)
    RelativeLayout layout_chat;

    @BindView(R.id.layout_right_action)
    RelativeLayout layout_right_action;
    @BindView(R.id.user_status)
    ImageView userStatusIv;

    @BindView(R.id.layout_back)
    RelativeLayout back;

    @BindView(R.id.layout_social_container)
    RelativeLayout layout_social_container;

    /**
     * Row containers, number texts and click tips for the two social accounts. loadUserInfo
     * switches them between the unlocked and locked layouts.
     */
    @BindView(R.id.wechat_container)
    View wechatView;
    @BindView(R.id.qq_container)
    View qqView;
    @BindView(R.id.wechat)
    TextView weChatTv;
    @BindView(R.id.qq)
    TextView qqTv;
    @BindView(R.id.lock_icon)
    ImageView lockIcon;
    @BindView(R.id.lock_txt)
    TextView lockTv;
    @BindView(R.id.tv_weixin_click)
    TextView weChatTip;
    @BindView(R.id.tv_qq_click)
    TextView qqTip;
    /**
     * Only one of these two is shown: setViewHiden(true) shows linearLayout_noPrivacy, and false
     * shows linearLayout_hasPrivacy.
     */
    @BindView(R.id.linearLayout_noPrivacy)
    LinearLayout linearLayout_noPrivacy;
    @BindView(R.id.linearLayout_hasPrivacy)
    LinearLayout linearLayout_hasPrivacy;
    /**
     * The blurred cover, the ffjs button and the hint fill frameLayout_albumFfjs, which replaces
     * the album when privacy level 1 is still locked and the user has photos.
     */
    @BindView(R.id.imageView_blur)
    ImageView imageView_blur;
    @BindView(R.id.textView_ffjsBtn)
    TextView textView_ffjsBtn;
    @BindView(R.id.textView_ffjsHint)
    TextView textView_ffjsHint;
    @BindView(R.id.frameLayout_albumFfjs)
    FrameLayout frameLayout_albumFfjs;
    /**
     * Prompt text and request button used for privacy level 2. The button starts
     * doSqjsUserPrivacy.
     */
    @BindView(R.id.textView_sqjs)
    TextView textView_sqjs;
    @BindView(R.id.textView_sqjsBtn)
    TextView textView_sqjsBtn;

    @BindView(R.id.layout_evaluate_container)
    RelativeLayout layout_evaluate_container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userdetail;
    }

    private String userId;    //其他用户id
    /**
     * Null until the first successful profile load. Most click branches check it before use, and
     * the payment, chat and album helpers read its id.
     */
    UserSimpleEntity userSimpleEntity;
    /**
     * Filled by the appraisal request just before showAppraiseDialog. doEvaluate later reads the
     * selection flags set on these same objects.
     */
    ArrayList<AppraiseSimpleEntity> appraiseSimpleEntityArrayList;
    /**
     * Photo list from the last profile load. Its first entry becomes the blurred cover of a locked
     * album.
     */
    ArrayList<ImageSimpleEntity> imageList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "userid" extra leaves userId null, and that null is then sent to the detail,
        // chat, appraisal and album-request calls.
        userId = getIntent().getStringExtra("userid");
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs on every initData call, including each onResume and the album viewer result, so
        // these album settings are applied again before each reload.
        albumView_otherUser.setEditable(false);
        albumView_otherUser.setActivity(this);
        // 获取详细个人信息
        loadUserInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pull-to-refresh reloads the profile. The spinner is stopped in both the error and the
        // success callback of loadUserInfo.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadUserInfo());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the view R.id.status for the status bar, colours it white and uses dark status
        // icons.
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the profile reflect changes made while another screen
        // was in front, e.g. after returning from VipActivity, AuthenUserActivity or a payment.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both shared dialog fields are dismissed and cleared, so no prompt is left over when the
        // screen returns. A fresh one is built the next time it is needed.
        invalidCommonDialog();
        invalidUserPrivacyHintDialog();
    }

    @Override
    public void onBackPressed() {
        // finish() after the default back handling makes sure this activity closes.
        super.onBackPressed();
        finish();
    }

    /**
     * Dismisses and clears mTalkDialog. Any exception from dismissing, such as a dismiss after the
     * activity state has been saved, is swallowed so cleanup does not break the caller. Once it
     * succeeds the field is null, so callers then build a new dialog.
     */
    private void invalidCommonDialog() {
        try {
            if (mTalkDialog != null) {
                mTalkDialog.dismiss();
                mTalkDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern for mUserPrivacyHintDialog, which is shared by the denial alerts, the album
     * unlock confirmation and the album request prompt.
     */
    private void invalidUserPrivacyHintDialog() {
        try {
            if (mUserPrivacyHintDialog != null) {
                mUserPrivacyHintDialog.dismiss();
                mUserPrivacyHintDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取用户详细信息
     */
    private void loadUserInfo() {
        // Requests the viewed user's detail with the session token and app version. onNext then
        // applies the photo area, lock state, privacy level, follow state, gender styling and text
        // fields to the views, in that order.
        StreetApiImpl.getUserDetailbyUserId(InfoUtil.getToken(), userId, PhoneUtil.getAppVersion(this), new BaseSubscriber<BaseResponse<MyUserSimpleEntity, Object>>(context) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                // A failed request only stops the spinner and shows a toast. The views keep what
                // the previous load showed.
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.shortToast(context, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<MyUserSimpleEntity, Object> myUserSimpleEntityObjectBaseResponse) {
                try {
                    super.onNext(myUserSimpleEntityObjectBaseResponse);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A rejected response shows the server message and leaves the previous data
                    // and views as they were.
                    if (myUserSimpleEntityObjectBaseResponse == null || !myUserSimpleEntityObjectBaseResponse.isOk()) {
                        ToastUtils.shortToast(context, myUserSimpleEntityObjectBaseResponse.getMsg());
                        return;
                    }
                    // The profile sits in the getUserM field of the response data. A null profile
                    // skips all view binding but still reaches the ownInfo check below.
                    userSimpleEntity = myUserSimpleEntityObjectBaseResponse.getData().getUserM();
                    if (userSimpleEntity != null) {
                        imageList = userSimpleEntity.getImageList();
                        // The avatar URL is built by UrlUtil.combUrl. The shared profile options
                        // supply the no-photo drawable.
                        Glide.with(context).load(UrlUtil.combUrl(userSimpleEntity.getHeadPath())).apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_row_icon_profile_nophoto)).into(imageView_profile);
                        // With photos, the album receives the list. With none, a placeholder
                        // layout replaces the whole photo area.
                        if (userSimpleEntity.getImageList().size() > 0) {
                            layout_noImage.setVisibility(View.GONE);
                            layout_hasImage.setVisibility(View.VISIBLE);
                            albumView_otherUser.addInitImages(imageList);
                        } else {
                            layout_noImage.setVisibility(View.VISIBLE);
                            layout_hasImage.setVisibility(View.GONE);
                        }
                        // isUnlock 1 shows the lock icon and text and both number fields, and
                        // hides the click tips. Any other value does the reverse, so the account
                        // numbers are visible only after unlocking.
                        if (userSimpleEntity.getIsUnlock() == 1) {//是否解锁
                            lockIcon.setVisibility(View.VISIBLE);
                            lockTv.setVisibility(View.VISIBLE);
                            weChatTip.setVisibility(View.GONE);
                            qqTip.setVisibility(View.GONE);
                            tv_weixin.setVisibility(View.VISIBLE);
                            tv_qq.setVisibility(View.VISIBLE);
                            weChatTv.setVisibility(View.VISIBLE);
                            qqTv.setVisibility(View.VISIBLE);
                        } else {
                            lockIcon.setVisibility(View.GONE);
                            lockTv.setVisibility(View.GONE);
                            weChatTip.setVisibility(View.VISIBLE);
                            qqTip.setVisibility(View.VISIBLE);
                            tv_weixin.setVisibility(View.GONE);
                            tv_qq.setVisibility(View.GONE);
                            weChatTv.setVisibility(View.GONE);
                            qqTv.setVisibility(View.GONE);
                        }
                        //是否隐私
                        if (userSimpleEntity.getUserPrivacy() == 0 || userSimpleEntity.getIsUserPrivacyUnlock() == 1) {
                            // Privacy level 0, or any level this viewer has already unlocked,
                            // shows the plain album and enables the chat and social buttons.
                            albumView_otherUser.setVisibility(View.VISIBLE);
                            frameLayout_albumFfjs.setVisibility(View.GONE);
                            setViewHiden(false);
                        } else if (userSimpleEntity.getUserPrivacy() == 1) {
                            // Level 1 keeps chat and social usable. When there are photos, it
                            // swaps the album for a blurred cover of the first photo plus the ffjs
                            // button. With no photos the album stays visible.
                            setViewHiden(false);
                            if (imageList.size() > 0) {
                                if (StringUtils.isEmpty(userSimpleEntity.getUnlockBtnText())) {
                                    textView_ffjsBtn.setText("解锁用户");
                                } else {
                                    // The "@" in the server button text becomes the price followed
                                    // by 元. For example, text "A@B" with privacyMoney 30 becomes
                                    // "A30元B".
                                    String btnText = userSimpleEntity.getUnlockBtnText().replace("@", userSimpleEntity.getPrivacyMoney() + "元");
                                    textView_ffjsBtn.setText(btnText);
                                }
                                // For example, pictureAllCount 8 and pictureHbCount 3 give
                                // 有8张照片，其中3张为红包照片.
                                String hintText = "有" + userSimpleEntity.getPictureAllCount() + "张照片，其中" + userSimpleEntity.getPictureHbCount() + "张为红包照片";
                                textView_ffjsHint.setText(hintText);
                                albumView_otherUser.setVisibility(View.GONE);
                                frameLayout_albumFfjs.setVisibility(View.VISIBLE);
                                RequestOptions options = new RequestOptions();
                                // Blur radius 25, with the image downsampled by 3 before blurring,
                                // so only a vague preview of the first photo shows.
                                options.transform(new BlurTransformation(25, 3));
                                Glide.with(UserDetailActivity.this).load(UrlUtil.combUrl(imageList.get(0).getPicturePath())).apply(options).into(imageView_blur);
                            } else {
                                albumView_otherUser.setVisibility(View.VISIBLE);
                                frameLayout_albumFfjs.setVisibility(View.GONE);
                            }
                        } else if (userSimpleEntity.getUserPrivacy() == 2) {
                            // Level 2 hides the profile: setViewHiden(true) disables chat and
                            // social. The text then shows either the request prompt with its
                            // button or, once isRequestSeeAlbum is non-zero, the sent notice
                            // without the button.
                            setViewHiden(true);
                            if (userSimpleEntity.getIsRequestSeeAlbum() == 0) {
                                textView_sqjs.setText("她设置了限制，查看资料需要请求他的同意");
                                textView_sqjsBtn.setVisibility(View.VISIBLE);
                            } else {
                                textView_sqjs.setText("已发送申请，对方确认后你会收到消息提示");
                                textView_sqjsBtn.setVisibility(View.GONE);
                            }
                        }
                        // Server flags use 1 for true. Any other value counts as false.
                        isLove = userSimpleEntity.getIsLove() == 1 ? true : false;
                        setIsLove(isLove);
                        isBlack = userSimpleEntity.getIsBlack() == 1 ? true : false;
                        // Gender "2" selects the female-worded texts and the matching drawables.
                        // Any other value, null included, takes the other branch. The badge icon
                        // is set from isAuth "2" in the first branch and from isMember 1 in the
                        // second.
                        if ("2".equalsIgnoreCase(userSimpleEntity.getGender())) {
                            tv_broadcast.setText("她正在发起节目广播哦");
                            tv_age.setBackgroundResource(R.drawable.age_bg);
                            tv_city.setBackgroundResource(R.drawable.city_bg);
                            tv_profession.setBackgroundResource(R.drawable.profession_bg);
                            tv_dynamic.setText(getString(R.string.female_dynamic));
                            tv_social_media_account.setText("她的社交账号");
                            if ("2".equals(userSimpleEntity.getIsAuth())) {
                                userStatusIv.setImageResource(R.drawable.user_certification_icon_female);
                            }
                        } else {
                            tv_broadcast.setText("他正在发起节目广播哦");
                            tv_age.setBackgroundResource(R.drawable.male_age_bg);
                            tv_city.setBackgroundResource(R.drawable.male_city_bg);
                            tv_profession.setBackgroundResource(R.drawable.male_profession_bg);
                            tv_dynamic.setText(getString(R.string.male_dynamic));
                            tv_social_media_account.setText("他的社交账号");
                            if (1 == userSimpleEntity.getIsMember()) {
                                userStatusIv.setImageResource(R.drawable.user_certification_icon_male);
                            }
                        }
                        // The broadcast banner appears only when isPublishAppoint is 1.
                        layout_broadcast.setVisibility(userSimpleEntity.getIsPublishAppoint() == 1 ? View.VISIBLE : View.GONE);
                        tv_nick.setText(userSimpleEntity.getNickName());
                        // Age, city and profession chips are hidden when their value is empty,
                        // instead of showing a blank chip.
                        if (TextUtils.isEmpty(userSimpleEntity.getAge())) {
                            tv_age.setVisibility(View.GONE);
                        } else {
                            tv_age.setText(userSimpleEntity.getAge());
                            tv_age.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(userSimpleEntity.getCurrentCity())) {
                            tv_city.setVisibility(View.GONE);
                        } else {
                            tv_city.setVisibility(View.VISIBLE);
                            tv_city.setText(userSimpleEntity.getCurrentCity());
                        }
                        if (TextUtils.isEmpty(userSimpleEntity.getWorkName())) {
                            tv_profession.setVisibility(View.GONE);
                        } else {
                            tv_profession.setText(userSimpleEntity.getWorkName());
                            tv_profession.setVisibility(View.VISIBLE);
                        }
                        // isOnLine 0 shows the offline icon. Any other value shows the online
                        // icon.
                        if (userSimpleEntity.getIsOnLine() == 0) {
                            onlineStatusIV.setImageResource(R.drawable.jiequ_row_icon_offline);
                        } else {
                            onlineStatusIV.setImageResource(R.drawable.jiequ_row_icon_online);
                        }
                        // These fields are set straight from the response without an empty check.
                        // A null value leaves the view empty.
                        tv_location.setText(userSimpleEntity.getDistancel());
                        tv_online_time.setText(userSimpleEntity.getOnLineDescrib());
                        tv_height.setText(userSimpleEntity.getSelfheight());
                        tv_weight.setText(userSimpleEntity.getSelfweight());
                        tv_bust.setText(userSimpleEntity.getSelfBust());
                        tv_appointments_location.setText(userSimpleEntity.getAppointCity());
                        tv_appointments_program.setText(userSimpleEntity.getAppointItem());
                        tv_expect_object.setText(userSimpleEntity.getExpectedItem());
                        tv_individual_resume.setText(userSimpleEntity.getSelfDesc());
                        // Each account row shows only when that account was filled in (flag 1).
                        // Its number text is written only when the profile is unlocked.
                        if (userSimpleEntity.getIsWriteWeiXin() != 1) {
                            wechatView.setVisibility(View.GONE);
                        } else {
                            wechatView.setVisibility(View.VISIBLE);
                            if (userSimpleEntity.getIsUnlock() == 1) {
                                weChatTv.setText(userSimpleEntity.getWechatNo());
                            }
                        }
                        if (userSimpleEntity.getIsWriteQQ() != 1) {
                            qqView.setVisibility(View.GONE);
                        } else {
                            qqView.setVisibility(View.VISIBLE);
                            if (userSimpleEntity.getIsUnlock() == 1) {
                                qqTv.setText(userSimpleEntity.getQqNo());
                            }
                        }
                    }
                    // While the inherited ownInfo is still null, obtainMember is called after each
                    // profile load. The denial handlers stop early without ownInfo.
                    if (ownInfo == null) {
                        obtainMember();
                    }
                } catch (Exception e) {
                    // Any exception while binding is shown as a toast with its message. Views
                    // bound before the failure keep their new values.
                    ToastUtils.shortToast(context, e.getMessage());
                }
            }
        });
    }

    /**
     * One handler serves all bound click targets. Most branches do nothing until userSimpleEntity
     * has loaded, so taps during the first request are ignored.
     */
    @OnClick({
            R.id.layout_broadcast,
            R.id.layout_chat,
            R.id.layout_social_container,
            R.id.textView_ffjsBtn,
            R.id.textView_sqjsBtn,
            R.id.layout_right_action,
            R.id.tv_qq,
            R.id.tv_weixin,
            R.id.tv_qq_click,
            R.id.tv_weixin_click,
            R.id.tv_social_media_account,
            R.id.tv_dynamic,
            R.id.layout_evaluate_container,
            R.id.tv_attention
    })
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            // Follow or unfollow. addLoveUser decides which from the current isLove.
            case R.id.tv_attention: // 添加关注
                if (userSimpleEntity != null) {
                    addLoveUser();
                }
                break;
            case R.id.layout_broadcast: // 立即加入
                if (userSimpleEntity != null) {
                    // The viewed user's gender picks the tabType sent to TaDynamicActivity
                    // together with the user's id: 7 for gender "2" and 8 otherwise.
                    if ("2".equals(userSimpleEntity.getGender())) { // 女的 跳转到动态详情
                        bundle = new Bundle();
                        // tab type = 7
                        bundle.putInt("tabType", 7);
                        bundle.putString("userId", userSimpleEntity.getId());
                        ActivityUtil.startActivityNoFinishWithBundle(this, TaDynamicActivity.class, bundle);
                    } else {
                        bundle = new Bundle();
                        // tab type = 8
                        bundle.putInt("tabType", 8);
                        bundle.putString("userId", userSimpleEntity.getId());
                        ActivityUtil.startActivityNoFinishWithBundle(this, TaDynamicActivity.class, bundle);
                    }
                }
                break;
            case R.id.layout_evaluate_container://评价用户
                if (userSimpleEntity != null) {
                    // The progress dialog stays up until the appraisal list arrives.
                    showProgressDialog(context, false);
                    StreetApiImpl.getUserAppraise(InfoUtil.getToken(), 1, userId, new BaseSubscriber<BaseResponse<ArrayList<AppraiseSimpleEntity>, Object>>(this) {
                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable throwable) {
                            closeProgressDialog();
                            ToastUtils.shortToast(context, R.string.http_request_fail);
                        }

                        @Override
                        public void onNext(BaseResponse<ArrayList<AppraiseSimpleEntity>, Object> response) {
                            super.onNext(response);
                            closeProgressDialog();
                            // Only an accepted response stores the list and opens the dialog. A
                            // rejected one just closes the progress dialog.
                            if (response != null && response.isOk()) {
                                appraiseSimpleEntityArrayList = response.getData();
                                showAppraiseDialog();
                            }
                        }
                    });
                }
                break;
            case R.id.layout_chat:
                try {
                    // Chat needs a logged-in IM session. Without one, a login is started and the
                    // user is asked to retry. Any exception in this branch is swallowed.
                    if (TimUtil.getInstance().checkIsLogin()) {
                        if (userSimpleEntity != null) {
                            // operationType 1 marks the chat route. mOrderNo carries the order
                            // number of the last successful payment.
                            doCheckImAuth(1, mOrderNo);
                        }
                    } else {
                        TimUtil.getInstance().loginIMNoContine();
                        ToastUtils.LongToast(context, "正在初始化会话，请稍后再试！");
                    }
                } catch (Exception e) {
                }
                break;
            //社交账号
            case R.id.layout_social_container:
            // All six social-account views share this branch. An unlocked profile opens
            // SentUserAccountActivity with the numbers already loaded. Otherwise the permission
            // check runs with operationType 0.
            case R.id.tv_social_media_account:
            case R.id.tv_weixin:
            case R.id.tv_qq:
            case R.id.tv_weixin_click:
            case R.id.tv_qq_click:
                if (userSimpleEntity != null) {
                    if (userSimpleEntity.getIsUnlock() == 1) {
                        bundle = new Bundle();
                        bundle.putString("qq", userSimpleEntity.getQqNo());
                        bundle.putString("wechat", userSimpleEntity.getWechatNo());
                        bundle.putParcelable("userSimpleEntity", userSimpleEntity);
                        ActivityUtil.startActivityNoFinishWithBundle(UserDetailActivity.this, SentUserAccountActivity.class, bundle);
                    } else {
                        doCheckImAuth(0, mOrderNo);
                    }
                }
                break;
            case R.id.textView_ffjsBtn:
                try {
                    // Exceptions thrown while starting the album permission check are shown as a
                    // toast, for example when the profile has not loaded yet.
                    doCheckUserPrivacyAuth(mOrderNo);
                } catch (Exception e) {
                    ToastUtils.shortToast(context, e.getMessage());
                }
                break;
            case R.id.textView_sqjsBtn:
                try {
                    // Opens the photo request prompt. Exceptions while building it become a toast.
                    doSqjsUserPrivacy();
                } catch (Exception e) {
                    ToastUtils.shortToast(context, e.getMessage());
                }
                break;
            case R.id.layout_right_action://更多
                if (userSimpleEntity != null) {
                    // The block and report actions need the loaded user id.
                    showMoreDialog();
                }
                break;
            case R.id.tv_dynamic://点击查看动态
                if (userSimpleEntity != null) {
                    // tabType 5 for gender "2" and 6 otherwise is sent with the user's id.
                    if ("2".equals(userSimpleEntity.getGender())) { // 女的 跳转到动态详情
                        bundle = new Bundle();
                        // tab type = 5
                        bundle.putInt("tabType", 5);
                        bundle.putString("userId", userSimpleEntity.getId());
                        ActivityUtil.startActivityNoFinishWithBundle(this, TaDynamicActivity.class, bundle);
                    } else {
                        bundle = new Bundle();
                        // tab type = 6
                        bundle.putInt("tabType", 6);
                        bundle.putString("userId", userSimpleEntity.getId());
                        ActivityUtil.startActivityNoFinishWithBundle(this, TaDynamicActivity.class, bundle);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album viewer's result reloads the profile.
        if (resultCode == ShowPictureActivity.RESULT_CODE && requestCode == ShowPictureActivity.REQUEST_CODE) {
            initData();
        } else if (resultCode == RESULT_OK && requestCode == PictureSelectorUtils.REQUEST_CODE) {
            // The picker keeps its upload state in static fields. The counter and URL list are
            // reset before each upload so photos from earlier uploads do not end up in this
            // request.
            PictureSelectorUtils.currentUploadSize = 0;
            PictureSelectorUtils.uploadedPhotoUrls.clear();
            if (data != null) {
                showProgressDialog(this, false);
                // Uploads the picked photo to the album-request location. On success the resulting
                // photo string goes to commitAlbumRequestSee. On failure the error message is
                // shown.
                PictureSelectorUtils.setUploadCamera(this, data, UploadFileUtil.getAlbumRequestSee(), new OssSuccessCallback() {
                    @Override
                    public void successCallback(String allPhoto) {
                        closeProgressDialog();
                        commitAlbumRequestSee(allPhoto);
                    }

                    @Override
                    public void errorCallback(Exception e) {
                        closeProgressDialog();
                        ToastUtils.shortToast(context, e.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Shared by the member pay prompt for chat or social and the member pay prompt for the album.
     * Each is rebuilt after invalidCommonDialog, so it carries the current response's texts.
     */
    private CommonDialog mTalkDialog;
    /**
     * One hint dialog slot, reused by the denial alerts, the album unlock confirmation and the
     * album request prompt.
     */
    private UserPrivacyHintDialog mUserPrivacyHintDialog;
    /**
     * Order number from the last successful PayEvent. It is passed to the later permission checks
     * and unlock calls and is never reset while the activity lives.
     */
    private String mOrderNo = "";

    /**
     * Routes a denied chat or social check. Without ownInfo it only calls obtainMember and
     * returns. Members get the alert-only prompt when the sex stored in InfoUtil is "2", and a pay
     * prompt otherwise. Non-members get the authentication prompt for "2", the server alert when
     * isNeedAlert is 1, and the pay-or-upgrade dialog otherwise.
     */
    private void handleNoAuthSee(int operationType, CheckAuthBean checkAuthBean) {
        if (ownInfo == null) {
            obtainMember();
            return;
        }
        if (1 == checkAuthBean.getIsMember()) {
            if (InfoUtil.getSex().equals("2")) {
                handleNoAuthSee_IsMember_NoPay(operationType, checkAuthBean);
            } else {
                handleNoAuthSee_IsMember_HasPay(operationType, checkAuthBean);
            }
        } else {
            if (InfoUtil.getSex().equals("2")) {
                handleNoAuthSee_IsNotMember_NoPay(operationType, checkAuthBean);
            } else {
                if (checkAuthBean.getIsNeedAlert() == 1) {
                    handleNoAuthSee_IsNotMember_NoFfje(operationType, checkAuthBean);
                } else {
                    handleNoAuthSee_IsNotMember_HasPay(operationType, checkAuthBean);
                }
            }
        }
    }

    private void handleNoAuthSee_IsMember_HasPay(int operationType, CheckAuthBean checkAuthBean) {
        try {
            // Clearing first means the null check below normally builds a new dialog with this
            // response's price. For example, payMoney 20 gives 是否支付20元与Ta私聊，同时会解锁Ta全部资料？.
            invalidCommonDialog();
            if (mTalkDialog == null) {
                mTalkDialog = CommonDialog.newInstance("本日免费机会已用完", "是否支付" + checkAuthBean.getPayMoney() + "元与Ta私聊，同时会解锁Ta全部资料？", "取消", "立即支付");
                mTalkDialog.setCancelListener(v -> {
                    invalidCommonDialog();
                });
                // Confirm opens the PayDialog with the same operationType, so onEvent can resume
                // chat or social viewing after payment.
                mTalkDialog.setConfirmListener(v -> {
                    showPayDialog(operationType, checkAuthBean);
                    invalidCommonDialog();
                });
            }
            // isAdded keeps the same fragment from being added twice.
            if (!mTalkDialog.isAdded()) {
                mTalkDialog.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            ToastUtils.LongToast(this, e.getMessage());
        }
    }

    private void handleNoAuthSee_IsMember_NoPay(int operationType, CheckAuthBean checkAuthBean) {
        try {
            // Members with stored sex "2" see only the server's alert, and only when isNeedAlert
            // is 1. Otherwise nothing is shown.
            if (checkAuthBean.getIsNeedAlert() == 1) {
                invalidUserPrivacyHintDialog();
                if (mUserPrivacyHintDialog == null) {
                    mUserPrivacyHintDialog = UserPrivacyHintDialog.newInstance(checkAuthBean.getNeedAlertTitle(), checkAuthBean.getNeedAlertText(), "确定");
                    mUserPrivacyHintDialog.setConfirmListener(v -> {
                        invalidUserPrivacyHintDialog();
                    });
                }
                if (!mUserPrivacyHintDialog.isAdded()) {
                    mUserPrivacyHintDialog.show(getSupportFragmentManager(), "");
                }
            }
        } catch (Exception e) {
            ToastUtils.LongToast(this, e.getMessage());
        }
    }

    private void handleNoAuthSee_IsNotMember_HasPay(int operationType, CheckAuthBean checkAuthBean) {
        try {
            // A new dialog on every call offers two paths. Unlock pays through showPayDialog with
            // this operationType. Upgrade opens VipActivity with ownInfo. hyNum fills in the
            // number of daily free unlocks in the text.
            NotVIPDialog notVIPDialog = NotVIPDialog.newInstance("解锁Ta全部资料", "付费" + checkAuthBean.getPayMoney() + "元解锁Ta全部资料，升级为会员享有每天" + checkAuthBean.getHyNum() + "次免费解锁的机会", "取消", "升级为会员", "付费解锁");
            notVIPDialog.setCancelListener(view -> {
                notVIPDialog.dismiss();
            });
            notVIPDialog.setUnlockListener(view -> {
                showPayDialog(operationType, checkAuthBean);
                notVIPDialog.dismiss();
            });
            notVIPDialog.setUpgradeListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putParcelable("userinfo", ownInfo);
                ActivityUtil.startActivityNoFinishWithBundle(this, VipActivity.class, bundle);
                notVIPDialog.dismiss();
            });
            notVIPDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            ToastUtils.LongToast(this, e.getMessage());
        }
    }

    private void handleNoAuthSee_IsNotMember_NoFfje(int operationType, CheckAuthBean checkAuthBean) {
        try {
            if (checkAuthBean.getIsNeedAlert() == 1) {
                invalidUserPrivacyHintDialog();
                if (mUserPrivacyHintDialog == null) {
                    // isNeedShowPayBtn 1 builds the two-button form, whose confirm listener opens
                    // VipActivity with an empty bundle. Otherwise the alert has the single 确定
                    // button.
                    if (checkAuthBean.getIsNeedShowPayBtn() == 1) {
                        mUserPrivacyHintDialog = UserPrivacyHintDialog.newInstance(checkAuthBean.getNeedAlertTitle(), checkAuthBean.getNeedAlertText(), "确定", "升级为会员");
                        mUserPrivacyHintDialog.setConfirmListener(v -> {
                            invalidUserPrivacyHintDialog();
                            Bundle bundle = new Bundle();
                            ActivityUtil.startActivityNoFinishWithBundle(UserDetailActivity.this, VipActivity.class, bundle);
                        });
                        mUserPrivacyHintDialog.setCancelListener(v -> {
                            invalidUserPrivacyHintDialog();
                        });
                    } else {
                        mUserPrivacyHintDialog = UserPrivacyHintDialog.newInstance(checkAuthBean.getNeedAlertTitle(), checkAuthBean.getNeedAlertText(), "确定");
                        mUserPrivacyHintDialog.setConfirmListener(v -> {
                            invalidUserPrivacyHintDialog();
                        });
                    }
                }
                if (!mUserPrivacyHintDialog.isAdded()) {
                    mUserPrivacyHintDialog.show(getSupportFragmentManager(), "");
                }
            }
        } catch (Exception e) {
            ToastUtils.LongToast(this, e.getMessage());
        }
    }

    private void handleNoAuthSee_IsNotMember_NoPay(int operationType, CheckAuthBean checkAuthBean) {
        try {
            if (checkAuthBean.getIsNeedAlert() == 1) {
                invalidUserPrivacyHintDialog();
                if (mUserPrivacyHintDialog == null) {
                    // Non-members with stored sex "2" are sent to AuthenUserActivity, which
                    // receives the stored isAuth value.
                    mUserPrivacyHintDialog = UserPrivacyHintDialog.newInstance(checkAuthBean.getNeedAlertTitle(), checkAuthBean.getNeedAlertText(), "取消", "我要去认证");
                    mUserPrivacyHintDialog.setCancelListener(v -> {
                        invalidUserPrivacyHintDialog();
                    });
                    mUserPrivacyHintDialog.setConfirmListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("isAuth", InfoUtil.getIsAuth());
                        ActivityUtil.startActivityNoFinishWithBundle(UserDetailActivity.this, AuthenUserActivity.class, bundle);
                        invalidUserPrivacyHintDialog();
                    });
                }
                if (!mUserPrivacyHintDialog.isAdded()) {
                    mUserPrivacyHintDialog.show(getSupportFragmentManager(), "");
                }
            }
        } catch (Exception e) {
            ToastUtils.LongToast(this, e.getMessage());
        }
    }

    private void doChat(String orderNo) {
        // Asks the server for chat permission using the order number. Success opens ChatActivity
        // for the IM id returned in timId, titled with the viewed user's nickname.
        Subscription subscription = StreetApiImpl.talkPermission(InfoUtil.getToken(), userId, orderNo, new BaseSubscriber<BaseResponse<TalkPermissionEntity, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<TalkPermissionEntity, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                if (response.isOk()) {
                    TalkPermissionEntity talkPermissionEntity = response.getData();
                    if (talkPermissionEntity != null) {
                        //开启聊天界面
                        ChatInfo info = new ChatInfo();
                        // C2C makes the IM conversation one-to-one.
                        info.setType(TIMConversationType.C2C);
                        info.setId(talkPermissionEntity.getTimId());
                        info.setChatName(userSimpleEntity.getNickName());
                        Intent intent = new Intent(UserDetailActivity.this, ChatActivity.class);
                        intent.putExtra("chatinfo", info);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.shortToast(UserDetailActivity.this, response.getMsg());

                }
            }
        });
        // The progress dialog appears only when a subscription came back, and either callback
        // closes it. The subscription is handed to the inherited loadData.
        if (subscription != null) {
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }

    private void doSeeSocialAccount(String orderNo) {
        // Fetches the account numbers from the server after a granted check or a payment and shows
        // them on SentUserAccountActivity. The unlocked tap path instead reuses the numbers from
        // the profile load.
        Subscription subscription = StreetApiImpl.lookAccount(InfoUtil.getToken(), userSimpleEntity.getId(), orderNo, new BaseSubscriber<BaseResponse<SocialContact, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
                ToastUtils.shortToast(UserDetailActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<SocialContact, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                if (response.isOk()) {
                    SocialContact socialContact = response.getData();
                    Bundle bundle = new Bundle();
                    bundle.putString("qq", socialContact.getQq());
                    bundle.putString("wechat", socialContact.getWechatNo());
                    bundle.putParcelable("userSimpleEntity", userSimpleEntity);
                    ActivityUtil.startActivityNoFinishWithBundle(UserDetailActivity.this, SentUserAccountActivity.class, bundle);
                } else {
                    ToastUtils.shortToast(UserDetailActivity.this, response.getMsg());
                }
            }
        });
        if (subscription != null) {
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }

    private void doCheckImAuth(int operationType, String orderNo) {
        // The auth check here always sends type 0, for chat and social viewing alike.
        // operationType only decides locally where a granted result goes. No progress dialog is
        // opened here, though both callbacks close any open one.
        Subscription subscription = PayApiImpl.checkAuth(InfoUtil.getToken(), 0, orderNo, "", userSimpleEntity.getId(), null, PhoneUtil.getAppVersion(getApplicationContext()), new BaseSubscriber<BaseResponse<CheckAuthBean, Object>>(this) { // 查看社交对象 操作类型 0
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
                ToastUtils.shortToast(UserDetailActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<CheckAuthBean, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                if (response.isOk()) {
                    CheckAuthBean checkAuthBean = response.getData();
                    if (checkAuthBean != null) {
                        // haveAuth 1 runs the action at once with the same order number. Any other
                        // value goes to the denial dialogs.
                        if (checkAuthBean.getHaveAuth() == 1) {
                            if (operationType == 0) { // 查看社交资料
                                doSeeSocialAccount(orderNo);
                            } else { // 私聊
                                doChat(orderNo);
                            }
                        } else {
                            handleNoAuthSee(operationType, checkAuthBean);
                        }
                    }
                } else {
                    ToastUtils.shortToast(UserDetailActivity.this, response.getMsg() + "");
                }
            }
        });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    private PayDialog payDialog;

    /**
     * payDialog is created once and then reused, so its payType and orderNo survive each show and
     * are read back in onEvent.
     */
    private void showPayDialog(int operationType, CheckAuthBean checkAuthBean) {
        if (payDialog == null) {
            payDialog = new PayDialog();
        }
        Bundle args = new Bundle();
        args.putParcelable("checkauth", checkAuthBean);
        args.putString("activity", "UserDetailActivity");
        // 0 查看社交资料, 1 私聊, 2解锁私密相册
        args.putInt("operationType", operationType);
        payDialog.setArguments(args);
        // Only the album unlock, type 2, passes the viewed user's id as extra data. The other
        // types pass an empty string.
        if (operationType == 2) {
            payDialog.setExtData1(userSimpleEntity.getId());
        } else {
            payDialog.setExtData1("");
        }
        payDialog.payType = operationType;
        payDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Runs on the main thread when a PayEvent is delivered. On success the order number is copied
     * from payDialog into mOrderNo and the action matching payDialog.payType resumes. For example,
     * a paid chat (payType 1) calls doChat with that order number. Another payType, or no
     * payDialog, only reloads the profile. A failed event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        if (event.isOk()) {
            if (payDialog != null) {
                mOrderNo = payDialog.orderNo;
                // 0 查看社交资料
                if (payDialog.payType == 0) {
                    doSeeSocialAccount(mOrderNo);
                } else if (payDialog.payType == 1) { // 私聊
                    doChat(mOrderNo);
                } else if (payDialog.payType == 2) { // 解锁私密相册
                    doFfjsUserPrivacy(mOrderNo);
                } else {
                    mSwipeRefreshLayout.setRefreshing(true);
                    loadUserInfo();
                }
            } else {
                mSwipeRefreshLayout.setRefreshing(true);
                loadUserInfo();
            }
        }
    }

    /**
     * true greys out and disables the chat and social buttons, hides the top social block and
     * shows linearLayout_noPrivacy. false restores the enabled styles and shows
     * linearLayout_hasPrivacy. Each of the three privacy branches in loadUserInfo calls it.
     */
    private void setViewHiden(boolean isHiden) {
        if (!isHiden) {
            relativeLayout_topSocialContact.setVisibility(View.VISIBLE);
            textView_bottomChat.setTextColor(ContextCompat.getColor(this, R.color.white_FF));
            textView_bottomSocialAccount.setTextColor(Color.parseColor("#666666"));
            layout_social_container.setBackground(getDrawable(R.drawable.appraise_btn_selector));
            layout_chat.setBackground(getDrawable(R.drawable.privatechat_btn_bg));
            layout_social_container.setEnabled(true);
            layout_chat.setEnabled(true);
            linearLayout_noPrivacy.setVisibility(View.GONE);
            linearLayout_hasPrivacy.setVisibility(View.VISIBLE);
        } else {
            relativeLayout_topSocialContact.setVisibility(View.GONE);
            textView_bottomChat.setTextColor(Color.parseColor("#BBBBBB"));
            textView_bottomSocialAccount.setTextColor(Color.parseColor("#BBBBBB"));
            layout_social_container.setBackground(getDrawable(R.drawable.btn_unavailable_bg));
            layout_chat.setBackground(getDrawable(R.drawable.btn_unavailable_bg));
            layout_social_container.setEnabled(false);
            layout_chat.setEnabled(false);
            linearLayout_noPrivacy.setVisibility(View.VISIBLE);
            linearLayout_hasPrivacy.setVisibility(View.GONE);
        }
    }

    private void doCheckUserPrivacyAuth(String orderNo) {
        // Album permission uses check type 3. A granted result may still ask for confirmation
        // before unlocking. A denied one leads to the payment dialogs.
        Subscription subscription = PayApiImpl.checkAuth(InfoUtil.getToken(), 3, orderNo, "", userSimpleEntity.getId(), null, PhoneUtil.getAppVersion(getApplicationContext()), new BaseSubscriber<BaseResponse<CheckAuthBean, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
                ToastUtils.shortToast(UserDetailActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<CheckAuthBean, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                if (response.isOk()) {
                    CheckAuthBean checkAuthBean = response.getData();
                    if (checkAuthBean != null) {
                        if (checkAuthBean.getHaveAuth() == 1) {//已经授权
                            ffjsUserPrivacyHasAuth(checkAuthBean);
                        } else {//没有授权【付费】
                            ffjsUserPrivacyNoAuth(checkAuthBean);
                        }
                    }
                } else {
                    ToastUtils.shortToast(UserDetailActivity.this, response.getMsg() + "");
                }
            }
        });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    private void ffjsUserPrivacyHasAuth(CheckAuthBean checkAuthBean) {
        // isNeedAlert 1 asks for confirmation with the server text and the money view hidden.
        // Otherwise the unlock runs directly. Both paths send mOrderNo rather than an argument.
        if (checkAuthBean.getIsNeedAlert() == 1) {
            invalidUserPrivacyHintDialog();
            if (mUserPrivacyHintDialog == null) {
                mUserPrivacyHintDialog = UserPrivacyHintDialog.newInstance("提示", checkAuthBean.getNeedAlertText(), "取消", "确定");
                mUserPrivacyHintDialog.setCancelListener(v -> {
                    mUserPrivacyHintDialog.dismiss();
                    mUserPrivacyHintDialog = null;
                });
                mUserPrivacyHintDialog.setConfirmListener(v -> {
                    try {
                        mUserPrivacyHintDialog.dismiss();
                        mUserPrivacyHintDialog = null;
                        doFfjsUserPrivacy(mOrderNo);
                    } catch (Exception e) {
                        ToastUtils.shortToast(this, e.getMessage());
                    }
                });
            }
            mUserPrivacyHintDialog.setMoneyViewShow(false);
            mUserPrivacyHintDialog.setPrivacyMoney("");
            if (!mUserPrivacyHintDialog.isAdded()) {
                mUserPrivacyHintDialog.show(getSupportFragmentManager(), "");
            }
        } else {
            doFfjsUserPrivacy(mOrderNo);
        }
    }

    private void ffjsUserPrivacyNoAuth(CheckAuthBean checkAuthBean) {
        // Same ownInfo guard as handleNoAuthSee. Members may see a pay prompt in mTalkDialog,
        // non-members a pay-or-upgrade dialog. Without isNeedAlert 1, either goes straight to the
        // PayDialog with type 2.
        if (ownInfo == null) {
            obtainMember();
            return;
        }
        if (1 == checkAuthBean.getIsMember()) {//是会员
            if (checkAuthBean.getIsNeedAlert() == 1) {
                invalidCommonDialog();
                if (mTalkDialog == null) {
                    mTalkDialog = CommonDialog.newInstance(checkAuthBean.getNeedAlertTitle(), checkAuthBean.getNeedAlertText(), "取消", "立即支付");
                    mTalkDialog.setCancelListener(v -> {
                        mTalkDialog.dismiss();
                    });
                    mTalkDialog.setConfirmListener(v -> {
                        showPayDialog(2, checkAuthBean);
                        mTalkDialog.dismiss();
                    });
                }
                if (!mTalkDialog.isAdded()) {
                    mTalkDialog.show(getSupportFragmentManager(), "");
                }
            } else {
                showPayDialog(2, checkAuthBean);
            }
        } else {//非会员
            if (checkAuthBean.getIsNeedAlert() == 1) {
                // For stored sex "2" the upgrade button is labelled for authentication and opens
                // AuthenUserActivity. Otherwise it opens VipActivity. The pay label shows the
                // price, e.g. payMoney 30 gives 付费解锁（30元）.
                String rightText = "升级为会员";
                if ("2".equals(InfoUtil.getSex())) {
                    rightText = "我要去认证";
                }
                NotVIPDialog notVIPDialog = NotVIPDialog.newInstance(checkAuthBean.getNeedAlertTitle(), checkAuthBean.getNeedAlertText(), "取消", rightText, "付费解锁（" + checkAuthBean.getPayMoney() + "元）");
                notVIPDialog.setCancelListener(view -> {
                    notVIPDialog.dismiss();
                });
                notVIPDialog.setUnlockListener(view -> {
                    showPayDialog(2, checkAuthBean);
                    notVIPDialog.dismiss();
                });
                notVIPDialog.setUpgradeListener(view -> {
                    if ("2".equals(InfoUtil.getSex())) { // 女生
                        Bundle bundle = new Bundle();
                        bundle.putString("isAuth", InfoUtil.getIsAuth());
                        ActivityUtil.startActivityNoFinishWithBundle(this, AuthenUserActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("userinfo", ownInfo);
                        ActivityUtil.startActivityNoFinishWithBundle(this, VipActivity.class, bundle);
                    }
                    notVIPDialog.dismiss();
                });
                notVIPDialog.show(getSupportFragmentManager(), "");
            } else {
                showPayDialog(2, checkAuthBean);
            }
        }
    }

    private void doFfjsUserPrivacy(String orderNo) {
        // Unlike most requests here, the progress dialog is shown before the call starts.
        showProgressDialog(context, false);
        Subscription subscription = AlbumApiImpl.ffjsAlbum(InfoUtil.getToken(), userSimpleEntity.getId(), orderNo, new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
                ToastUtils.shortToast(UserDetailActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                // Success reloads the profile with the spinner on, so the views show the new
                // privacy state.
                if (response.isOk()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    loadUserInfo();
                } else {
                    ToastUtils.shortToast(UserDetailActivity.this, response.getMsg() + "");
                }
            }
        });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * The request needs one photo of the viewer. After a photo is picked, the picker branch of
     * onActivityResult uploads it and sends the request.
     */
    private void doSqjsUserPrivacy() {
        // Clears the hint slot, then shows a two-button prompt with the money view hidden. Confirm
        // opens the picture selector from this activity.
        invalidUserPrivacyHintDialog();
        if (mUserPrivacyHintDialog == null) {
            mUserPrivacyHintDialog = UserPrivacyHintDialog.newInstance("提示", "申请查看需要给对方发一张你的照片。你的照片会在对方长按屏幕查看3秒后焚毁", "取消", "选择照片");
            mUserPrivacyHintDialog.setCancelListener(v -> {
                mUserPrivacyHintDialog.dismiss();
                mUserPrivacyHintDialog = null;
            });
            mUserPrivacyHintDialog.setConfirmListener(v -> {
                try {
                    mUserPrivacyHintDialog.dismiss();
                    mUserPrivacyHintDialog = null;
                    PictureSelectorUtils.showPictureSelector(this, 1, 1);
                } catch (Exception e) {
                    ToastUtils.shortToast(this, e.getMessage());
                }
            });
        }
        mUserPrivacyHintDialog.setMoneyViewShow(false);
        mUserPrivacyHintDialog.setPrivacyMoney("");
        if (!mUserPrivacyHintDialog.isAdded()) {
            mUserPrivacyHintDialog.show(getSupportFragmentManager(), "");
        }
    }

    private void commitAlbumRequestSee(String allPhoto) {
        showProgressDialog(this, false);
        // Sends the uploaded photo string for userId. Every response, accepted or not, reloads the
        // profile so the level 2 text reflects whether a request is recorded.
        Subscription subscription = AlbumApiImpl.sqjsAlbum(InfoUtil.getToken(), userId, allPhoto, new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
                ToastUtils.shortToast(context, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                super.onNext(objectObjectBaseResponse);
                closeProgressDialog();
                mSwipeRefreshLayout.setRefreshing(true);
                loadUserInfo();
            }
        });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    private void showAppraiseDialog() {
        // Builds a fresh dialog over appraiseSimpleEntityArrayList. Confirm submits with
        // doEvaluate before dismissing.
        EvaluateDialog dialog = EvaluateDialog.newInstance(appraiseSimpleEntityArrayList);
        dialog.setCloseListener(view -> {
            dialog.dismiss();
        });
        dialog.setConfirmListener(view -> {
            doEvaluate();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    private void doEvaluate() {
        String praName = null;
        String praType = null;
        try {
            // The loop does not stop at the first match, so when several entries are selected the
            // last one wins. An exception here, such as a missing list or a selected entry with a
            // null praType, leaves praType null and ends in the not-selected toast.
            for (AppraiseSimpleEntity entity : appraiseSimpleEntityArrayList) {
                if (entity.isSelect()) {
                    praName = entity.getPraName();
                    // Lower-cased before sending, e.g. praType "GOOD" is sent as "good".
                    praType = entity.getPraType().toLowerCase();
                }
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(praName) || TextUtils.isEmpty(praType)) {
            ToastUtils.shortToast(this, "未选择评价项目");
            return;
        }
        // Only praType goes to the server. praName serves just the selection check. The server
        // message is shown whatever the outcome.
        Subscription subscription = StreetApiImpl.addUserAppraiseRecord(InfoUtil.getToken(), userSimpleEntity.getId(), praType, new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                ToastUtils.shortToast(UserDetailActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                ToastUtils.shortToast(UserDetailActivity.this, response.getMsg() + "");
            }
        });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * 点击关注or取消关注
     */
    private void addLoveUser() {
        // The action code is 0 when already following and 1 otherwise. For example, isLove false
        // sends 1, and on success isLove becomes true and the button turns dark with white text.
        showProgressDialog(context, true);
        StreetApiImpl.addLoveUser(InfoUtil.getToken(), isLove ? 0 : 1, userSimpleEntity.getId(), new BaseSubscriber<BaseResponse<Object, Object>>(context) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
                ToastUtils.shortToast(context, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                closeProgressDialog();
                if (objectObjectBaseResponse == null || !objectObjectBaseResponse.isOk()) {
                    ToastUtils.shortToast(context, objectObjectBaseResponse.getMsg());
                } else {
                    ToastUtils.shortToast(context, objectObjectBaseResponse.getMsg());
                    isLove = !isLove;
                    setIsLove(isLove);
                }
            }
        });
    }

    /**
     * 设置添加关注状态
     *
     * @param isLove
     */
    private void setIsLove(boolean isLove) {
        // Called after each profile load and each successful toggle, so the button always follows
        // isLove.
        if (isLove) { // 已经关注  深色背景
            tv_attention.setBackgroundResource(R.drawable.privatechat_btn_bg);
            tv_attention.setTextColor(context.getResources().getColor(R.color.white_FF));
        } else { // 未关注  白色背景
            tv_attention.setBackgroundResource(R.drawable.attention_btn_bg);
            tv_attention.setTextColor(context.getResources().getColor(R.color.darkbule_FF));
        }
    }

    /**
     * 点更多按钮显示 加入黑名单 举报用户
     */
    private void showMoreDialog() {
        // The first action's label comes from the current isBlack. The dialog is built anew on
        // each tap, so a flipped isBlack shows the new label next time.
        MoreActionDialog dialog = MoreActionDialog.newInstance(isBlack ? "取消拉黑" : "加入黑名单", getResources().getColor(R.color.black_list_color), "举报此用户", getResources().getColor(R.color.black_list_color));
        dialog.setCancelListener(v -> {
            dialog.dismiss();
        });
        // 加入/取消黑名单
        dialog.setAction1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(context, true);
                // Sends 0 to remove from the blacklist when isBlack is true, and 1 to add
                // otherwise. The More dialog closes after any response.
                StreetApiImpl.addBlackUser(InfoUtil.getToken(), isBlack ? 0 : 1, userSimpleEntity.getId(), new BaseSubscriber<BaseResponse<Object, Object>>(UserDetailActivity.this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        closeProgressDialog();
                        ToastUtils.shortToast(context, R.string.http_request_fail);
                    }

                    @Override
                    public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                        super.onNext(objectObjectBaseResponse);
                        closeProgressDialog();
                        dialog.dismiss();
                        if (objectObjectBaseResponse != null) {
                            // Only an accepted response flips isBlack. The next profile load
                            // replaces it with the server's value.
                            if (objectObjectBaseResponse.isOk()) {
                                ToastUtils.shortToast(context, objectObjectBaseResponse.getMsg());
                                //更改黑名单按钮文字
                                isBlack = !isBlack;
                            } else {
                                ToastUtils.shortToast(context, objectObjectBaseResponse.getMsg());
                            }
                        }
                    }
                });
            }
        });
        // 举报
        dialog.setAction2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the viewed user's id and reportType 2 to ReportActivity.
                if (userSimpleEntity == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("bjbUserId", userSimpleEntity.getId());
                bundle.putInt("reportType", 2); // 2 举报用户
                ActivityUtil.startActivityNoFinishWithBundle(
                        UserDetailActivity.this, ReportActivity.class,
                        bundle);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

}
