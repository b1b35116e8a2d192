/*
 * Shows another user's profile inside UserDetailTwoActivity and controls access to that user's two
 * contact accounts. load requests the profile through meApi. It fills the birthday, job, height,
 * city, interest and expectation grids and rating rows, and wires the reveal buttons of the wechat
 * and qq rows. A reveal click either shows the number the profile reply already carried (isUnlock
 * not 0) or starts doCheckImAuth. When access is granted that leads to doSeeSocialAccount;
 * otherwise it leads to one of three unlock dialogs, and the paid one ends in showPayDialog. After
 * a number is shown, famelx appears and the send button posts the typed text through onPrepare.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.me.MyXingQuRecyAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.newbean.me.MeBean;
import com.lorleria.catstreet.bean.pay.CheckAuthBean;
import com.lorleria.catstreet.bean.street.SocialContact;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.impl.StreetApiImpl;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.ui.activity.newactivity.zhenren.RenZhengActivity;
import com.lorleria.catstreet.ui.activity.own.VipActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.PayDialog;
import com.lorleria.catstreet.weight.dialog.UserPrivacyHintDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import rx.Subscription;

/**
 * The host must be UserDetailTwoActivity, because load casts getActivity() to that class to read
 * the viewed user's id; any other host throws ClassCastException there.
 */
public class UserGuanyuFragment extends BaseFragment {

    private TextView title1;
    private TextView title2;
    private TextView title3;
    private TextView title4;
    private TextView title5;
    private TextView userguanyuBirthday;
    private TextView userguanyuVocation;
    private TextView userguanyuHeight;
    private TextView userguanyuLocations;
    private ImageView wechatTitle;
    private TextView userguanyuWechat;
    private Button userguanyuWechatchakan;
    private ImageView qqTitle;
    private TextView userguanyuQq;
    private Button userguanyuQqchakan;
    private ImageView userguanyuMyhead;
    private EditText userguanyuEt;
    private Button userguanyufasong;
    /**
     * Id of the viewed user, set at the start of load. onPrepare, doCheckImAuth,
     * doSeeSocialAccount and showPayDialog all send it, so they rely on load having run first.
     */
    private String userId;
    private MeApiImpl meApi;
    private RecyclerView xingqu, lixiangrecy;
    private TextView pinglunTv1, pinglunTv2, pinglunTv3, pinglunTv4, pinglunTv5, pinglunTv6, xingqutv, lixiangtv;
    private LinearLayout pinglunlinear, aihao, lixiang, pinglun;
    /**
     * appointItem and expectedItem hold slash-separated lists from the profile reply. gender
     * selects the label set of the rating rows, where "1" picks the first set.
     */
    private String appointItem, expectedItem, gender;
    private UserPrivacyHintDialog mUserPrivacyHintDialog;
    /**
     * Flags copied from the profile reply, where 0 means locked or not filled. The reveal
     * listeners read isUnlock when clicked, not when wired. doSeeSocialAccount compares isWriteQQ
     * and isWriteWeiXin with 1.
     */
    private int isUnlock, isWriteQQ, isWriteWeiXin;
    private Button wechatfuzhi;
    private Button qqfuzhi;

    private String mOrderNo = "";
    /**
     * One formatter shared by all callers; getDateToString replaces it with a new instance on
     * every call.
     */
    private static SimpleDateFormat sf = null;
    private CommonDialog mTalkDialog;
    private UserApiImpl userModel;
    /**
     * Created on the first call to showPayDialog and reused for every later payment.
     */
    private PayDialog payDialog;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Hidden while an access check is running and made visible once a contact number is revealed,
     * at the same moment the send button gets its listener.
     */
    private RelativeLayout famelx;

    @Override
    protected int getLayoutId () {
        return R.layout.fragment_userguanyu;
    }

    @Override
    protected void initData () {

        // Both API helpers must exist before initView runs, since load calls meApi.MeUrl
        // immediately and onPrepare uses userModel.
        meApi = new MeApiImpl(getContext());
        userModel = new UserApiImpl(getContext());
    }

