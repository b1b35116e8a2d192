/*
 * Builds and drives the user's own profile page: follow, fan, album and review counts, nickname
 * and avatar, wallet balances, a promotional banner, and entry points to many other screens. Three
 * independent network loads (home counts, wallet, personal info) run from initView, from onResume
 * and from each pull-to-refresh, and each one ends the refresh animation when it answers or fails.
 * Results are cached in fields: wallet is forwarded to the withdrawal screen, and shareEntity is
 * fetched once and reused by every later share. Sharing to WeChat or QQ first makes sure the share
 * icon exists as a local file, downloading it and then re-entering the same share method once the
 * download completes. Calling support and sharing are both gated behind runtime permission
 * requests made through RxPermissions.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.newbean.me.MeShuBean;
import com.lorleria.catstreet.bean.own.OwnInfoDetailEntity;
import com.lorleria.catstreet.bean.own.ShareEntity;
import com.lorleria.catstreet.bean.own.UserM;
import com.lorleria.catstreet.bean.pay.Wallet;
import com.lorleria.catstreet.callback.BaseQQUICallBck;
import com.lorleria.catstreet.config.StaticVariable;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.newactivity.duihuan.DuiHuanActivity;
import com.lorleria.catstreet.ui.activity.newactivity.duihuan.ZhangDanActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.FensiActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.GuanzhuActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.InviteCodeActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.InviteFriendsActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyDiantaiActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyJieQuActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyLiulanlishiActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyPingjiaActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyXiangceActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.NewBlackActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.ZhuYeActivity;
import com.lorleria.catstreet.ui.activity.newactivity.zhenren.RenZhengActivity;
import com.lorleria.catstreet.ui.activity.own.CashActivity;
import com.lorleria.catstreet.ui.activity.own.RechargeActivity;
import com.lorleria.catstreet.ui.activity.own.SettingActivity;
import com.lorleria.catstreet.ui.activity.own.VipActivity;
import com.lorleria.catstreet.ui.activity.own.WalletActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.ApkDownLoadUtil;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.JPushHelper;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;
import com.lorleria.catstreet.util.Util;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.PermissionDialog;
import com.lorleria.catstreet.weight.dialog.ShareDialog;
import com.lorleria.catstreet.weight.dialog.radio.GlideImageLoader;
import com.lorleria.catstreet.weight.view.newweight.MyRefreshLottieHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;

import rx.Subscription;

/**
 * Fragment for the profile tab; the layout comes from getLayoutId and views are bound in initView
 * before any listener or load uses them.
 */
