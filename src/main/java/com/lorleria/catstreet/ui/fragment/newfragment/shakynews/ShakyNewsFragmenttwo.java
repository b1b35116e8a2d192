/*
 * Collects a release form and submits it after uploading up to three images to object storage. The
 * form holds a count typed into an edit field and capped at 5000, a start hour from a time picker,
 * a duration of 1 to 12 hours from an options picker, a completion percentage from a seek bar, and
 * a terms checkbox. Sticky EventBus events fill in the type, the mode and the three local image
 * paths. On submit it validates the form, fetches temporary storage credentials, builds a client
 * and uploads each image. Once every upload succeeds it sends the release with the comma-joined
 * object keys and the last known coordinates, then opens HomeActivity.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.shakynews;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.OSSObject;
import com.lorleria.catstreet.bean.newbean.ReleaseBean;
import com.lorleria.catstreet.event.ShakyEvent;
import com.lorleria.catstreet.event.ShakyEventThree;
import com.lorleria.catstreet.event.ShakyEventTwo;
import com.lorleria.catstreet.httpservice.impl.OssApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.BlockApiImpl;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyWebActivity;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UploadFileUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class ShakyNewsFragmenttwo extends BaseFragment {
    private EditText shakyNewsEttwo;
    private Subscription shakynewsur;
    private RelativeLayout shakyNewsTimetwo;
    private SeekBar shakNewsSkbtwo;
    private TextView shakNewsSktvtwo;
    private Button shakyNewsBttwo;
    private CheckBox shayNewsCbtwo;
    private String name;
    private List<String> images;
    private TextView shakynewstvtwo;
    /**
     * Start time as a "yyyy-MM-dd HH" string written by the time picker; it stays null until a
     * time is picked, and submission needs it.
     */
    private String timenew;
    /**
     * Milliseconds recomputed from timenew on each submit click; getTimestamp returns null when
     * parsing fails, which blocks submission.
     */
    private Long timestampnew;
    /**
     * Local image paths from the sticky ShakyEventTwo, uploaded in the order life1, life2, life3.
     */
    private String life1, life2, life3;
    private String trim;
    /**
     * Object keys built by ossput in upload order; it is recreated on each credentials response
     * and joined by generateUrls into the release request.
     */
    private List<String> sname;
    private BlockApiImpl releaseApilmp;
    private String sshakNewsSktvtwo;
    /**
     * Storage client built from the credentials response; ossput reaches it through this.oss
     * because its own parameter is also named oss.
     */
    private OSS oss;
    private TextView shakyNewsTimetwotv;
    /**
     * Type and mode values taken from sticky events and passed unchanged to the release request.
     */
    private int shakytyp;
    private int newsfs;
    private RelativeLayout timtwo;
    private TextView timtwotv;
    /**
     * Completion percentage copied from the seek bar; submission requires it to be above 50.
     */
    private int text2;
    /**
     * Count times ten, e.g. 150 entered gives 1500.
     */
    private int shakyet;
    /**
     * Duration in hours parsed back from the duration label, e.g. "3小时" gives 3.
     */
    private int ltime;
    /**
     * Last count parsed on submit; it is 0 at first and keeps its earlier value when the field is
     * empty at a later click.
     */
    private int shakyNewsEtint;
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Set only from the last known fix in initView and 0.0 otherwise; both coordinates are sent
     * with the release.
     */
    private double latitude;
    private double longitude;


    /**
     * Receives the periodic updates requested in initView but only logs them, so the coordinates
     * sent keep the last known fix.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shakynewstwo;
    }

    @Override
    protected void initData() {
        // Request helper used by shakynewstwoLoad to send the release.
        releaseApilmp = new BlockApiImpl(getActivity());
        // Sticky subscribers receive the latest event of each type already posted, so the type,
        // mode and image fields are filled even if those events came first; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    /**
     * Builds a key for each path, records it in sname, then queues an asynchronous put. A shared
     * counter tracks successful puts. With three images, the third success in any order triggers
     * the release. If any put fails, the count never reaches the list size, so no release is sent.
     */
    private void ossput(List<String> imageList, OSSObject oss) {
        // An empty list uploads nothing, leaves sname empty and sends no release.
        if (imageList.size() <= 0) {
            return;
        }
        // If the first entry is empty, it is removed and the method returns, so later entries are
        // not uploaded either and no release is sent.
        if (TextUtils.isEmpty(imageList.get(0))) {
            imageList.remove(0);
            return;
        }

        AtomicInteger uploaded = new AtomicInteger();
        for (String image : imageList
        ) {
            // A tid is fetched for each image and joined with the user path prefix and the file's
            // suffix to form the key.
            String tid = PhoneUtil.getTid(getContext());
            name = UploadFileUtil.getUserLifePath() + tid + FileUtils.getFileSuffix(image);
            Log.d("xxxx", name);
            sname.add(name);
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(oss.getBucketName(), name, image);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });

            //异步上传
            this.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    Log.d("RequestId", result.getServerCallbackReturnBody() + "qqq");
                    // The release goes out once every image is stored.
                    if (uploaded.incrementAndGet() == imageList.size()) {
                        // Posting through the button runs the release request on the UI thread,
                        // where it shows toasts and starts an activity.
                        shakyNewsBttwo.post(() -> shakynewstwoLoad());
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    if (clientException != null) {
                        // Failures are only logged; the form stays as it is and the user can
                        // submit again.
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }

    }

    /**
     * Twelve duration labels, "1小时" to "12小时"; index 0 stands for one hour.
     */
    private List<String> getData() {
        List<String> dataTime = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            dataTime.add(i + "小时");
        }
        return dataTime;
    }

    /**
     * Single-column picker whose chosen label is written into timtwotv; the submit handler later
     * splits that text to get the hours.
     */
    private void onXuanzetime() {
        List<String> listdata = getData();
        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                timtwotv.setText(listdata.get(options1));

            }
        })
                .setCancelText("关闭")
                .setSubmitText("确定")
                .setTitleText("选择活动开始时间")
                .setDividerColor(getContext().getResources().getColor(R.color.timefen))
                .setTextColorCenter(getContext().getResources().getColor(R.color.timewei)) //设置选中项的颜色
                .setTextColorOut(getContext().getResources().getColor(R.color.timetrue))
                .setTitleColor(R.color.timetrue)
                .setSubmitColor(R.color.timeque)
                .setCancelColor(R.color.timeque)
                .setLineSpacingMultiplier(2.2f)
                .setSelectOptions(0)//默认选中项
                .setOutSideCancelable(false)
                .build();


        pickerView.setPicker(listdata);//一级选择器
        // Replaces the title given to the builder.
        pickerView.setTitleText("选择活动时长");
        pickerView.show();
    }

    @Override
    protected void initView(View view) {
        shakyNewsEttwo = view.findViewById(R.id.shaky_news_ettwo);
        shakyNewsTimetwo = view.findViewById(R.id.shaky_news_timetwo);
        shakNewsSkbtwo = view.findViewById(R.id.shak_news_skbtwo);
        shakNewsSktvtwo = view.findViewById(R.id.shak_news_sktvtwo);
        shakyNewsBttwo = view.findViewById(R.id.shaky_news_bttwo);
        shayNewsCbtwo = view.findViewById(R.id.shay_news_cbtwo);
        shakyNewsTimetwotv = view.findViewById(R.id.shaky_news_timetwotv);
        shakynewstvtwo = view.findViewById(R.id.shay_news_tvtwo);
        timtwo = view.findViewById(R.id.shaky_news_timtwo);
        timtwotv = view.findViewById(R.id.shaky_news_timetwochangtv);

        timtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onXuanzetime();
            }
        });


        Spannable ss = new SpannableString("10猫币/签");
        // Size 14 in dip, since the second argument marks the value as density-independent.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shakyNewsEttwo.setHint(new SpannableString(ss));

        shakyNewsEttwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入数字限制最大5000
                String trim = shakyNewsEttwo.getText().toString();
                if (!trim.equals("")) {

                    // Above 5000 the text is reset; e.g. typing 6000 sets "5000", which calls this
                    // watcher again, sees 5000 and stops.
                    int paraValue = Integer.valueOf(trim);
                    if (paraValue > 5000) {
                        shakyNewsEttwo.setText("5000");
                    }
                }

            }
        });


        shakynewstvtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms text opens ShakyWebActivity.
                Intent go = new Intent(getContext(), ShakyWebActivity.class);
                startActivity(go);
            }
        });

        shakyNewsTimetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击践行选择时间刻度

                newTime();
            }
        });


        shakNewsSkbtwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used as the percentage directly, so its range is the seek bar's own
                // range.
                text2 = progress + (0);

                shakNewsSktvtwo.setText(String.valueOf(text2) + "%");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        shakyNewsBttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picked hour string is turned into milliseconds here, not when it is picked.
                if (timenew != null) {
                    timestampnew = getTimestamp(timenew);
                }

                // The start must fall between now (l) and now plus 86,400,000 ms (l1).
                long l = System.currentTimeMillis();
                long l1 = l + 1000 * 60 * 60 * 24;
                String text1 = shakyNewsEttwo.getText().toString();
                // An empty field only shows a toast; the checks below still run with the earlier
                // shakyNewsEtint.
                if (text1.length() != 0) {
                    shakyNewsEtint = Integer.parseInt(shakyNewsEttwo.getText().toString());
                    shakyet = shakyNewsEtint * 10;
                }else{
                    ToastUtils.shortToast( getContext(),"请输入签数");
                }

                String s = timtwotv.getText().toString();

                // Duration text "5小时" splits to ["5"], giving 5; an empty label leaves ltime
                // unchanged and fails the check below.
                if (s.length() != 0) {
                    String[] split = s.split("小时");
                    int i = Integer.valueOf(split[0]);
                    ltime = i;
                }

                Log.d("QQQQQQQQ",timenew+":timenew");
                Log.d("QQQQQQQQ",timestampnew+":timestampnew");
                Log.d("QQQQQQQQ",l+":l");


                // All of these must hold: terms checked, a parsed start time, completion above 50,
                // a count from 100 to 5000, start within the next 24 hours, and a duration chosen.
                if (shayNewsCbtwo.isChecked() && timestampnew != null
                        && text2 > 50 && shakyNewsEtint >= 100 && shakyNewsEtint <= 5000
                        && timestampnew<=l1 && s.length()!=0 && timestampnew>=l) {

                    // New temporary credentials are fetched on every valid submission before any
                    // upload.
                    OssApiImpl.getOssSecret(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<OSSObject, Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable ex) {
                            Log.d("QQQQQ", ex.getMessage() + "");
                        }

                        @Override
                        public void onNext(BaseResponse<OSSObject, Object> response) {
                            try {
                                super.onNext(response);
                                if (response.isOk()) {
                                    OSSObject oss = response.getData();


                                    // The key id, secret and security token from the response sign
                                    // every put made by the client.
                                    OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(oss.getAccessKeyId(), oss.getAccessKeySecret(), oss.getSecurityToken());

                                    // 15 s connection and socket timeouts, at most three requests
                                    // at once, two retries per failed request.
                                    ClientConfiguration conf = new ClientConfiguration();
                                    conf.setConnectionTimeout(15 * 1000);
                                    conf.setSocketTimeout(15 * 1000);
                                    conf.setMaxConcurrentRequest(3);
                                    conf.setMaxErrorRetry(2);

                                    // Stored in the field so that ossput and its callbacks use
                                    // this client.
                                    ShakyNewsFragmenttwo.this.oss = new OSSClient(getContext().getApplicationContext(), oss.getEndpoint(), provider, conf);

                                    List<String> list = new ArrayList<>();
                                    // A fresh list keeps keys from an earlier attempt out of this
                                    // release.
                                    sname = new ArrayList<>();
                                    list.add(life1);
                                    list.add(life2);
                                    list.add(life3);
                                    if (list.size() == 0) {
                                        return;
                                    }
                                    // ossput sends the release through shakynewstwoLoad once all
                                    // its uploads have succeeded.
                                    ossput(list, oss);
                                    Log.d("xxxx", sname + "");
                                }
                            } catch (Exception e) {
                                Log.d("QQQQ", e.getMessage());
                            }
                        }
                    });
                } else {


                    // Only the first failing check in this order shows a message; e.g. a count of
                    // 50 with the terms unchecked shows only the minimum-count toast.
                    if (shakyNewsEtint<100){
                        shakyNewsBttwo.setEnabled(true);
                        ToastUtils.shortToast( getContext(),"最少要100签");

                    }else if (timestampnew==null) {
                        shakyNewsBttwo.setEnabled(true);
                        ToastUtils.shortToast(getContext(), "请选择活动开始时间");
                    }else if (text2<=50){
                        shakyNewsBttwo.setEnabled(true);
                        ToastUtils.shortToast(getContext(), "请设置最低完成度");
                    }else if (!shayNewsCbtwo.isChecked()){
                        shakyNewsBttwo.setEnabled(true);
                        ToastUtils.shortToast(getContext(), "还没有同意条款");
                    }else if(timestampnew>l1){
                        shakyNewsBttwo.setEnabled(true);
                        ToastUtils.LongToast(getContext(), "请选择24小时之内的活动开始时间");
                    }
                    else if(s.length()==0){
                        shakyNewsBttwo.setEnabled(true);
                        ToastUtils.LongToast(getContext(), "请选择活动时长");
                    }
                    else if (timestampnew<l){
                        shakyNewsBttwo.setEnabled(true);
                        ToastUtils.shortToast( getContext(), "活动开始时间不正确");

                    }
                    else if (shakyNewsEtint>5000){
                        shakyNewsBttwo.setEnabled(true);
                        ToastUtils.shortToast( getContext(),"最多要5000签");
                    }
                }

            }
        });


        // 获取位置管理服务
        FragmentActivity activity = getActivity();
        getContext();
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // 查找到服务信息
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            // Without a provider no updates are requested, and the coordinates stay at 0.0.
            ToastUtils.shortToast(getContext(), "没有可用的位置提供器");
            return;
        }
        // Without either location permission the method returns silently, and the coordinates stay
        // at 0.0.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The cached fix may be null, for example when no fix has been obtained yet; then the
        // coordinates are left unchanged.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("XXX", "经度" + longitude + "纬度" + latitude);
        }
        // 每隔1000 ms或者设备移动的距离大于1 米时更新位置
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);


    }

    /**
     * Runs on the main thread with the latest sticky ShakyEvent; delivery happens on registration
     * as well as on later posts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShakyOne(ShakyEvent event) {
        shakytyp = event.typeone;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShakyTwo(ShakyEventTwo mesg) {
        // These paths feed the upload list built in the credentials callback.
        life1 = mesg.lifeone;
        life2 = mesg.lifetwo;
        life3 = mesg.lifethree;

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShakyThree(ShakyEventThree balance) {
        newsfs = balance.newsfangshi;

    }

    /**
     * Joins the keys with commas, e.g. [a, b, c] gives "a,b,c"; an empty list gives an empty
     * string.
     */
    private String generateUrls() {
        StringBuffer json = new StringBuffer();
        for (int i = 0; i < sname.size(); i++) {
            json.append(sname.get(i));
            if (i < sname.size() - 1) {
                json.append(",");
            }
        }
        return json.toString();
    }

    /**
     * Sends the coordinates, token, type, mode, joined keys, start time, completion, scaled count
     * and duration. On success it shows the server message and opens HomeActivity.
     */
    private void shakynewstwoLoad() {

        String trim = generateUrls();
        shakynewsur = releaseApilmp.releaseurl(longitude, latitude, InfoUtil.getToken(), shakytyp, newsfs, trim, timestampnew
                , text2, shakyet, ltime, new BaseSubscriber<BaseResponse<ReleaseBean, Object>>(getContext()) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable ex) {
                        Log.d("QQQQQ", ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ReleaseBean, Object> response) {
                        super.onNext(response);
                        // The response message is shown as returned, with dots appended.
                        ToastUtils.shortToast(getContext(), response.getMsg() + ".....");
                        shakyNewsBttwo.setEnabled(true);
                        Intent goi = new Intent();
                        goi.setClass(getActivity(), HomeActivity.class);
                        getActivity().startActivity(goi);
                    }
                });

        // The subscription is handed to the base class's loadData only when the call returned one.
        if (shakynewsur != null) {
            loadData(shakynewsur);
        }
    }


    /**
     * Parses a "yyyy-MM-dd HH" string in the default time zone; e.g. hour 14 of a day gives that
     * day's local 14:00:00.000 in ms. It returns null when parsing fails.
     */
    public Long getTimestamp(String time) {
        Long cc = null;
        /**获取时间戳*/
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH");
        Date date = null;
        try {
            date = formatter.parse(time);
            //得到的时间戳是毫秒
            cc = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cc;
    }


    private void setSeekBarColor(SeekBar seekBar, int color) {
        // Needs a LayerDrawable with at least three layers. Layer 2 gets the colour with SRC mode
        // and the thumb with SRC_ATOP.
        LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        Drawable progressDrawable = layerDrawable.getDrawable(2);
        progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        seekBar.invalidate();
    }


    //时间录入
    private void newTime() {
        // Each field is formatted with a trailing space and then parsed; Double.parseDouble trims
        // whitespace, so "07 " gives 7.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy ");
        double parseDouble = Double.parseDouble(simpleDateFormat.format(date));
        int time = (int) parseDouble;

        SimpleDateFormat simpleDateFormatmm = new SimpleDateFormat("MM ");
        double parseDoublemm = Double.parseDouble(simpleDateFormatmm.format(date));
        int monthtime = (int) parseDoublemm;

        SimpleDateFormat simpleDateFormatdd = new SimpleDateFormat("dd ");
        double parseDoubledd = Double.parseDouble(simpleDateFormatdd.format(date));
        int daytime = (int) parseDoubledd;

        SimpleDateFormat simpleDateFormathh = new SimpleDateFormat("HH ");
        double parseDoublehh = Double.parseDouble(simpleDateFormathh.format(date));
        int hourstime = (int) parseDoublehh;

        SimpleDateFormat simpleDateFormatmi = new SimpleDateFormat("mm ");
        double parseDoublemi = Double.parseDouble(simpleDateFormatmi.format(date));
        int minuetotime = (int) parseDoublemi;


        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, hence monthtime - 1; the range starts at the current
        // minute.
        startDate.set(time, monthtime - 1, daytime, hourstime, minuetotime);
        Calendar endDate = Calendar.getInstance();
        // Lenient Calendar rolls day + 1 past month end into the next month, so the end is always
        // the same time one day later.
        endDate.set(time, monthtime - 1, daytime + 1, hourstime, minuetotime);


        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the hour is kept, since the picker shows month, day and hour and the string
                // format stops at HH.
                timenew = getTimenew(date);
                long zeroClockTimestamption = getZeroClockTimestamp(System.currentTimeMillis());
                long zeroClockTimestamp = getZeroClockTimestamp(getTimestamp(timenew));
                // Same local midnight means the picked time is today; because the range spans at
                // most 24 hours, any other day is tomorrow.
                if (zeroClockTimestamp == zeroClockTimestamption) {
                    shakyNewsTimetwotv.setText("今天" + getTime(date) + "点");
                } else {
                    shakyNewsTimetwotv.setText("明天" + getTime(date) + "点");
                }
            }

        })
                .setType(new boolean[]{false, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCancelText("关闭")
                .setSubmitText("确定")
                .setTitleText("选择活动开始时间")
                .setDividerColor(getContext().getResources().getColor(R.color.timefen))
                .setTextColorCenter(getContext().getResources().getColor(R.color.timetrue)) //设置选中项的颜色
                .setTextColorOut(getContext().getResources().getColor(R.color.timewei))
                .setTitleColor(R.color.timetrue)
                .setSubmitColor(R.color.timeque)
                .setCancelColor(R.color.timeque)
                .setContentTextSize(18)
                .setDate(selectedDate)//设置当被选中的日期时间
                .setLineSpacingMultiplier(2.2f)//设置间距倍数
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();


        // Opens on the current time instead of any earlier pick.
        pvTime.setDate(Calendar.getInstance());

        pvTime.show();

    }


    private String getTime(Date date) {
        // Two-digit hour used in the label, e.g. "09".
        SimpleDateFormat format = new SimpleDateFormat("HH");
        return format.format(date);
    }


    private String getTimenew(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
        return format.format(date);
    }


    /**
     * 获取当天0点的时间
     *
     * @param time 时间戳
     * @return 与时间戳相同的日期的0时0分0秒的时间戳
     */
    public static long getZeroClockTimestamp(long time) {
        // Moves the time into local wall-clock terms with the raw offset, which leaves out
        // daylight saving shifts. It cuts off the partial day and shifts back. E.g. at an offset
        // of 28,800,000 ms, an instant at local 10:00 leaves a remainder of 36,000,000 ms;
        // subtracting it and the offset gives local midnight.
        long currentTimeZoneTime = time;
        int offset = TimeZone.getDefault().getRawOffset();
        currentTimeZoneTime += offset;
        long mktime = currentTimeZoneTime - currentTimeZoneTime % (24 * 60 * 60 * 1000) - offset;
        return mktime;
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        // Stops sticky event delivery and location updates for this fragment.
        EventBus.getDefault().unregister(this);
        locationManager.removeUpdates(locationListener);
    }
}