    @Override
    protected void initView (View view) {
        userguanyuBirthday = view.findViewById(R.id.userguanyu_birthday);
        userguanyuVocation = view.findViewById(R.id.userguanyu_vocation);
        userguanyuHeight = view.findViewById(R.id.userguanyu_height);
        userguanyuLocations = view.findViewById(R.id.userguanyu_Locations);
        wechatTitle = view.findViewById(R.id.wechat_title);
        userguanyuWechat = view.findViewById(R.id.userguanyu_wechat);
        userguanyuWechatchakan = view.findViewById(R.id.userguanyu_wechatchakan);
        qqTitle = view.findViewById(R.id.qq_title);
        userguanyuQq = view.findViewById(R.id.userguanyu_qq);
        userguanyuQqchakan = view.findViewById(R.id.userguanyu_qqchakan);
        userguanyuMyhead = view.findViewById(R.id.userguanyu_myhead);
        userguanyuEt = view.findViewById(R.id.userguanyu_et);
        userguanyufasong = view.findViewById(R.id.userguanyu_fasong);

        pinglunTv1 = view.findViewById(R.id.pinglun_tv1);
        pinglunTv2 = view.findViewById(R.id.pinglun_tv2);
        pinglunTv3 = view.findViewById(R.id.pinglun_tv3);
        pinglunTv4 = view.findViewById(R.id.pinglun_tv4);
        pinglunTv5 = view.findViewById(R.id.pinglun_tv5);
        pinglunTv6 = view.findViewById(R.id.pinglun_tv6);
        pinglunlinear = view.findViewById(R.id.pinglun_linear);

        xingqu = view.findViewById(R.id.my_xingqutv);
        lixiangrecy = view.findViewById(R.id.my_lixiangtv);

        xingqutv = view.findViewById(R.id.xingqutv);
        lixiangtv = view.findViewById(R.id.lixiangtv);

        aihao = view.findViewById(R.id.aihao);
        lixiang = view.findViewById(R.id.lixiang);
        pinglun = view.findViewById(R.id.pinglun);
        wechatfuzhi = view.findViewById(R.id.userguanyu_wechatfuzhi);
        qqfuzhi = view.findViewById(R.id.userguanyu_qqfuzhi);
        famelx = view.findViewById(R.id.famelx);

        // Starts the profile request only after every view above is bound, because its callback
        // writes into all of them.
        load();

        // The hint is sized at 14 in density-independent units (the true flag) over its whole
        // length. The span lives only on the hint, so typed text keeps the layout's size.
        SpannableString ss = new SpannableString("发送我的联系方式");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        userguanyuEt.setHint(new SpannableString(ss));

        // Loads the signed-in user's own avatar, not the viewed user's, passing the stored path
        // through UrlUtil.combUrl and cropping it to a circle.
        String headUrl = InfoUtil.getHeadUrl();
        Glide.with(getContext()).load(UrlUtil.combUrl(headUrl)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userguanyuMyhead);

    }