public class MeFragmentTwo extends BaseFragment {
    /**
     * Network clients created in initData; every load method below dereferences them, so initData
     * has to run before the first load.
     */
    private MeApiImpl meApi;
    private SmartRefreshLayout swipeLayout;
    private RelativeLayout inviteContainer;
    private RelativeLayout meQuzhuye;
    private LinearLayout meGuanzhu,meFensi,meXiangce,mePingjia,meDiantai,meJiequ,
            meXiangcetwo,meLiulanlishi,meChongzhi,meTixian,meDiaohuan,meZhangdan;
    private ImageView meHead,setting,share,keduihuan;
    private TextView meName,meGuanzhutv,meFensitv,meXiangcetv,mePingjiatv,meYue,meKetixian,shouyi,shouyitv,huiyuantv;
    private Banner banner;
    private RelativeLayout blackContainer;
    private RelativeLayout customerContainer;
    private CommonDialog mCustomerDialog;
    private ImageView connectCustomer;
    private RelativeLayout versionContainer;
    private TextView versiontv;
    private OwnApiImpl ownImp;
    private CommonDialog mReDialog;
    private TextView refactory;
    private TextView readTitle;
    private TextView readCount;
    private RelativeLayout readContainer;
    private IWXAPI mIWXAPI;
    private UserApiImpl userModel;
    private Tencent mTencent;
    private String version;
    /**
     * Holds the most recent share-content request so it can be passed to loadData.
     */
    private Subscription subscription;
    /**
     * Local file path of the share icon, rebuilt on every WeChat or QQ share attempt before the
     * file-existence check.
     */
    private String sharePath;
    /**
     * Share content cached after the first successful load; while it is null, prepareToShare
     * fetches it instead of opening the dialog.
     */
    private ShareEntity shareEntity;
    private RxPermissions rxPermissions;
    private LinearLayout meqianbao;
    private PayApiImpl payApi;
    /**
     * Last wallet returned by myQian; stays null until that request succeeds, in which case the
     * withdrawal screen receives a null extra.
     */
    private Wallet wallet;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the API clients and the WeChat and QQ SDK handles as soon as the fragment is
        // created, ahead of the loads triggered later from the view setup and onResume.
        initData();
    }
    @Override
    protected void initData() {
        meApi = new MeApiImpl(getContext());
        ownImp = new OwnApiImpl(mContext);
        userModel=new UserApiImpl(getContext());
        rxPermissions=new RxPermissions(this);
        payApi = new PayApiImpl(getContext());

        // The third argument to createWXAPI turns off signature checking; the handle is later used
        // by shareToWeChat, which returns early if it is null.
        mIWXAPI = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads counts, wallet and profile every time the fragment returns to the foreground, so
        // values changed on other screens appear on return.
        myhome();
        myQian();
        myInfo();
    }

    /**
     * Fetches the follow, fan, album and review counts and writes them into the four counters; a
     * result code of "1003" clears local login data and leaves the logged-in flow.
     */
    private void myhome() {
        //我的home
        meApi.MeShuUrl(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<MeShuBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Log.d("xxxx",throwable.getMessage());
                // Ends the pull-to-refresh animation even on failure, otherwise the header would
                // keep spinning.
                swipeLayout.finishRefresh();
            }

            @Override
            public void onNext(BaseResponse<MeShuBean.DataBean, Object> dataBeanObjectBaseResponse) {
                super.onNext(dataBeanObjectBaseResponse);
                swipeLayout.finishRefresh();
                // A non-ok response only acts on result "1003"; any other failing result leaves
                // the counters showing their previous values.
                if (dataBeanObjectBaseResponse.isOk()){
                    MeShuBean.DataBean info = dataBeanObjectBaseResponse.getData();
                    if (info!=null){
                        int albumCount = info.getAlbumCount();//我的照片
                        int evaluateCount = info.getEvaluateCount();//我的评价
                        int fansCount = info.getFansCount();//我的粉丝
                        int focusCount = info.getFocusCount();//我的关注

                        meGuanzhutv.setText(focusCount+"");
                        meFensitv.setText(fansCount+"");
                        meXiangcetv.setText(albumCount+"");
                        mePingjiatv.setText(evaluateCount+"");


                        Log.d("QQQQQQ",albumCount+":albumCount");

                    }else{
                        ToastUtils.shortToast(getContext(),"空的");
                    }
                }else {
                    // Logout sequence: wipe stored user info, log out of the chat SDK, stop push,
                    // then hand off to the logout screen flow.
                    if(dataBeanObjectBaseResponse.getResult().equals("1003")){
                        InfoUtil.clear();
                        TimUtil.getInstance().logout();
                        JPushHelper.getInstance().stopPush();
                        ActivityUtil.logoutActivity(getContext());
                    }
                }
            }

        });
    }
    /**
     * Formats epoch milliseconds as year-month-day text in the device's default time zone,
     * creating a new formatter on each call.
     */
    public String stampToDateDD(long s) {
        String res;
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        res=simpleDateFormat.format(new Date(s));
        return res;
    }
    /**
     * Loads the logged-in user's profile, stores key fields through InfoUtil, shows name and
     * round-cropped avatar, then chooses banner content and the earnings label by gender.
     */
    private void myInfo() {
        //个人信息
        userModel.getOwnUserDetailByToken(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<UserM, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Log.d("QQQQQ",throwable.getMessage());
                swipeLayout.finishRefresh();
            }

            @Override
            public void onNext(BaseResponse<UserM, Object> userMObjectBaseResponse) {
                super.onNext(userMObjectBaseResponse);
                swipeLayout.finishRefresh();
                // Only an ok response is handled; on failure nothing changes except the refresh
                // animation ending.
                if (userMObjectBaseResponse.isOk()){
                    //当userMObjectBaseResponse.isOk()得到所有数据进行赋值
                    OwnInfoDetailEntity info = userMObjectBaseResponse.getData().getUserM();
                    //赋值userId和nickName
                    String userId = info.getUserId();
                    String nickName = info.getNickName();
                    int isMember = info.getIsMember();
                    String sex = info.getGender();
                    long memberEndTime = info.getMemberEndTime();
                    String headPath = info.getHeadPath();
                    stampToDateDD(memberEndTime);//会员有效期
                    String invitationCode = info.getInvitationCode();//我的邀请码

                    // These values are persisted so other screens can read them via InfoUtil, and
                    // the gender check below reads sex back from the same store.
                    InfoUtil.setInvitationCode(invitationCode);
                    InfoUtil.setUserId(userId);
                    InfoUtil.setUserId(userId);
                    InfoUtil.setName(nickName);
                    InfoUtil.setIsMember(isMember);
                    InfoUtil.setSex(sex);
                    meName.setText(nickName);
                    // CircleCrop turns the avatar into a circle; the path is turned into a full
                    // URL by UrlUtil.combUrl before loading.
                    Glide.with(getContext())
                            .load(UrlUtil.combUrl(headPath))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(meHead);

                    Log.d("QQQQQQ",nickName+":nickName");
                    Log.d("QQQQQQ",headPath+":headPath");
                    Log.d("QQQQQQ",invitationCode+":invitationCode");

                    //判断性别显示图片
                    String sex1 = InfoUtil.getSex();
                    // Both banners hold two slides and share the second one (inviting friends);
                    // only the first slide and its target differ.
                    Integer[] imageIds1 = {R.drawable.member, R.drawable.inviting_friends};
                    Integer[] imageIds = {R.drawable.certification, R.drawable.inviting_friends};
                    // Gender "1" shows the membership slide and the balance label; any other
                    // value, including an empty string, shows the certification slide and the
                    // earnings label.
                    if (sex1.equals("1")){
                        shouyitv.setText("猫粮余额（个）");
                        banner.setImages(Arrays.asList(imageIds1));
                        banner.setOffscreenPageLimit(2);
                        banner.start();
                        // The listener is replaced on every profile load; position 0 opens the
                        // membership screen and position 1 the invite-friends screen.
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                if (position == 0) {
                                    Intent intent = new Intent(getActivity(), VipActivity.class);
                                    startActivity(intent);
                                } else if (position == 1) {
                                    Intent intent = new Intent(getActivity(), InviteFriendsActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }else {
                        shouyitv.setText("猫粮收益（个）");
                        banner.setImages(Arrays.asList(imageIds));
                        banner.setOffscreenPageLimit(2);
                        banner.start();
                        // Same two-slide layout, but position 0 opens the real-person
                        // certification screen.
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                if (position == 0) {
                                    Intent intent = new Intent(getActivity(), RenZhengActivity.class);
                                    startActivity(intent);
                                } else if (position == 1) {
                                    Intent intent = new Intent(getActivity(), InviteFriendsActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Any refresh still running is finished before the header is swapped, so the new header does
     * not start mid-animation.
     */
    private void setHeand(RefreshHeader view) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.finishRefresh();
        }
        swipeLayout.setRefreshHeader(view);

    }
    @Override
    protected void initView(View v) {
        // Binds every view used by the loaders and click handlers; this must happen before the
        // first load, whose callbacks write straight into these views.
        setting = v.findViewById(R.id.setting);
        share = v.findViewById(R.id.share);
        swipeLayout = v.findViewById(R.id.swipeLayout);
        meQuzhuye = v.findViewById(R.id.me_quzhuye);
        meHead = v.findViewById(R.id.me_head);
        meName = v.findViewById(R.id.me_name);
        meGuanzhu = v.findViewById(R.id.me_guanzhu);
        meGuanzhutv = v.findViewById(R.id.me_guanzhutv);
        meFensi = v.findViewById(R.id.me_fensi);
        meFensitv = v.findViewById(R.id.me_fensitv);
        meXiangce = v.findViewById(R.id.me_xiangce);
        meXiangcetv = v.findViewById(R.id.me_xiangcetv);
        mePingjia = v.findViewById(R.id.me_pingjia);
        mePingjiatv = v.findViewById(R.id.me_pingjiatv);
        banner = v.findViewById(R.id.banner);
        meDiantai = v.findViewById(R.id.me_diantai);
        meJiequ = v.findViewById(R.id.me_jiequ);
        meXiangcetwo = v.findViewById(R.id.me_xiangcetwo);
        meLiulanlishi = v.findViewById(R.id.me_liulanlishi);
        meYue = v.findViewById(R.id.me_yue);
        meKetixian = v.findViewById(R.id.me_ketixian);
        shouyi = v.findViewById(R.id.shouyi);
        shouyitv = v.findViewById(R.id.shouyitv);
        meChongzhi = v.findViewById(R.id.me_chongzhi);
        meTixian = v.findViewById(R.id.me_tixian);
        meDiaohuan = v.findViewById(R.id.me_diaohuan);
        meZhangdan = v.findViewById(R.id.me_zhangdan);
        readContainer = v.findViewById(R.id.read_container);
        readTitle = v.findViewById(R.id.read_title);
        readCount = v.findViewById(R.id.read_count);
        refactory = v.findViewById(R.id.refactory);
        inviteContainer=v.findViewById(R.id.invite_container);
        blackContainer = v.findViewById(R.id.black_container);
        blackContainer = v.findViewById(R.id.black_container);
        customerContainer = v.findViewById(R.id.customer_container);
        connectCustomer = v.findViewById(R.id.connect_customer);
        versionContainer = v.findViewById(R.id.version_container);
        versiontv = v.findViewById(R.id.version);
        meqianbao = v.findViewById(R.id.me_qianbao);
        keduihuan = v.findViewById(R.id.keduihuan);



        //banner图
        banner.setBannerStyle(0);
        // Banner images are resource ids loaded through GlideImageLoader and rotate automatically
        // every 2000 ms; autoplay is started and stopped again in onStart and onStop.
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(6);
        //下拉刷新
        MyRefreshLottieHeader myRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        // The custom header plays the Lottie animation read from the asset "data.json" while a
        // refresh is in progress.
        myRefreshLottieHeader.setAnimationViewJson("data.json");
        setHeand(myRefreshLottieHeader);

        //加载数据
        myhome();
        // First load of counts, wallet and profile, run as soon as the views are bound.
        myQian();
        myInfo();

        //获取版本号
        ApkDownLoadUtil downLoadUtil = new ApkDownLoadUtil(getActivity());
        // Shows the installed app version reported by ApkDownLoadUtil.
        String Name = downLoadUtil.getVersion();
        versiontv.setText(Name);

        //钱包
        meqianbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WalletActivity.class);
                startActivity(intent);
            }
        });


        //下拉刷新
        swipeLayout.finishLoadmore(false);
        // Each of the three requests calls finishRefresh, so the animation ends at the first
        // response or error, not when all three have arrived.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //加载数据
                myhome();
                myQian();
                myInfo();

            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentset = new Intent(getContext(), SettingActivity.class);
                startActivity(intentset);
            }
        });
        // Sharing starts with the storage permission request in prepareToShare, not with the
        // dialog itself.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareToShare();

            }
        });
        meQuzhuye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentquzhuye = new Intent(getActivity(), ZhuYeActivity.class);
                startActivity(intentquzhuye);
            }
        });
        meGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentguanzhu = new Intent(getActivity(), GuanzhuActivity.class);
                startActivity(intentguanzhu);
            }
        });
        meFensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentfensi = new Intent(getActivity(), FensiActivity.class);
                startActivity(intentfensi);
            }
        });
        meXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentxiangce = new Intent(getActivity(), MyXiangceActivity.class);
                startActivity(intentxiangce);
            }
        });
        mePingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentpingjia = new Intent(getActivity(), MyPingjiaActivity.class);
                startActivity(intentpingjia);
            }
        });
        meDiantai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentdiantai = new Intent(getActivity(), MyDiantaiActivity.class);
                startActivity(intentdiantai);
            }
        });
        meJiequ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentjiequ = new Intent(getActivity(), MyJieQuActivity.class);
                startActivity(intentjiequ);
            }
        });
        // Opens the same album screen as the album counter above.
        meXiangcetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intenxiangce = new Intent(getActivity(), MyXiangceActivity.class);
                startActivity(intenxiangce);
            }
        });
        meLiulanlishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intenLiulanlishi = new Intent(getActivity(), MyLiulanlishiActivity.class);
                startActivity(intenLiulanlishi);
            }
        });
        meChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentchongzhi= new Intent(getActivity(), RechargeActivity.class);
                startActivity(intentchongzhi);
            }
        });
        meTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentcash = new Intent(getActivity(), CashActivity.class);
                // Passes the cached wallet from myQian; it is null if the wallet has not loaded
                // yet.
                intentcash.putExtra("wallet", wallet);
                startActivity(intentcash);
            }
        });
        meDiaohuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentduihuan = new Intent(getActivity(), DuiHuanActivity.class);
                startActivity(intentduihuan);
            }
        });
        meZhangdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentzhangdan = new Intent(getActivity(), ZhangDanActivity.class);
                startActivity(intentzhangdan);
            }
        });


        // Asks for confirmation before restoring burned album photos on the server.
        refactory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReturnAlbumDialog();
            }
        });
        inviteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentinvite = new Intent(getActivity(), InviteCodeActivity.class);
                startActivity(intentinvite);
            }
        });
        //黑名单
        blackContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentblack = new Intent(getActivity(), NewBlackActivity.class);
                startActivity(intentblack);
            }
        });
        //客服电话
        customerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareToCall();
            }
        });
    }

    /**
     * 提示是否确定恢复相册
     */
    private void showReturnAlbumDialog() {
        // The dialog is built once and reused; its confirm button dismisses it and then calls
        // returnAlbumFireDestroy.
        if (mReDialog == null) {
            mReDialog = CommonDialog.newInstance("提示", "确定恢复已被用户烧毁得照片吗（即已看过得用户可以再看一次）？",
                    "取消", "确定");
            mReDialog.setCancelListener(v -> mReDialog.dismiss());
            mReDialog.setConfirmListener(v -> {
                mReDialog.dismiss();
                returnAlbumFireDestroy();
            });
        }
        // Checking isAdded keeps a quick second tap from showing the same dialog instance while it
        // is still attached.
        if (!mReDialog.isAdded()) {
            mReDialog.show(getChildFragmentManager(), "");
        }
    }
    /**
     * 恢复相册已经烧毁的照片
     */
    private void returnAlbumFireDestroy() {
        // Sends the restore request; the progress dialog is shown only when a subscription came
        // back, and each callback closes it again.
        final Subscription subscription = ownImp.returnAlbumFireDestroy(InfoUtil.getToken(),
                new BaseSubscriber<BaseResponse<Object, Object>>(getActivity()) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        closeProgressDialog();
                        ToastUtils.shortToast(getActivity(), "恢复失败");
                    }

                    @Override
                    public void onNext(BaseResponse<Object, Object> result) {
                        super.onNext(result);
                        closeProgressDialog();
                        // On any response, ok or not, the server's message is shown as a toast.
                        ToastUtils.shortToast(getActivity(), "" + result.getMsg());
                    }
                });
        if (subscription != null) {
            showProgressDialog(getActivity(), true);
            loadData(subscription);
        }
    }
    /**
     * 打电话
     */
    private void prepareToCall() {
        // CALL_PHONE must be held before ACTION_CALL can dial, so the call dialog is shown only
        // once the permission is granted.
        if (rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
            callCustomer();
        } else {
            // Denied with rationale shows a toast; denied permanently opens PermissionDialog so
            // the user can grant it elsewhere.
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
     * 电话
     */
    private void callCustomer() {
        // Built once and reused; confirming dismisses the dialog and dials the displayed number
        // directly with ACTION_CALL.
        if (mCustomerDialog == null) {
            mCustomerDialog = CommonDialog.newInstance("", "(000)5550 0100", "取消", "呼叫");
            mCustomerDialog.setCancelListener(v -> mCustomerDialog.dismiss());
            mCustomerDialog.setConfirmListener(v -> {
                mCustomerDialog.dismiss();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + "(000)5550 0100"));
                startActivity(intent);
            });
        }
        if (!mCustomerDialog.isAdded()) {
            mCustomerDialog.show(getChildFragmentManager(), "");
        }
    }
    /**
     * Loads the wallet, caches it for the withdrawal screen, and shows total, withdrawable and
     * cat-food values.
     */
    private void myQian() {
        payApi.selectMyPurse(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<Wallet, Object>>() {

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Log.d("QQQQ", throwable.getMessage());
                swipeLayout.finishRefresh();
            }

            @Override
            public void onNext(BaseResponse<Wallet, Object> walletBaseResponse) {
                super.onNext(walletBaseResponse);
                swipeLayout.finishRefresh();
                if (walletBaseResponse.isOk()) {
                    Wallet data = walletBaseResponse.getData();
                    // Stored so the withdrawal click handler can pass it on.
                    wallet = data;

                    int currencyTotal = data.getCurrencyTotal();//钱包总额
                    int currencyCanGet = data.getCurrencyCanGet();//可提现的金额
                    String userCatFood = data.getUserCatFood(); //获取用户兑换的猫粮
                    meYue.setText(""+currencyTotal);
                    meKetixian.setText(""+currencyCanGet);
                    shouyi.setText(userCatFood);

                    Log.d("QQQQQQ",userCatFood+":userCatFood");
                    //猫粮为0时隐藏可兑换标记
                    if (userCatFood.equals("0")){
                        // The exchangeable badge is hidden only when the cat-food string is
                        // exactly "0"; for example "0" hides it, while "00" or "5" show it.
                        keduihuan.setVisibility(View.GONE);
                    }else{
                        keduihuan.setVisibility(View.VISIBLE);
                    }

                }
            }


        });
    }
    /**
     * 准备分享
     */
    private void prepareToShare() {
        // Both storage permissions are requested together; the combined result counts as granted
        // only if both are granted.
        rxPermissions
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    // With the permissions granted, share data is fetched once and cached, so
                    // later shares open the dialog straight away.
                    if (permission.granted) {
                        // `permission.name` is granted !
                        if (shareEntity == null) {
                            loadShareData();
                        } else {
                            showShareDialog();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        ToastUtils.shortToast(getActivity(), "用户拒绝了权限无法完成分享");
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        new PermissionDialog().show(getChildFragmentManager(), "");
                    }
                });
    }

    /**
     * 获取分享数据
     */
    private void loadShareData() {
        // On success the content is cached and the dialog opens; on error or a non-ok response the
        // progress dialog closes and nothing else happens.
        subscription = ownImp.getShareContent(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<ShareEntity, Object>>(getActivity()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<ShareEntity, Object> shareEntityObjectBaseResponse) {
                super.onNext(shareEntityObjectBaseResponse);
                closeProgressDialog();
                if (shareEntityObjectBaseResponse.isOk()) {
                    shareEntity = shareEntityObjectBaseResponse.getData();
                    showShareDialog();
                }
            }
        });
        // The progress dialog appears only when a subscription was returned, and the callbacks
        // above close it.
        if (subscription != null) {
            showProgressDialog(getActivity(), false);
            loadData(subscription);
        }
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        // A new dialog is created on every share; each button dismisses it before starting the
        // matching share.
        ShareDialog shareDialog = ShareDialog.newInstance();
        shareDialog.show(getChildFragmentManager(), "share");

        // Type 2 posts to WeChat Moments, type 1 sends to a WeChat chat; QQ shares route through
        // their own methods.
        shareDialog.setFriendsShareOnClickListener(view -> {
            shareDialog.dismiss();
            // 分享给微信朋友圈
            shareToWeChat(2);
        });
        shareDialog.setQQShareOnClickListener(view -> {
            shareDialog.dismiss();
            // 分享给QQ好友
            shareToQQ();
        });
        shareDialog.setWeixinShareOnClickListener(view -> {
            shareDialog.dismiss();
            // 分享给微信好友
            shareToWeChat(1);
        });
        shareDialog.setQQZoneShareOnClickListener(view -> {
            shareDialog.dismiss();
            // 分享给QQ空间
            shareToQzone();
        });
    }

    /**
     * 分享到微信
     *
     * @param shareType 分享类型  1 朋友 2 朋友圈
     */
    private void shareToWeChat(int shareType) {
        if (mIWXAPI == null) {
            return;
        }
        String url = shareEntity.getsIcon();
        if (!url.startsWith("http")) {
            url = "http://share.example/" + url;
        }
        String name = url.substring(url.lastIndexOf("/"));
        sharePath = StaticVariable.FILE_DOWNLOAD_PATH + name;

        LogUtils.i("download", "path:" + sharePath);
        // A missing icon file triggers a download, and downloadShareImage calls this method again
        // with the same type once it completes.
        if (!FileUtils.isFileExist(sharePath)) {
            downloadShareImage(shareType, url, name);
        } else {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareEntity.getsUrl();
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = shareEntity.getsTitle();
            msg.description = shareEntity.getsContent();

            // The cached icon is decoded and scaled into a square thumbnail whose side comes from
            // the x164 dimension, then the full bitmap is recycled.
            Bitmap thumb = BitmapFactory.decodeFile(sharePath);
            int size = (int) getResources().getDimension(R.dimen.x164);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, size, size, true);
            thumb.recycle();
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "webpage" plus the current time in milliseconds, so requests
            // made at different milliseconds get different ids.
            req.transaction = buildTransaction("webpage");
            req.message = msg;

            // Only type 2 selects the Moments timeline; any other value, including 1, sends to a
            // chat session.
            if (shareType == 2) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }

            mIWXAPI.sendReq(req);
        }
    }

    /**
     * 下载分享小图标
     *
     * @param shareType 分享类型
     */
    private void downloadShareImage(final int shareType, String url, String name) {
        // Downloads the icon into FILE_DOWNLOAD_PATH under the given name, with callbacks
        // delivered on the UI thread.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, StaticVariable.FILE_DOWNLOAD_PATH, name);
        // setPassIfAlreadyCompleted lets an already finished download complete at once, so the
        // share still proceeds when the file is already there.
        builder.setAutoCallbackToUIThread(true)
                .setConnectionCount(1)
                .setMinIntervalMillisCallbackProcess(400)
                .setPassIfAlreadyCompleted(true);
        DownloadTask download = builder.build();
        download.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                // Only a COMPLETED end resumes the share; cancellation or error ends the flow
                // quietly with no message.
                if (cause == EndCause.COMPLETED) {
                    // Type 0 is used by shareToQQ and marks a QQ share; every other value goes
                    // back to shareToWeChat with that type.
                    if (shareType == 0) {
                        shareToQQ();
                    } else {
                        shareToWeChat(shareType);
                    }
                }
            }
        });
    }

    private String buildTransaction(String transaction) {
        // A null prefix yields just the millisecond count; otherwise the prefix is followed
        // directly by the digits.
        return (transaction == null) ? String.valueOf(System.currentTimeMillis()) : transaction + System.currentTimeMillis();
    }

    /**
     * 分享到QQ
     */
    private void shareToQQ() {
        if (mTencent != null) {
            // Builds the same absolute icon URL as shareToWeChat.
            String url = shareEntity.getsIcon();
            if (!url.startsWith("http")) {
                url = "http://share.example/" + url;
            }
            String name = url.substring(url.lastIndexOf("/") + 1);
            sharePath = StaticVariable.FILE_DOWNLOAD_PATH + name;
            LogUtils.i("download", "path:" + sharePath);
            if (!FileUtils.isFileExist(sharePath)) {
                downloadShareImage(0, url, name);
            } else {
                Bundle params = new Bundle();
                // The QQ share points "imageUrl" at the local icon file, which is why the icon is
                // downloaded first.
                params.putInt("req_type", 1);
                params.putString("imageUrl", sharePath);
                params.putString("title", shareEntity.getsTitle());
                params.putString("summary", shareEntity.getsContent());
                params.putString("targetUrl", shareEntity.getsUrl());

                LogUtils.i("share", "imageurl:" + params.getString("imageUrl"));
                // The completion and error callbacks are empty, so the result of the QQ share is
                // not reported to the user.
                mTencent.shareToQQ(getActivity(), params, new BaseQQUICallBck() {
                    @Override
                    public void doComplete(JSONObject values) {

                    }

                    @Override
                    public void doError() {

                    }
                });
            }
        }
    }

    /**
     * 分享到QQ空间
     */
    private void shareToQzone() {
        // Unlike QQ, the Qzone share passes the raw icon value from the share data and does not
        // download it or add the host prefix.
        if (mTencent != null) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", shareEntity.getsTitle());
            params.putString("summary", shareEntity.getsContent());
            params.putString("targetUrl", shareEntity.getsUrl());

            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(shareEntity.getsIcon());
            params.putStringArrayList("imageUrl", imgList);

            mTencent.shareToQzone(getActivity(), params, new BaseQQUICallBck() {
                @Override
                public void doComplete(JSONObject values) {

                }

                @Override
                public void doError() {

                }
            });
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Banner rotation runs only while the fragment is started and stops in onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this fragment; initView looks up every view id in it.
        return R.layout.fragment_metwo;
    }
}
