/*
 * Builds the signed-in user's own profile screen: it fetches the user's details from the server,
 * fills the header, album and an eight-entry icon menu, and routes taps to other screens, dialogs
 * and server calls. obtainMember is the central refresh: it runs on every resume, on
 * pull-to-refresh and after each successful upload report, privacy change or invite binding, and
 * refreshView then redraws from ownInfoDetailEntity. Media picked in another screen comes back
 * through onActivityResult, is compressed or trimmed, uploaded as files, and the resulting file
 * names are reported to the server before the next refresh. Sharing loads share content once,
 * keeps it in shareEntity, downloads the share icon if it is not yet on disk and then hands it to
 * the QQ, Qzone or WeChat SDK. The sex value "2" from InfoUtil, which the code's own comment
 * treats as female, chooses between the two menu sets and decides whether the privacy row is
 * shown.
 */
package com.lorleria.catstreet.ui.fragment.own;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.hw.videoprocessor.VideoProcessor;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.MeIconMenuTabAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.FileInfo;
import com.lorleria.catstreet.bean.own.OwnInfoDetailEntity;
import com.lorleria.catstreet.bean.own.ShareEntity;
import com.lorleria.catstreet.bean.own.UserM;
import com.lorleria.catstreet.bean.radio.ThemeEntity;
import com.lorleria.catstreet.bean.street.AppraiseSimpleEntity;
import com.lorleria.catstreet.bean.street.ImageSimpleEntity;
import com.lorleria.catstreet.callback.BaseQQUICallBck;
import com.lorleria.catstreet.callback.UploadCallBackListener;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.config.StaticVariable;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.impl.StreetApiImpl;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyXiangceActivity;
import com.lorleria.catstreet.ui.activity.own.AuthenUserActivity;
import com.lorleria.catstreet.ui.activity.own.BlackUserActivity;
import com.lorleria.catstreet.ui.activity.own.ChargePhotosActivity;
import com.lorleria.catstreet.ui.activity.own.ModifyUserInfoActivity;
import com.lorleria.catstreet.ui.activity.own.MyRadioActivity;
import com.lorleria.catstreet.ui.activity.own.MyThumbUpActivity;
import com.lorleria.catstreet.ui.activity.own.UserFollowActivity;
import com.lorleria.catstreet.ui.activity.own.VipActivity;
import com.lorleria.catstreet.ui.activity.own.WalletActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.DateUtils;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.StringUtils;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UploadFileUtil;
import com.lorleria.catstreet.util.UrlUtil;
import com.lorleria.catstreet.util.Util;
import com.lorleria.catstreet.util.VideoUtils;
import com.lorleria.catstreet.weight.dialog.AppraiseDialog;
import com.lorleria.catstreet.weight.dialog.BindInvitePersonDialog;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.MoreActionDialog;
import com.lorleria.catstreet.weight.dialog.PermissionDialog;
import com.lorleria.catstreet.weight.dialog.ShareDialog;
import com.lorleria.catstreet.weight.dialog.UserPrivacyHintDialog;
import com.lorleria.catstreet.weight.view.AlbumView;
import com.lorleria.catstreet.weight.view.SpaceItemDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.tauth.Tencent;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MeFragment extends BaseFragment {

    /**
     * Created in initData against this fragment; used both by the storage-permission check before
     * sharing and by the CALL_PHONE check before dialling.
     */
    private RxPermissions rxPermissions;

    @BindView(R.id.profile)
    PorterShapeImageView profileIv;

    @BindView(R.id.age)
    TextView ageTv;

    @BindView(R.id.city)
    TextView cityTv;

    @BindView(R.id.profession)
    TextView profiessTv;

    @BindView(R.id.tab_recylerview)
    RecyclerView recyclerView;

    @BindView(R.id.version)
    TextView versionTv;

    @BindView(R.id.user_status)
    ImageView userStatusIv;

    private MeIconMenuTabAdapter meIconMenuTabAdapter;
    /**
     * Menu entries shown in the icon grid; built by initRecyclerData, where each entity's id holds
     * a drawable resource id rather than a server id, and handed to the adapter in initView.
     */
    private List<ThemeEntity> themeEntities;
    private String version;

    @BindView(R.id.read_count)
    TextView readDestoryCount;

    @BindView(R.id.status_txt)
    TextView statusTipTv;

    @BindView(R.id.status_user)
    ImageView statusIV;

    @BindView(R.id.history_count)
    TextView historyCount;

    @BindView(R.id.nick_name)
    TextView nickNameTv;

    @BindView(R.id.code)
    TextView codeTv;

    @BindView(R.id.code_container)
    View codeContainer;

    @BindView(R.id.code_line)
    View codeLine;

    @BindView(R.id.uploadImageView)
    AlbumView albumView;

    @BindView(R.id.textView_InvitePerson)
    TextView textView_InvitePerson;

    @BindView(R.id.textView_albumPrivacyContent)
    TextView textView_albumPrivacyContent;

    @BindView(R.id.linearLayout_privacy)
    LinearLayout linearLayout_privacy;

    /**
     * Confirmation dialogs are created lazily on first use and then reused, so their listeners are
     * attached only once unless a method resets them explicitly.
     */
    private CommonDialog mReDialog;
    private CommonDialog mVideoDialog;
    private CommonDialog mDialog;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private OwnApiImpl ownImp;
    /**
     * Last profile received from the server; stays null until the first successful obtainMember,
     * so menu position 0, the invite-person row and refreshView all check it before reading.
     */
    private OwnInfoDetailEntity ownInfoDetailEntity;
    /**
     * Shared by obtainMember, the upload reports, share loading and invite binding; each call
     * overwrites it, so it only ever holds the most recently started request.
     */
    private Subscription subscription;
    /**
     * Album images from the latest profile response; refreshView appends one extra entry to this
     * same list before passing it to albumView.
     */
    ArrayList<ImageSimpleEntity> imageList;

    /**
     * Parallel arrays: index i gives the label and icon of grid cell i, and tabItemClick switches
     * on that same index, so reordering one array means reordering the other and the switch cases
     * too.
     */
    private static final int[] tab_names_female = new int[]{R.string.authen_user, R.string.wallet, R.string.my_dynamic, R.string.my_program, R.string.see_user, R.string.follow_user, R.string.my_thumb, R.string.my_evaluate};
    private static final int[] icons_female = new int[]{R.drawable.my_profile_icon_certification, R.drawable.my_profile_icon_wallet, R.drawable.my_profile_icon_dynamic, R.drawable.my_profile_icon_appointment, R.drawable.my_profile_icon_history, R.drawable.my_profile_icon_follow, R.drawable.my_profile_icon_like, R.drawable.my_profile_icon_evaluate};

    /**
     * Male set differs from the female set only in its first entry, so grid position 0 opens
     * VipActivity instead of AuthenUserActivity while positions 1 to 7 behave the same for both.
     */
    private static final int[] tab_names_male = new int[]{R.string.vip, R.string.wallet, R.string.my_dynamic, R.string.my_program, R.string.see_user, R.string.follow_user, R.string.my_thumb, R.string.my_evaluate};
    private static final int[] icons_male = new int[]{R.drawable.my_profile_icon_member, R.drawable.my_profile_icon_wallet, R.drawable.my_profile_icon_dynamic, R.drawable.my_profile_icon_appointment, R.drawable.my_profile_icon_history, R.drawable.my_profile_icon_follow, R.drawable.my_profile_icon_like, R.drawable.my_profile_icon_evaluate};

    private IWXAPI mIWXAPI;
    private Tencent mTencent;
    /**
     * Share content loaded once from the server; prepareToShare only fetches again while this is
     * still null.
     */
    private ShareEntity shareEntity;

    /**
     * Local path of the cached share icon; each share method sets it before checking whether the
     * file already exists.
     */
    private String sharePath;
    private CommonDialog mCustomerDialog;
    private StreetApiImpl streetModel;

    /**
     * Appraisals cached after the first load; prepareToAppraise fetches again only while this list
     * is empty.
     */
    private ArrayList<AppraiseSimpleEntity> appraiseSimpleEntityArrayList;
    /**
     * One field serves both the paid-unlock and the verification hint, which is why each show
     * method dismisses and discards any existing instance before building its own.
     */
    private UserPrivacyHintDialog mUserPrivacyHintDialog;
    /**
     * Shared by the privacy menu and the paid-photo/video menu; each click dismisses and drops the
     * previous instance so listeners from the other menu are never reused.
     */
    private MoreActionDialog moreActionDialog;

    private BindInvitePersonDialog bindInvitePersonDialog;
    private UserApiImpl userModel;
    private LottieAnimationView lott;

    @Override
    protected void initData() {
        // Fills themeEntities; initView builds the adapter from that list, so it has to be
        // populated before the adapter is created or the grid starts with no entries.
        initRecyclerData();
        ownImp = new OwnApiImpl(mContext);
        streetModel = new StreetApiImpl(mContext);
        userModel = new UserApiImpl(getActivity());
        albumView.setFragment(this);
        albumView.setEditable(true);
        albumView.setPage("MeFragment");

        // SDK handles for QQ/Qzone and WeChat sharing are created here once; the share methods
        // skip silently while either handle is null.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void initView(View view) {
        mContext = getActivity();
        // Four columns, matching the four-column spacing decoration below, so the eight menu
        // entries form two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        meIconMenuTabAdapter = new MeIconMenuTabAdapter(themeEntities);
        recyclerView.setAdapter(meIconMenuTabAdapter);
        // Checking the count prevents stacking a second spacing decoration if initView runs again
        // on the same RecyclerView, which would double the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(4, (int) mContext.getResources().getDimension(R.dimen.x42), (int) mContext.getResources().getDimension(R.dimen.x24), false));
        }
        // Taps are forwarded by adapter position only, so tabItemClick decides the target from the
        // position, not from the clicked entity.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                tabItemClick(position);
            }
        });
        // Version string is read once per view creation and shown as-is in the footer.
        version = PhoneUtil.getAppVersion(mContext);
        versionTv.setText(version);

        //判断是否为女性 如果是  则显示隐私设置
        if ("2".equals(InfoUtil.getSex())) {
            // Privacy row is only visible for the "2" sex value, matching the female menu set
            // chosen in initRecyclerData.
            linearLayout_privacy.setVisibility(View.VISIBLE);
        } else {
            linearLayout_privacy.setVisibility(View.GONE);
        }

        // Pull-to-refresh reloads the whole profile; obtainMember's callbacks stop the spinner on
        // both success and failure.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            obtainMember();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means returning from the edit, album or privacy screens
        // always shows current server data.
        obtainMember();
    }

    private void initRecyclerData() {
        themeEntities = new ArrayList<>();
        // Both loops index the icon array with the label array's length; both pairs hold eight
        // entries, so the indexes line up.
        if ("2".equals(InfoUtil.getSex())) {
            for (int i = 0; i < tab_names_female.length; i++) {
                ThemeEntity entity = new ThemeEntity();
                entity.setName(getString(tab_names_female[i]));
                entity.setId(icons_female[i]);
                themeEntities.add(entity);
            }
        } else {
            for (int i = 0; i < tab_names_male.length; i++) {
                ThemeEntity entity = new ThemeEntity();
                entity.setName(getString(tab_names_male[i]));
                entity.setId(icons_male[i]);
                themeEntities.add(entity);
            }
        }
    }

    /**
     * Redraws the header and album from ownInfoDetailEntity and imageList, both set by
     * obtainMember just before this runs.
     */
    private void refreshView() {
        ImageSimpleEntity simpleEntity = new ImageSimpleEntity();

        // An entry with isPhoto 0 is appended after the server images, so an album with 3 photos
        // hands 4 entries to albumView.
        simpleEntity.setIsPhoto(0);
        imageList.add(simpleEntity);

        albumView.addInitImages(imageList);
        // The album is filled before this guard, so only the profile fields below are skipped when
        // no profile is loaded.
        if (ownInfoDetailEntity == null) return;
        // The head path is combined with the base URL by UrlUtil; a failed load falls back to the
        // no-photo drawable.
        Glide.with(this).load(UrlUtil.combUrl(ownInfoDetailEntity.getHeadPath())).error(R.drawable.jiequ_row_icon_profile_nophoto).into(profileIv);

        // Age, city and profession tags follow one pattern: hidden when the value is empty,
        // otherwise shown with a background chosen by gender, with "2" picking the female-styled
        // drawable.
        if (TextUtils.isEmpty(ownInfoDetailEntity.getAge())) {
            ageTv.setVisibility(View.GONE);
        } else {
            ageTv.setVisibility(View.VISIBLE);
            ageTv.setText(ownInfoDetailEntity.getAge());
            if ("2".equals(ownInfoDetailEntity.getGender())) {
                ageTv.setBackgroundResource(R.drawable.age_bg);
            } else {
                ageTv.setBackgroundResource(R.drawable.male_age_bg);
            }
        }

        if (TextUtils.isEmpty(ownInfoDetailEntity.getCurrentCity())) {
            cityTv.setVisibility(View.GONE);
        } else {
            cityTv.setVisibility(View.VISIBLE);
            cityTv.setText(ownInfoDetailEntity.getCurrentCity());

            if ("2".equals(ownInfoDetailEntity.getGender())) {
                cityTv.setBackgroundResource(R.drawable.city_bg);
            } else {
                cityTv.setBackgroundResource(R.drawable.male_city_bg);
            }

        }

        if (TextUtils.isEmpty(ownInfoDetailEntity.getWorkName())) {
            profiessTv.setVisibility(View.GONE);
        } else {
            profiessTv.setVisibility(View.VISIBLE);
            profiessTv.setText(ownInfoDetailEntity.getWorkName());
            if ("2".equals(ownInfoDetailEntity.getGender())) {
                profiessTv.setBackgroundResource(R.drawable.profession_bg);
            } else {
                profiessTv.setBackgroundResource(R.drawable.male_profession_bg);
            }

        }

        // Member flag 1 shows a gender-specific badge; any other value hides the badge view.
        if (ownInfoDetailEntity.getIsMember() == 1) {
            if ("2".equals(ownInfoDetailEntity.getGender())) {
                userStatusIv.setImageResource(R.drawable.jiequ_icon_certification);
            } else {
                userStatusIv.setImageResource(R.drawable.diantai_icon_vip);
            }
        } else {
            userStatusIv.setVisibility(View.GONE);
        }

        // Only "0", "1" and "2" change the status icon; any other flag leaves whatever image the
        // view already had.
        switch (ownInfoDetailEntity.getIconFlag()) {
            case "0":
                statusIV.setImageResource(R.drawable.my_profile_icon_notice_joinway_gray);
                break;
            case "1":
                statusIV.setImageResource(R.drawable.my_profile_icon_notice_joinway_green);
                break;
            case "2":
                statusIV.setImageResource(R.drawable.my_profile_icon_notice_warning);
                break;
        }

        statusTipTv.setText(ownInfoDetailEntity.getOwnDescrib());
        // Counts are appended to an empty string before formatting so the numeric getters fill the
        // %s-style placeholders in the string resources.
        historyCount.setText(String.format(getString(R.string.history_num), ownInfoDetailEntity.getVisitorNum() + ""));
        readDestoryCount.setText(String.format(getString(R.string.read_destory_num), ownInfoDetailEntity.getFireDestroUseryCount() + ""));
        nickNameTv.setText(ownInfoDetailEntity.getNickName());
        textView_InvitePerson.setText(ownInfoDetailEntity.getAcceptInvitationPerson());
        textView_albumPrivacyContent.setText(ownInfoDetailEntity.getUserPrivacyDesc());
    }

    @OnClick({R.id.setting, R.id.edit_container, R.id.history_container, R.id.connect_customer, R.id.share, R.id.refactory, R.id.code_container, R.id.black_container, R.id.relativeLayout_userPrivacy, R.id.textView_picturePrivacy,
            R.id.invitePerson_container, 2131298208})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting:
                // The settings view opens MyXiangceActivity, not a settings screen.
                ActivityUtil.startActivityNoFinish(getActivity(), MyXiangceActivity.class);
                break;
            case R.id.edit_container:
                ActivityUtil.startActivityNoFinish(getActivity(), ModifyUserInfoActivity.class);
                break;
            case R.id.history_container:
                Bundle bundle = new Bundle();
                // tabType 5 selects the visitor-history tab in UserFollowActivity; the grid uses 3
                // and 4 for its other two tabs there.
                bundle.putInt("tabType", 5);
                ActivityUtil.startActivityNoFinishWithBundle(getActivity(), UserFollowActivity.class, bundle);
                break;
            case R.id.connect_customer:
                prepareToCall();
                break;
            case R.id.share:
                prepareToShare();
                break;
            case R.id.refactory:
                showReturnAlbumDialog();
                break;
            case R.id.code_container:
                showInvationCode();
                break;
            case R.id.black_container:
                ActivityUtil.startActivityNoFinish(getActivity(), BlackUserActivity.class);
                break;

            //用户隐私设置
            case R.id.relativeLayout_userPrivacy:
                // Any previous menu is dismissed and dropped first so the new one is built with
                // the current privacy value and fresh listeners.
                try {
                    if (moreActionDialog != null) {
                        if (moreActionDialog.isVisible()) {
                            moreActionDialog.dismiss();
                        }
                        moreActionDialog = null;
                    }
                    // Whichever of the three options matches the current userPrivacy value (0
                    // public, 1 pay to unlock, 2 verification required) is drawn in the highlight
                    // colour, the other two in the normal colour.
                    int normalColor = getResources().getColor(R.color.folower_color);
                    int redColor = getResources().getColor(R.color.black_list_color);
                    // Reads ownInfoDetailEntity without a null check; if no profile is loaded yet,
                    // the exception is swallowed by the surrounding catch and the menu simply does
                    // not open.
                    moreActionDialog = MoreActionDialog.newInstance("公开（推荐）",
                            ownInfoDetailEntity.getUserPrivacy() == 0 ? redColor : normalColor,
                            "付费解锁",
                            ownInfoDetailEntity.getUserPrivacy() == 1 ? redColor : normalColor,
                            "查看前需要通过我的验证",
                            ownInfoDetailEntity.getUserPrivacy() == 2 ? redColor : normalColor);
                    moreActionDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            moreActionDialog.dismiss();
                        }
                    });
                    // Each action maps to one privacy mode: action 1 sets public, action 2 asks
                    // for an unlock price, action 3 asks to confirm verification mode.
                    moreActionDialog.setAction1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            moreActionDialog.dismiss();
                            changeUserInfoPrivacyHint_GK();
                        }
                    });
                    moreActionDialog.setAction2Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            moreActionDialog.dismiss();
                            changeUserInfoPrivacyHint_FF();
                        }
                    });
                    moreActionDialog.setAction3Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            moreActionDialog.dismiss();
                            changeUserInfoPrivacyHint_SQ();
                        }
                    });

                    // Errors while building or showing the menu, such as a detached fragment, are
                    // swallowed so a tap never crashes the screen.
                    moreActionDialog.show(getFragmentManager(), "");
                } catch (Exception e) {

                }
                break;

            //红包照片/红包视频设置
            case R.id.textView_picturePrivacy:
                try {
                    if (moreActionDialog != null) {
                        if (moreActionDialog.isVisible()) {
                            moreActionDialog.dismiss();
                        }
                        moreActionDialog = null;
                    }

                    // Two-action variant of the same dialog: paid photos or paid video, both in
                    // the normal colour because no current state is highlighted.
                    moreActionDialog = MoreActionDialog.newInstance("设置红包照片", getResources().getColor(R.color.folower_color), "设置红包视频", getResources().getColor(R.color.folower_color));
                    moreActionDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            moreActionDialog.dismiss();
                        }
                    });
                    moreActionDialog.setAction1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try
                            {
                                moreActionDialog.dismiss();
                                Bundle albumbBundle = new Bundle();
                                // chargeType tells ChargePhotosActivity what to set up: 1 from
                                // this action for photos, 2 from the next for video.
                                albumbBundle.putInt("chargeType", 1);
                                ActivityUtil.startActivityNoFinishWithBundle(getActivity(), ChargePhotosActivity.class,albumbBundle);
                            }catch (Exception e)
                            {
                                ToastUtils.shortToast(mContext, e.getMessage());
                            }
                        }
                    });
                    moreActionDialog.setAction2Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try
                            {
                                moreActionDialog.dismiss();

                                Bundle videoBundle = new Bundle();
                                videoBundle.putInt("chargeType", 2);
                                ActivityUtil.startActivityNoFinishWithBundle(getActivity(), ChargePhotosActivity.class,videoBundle);

                            }catch (Exception e)
                            {
                                ToastUtils.shortToast(mContext, e.getMessage());
                            }
                        }
                    });
                    moreActionDialog.show(getFragmentManager(), "");
                } catch (Exception e) {

                }
                break;

            case R.id.invitePerson_container:
                // The bind dialog opens only when the profile is loaded and no inviter is recorded
                // yet; otherwise the toast says an inviter is already bound, including the case
                // where the profile has not loaded.
                if (ownInfoDetailEntity != null && StringUtils.isBlank(ownInfoDetailEntity.getAcceptInvitationPerson())) {
                    try {
                        // An older dialog instance is dismissed and discarded first so only one
                        // bind dialog exists and the handler's cleanup always refers to the
                        // visible one.
                        if (bindInvitePersonDialog != null) {
                            if (bindInvitePersonDialog.isShowing()) {
                                bindInvitePersonDialog.dismiss();
                            }
                            bindInvitePersonDialog = null;
                        }
                    } catch (Exception e) {

                    }
                    // The dialog receives myHandler, so its results come back to this fragment as
                    // handler messages rather than as listener callbacks.
                    bindInvitePersonDialog = new BindInvitePersonDialog(getActivity(), myHandler);
                    bindInvitePersonDialog.show();
                } else {
                    ToastUtils.shortToast(getActivity(), "您已经绑定邀请人");
                }
                break;
        }
    }

    /**
     * Positions follow the order of the label arrays; positions 2 and 3 open MyRadioActivity with
     * tabType 3 and 4, positions 4 and 5 open UserFollowActivity with the same two values.
     */
    private void tabItemClick(int position) {
        switch (position) {
            case 0:
                // Position 0 needs the loaded profile, for the auth state or the parcelable user
                // info, so it is ignored until obtainMember has succeeded once.
                if (null == ownInfoDetailEntity) return;
                if ("2".equals(InfoUtil.getSex())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isAuth", ownInfoDetailEntity.getIsAuth());
                    ActivityUtil.startActivityNoFinishWithBundle(getActivity(), AuthenUserActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userinfo", ownInfoDetailEntity);
                    ActivityUtil.startActivityNoFinishWithBundle(getActivity(), VipActivity.class, bundle);
                }
                break;
            case 1:
                ActivityUtil.startActivityNoFinish(getActivity(), WalletActivity.class);
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putInt("tabType", 3);
                ActivityUtil.startActivityNoFinishWithBundle(getActivity(), MyRadioActivity.class, bundle);
                break;
            case 3:
                bundle = new Bundle();
                bundle.putInt("tabType", 4);
                ActivityUtil.startActivityNoFinishWithBundle(getActivity(), MyRadioActivity.class, bundle);
                break;
            case 4:
                bundle = new Bundle();
                bundle.putInt("tabType", 3);
                ActivityUtil.startActivityNoFinishWithBundle(getActivity(), UserFollowActivity.class, bundle);
                break;
            case 5:
                bundle = new Bundle();
                bundle.putInt("tabType", 4);
                ActivityUtil.startActivityNoFinishWithBundle(getActivity(), UserFollowActivity.class, bundle);
                break;
            case 6:
                ActivityUtil.startActivityNoFinish(getActivity(), MyThumbUpActivity.class);
                break;
            case 7:
                prepareToAppraise();
                break;
        }
    }

    /**
     * Fetches the user's details with the token, app version and last known location; on success
     * it replaces ownInfoDetailEntity and imageList, redraws the screen and stores the IM id and
     * head URL in InfoUtil.
     */
    public void obtainMember() {
        subscription = OwnApiImpl.getOwnUserDetailByToken(InfoUtil.getToken(), PhoneUtil.getAppVersion(getActivity()), AppConfig.getLongitude(), AppConfig.getLatitude(), new BaseSubscriber<BaseResponse<UserM, Object>>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.shortToast(mContext, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<UserM, Object> response) {
                try {
                    // The base class handles the response first; any exception in this body, for
                    // example a null inner user object, is shown as a toast instead of crashing.
                    super.onNext(response);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (response.isOk()) {
                        UserM member = response.getData();
                        if (member != null) {
                            // imageList is taken from the same inner user object that becomes
                            // ownInfoDetailEntity, and both must be set before refreshView reads
                            // them.
                            imageList = member.getUserM().getImageList();
                            ownInfoDetailEntity = member.getUserM();
                            refreshView();

                            // The IM id and head URL are stored globally after every refresh so
                            // other screens see the latest values.
                            InfoUtil.setUserImId(ownInfoDetailEntity.getTimId());
                            InfoUtil.setHeadUrl(ownInfoDetailEntity.getHeadPath());
                        }
                    } else {
                        ToastUtils.shortToast(mContext, response.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.shortToast(mContext, e.getMessage());
                }
            }
        });
        // The request is only handed to loadData when the API call actually produced a
        // subscription.
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * A cached non-empty list opens the dialog immediately; a null or empty list triggers a fetch,
     * so an empty server result is fetched again on each tap.
     */
    private void prepareToAppraise() {
        if (ArrayUtil.isEmpty(appraiseSimpleEntityArrayList)) {
            loadAppraise();
        } else {
            showAppraiseDialog();
        }
    }

    private void loadAppraise() {
        // The progress dialog is closed in both callbacks, so every path out of the request
        // dismisses it.
        showProgressDialog(getActivity(), false);
        Subscription subscription = streetModel.getUserAppraise(InfoUtil.getToken(), 0, null, new BaseSubscriber<BaseResponse<ArrayList<AppraiseSimpleEntity>, Object>>(getActivity()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
                ToastUtils.shortToast(getActivity(), R.string.http_request_fail);
                throwable.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse<ArrayList<AppraiseSimpleEntity>, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                // A failed response still ends in a toast with the server message; the dialog
                // opens only on success, after the list has been cached.
                if (null != response && response.isOk()) {
                    appraiseSimpleEntityArrayList = response.getData();
                    showAppraiseDialog();
                } else {
                    ToastUtils.shortToast(getActivity(), response.getMsg());
                }
            }
        });
        if (null != subscription) {
            loadData(subscription);
        }
    }

    private void showAppraiseDialog() {
        // A new dialog is built on every call from the cached list, shown in the child fragment
        // manager so it follows this fragment's lifecycle.
        AppraiseDialog appraiseDialog = AppraiseDialog.newInstance(appraiseSimpleEntityArrayList);
        appraiseDialog.setCloseListener(view -> appraiseDialog.dismiss());
        appraiseDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 909 leads to the photo upload path and 908 to the video path; both reset
        // the upload counter and the collected names so a new batch starts from zero.
        if (resultCode == Activity.RESULT_OK && requestCode == 909) {
            currentUploadSize = 0;
            uploadedPhotoUrls.clear();
            if (data != null) {
                setUploadCamera(data);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 908) {
            currentUploadSize = 0;
            uploadedPhotoUrls.clear();
            if (data != null) {
                setUploadVideo(data);
            }
        } else if (resultCode == ShowPictureActivity.RESULT_CODE && requestCode == ShowPictureActivity.REQUEST_CODE) {
            // Returning from ShowPictureActivity with its own result code reloads the profile, so
            // album edits made there show up here.
            obtainMember();
        }

    }

    /**
     * Validates a single picked video by duration and chooses upload as-is, compression, or a trim
     * prompt; only the first selected item is used.
     */
    private void setUploadVideo(Intent data) {
        try {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (ArrayUtil.isEmpty(selectList)) return;
            LocalMedia media = selectList.get(0);

            FileInfo f = new FileInfo();
            // Upload name is the user's gallery path plus the device tid plus the original file's
            // suffix, so an .mp4 stays .mp4 on the server.
            f.setFileName(UploadFileUtil.getUserGalleryPath() + PhoneUtil.getTid(getActivity()) + FileUtils.getFileSuffix(media.getPath()));
            f.setFilePath(media.getPath());
            long duration = media.getDuration();
            // Cases by duration in milliseconds: 3000 is rejected as under 5 seconds, 25000 (21000
            // or more) triggers the trim prompt, and 10000 goes on to the bitrate check.
            if (duration < 5000) {
                ToastUtil.toastLongMessage("视频太短，请选择至少5秒以上的视频文件");
            } else if (duration >= 21000) {
                showCutVideoDialog(f);
            } else {
                // Size divided by 1024 and then by whole seconds gives a rough rate; duration/1000
                // is integer division and duration is at least 5000 here, so the divisor is at
                // least 5 and never zero.
                double size = FileUtil.getFileOrFilesSize(media.getPath(), 1);
                // Worked example: a size of 2048000 over 10000 ms gives 2048000 / 1024 / 10 = 200,
                // which exceeds 150, so the video is compressed; a size of 1024000 gives 100 and
                // is uploaded unchanged.
                double per = size / 1024.0 / (duration / 1000);
                if (duration < 21000 && per > 150) {
                    showProgressDialog(getContext(), false);
                    uploadCompressVideo(f, 0, (int) duration);
                } else {
                    showProgressDialog(getContext(), false);
                    uploadVideo(f);
                }
            }
        } catch (Exception e) {
            closeProgressDialog();
            ToastUtil.toastLongMessage(e.getMessage());
        }
    }

    /**
     * Transcodes the video between startTime and endTime in milliseconds on a new thread, uploads
     * the result, reports the uploaded name to the server and then removes the temporary file.
     */
    private void uploadCompressVideo(FileInfo fileInfo, int startTime, int endTime) throws Exception {
        // The metadata reads and VideoProcessor.process() run on this worker thread so the
        // transcoding work stays off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaMetadataRetriever mMmr = new MediaMetadataRetriever();
                    mMmr.setDataSource(fileInfo.getFilePath());
                    // Width, height and bitrate are read as metadata strings and parsed; missing
                    // metadata makes parseInt throw, which the catch below turns into a toast.
                    int inWidth = Integer.parseInt(mMmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int inHeight = Integer.parseInt(mMmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    int bitRate = Integer.parseInt(mMmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                    mMmr.release();

                    // Width scale is 1 unless the source is wider than
                    // VideoUtils.video_default_width, in which case both dimensions shrink by the
                    // same ratio, keeping the aspect ratio; if that default were 720, a 1920x1080
                    // source would become 720x405.
                    double widthRate = 1d;
                    if (inWidth > VideoUtils.video_default_width) {
                        widthRate = VideoUtils.video_default_width / (inWidth * 1.0d);
                    }
                    // Output bitrate is half the source bitrate, capped at
                    // VideoUtils.video_default_bitrate, so a source bitrate of 4000000 asks for
                    // 2000000 unless the cap is lower.
                    int outBitRate = (bitRate / 2) > VideoUtils.video_default_bitrate ? VideoUtils.video_default_bitrate : (bitRate / 2);

                    // Temporary output goes to the video directory, named from the current date,
                    // the device tid and the source suffix.
                    String dectFileStr = StaticVariable.VideoPath + File.separator + DateUtils.getCurrentDate() + "_" + PhoneUtil.getTid(getActivity()) + FileUtils.getFileSuffix(fileInfo.getFilePath());

                    VideoProcessor.processor(getContext())
                            .input(fileInfo.getFilePath())
                            .output(dectFileStr)
                            .outWidth((int) (inWidth * widthRate))
                            .outHeight((int) (inHeight * widthRate))
                            .startTimeMs(startTime)
                            .endTimeMs(endTime)
                            .bitrate(outBitRate)
                            .process();

                    // The same FileInfo now points at the compressed file while keeping the upload
                    // name set by the caller.
                    fileInfo.setFilePath(dectFileStr);
                    ArrayList<FileInfo> fileList = new ArrayList<>();
                    fileList.add(fileInfo);

                    UploadFileUtil.uploadFile(getActivity(), fileList, new UploadCallBackListener() {
                        @Override
                        public void onError() {
                            closeProgressDialog();
                            // The temporary compressed file is deleted on both failure and
                            // success, so only the uploaded copy remains.
                            try {
                                File compressFile = new File(dectFileStr);
                                if (compressFile.exists()) {
                                    compressFile.delete();
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void OnSucess(FileInfo fileInfo) {
                            String fileName = fileInfo.getFileName();
                            // The uploaded file name is reported to the server as a video before
                            // the temporary file is deleted.
                            uploadOssVideoUrl(fileName);
                            try {
                                File compressFile = new File(dectFileStr);
                                if (compressFile.exists()) {
                                    compressFile.delete();
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } catch (Exception e) {
                    closeProgressDialog();
                    ToastUtil.toastLongMessage(e.getMessage());
                }

            }
        }).start();
    }

    /**
     * Uploads the untouched video file and, on success, reports its uploaded name; a failed upload
     * only closes the progress dialog.
     */
    private void uploadVideo(FileInfo fileInfo) throws Exception {
        ArrayList<FileInfo> fileList = new ArrayList<>();
        fileList.add(fileInfo);

        UploadFileUtil.uploadFile(getActivity(), fileList, new UploadCallBackListener() {
            @Override
            public void onError() {
                closeProgressDialog();
            }

            @Override
            public void OnSucess(FileInfo fileInfo) {
                String fileName = fileInfo.getFileName();
                uploadOssVideoUrl(fileName);
            }
        });
    }


    /**
     * Counts finished uploads of the current photo batch, successes and failures alike; reset in
     * onActivityResult before each batch.
     */
    int currentUploadSize;
    /**
     * Names of the photos that uploaded successfully in the current batch, joined with commas when
     * the batch completes.
     */
    ArrayList<String> uploadedPhotoUrls = new ArrayList<>();

    /**
     * Compresses and uploads every picked photo, then reports the successful names in one request
     * once the batch has finished.
     */
    private void setUploadCamera(Intent data) {
        try {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (ArrayUtil.isEmpty(selectList)) return;

            showProgressDialog(getContext(), false);

            // The source, the File mapping and the compression run on the io scheduler; results
            // are collected into one list and delivered on the main thread for the upload.
            Observable.from(selectList)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<LocalMedia, File>() {
                        @Override
                        public File call(LocalMedia localMedia) {
                            return new File(localMedia.getPath());
                        }
                    }).map(new Func1<File, File>() {
                @Override
                public File call(File file) {
                    try {
                        // A photo that fails to compress is uploaded in its original form instead
                        // of being dropped.
                        return new Compressor(getContext()).compressToFile(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return file;
                    }
                }
            }).map(new Func1<File, FileInfo>() {
                @Override
                public FileInfo call(File file) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFilePath(file.getAbsolutePath());
                    // Every photo is named with the gallery path, the device tid and a fixed
                    // ".png" suffix, whatever the source format.
                    fileInfo.setFileName(UploadFileUtil.getUserGalleryPath() + PhoneUtil.getTid(MeFragment.this.getContext().getApplicationContext()) + ".png");
                    return fileInfo;
                }
            }).toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<FileInfo>>() {
                        @Override
                        public void call(List<FileInfo> fileList) {
                            UploadFileUtil.uploadFile(MeFragment.this.getContext(), (ArrayList<FileInfo>) fileList, new UploadCallBackListener() {
                                @Override
                                public void onError() {
                                    closeProgressDialog();
                                    // A failure still advances the counter, so the batch can
                                    // complete; it also closes the progress dialog even if other
                                    // uploads are still running.
                                    MeFragment.this.currentUploadSize++;
                                    Log.d("MeFragment onError", "currentUploadSize=" + MeFragment.this.currentUploadSize + "; filelist size=" + fileList.size());
                                    if (MeFragment.this.currentUploadSize == fileList.size()) {
                                        MeFragment.this.uploadOssImgeUrl(org.apache.commons.lang3.StringUtils.join(MeFragment.this.uploadedPhotoUrls, ","));
                                    }
                                }

                                @Override
                                public void OnSucess(FileInfo fileInfo) {
                                    MeFragment.this.currentUploadSize++;
                                    String fileName = fileInfo.getFileName();
                                    MeFragment.this.uploadedPhotoUrls.add(fileName);
                                    Log.d("MeFragment onSucess", "currentUploadSize=" + MeFragment.this.currentUploadSize + "; filelist size=" + fileList.size());
                                    // Worked example: with 3 photos where 2 succeed and 1 fails,
                                    // the third callback makes the counter 3, and the two
                                    // successful names are sent as "a,b"; if all fail, an empty
                                    // string is sent.
                                    if (MeFragment.this.currentUploadSize == fileList.size()) {
                                        MeFragment.this.uploadOssImgeUrl(org.apache.commons.lang3.StringUtils.join(MeFragment.this.uploadedPhotoUrls, ","));
                                    }
                                }
                            });
                        }
                    });

        } catch (Exception e) {
            closeProgressDialog();
            ToastUtil.toastLongMessage(e.getMessage());
        }
    }

    /**
     * Reports an uploaded video name to the server with final argument 2, the image variant below
     * passes 1, and then reloads the profile.
     */
    private void uploadOssVideoUrl(String fileurls) {
        subscription = OwnApiImpl.uploadOssImgeUrl(InfoUtil.getToken(), fileurls, 3, 2, new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                // The progress dialog is closed and the profile reloaded after any response,
                // whether or not the server accepted it.
                super.onNext(response);
                closeProgressDialog();
                obtainMember();
            }
        });

        if (subscription != null) {
            showProgressDialog(getActivity(), false);
            loadData(subscription);
        }
    }

    /**
     * Same report as the video variant but with final argument 1, used for the comma-joined photo
     * names of a batch.
     */
    private void uploadOssImgeUrl(String fileurls) {
        subscription = OwnApiImpl.uploadOssImgeUrl(InfoUtil.getToken(), fileurls, 3, 1, new BaseSubscriber<BaseResponse<Object, Object>>(getContext()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                obtainMember();
            }
        });
        if (null != subscription) {
            loadData(subscription);
        }
    }

    /**
     * Storage permissions are requested together as one combined result before sharing, since the
     * share image is saved to and read from local storage.
     */
    private void prepareToShare() {
        rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            // Granted leads to the share dialog, loading share content first if needed; a plain
            // denial shows a toast; a denial with "don't ask again" opens PermissionDialog
            // instead.
            if (permission.granted) {
                if (null == shareEntity) {
                    loadShareData();
                } else {
                    showShareDialog();
                }
            } else if (permission.shouldShowRequestPermissionRationale) {
                ToastUtils.shortToast(getActivity(), "用户拒绝了权限无法完成分享");
            } else {
                new PermissionDialog().show(getChildFragmentManager(), "");
            }
        });
    }

    /**
     * Loads the share title, text, link and icon; only a successful response stores shareEntity
     * and opens the dialog, while errors just close the progress dialog.
     */
    private void loadShareData() {
        subscription = ownImp.getShareContent(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<ShareEntity, Object>>(getActivity()) {

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<ShareEntity, Object> shareEntity) {
                super.onNext(shareEntity);
                closeProgressDialog();
                if (shareEntity.isOk()) {
                    // The outer field is set explicitly because the callback parameter has the
                    // same name.
                    MeFragment.this.shareEntity = shareEntity.getData();
                    showShareDialog();
                }
            }
        });
        if (null != subscription) {
            showProgressDialog(getActivity(), false);
            loadData(subscription);
        }
    }

    /**
     * Each button dismisses the dialog and chooses a target: type 1 sends to a WeChat chat, type 2
     * to WeChat Moments, plus QQ and Qzone.
     */
    private void showShareDialog() {
        ShareDialog shareDialog = ShareDialog.newInstance();
        shareDialog.show(getChildFragmentManager(), "share");
        shareDialog.setFriendsShareOnClickListener(view -> {
            shareDialog.dismiss();
            shareToWeChat(2);
        });
        shareDialog.setQQShareOnClickListener(view -> {
            shareDialog.dismiss();
            shareToQQ();
        });
        shareDialog.setWeixinShareOnClickListener(view -> {
            shareDialog.dismiss();
            shareToWeChat(1);
        });
        shareDialog.setQQZoneShareOnClickListener(view -> {
            shareDialog.dismiss();
            shareToQzone();
        });
    }

    /**
     * Shares through QQ using a locally cached copy of the share icon; if it is not on disk yet,
     * it downloads it and this method is called again when the download completes.
     */
    private void shareToQQ() {
        if (null != mTencent) {
            String urlPath = shareEntity.getsIcon();
            // A relative icon path is turned into a full URL by prefixing the app's host before
            // extracting the file name.
            if (!urlPath.startsWith("http")) {
                urlPath = "http://app.example/" + urlPath;
            }
            // Keeps only the text after the last slash, so "img/a.png" becomes the cache name
            // "a.png".
            String fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);
            sharePath = StaticVariable.FILE_DOWNLOAD_PATH + fileName;
            LogUtils.i("download", "path:" + sharePath);
            if (!FileUtils.isFileExist(sharePath)) {
                downloadShareImage(0, urlPath, fileName);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, sharePath);
                bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareEntity.getsTitle());
                bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareEntity.getsContent());
                bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareEntity.getsUrl());
                LogUtils.i("share", "imageurl:" + bundle.getString(QQShare.SHARE_TO_QQ_IMAGE_URL));
                // The share callbacks are empty, so the result of the QQ share is not acted on.
                mTencent.shareToQQ(getActivity(), bundle, new BaseQQUICallBck() {
                    @Override
                    public void doComplete(JSONObject response) {
                    }

                    @Override
                    public void doError() {
                    }
                });
            }
        }
    }

    /**
     * Qzone gets the icon URL exactly as stored in shareEntity, with no prefixing and no local
     * download.
     */
    private void shareToQzone() {
        if (null != mTencent) {
            Bundle params = new Bundle();
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareEntity.getsTitle());
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareEntity.getsContent());
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareEntity.getsUrl());
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(shareEntity.getsIcon());
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
            mTencent.shareToQzone(getActivity(), params, new BaseQQUICallBck() {
                @Override
                public void doComplete(JSONObject response) {
                }

                @Override
                public void doError() {
                }
            });
        }
    }

    /**
     * Shares a webpage card to WeChat with a thumbnail made from the cached share icon,
     * downloading it first when missing; type 2 targets Moments, any other type a chat.
     */
    private void shareToWeChat(int type) {
        if (null == mIWXAPI) return;
        String urlPath = shareEntity.getsIcon();
        if (!urlPath.startsWith("http")) {
            urlPath = "http://app.example/" + urlPath;
        }
        // Unlike the QQ path, this substring keeps the slash, so "img/a.png" gives "/a.png", and
        // the cache file checked here differs in name from the one the QQ path checks.
        String fileName = urlPath.substring(urlPath.lastIndexOf("/"));
        sharePath = StaticVariable.FILE_DOWNLOAD_PATH + fileName;
        LogUtils.i("download", "path:" + sharePath);
        if (!FileUtils.isFileExist(sharePath)) {
            downloadShareImage(type, urlPath, fileName);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareEntity.getsUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareEntity.getsTitle();
            msg.description = shareEntity.getsContent();
            // The full image is decoded, scaled to a square of the x164 dimension, and the
            // original bitmap recycled; only the scaled copy is encoded into thumbData.
            Bitmap sharemap = BitmapFactory.decodeFile(sharePath);
            int size = (int) getResources().getDimension(R.dimen.x164);
            Bitmap thumb = Bitmap.createScaledBitmap(sharemap, size, size, true);
            sharemap.recycle();
            msg.thumbData = Util.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A unique transaction tag lets the WeChat response be matched to this request.
            req.transaction = buildTransaction("webpage");
            req.message = msg;

            if (type == 2) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            mIWXAPI.sendReq(req);
        }
    }

    /**
     * Tags are the type followed by the current milliseconds, e.g. "webpage12345" at 12345 ms; a
     * null type yields only the millisecond digits.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Downloads the share icon into the download directory under showName; shareType 0 resumes the
     * QQ share, any other value resumes the WeChat share with that type.
     */
    private void downloadShareImage(final int shareType, String urlPath, String showName) {
        final DownloadTask.Builder builder = new DownloadTask.Builder(urlPath, StaticVariable.FILE_DOWNLOAD_PATH, showName);
        // Callbacks are posted to the UI thread because the share methods called from taskEnd
        // touch resources and SDK calls; setPassIfAlreadyCompleted lets an already finished file
        // count as completed.
        builder.setAutoCallbackToUIThread(true)
                .setConnectionCount(1)
                .setMinIntervalMillisCallbackProcess(400)
                .setPassIfAlreadyCompleted(true);
        final DownloadTask task = builder.build();
        task.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                @Nullable Exception realCause) {
                // Only a completed download resumes sharing; any other end cause ends the share
                // attempt with no message.
                if (cause == EndCause.COMPLETED) {
                    if (shareType == 0) {
                        shareToQQ();
                    } else {
                        shareToWeChat(shareType);
                    }
                }
            }
        });
    }

    /**
     * Asks the server to restore photos destroyed after viewing; the server message is always
     * shown, and on success the destroyed-count label is reset to 0 locally without reloading the
     * profile.
     */
    private void returnAlbumFireDestroy() {
        Subscription subscription = ownImp.returnAlbumFireDestroy(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
                ToastUtils.shortToast(getActivity(), "恢复失败");
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                ToastUtils.shortToast(getActivity(), "" + response.getMsg());
                if (response.isOk()) {
                    readDestoryCount.setText(String.format(getString(R.string.read_destory_num), 0 + ""));
                }
            }
        });

        if (null != subscription) {
            showProgressDialog(getActivity(), true);
            loadData(subscription);
        }
    }

    /**
     * Confirmation before restoring destroyed photos; the dialog and its listeners are built once
     * and reused, and isAdded prevents showing it twice.
     */
    private void showReturnAlbumDialog() {
        if (null == mReDialog) {
            mReDialog = CommonDialog.newInstance("提示", "确定恢复已被用户焚毁得照片吗（即已看过得用户可以再看一次）？", "取消", "确定");
            mReDialog.setCancelListener(view -> mReDialog.dismiss());
            mReDialog.setConfirmListener(view -> {
                mReDialog.dismiss();
                returnAlbumFireDestroy();
            });
        }
        if (!mReDialog.isAdded()) {
            mReDialog.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Asks whether an over-long video should be trimmed to its first 20 seconds before upload.
     */
    private void showCutVideoDialog(final FileInfo fileInfo) {
        if (null == mVideoDialog) {
            mVideoDialog = CommonDialog.newInstance("提示", "视频最长限制20秒，是否将该视频裁剪后上传？", "取消", "确定");
            mVideoDialog.setCancelListener(view -> mVideoDialog.dismiss());
        }
        // The confirm listener is replaced on every call, unlike the cancel listener, because it
        // must capture the FileInfo of the video just picked.
        mVideoDialog.setConfirmListener(view -> {
            mVideoDialog.dismiss();
            try {
                showProgressDialog(getContext(), false);
                // Trims to 0 to 20000 ms and uses the same compress-and-upload path as short
                // high-rate videos.
                uploadCompressVideo(fileInfo, 0, 20 * 1000);
            } catch (Exception e) {
                closeProgressDialog();
                ToastUtil.toastLongMessage(e.getMessage());
            }
        });
        if (!mVideoDialog.isAdded()) {
            mVideoDialog.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Dials immediately when CALL_PHONE is already granted; otherwise requests it and handles the
     * same three outcomes as the share permission flow.
     */
    private void prepareToCall() {
        if (rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
            callCustomer();
        } else {
            rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(permission -> {
                if (permission.granted) {
                    callCustomer();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtils.shortToast(getActivity(), "用户拒绝了权限无法完成拨号");
                } else {
                    new PermissionDialog().show(getChildFragmentManager(), "");
                }
            });
        }
    }

    /**
     * Shows the support number in a confirmation dialog; the call is placed only after the user
     * confirms, and prepareToCall ensures CALL_PHONE is held because ACTION_CALL dials without
     * further prompting.
     */
    private void callCustomer() {
        String tel = "(000)1234 5678";
        if (null == mCustomerDialog) {
            mCustomerDialog = CommonDialog.newInstance("", tel, "取消", "呼叫");
            mCustomerDialog.setCancelListener(view -> mCustomerDialog.dismiss());
            mCustomerDialog.setConfirmListener(view -> {
                mCustomerDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // The number is used as a tel: URI with its spaces and parentheses as written.
                intent.setData(Uri.parse("tel:" + tel));
                startActivity(intent);
            });
        }
        if (!mCustomerDialog.isAdded()) {
            mCustomerDialog.show(getChildFragmentManager(), "");
        }
    }


    /**
     * Confirmation before requesting an invitation code; built once, reused, and only shown when
     * not already added.
     */
    private void showInvationCode() {
        if (mDialog == null) {
            mDialog = CommonDialog.newInstance("提示", "确定申请邀请码吗？", "取消", "确定");
            mDialog.setCancelListener(view -> mDialog.dismiss());
            mDialog.setConfirmListener(view -> {
                mDialog.dismiss();
                getInvationCode();
            });
        }
        if (!mDialog.isAdded()) {
            mDialog.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Requests an invitation code; the server message is shown as a toast and nothing on screen is
     * updated.
     */
    private void getInvationCode() {
        Subscription subscription = userModel.getAcceptCode(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
                ToastUtils.shortToast(getActivity(), "申请失败");
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                ToastUtils.shortToast(getActivity(), response.getMsg());
            }
        });

        if (null != subscription) {
            showProgressDialog(getActivity(), false);
            loadData(subscription);
        }
    }


    /**
     * Receives results from BindInvitePersonDialog, which was given this handler: what 0 closes
     * the dialog, what 1 binds the inviter code carried in msg.obj, and what 2 shows msg.obj as a
     * toast.
     */
    @SuppressLint("HandlerLeak")
    public Handler myHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Dismisses and drops the bind dialog so a later tap on the inviter row builds a
                // new one.
                case 0:
                    if (bindInvitePersonDialog != null) {
                        if (bindInvitePersonDialog.isShowing()) {
                            bindInvitePersonDialog.dismiss();
                        }
                        bindInvitePersonDialog = null;
                    }
                    break;
                // msg.obj must hold the inviter code; its string form is sent to the server.
                case 1:
                    //绑定邀请人
                    subscription = ownImp.updateAcceptInvite(InfoUtil.getToken(), msg.obj.toString(), new BaseSubscriber<BaseResponse<Object, Object>>(getContext()) {
                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable throwable) {
                            closeProgressDialog();
                            ToastUtils.shortToast(mContext, R.string.http_request_fail);
                        }

                        @Override
                        public void onNext(BaseResponse<Object, Object> response) {
                            closeProgressDialog();
                            super.onNext(response);
                            // On success the profile is reloaded, so the inviter shows up and
                            // later taps report that one is already bound; the dialog stays open
                            // on failure so the user can correct the code.
                            if (response.isOk()) {
                                obtainMember();

                                if (bindInvitePersonDialog != null) {
                                    if (bindInvitePersonDialog.isShowing()) {
                                        bindInvitePersonDialog.dismiss();
                                    }
                                    bindInvitePersonDialog = null;
                                }
                            } else {
                                ToastUtils.shortToast(mContext, response.getMsg());
                            }
                        }
                    });

                    if (subscription != null) {
                        showProgressDialog(getActivity(), false);
                        loadData(subscription);
                    }

                    break;
                // msg.obj must be non-null here, since its text is shown directly.
                case 2:
                    ToastUtils.shortToast(mContext, msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Public mode needs no confirmation and no amount, so type "0" is sent with value "0".
     */
    private void changeUserInfoPrivacyHint_GK() {
        changeUserInfoPrivacy("0", "0");
    }

    /**
     * Shows the paid-unlock hint with an amount field; confirming sends privacy type "1" with the
     * entered amount.
     */
    private void changeUserInfoPrivacyHint_FF() {
        try {
            // Any earlier hint dialog, possibly the verification one, is discarded so this mode's
            // listeners and amount field are set up fresh.
            if (mUserPrivacyHintDialog != null) {
                mUserPrivacyHintDialog.dismiss();
                mUserPrivacyHintDialog = null;
            }
        } catch (Exception e) {

        }
        if (mUserPrivacyHintDialog == null) {
            mUserPrivacyHintDialog = UserPrivacyHintDialog.newInstance("提示", "非会员男士需要付费解锁才能查看你的相册，会员男士可以消耗一次查看机会解锁你的相册", "取消", "确定");
            mUserPrivacyHintDialog.setCancelListener(view -> {
                mUserPrivacyHintDialog.dismiss();
                mUserPrivacyHintDialog = null;
            });
            mUserPrivacyHintDialog.setConfirmListener(view -> {
                try {
                    String str = mUserPrivacyHintDialog.getPrivacyMoney();
                    // Non-numeric input, including empty text, makes parseInt throw before any
                    // other check, so the catch shows the valid-integer toast.
                    int x = Integer.parseInt(str);//输入的整数
                    if (!StringUtils.isEmpty(str)) {
                        // Amounts below 1 and input longer than three characters are refused, so
                        // "1000" is refused. "05" passes and is sent as "5", because x, not str,
                        // is forwarded.
                        if (x < 1 || str.length() > 3) {
                            ToastUtils.shortToast(getActivity(), "请输入1~999之间的有效金额");
                        } else {
                            mUserPrivacyHintDialog.dismiss();
                            mUserPrivacyHintDialog = null;
                            changeUserInfoPrivacy("1", x + "");
                        }
                    } else {
                        ToastUtils.shortToast(getActivity(), "请输入有效的金额");
                    }
                } catch (Exception e) {
                    ToastUtils.shortToast(getActivity(), "请输入有效的整数金额");
                }
            });
        }
        // The amount field is shown and cleared on each open, so no amount from an earlier attempt
        // is carried over.
        mUserPrivacyHintDialog.setMoneyViewShow(true);
        mUserPrivacyHintDialog.setPrivacyMoney("");
        if (!mUserPrivacyHintDialog.isAdded()) {
            mUserPrivacyHintDialog.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Shows the verification-mode hint without an amount field; confirming sends privacy type "2"
     * with value "0".
     */
    private void changeUserInfoPrivacyHint_SQ() {
        try {
            if (mUserPrivacyHintDialog != null) {
                mUserPrivacyHintDialog.dismiss();
                mUserPrivacyHintDialog = null;
            }
        } catch (Exception e) {

        }
        if (mUserPrivacyHintDialog == null) {
            mUserPrivacyHintDialog = UserPrivacyHintDialog.newInstance("提示", "所有男士都必须发照片让你验证身份后才能浏览你的主页，确定吗？", "取消", "确定");
            mUserPrivacyHintDialog.setCancelListener(view -> {
                mUserPrivacyHintDialog.dismiss();
                mUserPrivacyHintDialog = null;
            });
            mUserPrivacyHintDialog.setConfirmListener(view -> {
                try {
                    mUserPrivacyHintDialog.dismiss();
                    mUserPrivacyHintDialog = null;
                    // The dialog is dismissed and dropped before the request so the shared field
                    // is free for the next privacy dialog.
                    changeUserInfoPrivacy("2", "0");
                } catch (Exception e) {
                    ToastUtils.shortToast(getActivity(), e.getMessage());
                }
            });
        }
        mUserPrivacyHintDialog.setMoneyViewShow(false);
        mUserPrivacyHintDialog.setPrivacyMoney("");
        if (!mUserPrivacyHintDialog.isAdded()) {
            mUserPrivacyHintDialog.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Sends a privacy mode and its value to the server; a success reloads the profile, which
     * updates the highlighted option next time, and shows a success toast, while a failure shows
     * the server message.
     */
    private void changeUserInfoPrivacy(String type, String value) {
        // The progress dialog is shown before the request is built here, unlike the other server
        // calls, and both callbacks close it.
        showProgressDialog(getActivity(), false);
        Subscription subscription = OwnApiImpl.changeUserInfoPrivacy(InfoUtil.getToken(), type, value, new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                try {
                    super.onNext(response);
                    closeProgressDialog();

                    if (response.isOk()) {
                        obtainMember();
                        ToastUtils.shortToast(getActivity(), "修改成功");
                    } else {
                        ToastUtils.shortToast(getActivity(), response.msg);
                    }
                } catch (Exception e) {
                    ToastUtils.shortToast(getActivity(), e.getMessage());
                }
            }
        });
        if (subscription != null) {
            loadData(subscription);
        }

    }


}
