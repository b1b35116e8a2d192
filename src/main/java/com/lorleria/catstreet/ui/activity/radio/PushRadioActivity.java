/*
 * Collects a publishing form (theme, wished-for partner, city, date and time slot, description, a
 * visibility switch and picked images) and submits it to the server as one post. Each picker
 * writes its result into a TextView, either directly or through EventBus handlers, and the publish
 * click reads those views back into the String fields. prepareToUpload validates the form and then
 * calls checkAuth. If the server grants the right to publish, images are uploaded first and
 * sendRadio posts the form. Otherwise a pay or upgrade dialog opens, and a successful PayEvent
 * re-runs checkAuth with the new order number.
 */
package com.lorleria.catstreet.ui.activity.radio;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.FileInfo;
import com.lorleria.catstreet.bean.ProvinceEntity;
import com.lorleria.catstreet.bean.own.OtherItem;
import com.lorleria.catstreet.bean.pay.CheckAuthBean;
import com.lorleria.catstreet.callback.UploadCallBackListener;
import com.lorleria.catstreet.event.OtherEvent;
import com.lorleria.catstreet.event.PayEvent;
import com.lorleria.catstreet.event.PublishEvent;
import com.lorleria.catstreet.event.PublishResultEvent;
import com.lorleria.catstreet.httpservice.impl.CommonApiImpl;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.impl.RadioApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.newactivity.zhenren.RenZhengActivity;
import com.lorleria.catstreet.ui.activity.own.VipActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UploadFileUtil;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.NotVIPDialog;
import com.lorleria.catstreet.weight.dialog.PayDialog;
import com.lorleria.catstreet.weight.dialog.radio.HopeSelectDialog;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class PushRadioActivity extends AppBaseActivity {


    /**
     * Built lazily by initAreaView on the first city click, then reused. Its selection listener
     * indexes provices and cities.
     */
    private OptionsPickerView areaPickerView;
    /**
     * Parallel to cities: cities.get(i) holds the children of provices.get(i). Both are filled
     * once by loadProvicesData.
     */
    private List<ProvinceEntity> provices;
    private List<List<ProvinceEntity>> cities;
    private CommonApiImpl commonModel;

    @BindView(R.id.desc_content)
    EditText descContent;

    @BindView(R.id.city_content)
    TextView cityContent;

    @BindView(R.id.theme_content)
    TextView themeContent;

    @BindView(R.id.hope_content)
    TextView hopeContent;


    @BindView(R.id.date_content)
    TextView dateContent;

    @BindView(R.id.date_time)
    TextView dateTime;

    /**
     * Both subscriptions are handed to loadData after creation so the base activity can manage
     * them.
     */
    private Subscription radioSub;
    private Subscription proviceSub;
    private RadioApiImpl radioModel;
    private TextView desctv;

    /**
     * These six values are copied from the views by prepareToUpload, so sendRadio sees the form as
     * it was on the publish click, even after the asynchronous auth and upload steps.
     */
    private String theme;
    private String hope;
    private String city;
    private String date;
    private String timedata;
    private String desc;

    /**
     * Holds one entry per picked image: the remote name plus the compressed local path. It is
     * replaced on every image event, and generateUrls joins its names.
     */
    private ArrayList<FileInfo> fileInfos;
    /**
     * Counts upload successes for the current publish attempt. It is reset to 0 on each publish
     * click, and sendRadio runs when it reaches fileInfos.size().
     */
    private int count;
    private List<String> images;

    private TimePickerView datePickerView;
    private OptionsPickerView timePickerView;

    /**
     * Built once from hopes and then kept, so the selection flags survive between openings of the
     * hope dialog.
     */
    private List<OtherItem> hopeEntities = new ArrayList<>();

    /**
     * Set to 0 when the switch is checked and 1 when it is not.
     */
    private int isSameSexShow;

    private List<String> times;

    /**
     * Six string resources that initData resolves into times.
     */
    private int[] timeStrs = new int[]{R.string.morning, R.string.noon, R.string.afternoon, R.string.evening, R.string.all_night,R.string.all_day};

    private int[] hopes = new int[]{R.string.hope_face, R.string.hope_fanny, R.string.hope_rich, R.string.hope_care, R.string.hope_feeling, R.string.hope_other};

    @BindView(R.id.switch_view)
    Switch aSwitch;

    private PayDialog payDialog;

    /**
     * Stays empty until a successful PayEvent copies the order number from payDialog. It is sent
     * with every later checkAuth call.
     */
    private String mOrderNo = "";
    /**
     * The last auth result from the server. handleExceptionPush reads its price and free-count,
     * and showPayDialog passes it to PayDialog.
     */
    private CheckAuthBean checkAuth;
    /**
     * Created once on first use and reused for later refusals.
     */
    private CommonDialog mDialog;

    private RelativeLayout publish;


    /**
     * The date and time views open the same picker because one selection sets both fields.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.city_content:
                showAreaView();
                break;
            case R.id.date_content:
             initDataNoLink();
                break;
            case R.id.date_time:
                initDataNoLink();
                break;
            case R.id.hope_content:
                showHope();
                break;
            case R.id.layout_publish:
                // Resets the upload counter so a retry after a failed or partial upload starts
                // counting from zero again.
                count = 0;
                prepareToUpload();

                break;
            case R.id.theme_content:
                huodongzhiti();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData is called explicitly here, after super.onCreate, so it runs once the layout and
        // bound views are available.
        initData();
        StatusBarUtil.immersive(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white).statusBarDarkFont(true,0.2f).init();
    }

    @BindView(R.id.tv_title)
    TextView titleTv;

    /**
     * Sets up the title, the data lists, the API helpers and the description limits. It also calls
     * obtainMember, whose result handleExceptionPush later reads through ownInfo.
     */
    @Override
    protected void initData() {
        titleTv.setText(getString(R.string.pusblish_radio));
        publish = findViewById(R.id.layout_publish);
        publish.setVisibility(View.VISIBLE);
        desctv = findViewById(R.id.desc_tv);
        provices = new ArrayList<>();
        cities = new ArrayList<>();
        commonModel = new CommonApiImpl(this);

        times = new ArrayList<>();
        // Resolves each resource id in timeStrs, in order, into a display label.
        for (int time : timeStrs) {
            times.add(getString(time));
        }
        radioModel = new RadioApiImpl(context);
        fileInfos = new ArrayList<>();
        images = new ArrayList<>();
        // The hard input cap is 240 characters. The watcher below trims further, down to num.
        descContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(240)});
        obtainMember();

        // Updates the "n/200" counter and cuts any text beyond num characters. For example,
        // pasting 5 characters at the end of a 200-character text leaves the cursor at 205, so
        // characters 200 to 205 are deleted. The setText call re-enters the watcher, which now
        // finds 200 characters and stops.
        descContent.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                desctv.setText(editable.length() + "/" + 200);
                selectionStart = descContent.getSelectionStart();
                selectionEnd = descContent.getSelectionEnd();
                if (wordNum.length() > num) {
                    editable.delete(selectionStart - (wordNum.length() - num), selectionEnd);
                    descContent.setText(editable);
                    descContent.setSelection(editable.length());
                }
            }
        });

    }

    /**
     * Type 0 carries a theme value to show in the theme field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishEvent event) {
        if (event.getType() == 0) {
            themeContent.setText(event.getValue());
        }
    }

    /**
     * Type 3 matches the type that showHope passes to HopeSelectDialog, so this receives that
     * dialog's selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OtherEvent event) {
        if (event.getType() == 3) {
            hopeContent.setText(handleOtherResultData(event.getOtherItems()));
        }
    }

    /**
     * Joins the names of the selected items with "/". For example, selecting A and C first builds
     * "/A/C", and the leading slash is then removed to give "A/C". With nothing selected, the
     * result is "".
     */
    private String handleOtherResultData(List<OtherItem> otherItems) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < otherItems.size(); i++) {
            OtherItem item = otherItems.get(i);
            if (item.isSelect()) {
                value.append("/").append(item.getName());
            }
        }
        String result = value.toString();
        if (result.startsWith("/")) {
            result = result.replaceFirst("/", "");
        }
        return result;
    }


    /**
     * Replaces any earlier image selection. An empty or null list leaves both lists cleared, so
     * the post is sent without images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<LocalMedia> obj) {
        fileInfos.clear();
        images.clear();
        if (ArrayUtil.isEmpty(obj)) {
            return;
        }
        for (LocalMedia localMedia : obj) {
            FileInfo fileInfo = new FileInfo();
            // The remote name combines the user upload path, PhoneUtil.getTid and the original
            // file's suffix. The local path uses the compressed copy instead.
            String name = UploadFileUtil.getUserAppointPath() + PhoneUtil.getTid(this) + FileUtils.getFileSuffix(localMedia.getPath());
            images.add(name);
            fileInfo.setFileName(name);
            fileInfo.setFilePath(localMedia.getCompressPath());
            fileInfos.add(fileInfo);
        }
    }

    /**
     * After a successful payment, the server is asked again. The order number is sent along, so
     * the auth check covers the paid post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent obj) {
        if (obj.isOk()) {
            if (payDialog != null) {
                mOrderNo = payDialog.orderNo;
            }
            checkAuth();
        }
    }

    /**
     * Sends an auth check for this user. When haveAuth is 1, it uploads any images and then calls
     * sendRadio. Any other value goes to handleExceptionPush. A failed response shows the server
     * message, and a network error shows a generic toast.
     */
    private void checkAuth() {
        showProgressDialog(this, false);
        Subscription subscription = PayApiImpl.checkAuth(InfoUtil.getToken(), 2, mOrderNo, null, null, null, PhoneUtil.getAppVersion(getApplicationContext()), new BaseSubscriber<BaseResponse<CheckAuthBean, Object>>(this) {

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                ToastUtils.shortToast(PushRadioActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<CheckAuthBean, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                if (response.isOk()) {
                    checkAuth = response.getData();

                    if (checkAuth.getHaveAuth() == 1) {
                        // With no picked files, the post goes out directly with an empty image
                        // list.
                        if (ArrayUtil.isEmpty(fileInfos)) {
                            images.clear();
                            showProgressDialog(PushRadioActivity.this, false);
                            sendRadio();
                        } else {
                             showProgressDialog(PushRadioActivity.this, false);
                            // Each file reports back separately. Only when the success count
                            // equals the file count is the post sent. An upload error shows a
                            // toast and closes the progress dialog, and no post is sent.
                            UploadFileUtil.uploadFile(PushRadioActivity.this, fileInfos, new UploadCallBackListener() {
                                @Override
                                public void onError() {
                                    ToastUtils.shortToast(PushRadioActivity.this, "图片上传失败");
                                    PushRadioActivity.this.closeProgressDialog();
                                }

                                @Override
                                public void OnSucess(FileInfo fileInfo) {
                                    count++;
                                    if (count == fileInfos.size()) {
                                         sendRadio();
                                    }
                                }
                            });
                        }
                    } else {
                        handleExceptionPush();
                    }
                } else {
                    ToastUtils.shortToast(PushRadioActivity.this, "" + response.getMsg());
                }
            }
        });
        if (subscription != null) {
            showProgressDialog(this,false);
            loadData(subscription);
        }
    }


    /**
     * Checks the fields in a fixed order: theme, hope, city, date, time. The first empty one shows
     * its toast and stops, so later fields are not read. The description may be empty and is
     * trimmed.
     */
    private void prepareToUpload() {
        theme = themeContent.getText().toString();
        if (TextUtils.isEmpty(theme)) {
            ToastUtils.shortToast(this, "请选择节目主题");
            return;
        }
        hope = hopeContent.getText().toString();
        if (TextUtils.isEmpty(hope)) {
            ToastUtils.shortToast(this, "请选择期望对象");
            return;
        }

        city = cityContent.getText().toString();
        if (TextUtils.isEmpty(city)) {
            ToastUtils.shortToast(this, "请设置节目城市");
            return;
        }

        date = dateContent.getText().toString();
        if (TextUtils.isEmpty(date)) {
            ToastUtils.shortToast(this, "请设置节目日期");
            return;
        }

        timedata = dateTime.getText().toString();
        if (TextUtils.isEmpty(timedata)) {
            ToastUtils.shortToast(this, "请设置节目时间");
            return;
        }
        desc = descContent.getText().toString().trim();
        isSameSexShow = aSwitch.isChecked() ? 0 : 1;
        checkAuth();
    }


    /**
     * The character limit enforced by the description watcher.
     */
    private int num = 200;

    /**
     * Recounted from the flags each time the dialog opens.
     */
    private int selectedHopeCount = 0;

    /**
     * Builds the six options on first use, then opens HopeSelectDialog with the shared list, type
     * 3 and the number already selected. The result returns through the OtherEvent handler.
     */
    private void showHope() {
        if (ArrayUtil.isEmpty(hopeEntities)) {
            for (int i = 0; i < hopes.length; i++) {
                OtherItem item = new OtherItem();
                item.setName(getString(hopes[i]));
                hopeEntities.add(item);
            }
        }
        selectedHopeCount = 0;
        for (int i = 0; i < hopeEntities.size() ; i++) {
            boolean select = hopeEntities.get(i).isSelect();
            Log.d("QQQQQQQ" , select + "");
            if (select) {
                selectedHopeCount ++;
            }
        }
        Log.d("QQQQQQQ",selectedHopeCount + "");
        new HopeSelectDialog(this, hopeEntities, 3,selectedHopeCount).show();
    }


    /**
     * Parses a "yyyy-MM-dd" string in the default time zone into that day's local midnight.
     * Unpadded input such as "2024-3-5" also parses, since numeric fields accept fewer digits.
     * Returns null if parsing fails.
     */
    public Long getTimestamp(String dateStr) {
        Long timestamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//定义格式，不显示毫秒
        try {
            Date date = sdf.parse(dateStr);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * For example, 15:30 on some day gives 00:00 of that same day.
     */
    public static long getZeroClockTimestamp(long time) {
        // Returns the local midnight at or before time in the default zone, daylight saving
        // included, so it matches the midnight that getTimestamp parses.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Checks the picked day and slot against today and the seven-day window, then posts the form.
     * It is called only after auth succeeds, with the progress dialog already showing.
     */
    private void sendRadio() {
        // city holds "province,city", as written by the area picker, so split[0] is the province
        // and split[1] is the city.
        String[] split = city.split(",");

        Long timestamp = getTimestamp(date);

        long currentTimeMillis = System.currentTimeMillis();

        long zeroClockTimestamp = getZeroClockTimestamp(currentTimeMillis);

        // 86400000 * 7 = 604800000 is computed in int and still fits, so newtime is exactly seven
        // days after now.
        long newtime = currentTimeMillis + 86400000 * 7;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);

        // 0 before noon and 1 from noon onward.
        int type = calendar.get(Calendar.AM_PM);

        Log.d("XTEXTEXTEXTEXTE","data:" + date + ",timestamp:" + timestamp + ",newtime:" + newtime);
        Log.d("XTEXTEXTEXTEXTE",type+"gs");



        // This branch handles a date that is today.
        if (timestamp == zeroClockTimestamp) {

            // For today, "上午" is always refused, and "下午" is refused once it is past noon. At
            // 15:00, for example, picking "下午" shows the toast, while "晚上" and "一整天" still pass.
            if (type == 1 && timedata.equals("下午") || type == 1 && timedata.equals("上午") || type == 0 && timedata.equals("上午")) {
                ToastUtils.LongToast(context, "请选择未来的时间");
                return;

            } else if (timestamp >= zeroClockTimestamp && timestamp < newtime) {

                // Passes province, city, theme, hope, date, time slot, description and the
                // comma-joined image names, plus fixed extra arguments.
                radioSub = radioModel.addAppointDynamics(InfoUtil.getToken(), split[0], split[1], theme, hope, date, timedata, desc, "", 0, 1, generateUrls(), new BaseSubscriber<BaseResponse>(context) {


                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        closeProgressDialog();

                        super.onNext(response);
                        // On success, it announces the publish with PublishResultEvent(1), clears
                        // the picture cache and closes the screen. The server message is shown
                        // whether or not the call succeeds.
                        if (response.isOk()) {
                            try {
                                PublishResultEvent event = new PublishResultEvent(1);
                                EventBus.getDefault().post(event);
                            } catch (Exception e) {
                            }

                            try {
                                PictureFileUtils.deleteCacheDirFile(PushRadioActivity.this);
                            } catch (Exception e) {
                                ToastUtils.shortToast(PushRadioActivity.this, e.getMessage());
                            }
                            finish();
                        }
                        ToastUtils.shortToast(context, response.getMsg());
                    }

                });
                if (radioSub != null) {
                    loadData(radioSub);
                }

            } else if (timestamp < zeroClockTimestamp) {
                ToastUtils.shortToast(context, "请选择未来的时间");
            } else if (timestamp > newtime) {
                ToastUtils.shortToast(context, "只可以选择7天内的活动时间");
            }

        } else if (timestamp >= zeroClockTimestamp && timestamp < newtime) {

            radioSub = radioModel.addAppointDynamics(InfoUtil.getToken(), split[0], split[1], theme, hope, date, timedata, desc, "", 0, 1, generateUrls(), new BaseSubscriber<BaseResponse>(context) {


                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    closeProgressDialog();

                }

                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    closeProgressDialog();

                    super.onNext(response);
                    if (response.isOk()) {
                        try {
                            PublishResultEvent event = new PublishResultEvent(1);
                            EventBus.getDefault().post(event);
                        } catch (Exception e) {
                        }

                        try {
                            PictureFileUtils.deleteCacheDirFile(PushRadioActivity.this);
                        } catch (Exception e) {
                            ToastUtils.shortToast(PushRadioActivity.this, e.getMessage());
                        }
                        finish();
                    }
                    ToastUtils.shortToast(context, response.getMsg());
                }

            });
            if (radioSub != null) {
                loadData(radioSub);
            }

        } else if (timestamp < zeroClockTimestamp) {
            ToastUtils.shortToast(context, "请选择未来的时间");
        } else if (timestamp > newtime) {
            ToastUtils.shortToast(context, "只可以选择7天内的活动时间");
        }

    }

    /**
     * Handles a refused publish. It does nothing until both the member info and the auth result
     * exist. Members get a pay-only dialog showing the price. Non-members get a dialog that also
     * offers an upgrade path, which depends on gender.
     */
    private void handleExceptionPush() {
        if (ownInfo == null) {
            return;
        }
        if (checkAuth == null) {
            return;
        }
        if (1 == ownInfo.getIsMember()) {
            String message = String.format(getString(R.string.push_radio_tip_money), checkAuth.getPayMoney() + "");
            if (mDialog == null) {
                // The dialog is created once, so its text keeps the first price seen. Confirm
                // opens the pay dialog.
                mDialog = CommonDialog.newInstance("本日免费机会已用完", message, "取消", "立即支付");
                mDialog.setCancelListener(v -> {
                    mDialog.dismiss();
                });
                mDialog.setConfirmListener(v -> {
                    showPayDialog();
                    mDialog.dismiss();

                });
            }
            // Prevents showing the same fragment instance a second time while it is already added.
            if (!mDialog.isAdded()) {
                mDialog.show(getSupportFragmentManager(), "");
            }
        } else {
            // The "%s" is filled with one of two phrases, depending on gender.
            String tip = "支付" + checkAuth.getPayMoney() + "元发布节目，%s享有每天" + checkAuth.getHyNum() + "次免费发布机会。";
            String info = null;
            String btnText = "升级为会员";
            if ("2".equals(ownInfo.getGender())) {
                info = String.format(tip, "认证成功后");
                btnText = "我要去认证";
            } else {
                info = String.format(tip, "升级为会员");

            }


            // 开通会员
            NotVIPDialog dialog = NotVIPDialog.newInstance("发布节目", info, "取消", btnText, "付费发布(" + checkAuth.getPayMoney() + "元)");
            dialog.setCancelListener(v -> dialog.dismiss());
            dialog.setUnlockListener(v -> {
                dialog.dismiss();
                showPayDialog();
            });
            // For gender "2", this opens the verification screen with the isAuth flag. Otherwise
            // it opens the VIP screen with the full user info.
            dialog.setUpgradeListener(v -> {
                if ("2".equals( ownInfo.getGender())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isAuth",ownInfo.getIsAuth());
                    ActivityUtil.startActivityNoFinishWithBundle(this, RenZhengActivity.class,bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userinfo", ownInfo);
                    ActivityUtil.startActivityNoFinishWithBundle(this, VipActivity.class,bundle);
                }
                dialog.dismiss();
            });
            dialog.show(getSupportFragmentManager(), "");
        }
    }


    /**
     * 显示支付弹窗
     */
    private void showPayDialog() {
        // One PayDialog is reused. Its arguments are refreshed on each call, so it sees the latest
        // checkAuth result and this activity's name.
        if (payDialog == null) {
            payDialog = new PayDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("checkauth", checkAuth);
        bundle.putString("activity", "PushRadioActivity");
        payDialog.setArguments(bundle);
        payDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Returns the eight fixed theme labels. The picker's first index selects one of them.
     */
    private List<String> getData() {

        List<String> listdata = new ArrayList<>();

        listdata.add("夜蒲大派对");
        listdata.add("约个饭吧");
        listdata.add("陪我看电影");
        listdata.add("一起去旅行");
        listdata.add("运动才是正经事");
        listdata.add("游戏开黑");
        listdata.add("生活需要仪式感");
        listdata.add("其他");
        return listdata;
    }

    /**
     * Opens a one-wheel theme picker that starts at the first entry. Tapping outside does not
     * cancel it, and confirming writes the chosen label into the theme field.
     */
    private void huodongzhiti() {
        List listdata = getData();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                themeContent.setText((String) listdata.get(options1));

            }
        })
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(listdata);//一级选择器

        pvOptions.setTitleText("选择活动主题");
        pvOptions.show();
    }


    /**
     * These wheel lists are rebuilt each time the date picker opens.
     */
    private ArrayList<String> memonths;
    private ArrayList<String> medays;
    private ArrayList<String> metimesi;

    /**
     * Formats the timestamp's month as two digits in the default zone. For example, March gives
     * "03".
     */
    public String stampToDateMM(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Same as above, for the day of the month. For example, the 5th gives "05".
     */
    public String stampToDatedd(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }



    /**
     * Opens a three-wheel picker with independent wheels: all 12 months, 31 days and four time
     * slots, whatever month is chosen. It starts on today's month and day. Invalid combinations
     * are rejected when confirmed.
     */
    private void initDataNoLink() {
        long currentTimeMillis = System.currentTimeMillis();
        String month = stampToDateMM(currentTimeMillis);
        String day = stampToDatedd(currentTimeMillis);

        // Integer.valueOf turns the padded "03" into 3, so mImonth - 1 is the zero-based wheel
        // index.
        final int mImonth = Integer.valueOf(month);
        int mIday = Integer.valueOf(day);
        //设置数据
        memonths = new ArrayList<>();
        medays = new ArrayList<>();

        metimesi = new ArrayList<>();

        for (int i = 1; i <= 12; i++) {

            memonths.add(i + "月");
        }
        for (int i = 1; i <= 31; i++) {
            medays.add(i + "日");
        }

        metimesi.add("上午");
        metimesi.add("下午");
        metimesi.add("晚上");
        metimesi.add("一整天");


        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {

                // Only calendar-possible month/day pairs are accepted. Otherwise a toast asks for
                // a valid date, and the fields stay unchanged.
                if (isRight(option1, option2)){
                // The year is the current one, or the next one when the picked month is earlier
                // than this month, so the result reads e.g. "2024-3-5". The
                // month and day are not zero-padded because they come from the "月"/"日" labels.
                int yearNum = Integer.parseInt(SimpleString(System.currentTimeMillis()));
                if (option1 < mImonth - 1) {
                    yearNum++;
                }
                String year= String.valueOf(yearNum);
                String month = memonths.get(option1);
                    String date = medays.get(option2);
                 String time = metimesi.get(option3);
                        // Strips the label suffix so only the number is kept.
                        month = month.split("\\月")[0];
                    date= date.split("\\日")[0];
                    String data=year + "-" + month + "-" + date;

                            dateContent.setText(data);

                    dateTime.setText(time);
                } else {
                    Toast.makeText(context, "请选择合理的日期", Toast.LENGTH_SHORT).show();
                }
            }
        });

        pickerBuilder.setCancelText("关闭");
        pickerBuilder.setSubmitText("确认");
        pickerBuilder.setTitleText("选择活动时间");

        OptionsPickerView pickerView = pickerBuilder.build();
        pickerView.setNPicker(memonths, medays, metimesi);
        pickerView.setSelectOptions(mImonth - 1, mIday - 1, 0);
        pickerView.show();

    }

    /**
     * The last day index (30, meaning the 31st) is allowed only for month indexes 0, 2, 4, 6, 7, 9
     * and 11. February (index 1) allows only day indexes below 28. So April 30 passes and April 31
     * does not, and February 29 is refused every year.
     */
    private boolean isRight(int monthWhell, int dayWhell) {
        if (dayWhell == medays.size() -1) {
            return monthWhell == 0 || monthWhell == 2 || monthWhell == 4 || monthWhell == 6 || monthWhell == 7 || monthWhell == 9 || monthWhell == 11;
        }
        return monthWhell != 1 || dayWhell < 28;
    }

    /**
     * Returns the four-digit year of the timestamp in the default zone.
     */
    public static String SimpleString(Long time)
    {
        return new SimpleDateFormat("yyyy").format(new Long(time));
    }

    /**
     * 加载城市选择弹窗
     */
    private void showAreaView() {
        if (areaPickerView == null) {
            initAreaView();
        }

        if (ArrayUtil.isEmpty(provices) || ArrayUtil.isEmpty(cities)) {
            loadProvicesData();
        } else {
            areaPickerView.setPicker(provices, cities);
            showDialogArea();
        }
    }

    private void showDialogArea() {
        areaPickerView.show(cityContent);
    }

    /**
     * Requests the area tree. On a non-empty answer, it fills provices and cities in matching
     * order and opens the picker. An error or empty answer only closes the progress dialog.
     */
    private void loadProvicesData() {
        showProgressDialog(this,false);
        proviceSub = commonModel.getArea(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<List<ProvinceEntity>,Object>>(this) {


            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
               closeProgressDialog();

            }

            @Override
            public void onNext(BaseResponse<List<ProvinceEntity>, Object> response) {
                super.onNext(response);
               closeProgressDialog();

                super.onNext(response);
                if (response!=null && response.isOk()) {
                    List<ProvinceEntity> data = response.getData();
                    if (!ArrayUtil.isEmpty(data)) {
                        provices.addAll(data);
                        // One child list is added per province, in the same order, so index
                        // options1 is the same in both lists.
                        for (ProvinceEntity item : provices) {
                            cities.add(item.getChildren());
                        }
                        areaPickerView.setPicker(provices, cities);
                        showDialogArea();
                    }
                }

            }
        });
        if (proviceSub != null) {
            loadData(proviceSub);
        }
    }



    /**
     * 初始化地区选择器
     */
    private void initAreaView() {
        areaPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            cityContent.setText(provices.get(options1).getName() + "," + cities.get(options1).get(options2).getName());
        }).setLayoutRes(R.layout.dialog_city_select, view -> {
            view.findViewById(R.id.cancel).setOnClickListener(v -> areaPickerView.dismiss());
            view.findViewById(R.id.sure).setOnClickListener(v -> {
                areaPickerView.dismiss();
                areaPickerView.returnData();
            });
        }).isDialog(true).setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(getResources().getColor(R.color.gray_29))
                .setTextColorCenter(getResources().getColor(R.color.folower_color))
                .setTextColorOut(getResources().getColor(R.color.black))
                .setTitleSize((int) getResources().getDimension(R.dimen.x30))
                .setCyclic(false, false, false).build();
        // The dialog container gets side and bottom margins, a rounded background, a slide
        // animation and a light dim. This is done only when the picker runs as a dialog.
        Dialog dialog = areaPickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.x32);
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.x32);
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.x32);

            areaPickerView.getDialogContainerLayout().setLayoutParams(layoutParams);
            areaPickerView.getDialogContainerLayout().setBackgroundResource(R.drawable.follow_bg);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }


    /**
     * Joins the remote file names with commas. For example, two files give "a.jpg,b.jpg", and no
     * files give "".
     */
    private String generateUrls() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < fileInfos.size(); i++) {
            sb.append(fileInfos.get(i).getFileName());
            if (i < fileInfos.size() - 1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }


    /**
     * Supplies the layout for the base activity to inflate.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_radio;
    }
}