    /**
     * Posts the trimmed input as a notice of type 0 to userId with the current token. Blank or
     * whitespace-only input stops with a toast and sends nothing. It is reached only through the
     * send-button listener that is set after a reveal.
     */
    private void onPrepare () {
        String content = userguanyuEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.shortToast(getContext(),"请输入发送内容");
            return;
        }
        Subscription subscribe = userModel.sendNotice(InfoUtil.getToken(),0, content, userId,
                new BaseSubscriber<BaseResponse<Object, Object>>(getContext()) {
                    @Override
                    public void onError (ExceptionHandle.ResponseThrowable ex) {
                        ToastUtils.shortToast(getContext(), "发送失败");
                        closeProgressDialog();
                    }

                    @Override
                    public void onNext (BaseResponse<Object, Object> baseResponse) {
                        super.onNext(baseResponse);
                        closeProgressDialog();
                        // Appending "" turns a null message into the text "null" rather than
                        // passing null to the toast.
                        ToastUtils.shortToast(getContext(), baseResponse.getMsg() + "");
                        // Only an ok reply finishes the host activity; on any other reply the page
                        // and the typed text stay, so the user can send again.
                        if (baseResponse.isOk()) {
                            //完成后返回上一级页面
                            getActivity().finish();
                        }
                    }
                });
        // The progress dialog opens only when a subscription came back, so a null return opens
        // nothing that a callback would have to close.
        if (subscribe != null) {
            showProgressDialog(getContext(),false);
            loadData(subscribe);
        }
    }

    /**
     * Formats epoch milliseconds as year-month-day in the device's default time zone. For example,
     * 0 gives 1970-01-01 in UTC but 1969-12-31 in any zone west of it.
     */
    public static String getDateToString (long time) {
        Date d = new Date(time);
        sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    /**
     * Reads the viewed user's id from the host, then requests that user's profile. The success
     * callback fills every section and wires the reveal buttons. A reply that is not ok is only
     * logged, and an error only logs its message, leaving the layout's defaults on screen.
     */
    private void load () {
        userId = ((UserDetailTwoActivity) getActivity()).getUserId_2();
        Subscription MeUrl = meApi.MeUrl(InfoUtil.getToken(), userId, new BaseSubscriber<BaseResponse<MeBean.DataBean, Object>>() {
            @Override
            public void onError (ExceptionHandle.ResponseThrowable ex) {
                Log.d("QQQQQ", ex.getMessage());
            }

            @Override
            public void onNext (BaseResponse<MeBean.DataBean, Object> baseResponse) {
                // Any exception thrown while filling the views is caught and logged, so a failure
                // midway leaves the later sections in their layout state.
                try {
                    super.onNext(baseResponse);
                    if (baseResponse.isOk()) {
                        Log.d("QQQQQQQ", baseResponse.getMsg() + ":msg2");
                        MeBean.DataBean data = baseResponse.getData();
                        if (data != null) {
                            MeBean.DataBean.UserInfoBeanBean userInfoBean = data.getUserInfoBean();
                            MeBean.DataBean.AppraiseListBean appraiseList = data.getAppraiseList();
                            // With a null userInfoBean every profile section and both contact rows
                            // stay untouched, while the rating block below is still handled.
                            if (userInfoBean != null) {
                                long birthday = userInfoBean.getBirthday();
                                String workName = userInfoBean.getWorkName();
                                String selfheight = userInfoBean.getSelfheight();
                                String selfweight = userInfoBean.getSelfweight();
                                String appointCity = userInfoBean.getAppointCity();
                                // These fields are stored, not kept local, because the reveal
                                // listeners and doSeeSocialAccount read them after this callback
                                // has returned.
                                appointItem = userInfoBean.getAppointItem();
                                expectedItem = userInfoBean.getExpectedItem();
                                String wechatNo = userInfoBean.getWechatNo();
                                String qqNo = userInfoBean.getQqNo();
                                isUnlock = userInfoBean.getIsUnlock();
                                isWriteQQ = userInfoBean.getIsWriteQQ();
                                isWriteWeiXin = userInfoBean.getIsWriteWeiXin();
                                gender = userInfoBean.getGender();
                                // A non-null appointItem shows the grid and hides xingqutv. The
                                // text is split on "/", so "a/b/c" gives three cells.
                                // StringTokenizer drops empty pieces, so "a//b" gives two cells,
                                // and an empty string shows an empty grid.
                                if (appointItem != null) {
                                    aihao.setVisibility(View.VISIBLE);
                                    xingqu.setVisibility(View.VISIBLE);
                                    xingqutv.setVisibility(View.GONE);
                                    List<String> xlist= new ArrayList<String>();
                                    StringTokenizer st = new StringTokenizer(appointItem, "/");
                                    while(st.hasMoreTokens()) {
                                        xlist.add(st.nextToken());
                                    }
                                    // Four columns per row, so six interests lay out as two full
                                    // rows and five as one full row plus one cell.
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                                    xingqu.setLayoutManager(gridLayoutManager);
                                    MyXingQuRecyAdapter myXingQuRecyAdapter = new MyXingQuRecyAdapter(xlist, getContext());
                                    xingqu.setAdapter(myXingQuRecyAdapter);
                                } else {
                                    aihao.setVisibility(View.GONE);
                                    xingqu.setVisibility(View.GONE);
                                    xingqutv.setVisibility(View.VISIBLE);
                                }
                                // Same split and grid as the interests above, applied to
                                // expectedItem and lixiangrecy, with lixiangtv shown when the
                                // value is null.
                                if (expectedItem != null) {

                                    lixiang.setVisibility(View.VISIBLE);
                                    lixiangrecy.setVisibility(View.VISIBLE);
                                    lixiangtv.setVisibility(View.GONE);
                                    List<String> llist = new ArrayList<String>();
                                    StringTokenizer st = new StringTokenizer(expectedItem, "/");
                                    while(st.hasMoreTokens()) {
                                        llist.add(st.nextToken());
                                    }
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                                    lixiangrecy.setLayoutManager(gridLayoutManager);
                                    MyXingQuRecyAdapter myXingQuRecyAdapter = new MyXingQuRecyAdapter(llist, getContext());
                                    lixiangrecy.setAdapter(myXingQuRecyAdapter);
                                } else {
                                    lixiang.setVisibility(View.GONE);
                                    lixiangrecy.setVisibility(View.GONE);
                                    lixiangtv.setVisibility(View.VISIBLE);
                                }
                                // birthday is a primitive long, so there is no missing case here;
                                // whatever value the bean holds is formatted and shown.
                                String dateToString = getDateToString(birthday);
                                userguanyuBirthday.setText(dateToString);
                                // A null workName leaves the text the layout already had.
                                if (workName != null) {
                                    userguanyuVocation.setText(workName);
                                }
                                // Shows whichever of height and weight exist: "170" and "55" give
                                // "170-55", only "170" gives "170", and neither hides the view.
                                // Empty strings count as present, so "" and "55" give "-55".
                                if (selfheight != null && selfweight != null) {
                                    userguanyuHeight.setVisibility(View.VISIBLE);
                                    userguanyuHeight.setText(selfheight + "-" + selfweight);

                                } else if (selfheight != null && selfweight == null) {
                                    userguanyuHeight.setVisibility(View.VISIBLE);
                                    userguanyuHeight.setText(selfheight);

                                } else if (selfheight == null && selfweight != null) {
                                    userguanyuHeight.setVisibility(View.VISIBLE);
                                    userguanyuHeight.setText(selfweight);

                                } else if (selfheight == null && selfweight == null) {
                                    userguanyuHeight.setVisibility(View.GONE);
                                }
                                // A null city hides the row completely, instead of showing empty
                                // text.
                                if (appointCity != null) {
                                    userguanyuLocations.setVisibility(View.VISIBLE);
                                    userguanyuLocations.setText(appointCity);
                                } else {
                                    userguanyuLocations.setVisibility(View.GONE);
                                }
                                // isWriteWeiXin 0 means no account was filled, so the row shows
                                // placeholder text and both buttons are hidden. Any other value
                                // shows only the reveal button; the copy button stays hidden until
                                // a number is revealed.
                                if (isWriteWeiXin == 0) {
                                    userguanyuWechat.setText("微信号未填写");
                                    userguanyuWechatchakan.setVisibility(View.GONE);
                                    wechatfuzhi.setVisibility(View.GONE);
                                } else {
                                    userguanyuWechat.setText("微信号已填写");
                                    userguanyuWechatchakan.setVisibility(View.VISIBLE);
                                    wechatfuzhi.setVisibility(View.GONE);
                                    InfoUtil.getSex();
                                    InfoUtil.getIsAuth();
                                    InfoUtil.getIsMember();
                                    // When clicked, isUnlock 0 hands the decision to the server
                                    // through doCheckImAuth. Any other value shows wechatNo,
                                    // captured from this profile reply, and swaps the reveal
                                    // button for the copy button. It then shows famelx and wires
                                    // the send button to onPrepare.
                                    userguanyuWechatchakan.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick (View view) {
                                                if (isUnlock == 0) {
                                                    doCheckImAuth(0, "");
                                                    // famelx stays hidden while the check runs;
                                                    // doSeeSocialAccount shows it again if access is
                                                    // granted.
                                                    famelx.setVisibility(View.GONE);
                                                } else {
                                                    userguanyuWechat.setText(wechatNo);
                                                    userguanyuWechatchakan.setVisibility(View.GONE);
                                                    wechatfuzhi.setVisibility(View.VISIBLE);
                                                    famelx.setVisibility(View.VISIBLE);
                                                    userguanyufasong.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick (View view) {
                                                            onPrepare();
                                                        }
                                                    });
                                                }
                                            }
                                    });
                                    // Copies whatever text the row currently displays, under the
                                    // clip label "Label". The button is visible only after a
                                    // reveal has put the number in the row.
                                    wechatfuzhi.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick (View view) {
                                            String wechatnumbers = userguanyuWechat.getText().toString();
                                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip;
                                            clip = ClipData.newPlainText("Label", wechatnumbers);
                                            cmb.setPrimaryClip(clip);
                                        }
                                    });
                                }

                                // Same scheme as the wechat row above, driven by isWriteQQ and
                                // qqNo and using the qq reveal and copy buttons.
                                if (isWriteQQ == 0) {
                                    userguanyuQq.setText("QQ号未填写");
                                    userguanyuQqchakan.setVisibility(View.GONE);
                                    qqfuzhi.setVisibility(View.GONE);
                                } else {
                                    userguanyuQq.setText("QQ号已填写");
                                    userguanyuQqchakan.setVisibility(View.VISIBLE);
                                    qqfuzhi.setVisibility(View.GONE);
                                    InfoUtil.getSex();
                                    InfoUtil.getIsAuth();
                                    InfoUtil.getIsMember();
                                    userguanyuQqchakan.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick (View view) {
                                                if (isUnlock == 0) {
                                                    doCheckImAuth(0, "");
                                                    famelx.setVisibility(View.GONE);
                                                } else {
                                                    userguanyuQq.setText(qqNo);
                                                    userguanyuQqchakan.setVisibility(View.GONE);
                                                    qqfuzhi.setVisibility(View.VISIBLE);
                                                    famelx.setVisibility(View.VISIBLE);
                                                    userguanyufasong.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick (View view) {
                                                            onPrepare();
                                                        }
                                                    });
                                                }
                                            }
                                    });
                                    qqfuzhi.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick (View view) {
                                            String qqnumbers = userguanyuQq.getText().toString();
                                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip;
                                            clip = ClipData.newPlainText("Label", qqnumbers);
                                            cmb.setPrimaryClip(clip);
                                        }
                                    });
                                }
                            }


                            // Six rating counts fill six rows. gender "1" selects the first label
                            // set; any other value, including null, selects the second. The
                            // getter-to-row pairing is the same in both sets: row 3 shows
                            // getGrumpy, row 4 getPatience and row 6 getLofty.
                            if (appraiseList != null) {
                                pinglun.setVisibility(View.VISIBLE);
                                pinglunlinear.setVisibility(View.VISIBLE);
                                int friendly = appraiseList.getFriendly();
                                int interesting = appraiseList.getInteresting();
                                int patience = appraiseList.getPatience();
                                int lofty = appraiseList.getLofty();
                                int grumpy = appraiseList.getGrumpy();
                                int refreshing = appraiseList.getRefreshing();
                                if ("1".equals(gender)) {
                                    pinglunTv1.setText("多金  " + friendly);
                                    pinglunTv2.setText("大方  " + interesting);
                                    pinglunTv3.setText("不口嗨  " + grumpy);
                                    pinglunTv4.setText("帅气  " + patience);
                                    pinglunTv5.setText("暖男  " + refreshing);
                                    pinglunTv6.setText("友好  " + lofty);
                                } else {
                                    pinglunTv1.setText("妖娆  " + friendly);
                                    pinglunTv2.setText("主动  " + interesting);
                                    pinglunTv3.setText("爽快  " + grumpy);
                                    pinglunTv4.setText("有趣  " + patience);
                                    pinglunTv5.setText("不照骗  " + refreshing);
                                    pinglunTv6.setText("准时  " + lofty);
                                }
                            } else {
                                // Only the header block is hidden when there are no ratings;
                                // pinglunlinear keeps whatever visibility the layout gave it.
                                pinglun.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Log.d("QQQQQQQ", baseResponse.getMsg() + ":msg2");

                    }
                } catch (Exception e) {
                    Log.d("QQQQQ", e.getMessage());
                }
            }
        });
        // loadData receives the subscription only when MeUrl returned one.
        if (MeUrl != null) {
            loadData(MeUrl);
        }
    }

    /**
     * 简述：检测是否能聊天（验证）
     */
    private void doCheckImAuth (int isFromGift, String orderNo) {
        // Asks the server whether the viewed user's contacts may be opened, sending the token,
        // type 0, orderNo, an empty string, userId, null and the app version. Both reveal buttons
        // call this with isFromGift 0 and an empty orderNo. A reply whose data is null does
        // nothing beyond closing the progress dialog.
        Subscription checkAuth = PayApiImpl.checkAuth(InfoUtil.getToken(),0, orderNo, "", userId, null, PhoneUtil.getAppVersion(getContext()), new BaseSubscriber<BaseResponse<CheckAuthBean, Object>>(getContext()) {
            @Override
            public void onError (ExceptionHandle.ResponseThrowable ex) {
                closeProgressDialog();
                ToastUtils.shortToast(getContext(), R.string.http_request_fail);
            }

            @Override
            public void onNext (BaseResponse<CheckAuthBean, Object> baseResponse) {
                super.onNext(baseResponse);
                closeProgressDialog();
                // A reply that is not ok only toasts the server message; no dialog or reveal
                // follows.
                if (baseResponse.isOk()) {
                    CheckAuthBean checkAuthBean = baseResponse.getData();
                    if (checkAuthBean != null) {
                        // haveAuth 1 means access is granted, and with isFromGift 0 the same
                        // orderNo goes on to doSeeSocialAccount. Any other haveAuth value goes to
                        // handleNoAuthSee to choose an unlock dialog.
                        if (checkAuthBean.getHaveAuth() == 1) {
                            if (isFromGift == 0) {
                                doSeeSocialAccount(orderNo);
                            }
                        } else {
                            handleNoAuthSee(isFromGift, checkAuthBean);

                        }
                    }
                } else {
                    ToastUtils.shortToast(getContext(), baseResponse.getMsg() + "");
                }
            }
        });
        if (checkAuth != null)
            loadData(checkAuth);
    }

    /**
     * 简述：查看用户社交账户
     */
    private void doSeeSocialAccount (String orderNo) {
        // Fetches the viewed user's accounts with the given orderNo. Each row is revealed
        // according to the isWriteQQ and isWriteWeiXin flags saved from the profile, not according
        // to which fields the reply fills. An unfilled row loses both buttons and keeps its
        // placeholder.
        Subscription subscribe = StreetApiImpl.lookAccount(InfoUtil.getToken(), userId, orderNo, new BaseSubscriber<BaseResponse<SocialContact, Object>>(getContext()) {
            @Override
            public void onError (ExceptionHandle.ResponseThrowable ex) {
                closeProgressDialog();
                ToastUtils.shortToast(getContext(), R.string.http_request_fail);
            }

            @Override
            public void onNext (BaseResponse<SocialContact, Object> baseResponse) {
                super.onNext(baseResponse);
                closeProgressDialog();
                if (baseResponse.isOk()) {
                    SocialContact data = baseResponse.getData();
                    if (data != null) {
                        // With isWriteQQ 1 the reply's qq value is shown even if it is null, and
                        // the copy button replaces the reveal button.
                        if (isWriteQQ == 1) {
                            userguanyuQq.setText(data.getQq());
                            userguanyuQqchakan.setVisibility(View.GONE);
                            qqfuzhi.setVisibility(View.VISIBLE);
                        } else {
                            userguanyuQqchakan.setVisibility(View.GONE);
                            qqfuzhi.setVisibility(View.GONE);
                        }
                        if (isWriteWeiXin == 1) {
                            userguanyuWechat.setText(data.getWechatNo());
                            userguanyuWechatchakan.setVisibility(View.GONE);
                            wechatfuzhi.setVisibility(View.VISIBLE);
                        } else {
                            userguanyuWechatchakan.setVisibility(View.GONE);
                            wechatfuzhi.setVisibility(View.GONE);
                        }
                        // After both rows are set, famelx is shown and the send button is wired to
                        // onPrepare, the same end state as a direct reveal when isUnlock is not 0.
                        famelx.setVisibility(View.VISIBLE);
                        userguanyufasong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick (View view) {
                                onPrepare();
                            }
                        });
                    }
                } else {
                    ToastUtils.shortToast(getContext(), baseResponse.getMsg());
                }
            }
        });
        // The progress dialog opens here and is closed by either callback, so both onError and
        // onNext must keep their closeProgressDialog calls.
        if (subscribe != null) {
            showProgressDialog(getContext(),false);
            loadData(subscribe);
        }
    }

    /**
     * 简述：处理未认证状态点击查看 弹框等
     */
    private void handleNoAuthSee (int isFromGift, CheckAuthBean checkAuthBean) {
        if (1 == checkAuthBean.getIsMember()) {//会员 是否为vip会员 0：否，1：是
            cishuwan(isFromGift, checkAuthBean);
        } else {
            if (InfoUtil.getSex().equals("2")) {
                womanno(isFromGift, checkAuthBean);
            } else {
                manno(isFromGift, checkAuthBean);
            }
        }


    }

    /**
     * Builds the VIP prompt from alertdialog_vip and overwrites the second and third text lines
     * and the button text. The button opens VipActivity and closes the dialog; the back image only
     * closes it. jiesuo_tv1 keeps the layout's text.
     */
    private void manno(int type, CheckAuthBean checkAuthBean) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = View.inflate(getContext(), R.layout.alertdialog_vip, null);
        dialog.setView(view);
        ImageView jiesuo_tui = view.findViewById(R.id.jiesuo_tui);
        TextView jiesuo_tv1 = view.findViewById(R.id.jiesuo_tv1);
        TextView jiesuo_tv2 = view.findViewById(R.id.jiesuo_tv2);
        TextView jiesuo_tv3 = view.findViewById(R.id.jiesuo_tv3);
        Button jiesuo_bt = view.findViewById(R.id.jiesuo_bt);
        jiesuo_tv2.setText("升级VIP会员每天享有10次解锁机会。");
        jiesuo_tv3.setText("无需等待，立即和心动的她聊天。");
        jiesuo_bt.setText("获取VIP");
        jiesuo_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                Intent intent = new Intent(getContext(), VipActivity.class);
                getContext().startActivity(intent);
                dialog.dismiss();
            }
        });

        jiesuo_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                dialog.dismiss();
            }
        });
        // A transparent window background lets the inflated layout's own shape show, instead of
        // the default dialog frame behind it.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Same layout as manno but with the video-verification copy. The button depends on
     * InfoUtil.getIsAuth(), which must return a non-null value because equals is called on it.
     */
    private void womanno(int type, CheckAuthBean checkAuthBean) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = View.inflate(getContext(), R.layout.alertdialog_vip, null);
        dialog.setView(view);
        ImageView jiesuo_tui = view.findViewById(R.id.jiesuo_tui);
        TextView jiesuo_tv1 = view.findViewById(R.id.jiesuo_tv1);
        TextView jiesuo_tv2 = view.findViewById(R.id.jiesuo_tv2);
        TextView jiesuo_tv3 = view.findViewById(R.id.jiesuo_tv3);
        Button jiesuo_bt = view.findViewById(R.id.jiesuo_bt);
        jiesuo_tv2.setText("完成视频认证每天享有10次解锁机会");
        jiesuo_tv3.setText("无需等待，立即与心爱的他聊天");
        // When getIsAuth() is "1" the button is labelled as pending and its click does nothing, so
        // the dialog stays open until the back image is tapped. Any other value makes the button
        // open RenZhengActivity and close the dialog.
        if (InfoUtil.getIsAuth().equals("1")) {
            jiesuo_bt.setText("正在审核");
            jiesuo_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View view) {

                }
            });
        } else {
            jiesuo_bt.setText("去认证");
            jiesuo_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View view) {
                    Intent intent = new Intent(getContext(), RenZhengActivity.class);
                    getContext().startActivity(intent);
                    dialog.dismiss();
                }
            });
        }

        jiesuo_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Shown to members whose server check failed. The first line is replaced with a fixed text,
     * and the price from getPayMoney is spliced into the second, so a price of 5 reads
     * "支付5元即可解锁资料。". Confirming opens the pay dialog with the same bean, then closes this one.
     */
    private void cishuwan(int isFromGift, CheckAuthBean checkAuthBean) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = View.inflate(getContext(), R.layout.alertdialog_vip, null);
        dialog.setView(view);
        ImageView jiesuo_tui = view.findViewById(R.id.jiesuo_tui);
        TextView jiesuo_tv1 = view.findViewById(R.id.jiesuo_tv1);
        TextView jiesuo_tv2 = view.findViewById(R.id.jiesuo_tv2);
        TextView jiesuo_tv3 = view.findViewById(R.id.jiesuo_tv3);
        Button jiesuo_bt = view.findViewById(R.id.jiesuo_bt);
        jiesuo_tv1.setText("本日免费机会已用完");
        jiesuo_tv2.setText("支付" + checkAuthBean.getPayMoney() + "元即可解锁资料。");
        jiesuo_tv3.setText("无需等待立即和心动TA聊天。");
        jiesuo_bt.setText("确定支付");
        jiesuo_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                dialog.dismiss();
            }
        });
        jiesuo_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // showPayDialog runs before dismiss, so the payment sheet is already being shown
                // when this dialog goes away.
                showPayDialog(isFromGift, checkAuthBean);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Dismisses the hint dialog if one is held and clears the field, so a second call finds null
     * and does nothing. Any exception from dismiss is ignored.
     */
    private void invalidUserPrivacyHintDialog () {
        try {
            if (mUserPrivacyHintDialog != null) {
                mUserPrivacyHintDialog.dismiss();
                mUserPrivacyHintDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as the method above, for mTalkDialog.
     */
    private void invalidCommonDialog () {
        try {
            if (mTalkDialog != null) {
                mTalkDialog.dismiss();
                mTalkDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keeps a single PayDialog and replaces its arguments on every call. The arguments are the
     * auth bean under "checkauth", a fixed source name under "activity" and the operation type
     * under "operationType". The dialog is then shown through the child fragment manager with an
     * empty tag.
     */
    private void showPayDialog (int type, CheckAuthBean checkAuthBean) {
        if (payDialog == null) {
            payDialog = new PayDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("checkauth", checkAuthBean);
        bundle.putString("activity", "UserDetailActivity");
        bundle.putInt("operationType", type);
        payDialog.setArguments(bundle);
        // only type 2 passes the viewed user's id along
        if (type == 2) {
            payDialog.setExtData1(userId);
        } else {
            payDialog.setExtData1("");
        }
        // payType is set to the same value as the operationType argument, so both carry the type
        // passed in; from cishuwan that is the isFromGift value of 0.
        payDialog.payType = type;
        payDialog.show(getChildFragmentManager(),"");
    }
}
