/*
 * Runs a form that gathers a release: an amount from six buttons or a typed value, a completion
 * percentage from a seek bar, a start hour within the next 24 hours, a duration of 1 to 12 hours,
 * and an agreement check box. It also takes values from sticky EventBus events and the device's
 * last known location. On submit, the click handler validates the form, fetches STS token
 * credentials, builds an OSS client and passes the three file paths to ossput. ossput uploads each
 * file asynchronously; when every upload succeeds it posts newsoneLoad to the UI thread, which
 * joins the object keys and sends them with the form values through releaseurl. The EventBus
 * registration from initData and the location updates from initView are undone in onDestroy.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.shakynews;

import android.Manifest;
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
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

public class ShakyNewsFragmentone extends BaseFragment {
    /**
     * These are the six amount buttons. The selected one is disabled and carries the check
     * drawable, and its number matches the flag field that is false.
     */
    private Button shakyNewsJin1, shakyNewsJin2,shakyNewsJin3,shakyNewsJin4, shakyNewsJin5,shakyNewsJin6;
    private EditText shakyNewsEt;
    private SeekBar shakNewsSkbone;
    private TextView shakNewsSktvone, shakyNewsTimeonetv, shakynewstv, timonetv;
    private RelativeLayout shakyNewsTimeone, timone;
    private CheckBox shayNewsCbone;
    private Drawable drawable;
    /**
     * text holds the seek bar progress, sent as the completion percentage, and must exceed 50 to
     * submit. ltime holds the hour count parsed from the duration label and stays 0 until a
     * duration has been parsed.
     */
    private int text, ltime;
    private Button shakyNewsBtone;
    private TimePickerView newsTime;
    /**
     * Start time in epoch milliseconds, parsed again from timenew on every submit click. It stays
     * null until a start time has been picked.
     */
    private Long timestampnew;
    /**
     * Start time text in the pattern yyyy-MM-dd HH, set by the time picker. Minutes are not kept.
     */
    private String timenew;
    /**
     * Local file paths delivered by ShakyEventTwo. The submit handler queues them for upload in
     * the order life1, life2, life3.
     */
    private String life1, life2, life3;
    /**
     * Comes from ShakyEvent and is forwarded unchanged to every releaseurl call.
     */
    private int shakytyp;
    /**
     * newsfs comes from ShakyEventThree and is forwarded unchanged. maoliang is the amount chosen
     * in newsoneLoad just before the request is sent.
     */
    private int newsfs, maoliang;
    /**
     * Filled only from the last known location in initView; the location listener only logs. They
     * stay 0.0 when no provider, permission or last fix is available.
     */
    private double longitude, latitude;
    private Subscription shakynewsur;
    /**
     * A new client is built on each successful credential response. ossput uses whichever client
     * was built last.
     */
    private OSS oss;
    private String name;
    /**
     * Object keys queued by ossput, in the same order as the paths. The submit handler replaces
     * this with an empty list on each credential response, and generateUrls joins it.
     */
    private List<String> sname;
    /**
     * Created in initData and used only by newsoneLoad to send the release.
     */
    private BlockApiImpl releaseApilmp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shakynewsone;
    }
    /**
     * flag1 to flag6 all start false, so before any amount button is pressed newsoneLoad sees
     * flag1 false and sends 10000. Each amount button sets its own flag false and the other five
     * true.
     */
    private boolean flag1=false;
    private boolean flag2=false;
    private boolean flag3=false;
    private boolean flag4=false;
    private boolean flag5=false;
    private boolean flag6=false;

    @Override
    protected void initData() {
        releaseApilmp = new BlockApiImpl(getActivity());
        // Because the subscribers are sticky, registering here delivers the latest ShakyEvent,
        // ShakyEventTwo and ShakyEventThree even if they were posted earlier. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }
    //表单上传
    private void ossput (List<String> path, OSSObject obj) {
        // An empty list uploads nothing, leaves sname empty and sends no release.
        if(path.size() <=0){
            return;
        }
        // Only the first entry is checked. If it is null or empty, it is dropped and nothing is
        // uploaded, even when later entries hold paths, sname stays empty and no release is sent.
        if(TextUtils.isEmpty(path.get(0))){
            path.remove(0);
            return;
        }
        // The callbacks of asyncPutObject may run concurrently on background threads, so the
        // success count uses an AtomicInteger rather than a plain int.
        AtomicInteger uploaded = new AtomicInteger();
        for(String a:path){
            // The object key is built from UploadFileUtil.getUserLifePath(), the value of
            // PhoneUtil.getTid and the local file's suffix. The field name ends up holding the key
            // of the last path queued.
            name = UploadFileUtil.getUserLifePath()+ PhoneUtil.getTid(getContext())+ FileUtils.getFileSuffix(a);
            Log.d("xxxx",name);
            // Keys are added while the requests are queued, before any upload finishes. So sname
            // already lists every key by the time the final success callback triggers newsoneLoad.
            sname.add(name);
            // The arguments are the bucket from the credential response, the object key just built
            // and the local file path a.
            PutObjectRequest put = new PutObjectRequest(obj.getBucketName(),name,a);
            // Progress is only logged; no view is updated.
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            // Requests run asynchronously, at most three at a time, per the client configuration
            // set in the submit handler.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    Log.d("RequestId", result.getServerCallbackReturnBody()+"qqq");
                    // The release goes out once every image is stored.
                    if (uploaded.incrementAndGet() == path.size()) {
                        // Posting through the button's view queue runs newsoneLoad on the UI
                        // thread, where it reads views and shows toasts. For example, three paths
                        // give path.size() of 3, so only the third success to arrive posts the
                        // release.
                        shakyNewsBtone.post(() -> newsoneLoad());
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常。
                    if (clientExcepion != null) {
                        // 本地异常，如网络异常等。
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常。
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }

            });
        }
    }
    //当天零点的时间戳
    public static long getZeroClockTimestamp(long timestamp) {
        // Adding the zone's raw offset moves to local wall-clock time, so the remainder is the
        // time since local midnight. Subtracting it gives that midnight in epoch milliseconds.
        // Example with an 8 hour offset (28800000): timestamp 90000000 gives (90000000 + 28800000)
        // % 86400000 = 32400000, and 90000000 − 32400000 = 57600000. getRawOffset excludes
        // daylight saving.
        long remainder = (timestamp + TimeZone.getDefault().getRawOffset()) % (24 * 60 * 60 * 1000);
        return timestamp - remainder;
    }

    @Override
    protected void initView(View view) {
        shakyNewsJin1 = view.findViewById(R.id.shaky_news_jin1);
        shakyNewsJin2 = view.findViewById(R.id.shaky_news_jin2);
        shakyNewsJin3 = view.findViewById(R.id.shaky_news_jin3);
        shakyNewsJin4 = view.findViewById(R.id.shaky_news_jin4);
        shakyNewsJin5 = view.findViewById(R.id.shaky_news_jin5);
        shakyNewsJin6 = view.findViewById(R.id.shaky_news_jin6);
        shakyNewsEt = view.findViewById(R.id.shaky_news_et);
        shakyNewsTimeone = view.findViewById(R.id.shaky_news_timeone);
        shakNewsSkbone = view.findViewById(R.id.shak_news_skbone);
        shakNewsSktvone = view.findViewById(R.id.shak_news_sktvone);
        shakyNewsBtone = view.findViewById(R.id.shaky_news_btone);
        shayNewsCbone = view.findViewById(R.id.shay_news_cbone);
        shakyNewsTimeonetv = view.findViewById(R.id.shaky_news_timeonetv);
        shakynewstv = view.findViewById(R.id.shaynews_tv);
        timone = view.findViewById(R.id.shaky_news_timone);
        timonetv = view.findViewById(R.id.shaky_news_timechangonetv);

        // Tapping the duration row opens the 1 to 12 hour picker. Its choice is read back from
        // timonetv's text on submit.
        timone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onXuanzetime();

            }
        });
        // The AbsoluteSizeSpan with true measures 14 in dip, so the hint is drawn at 14dp whatever
        // the field's text size.
        SpannableString ss = new SpannableString("请输入金额");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14,true);
        ss.setSpan(ass,0,ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shakyNewsEt.setHint(new SpannableString(ss));
        shakyNewsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sr=shakyNewsEt.getText().toString();
                //如果字符串不为空，则判断大小；如果为空，则跳过；
                if(!(sr.equals(""))){
                    //字符串不为空；可以判断；
                    int fc =Integer.valueOf(sr);
                    if(!(sr.equals(""))){
                        // Replacing the text makes this watcher fire again. The second pass stops
                        // because 50000 is not above the cap. Example: typing 60000 leaves 50000
                        // in the field.
                        if(fc>50000){
                            shakyNewsEt.setText("50000");
                        }
                    }

                }

            }
        });
        shakynewstv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ShakyWebActivity with no extras.
                Intent intent = new Intent(getContext(), ShakyWebActivity.class);
                startActivity(intent);
            }
        });

        shakyNewsTimeone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the start-time picker built in newTime, which sets timenew.
                newTime();
            }
        });

        shakyNewsBtone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // timestampnew is refreshed from the latest picked text on every click. If nothing
                // was picked it stays null, and the first error branch below fires.
                if (timenew != null) {
                    timestampnew = getTimestamp(timenew);
                }

                long l = System.currentTimeMillis();
                // a is exactly 24 hours after l. The start must fall between l and a, both ends
                // included.
                long a = l + (1000 * 60 * 60 * 24);
                String b = timonetv.getText().toString();
                // An empty label means no duration was chosen. ltime then keeps its earlier value,
                // and the check below rejects the submit anyway.
                if (!(b.length() == 0)) {
                    // The label reads like 3小时, so the part before 小时 is 3, and ltime becomes 3.
                    String times = b.split("小时")[0];
                    ltime = Integer.valueOf(times);
                }

                Log.d("QQQQQQQQ", timenew + ":timenew");
                Log.d("QQQQQQQQ", timestampnew + ":timestampnew");
                Log.d("QQQQQQQQ", l + ":l");
                // All six checks must hold to start the uploads. Otherwise the else-if chain
                // reports the first failing check in this order: no start time, completion 50 or
                // less, terms unchecked, start beyond 24 hours, no duration, start before now.
                // Because the start is parsed only to the hour, picking the current hour gives a
                // time earlier than l, which reaches the last branch.
                if (shayNewsCbone.isChecked() && text > 50 && timestampnew != null && timestampnew <= a && !(b.length() == 0) && timestampnew >= l) {
                    // Requests STS credentials for the user's token. An error response is only
                    // logged.
                    OssApiImpl.getOssSecret(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<OSSObject, Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable e) {
                            Log.d("QQQQ", e.getMessage() + "");
                        }

                        @Override
                        public void onNext(BaseResponse<OSSObject, Object> ossObjectBaseResponse) {
                            try {
                                super.onNext(ossObjectBaseResponse);
                                // Only a response where isOk holds builds a client; otherwise this
                                // submit ends without a message.
                                if (ossObjectBaseResponse.isOk()) {
                                    OSSObject obj = ossObjectBaseResponse.getData();
                                    // The access key id, secret and security token from the
                                    // response form the credentials this client signs with.
                                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(obj.getAccessKeyId(), obj.getAccessKeySecret(), obj.getSecurityToken());
                                    ClientConfiguration conf = new ClientConfiguration();
                                    // Sets connection and socket timeouts of 15 seconds, at most
                                    // three requests at once, and up to two retries for each
                                    // failed request.
                                    conf.setConnectionTimeout(15 * 1000);
                                    conf.setSocketTimeout(15 * 1000);
                                    conf.setMaxConcurrentRequest(3);
                                    conf.setMaxErrorRetry(2);
                                    // getContext() returns null once the fragment is detached. The
                                    // exception this raises is caught below and only logged.
                                    oss = new OSSClient(getContext().getApplicationContext(), obj.getEndpoint(), credentialProvider, conf);
                                    List<String> spath = new ArrayList<>();
                                    // sname is replaced before ossput fills it, so keys from an
                                    // earlier submit are not sent again.
                                    sname = new ArrayList<>();
                                    // The fixed order life1, life2, life3 sets the order of the
                                    // keys in the comma-joined string sent to the server.
                                    spath.add(life1);
                                    spath.add(life2);
                                    spath.add(life3);
                                    if (spath.size() == 0) {
                                        return;
                                    } else {
                                        // ossput sends the release through newsoneLoad once
                                        // all its uploads have succeeded.
                                        ossput(spath, obj);
                                        // This logs the keys as soon as they are queued, before
                                        // any upload has finished.
                                        Log.d("QQQQ", sname + "");

                                    }

                                }
                            } catch (Exception e) {
                                Log.d("QQQQ",e.getMessage());
                            }
                        }
                    });

                } else if (timestampnew == null) {
                    shakyNewsBtone.setEnabled(true);
                    ToastUtils.shortToast(getContext(), "请选择活动开始时间");

                } else if (text <= 50) {
                    shakyNewsBtone.setEnabled(true);
                    ToastUtils.shortToast(getContext(), "请设置最低完成度");

                } else if (!shayNewsCbone.isChecked()) {
                    shakyNewsBtone.setEnabled(true);
                    ToastUtils.shortToast(getContext(), "还没有同意条款");

                } else if (timestampnew > a) {
                    shakyNewsBtone.setEnabled(true);
                    ToastUtils.LongToast(getContext(), "请选择24小时之内的活动开始时间");

                } else if (b.length() == 0) {
                    shakyNewsBtone.setEnabled(true);
                    ToastUtils.shortToast(getContext(), "请选择活动时长");

                } else if (timestampnew < l) {
                    shakyNewsBtone.setEnabled(true);
                    ToastUtils.shortToast(getContext(), "活动开始时间不正确");
                }
            }
        });
        //滑动块
        shakNewsSkbone.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps one to one onto the percentage. The submit check needs more than
                // 50, so 50 itself is rejected.
                text = 0 + progress;
                shakNewsSktvone.setText(text + "%");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //金额选择框，默认选中第一项
        drawable =getActivity().getDrawable(R.drawable.shaky_news_guan);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set once here: 30
        // wide (from −14 to 16) and 30 high. The same instance is moved from button to button.
        drawable.setBounds(-14,0,16,30);

        // flag1 is still false here, so the first amount starts selected: button 1 is disabled and
        // marked.
        if(!flag1){
            shakyNewsJin1.setEnabled(false);
            shakyNewsJin1.setCompoundDrawables(null, null, drawable, null);
        }
        // Each amount handler follows one pattern. It sets its own flag false and the others true,
        // disables its own button so it can't be pressed again, moves the check drawable to it,
        // and hides the edit box.
        shakyNewsJin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flag1=false;
                flag2=true;
                flag3=true;
                flag4=true;
                flag5=true;
                flag6=true;

                shakyNewsJin1.setEnabled(false);
                shakyNewsJin2.setEnabled(true);
                shakyNewsJin3.setEnabled(true);
                shakyNewsJin4.setEnabled(true);
                shakyNewsJin5.setEnabled(true);
                shakyNewsJin6.setEnabled(true);

                if (!flag1 && flag2 && flag3 && flag4 && flag5 && flag6) {
                    shakyNewsJin1.setCompoundDrawables(null, null, drawable, null);
                    shakyNewsJin2.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin3.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin4.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin5.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin6.setCompoundDrawables(null, null, null, null);
                    //隐藏编辑框
                    shakyNewsEt.setVisibility(View.GONE);


                }
            }
        });

        shakyNewsJin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flag1=true;
                flag2=false;
                flag3=true;
                flag4=true;
                flag5=true;
                flag6=true;

                shakyNewsJin1.setEnabled(true);
                shakyNewsJin2.setEnabled(false);
                shakyNewsJin3.setEnabled(true);
                shakyNewsJin4.setEnabled(true);
                shakyNewsJin5.setEnabled(true);
                shakyNewsJin6.setEnabled(true);

                if (flag1 && !flag2 && flag3 && flag4 && flag5 && flag6) {
                    shakyNewsJin2.setCompoundDrawables(null, null, drawable, null);
                    shakyNewsJin1.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin3.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin4.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin5.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin6.setCompoundDrawables(null, null, null, null);
                    shakyNewsEt.setVisibility(View.GONE);

                }
            }
        });
        shakyNewsJin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flag1=true;
                flag2=true;
                flag3=false;
                flag4=true;
                flag5=true;
                flag6=true;

                shakyNewsJin1.setEnabled(true);
                shakyNewsJin2.setEnabled(true);
                shakyNewsJin3.setEnabled(false);
                shakyNewsJin4.setEnabled(true);
                shakyNewsJin5.setEnabled(true);
                shakyNewsJin6.setEnabled(true);


                if (flag1 && flag2 && !flag3 && flag4 && flag5 && flag6) {
                    shakyNewsJin3.setCompoundDrawables(null, null, drawable, null);
                    shakyNewsJin2.setCompoundDrawables(null, null,null, null);
                    shakyNewsJin1.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin4.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin5.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin6.setCompoundDrawables(null, null, null, null);
                    shakyNewsEt.setVisibility(View.GONE);

                }
            }
        });
        shakyNewsJin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flag1=true;
                flag2=true;
                flag3=true;
                flag4=false;
                flag5=true;
                flag6=true;

                shakyNewsJin1.setEnabled(true);
                shakyNewsJin2.setEnabled(true);
                shakyNewsJin3.setEnabled(true);
                shakyNewsJin4.setEnabled(false);
                shakyNewsJin5.setEnabled(true);
                shakyNewsJin6.setEnabled(true);

                if (flag1 && flag2 && flag3 && !flag4 && flag5 && flag6) {
                    shakyNewsJin4.setCompoundDrawables(null, null, drawable, null);
                    shakyNewsJin1.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin2.setCompoundDrawables(null, null,null, null);
                    shakyNewsJin3.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin5.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin6.setCompoundDrawables(null, null, null, null);
                    shakyNewsEt.setVisibility(View.GONE);

                }
            }
        });
        shakyNewsJin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flag1=true;
                flag2=true;
                flag3=true;
                flag4=true;
                flag5=false;
                flag6=true;

                shakyNewsJin1.setEnabled(true);
                shakyNewsJin2.setEnabled(true);
                shakyNewsJin3.setEnabled(true);
                shakyNewsJin4.setEnabled(true);
                shakyNewsJin5.setEnabled(false);
                shakyNewsJin6.setEnabled(true);

                if (flag1 && flag2 && flag3 && flag4 && !flag5 && flag6) {
                    shakyNewsJin5.setCompoundDrawables(null, null, drawable, null);
                    shakyNewsJin1.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin2.setCompoundDrawables(null, null,null, null);
                    shakyNewsJin3.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin4.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin6.setCompoundDrawables(null, null, null, null);
                    shakyNewsEt.setVisibility(View.GONE);

                }
            }
        });
        // The sixth button selects a typed amount, so it shows the edit box whose value
        // newsoneLoad reads and range-checks.
        shakyNewsJin6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flag1=true;
                flag2=true;
                flag3=true;
                flag4=true;
                flag5=true;
                flag6=false;

                shakyNewsJin1.setEnabled(true);
                shakyNewsJin2.setEnabled(true);
                shakyNewsJin3.setEnabled(true);
                shakyNewsJin4.setEnabled(true);
                shakyNewsJin5.setEnabled(true);
                shakyNewsJin6.setEnabled(false);

                if (flag1 && flag2 && flag3 && flag4 && flag5 && !flag6) {
                    shakyNewsJin6.setCompoundDrawables(null, null, drawable, null);
                    shakyNewsJin1.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin2.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin3.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin4.setCompoundDrawables(null, null, null, null);
                    shakyNewsJin5.setCompoundDrawables(null, null, null, null);
                    //打开编辑框
                    shakyNewsEt.setVisibility(View.VISIBLE);
                }
            }
        });
        //定位
        locationManager = (LocationManager) getActivity().getSystemService(getContext().LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers, and GPS is preferred over network.
        // Every listener above is already attached, so returning here only skips the location
        // setup.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            ToastUtils.shortToast(getContext(), "没有可用的位置提供器");
            return;
        }
        // If neither fine nor coarse location permission is granted, location setup is skipped
        // without asking, and longitude and latitude stay 0.0.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The last known fix is the only source of the coordinates sent with the release, and it
        // can be null.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            //不为空,显示地理位置经纬度
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("XXX", "经度" + longitude + "纬度" + latitude);

        }


        // Requests updates with a minimum interval of 1000 ms and a minimum distance of 1 metre.
        // The listener only logs them, so the coordinates sent stay the ones read above.
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);

    }
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Removed from the location manager in onDestroy.
     */
    LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
        }
    };

    /**
     * Builds a three-level day, hour and minute picker for today and tomorrow and toasts the
     * picked value. It does not set timenew or timestampnew.
     */
    private void newTimePick() {

        ArrayList<Integer> days = new ArrayList<>();
        ArrayList<ArrayList<Integer>> hours = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<Integer>>> minutes = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Holds day-of-month numbers: today as day, and the next one as day + 1.
        days.add(day);
        days.add(day + 1);
        for (int i = 0; i < days.size(); i++) {
            ArrayList<Integer> integers = new ArrayList<>();
            // Today's hours start at the current hour, and tomorrow offers all 24. Example: at
            // 21:40 today lists 21, 22 and 23.
            if (i == 0) {
                for (int j = hour; j < 24; j++) {
                    integers.add(j);
                }
            } else {
                for (int j = 0; j < 24; j++) {
                    integers.add(j);
                }
            }
            hours.add(integers);
        }
        // For each day, one minute list is added per hour entry of both days. The first list of
        // each hour list starts at the current minute, and the others run from 0 to 59.
        for (int i = 0; i < days.size(); i++) {
            ArrayList<ArrayList<Integer>> arrayLists = new ArrayList<>();
            for (int j = 0; j < hours.size(); j++) {
                ArrayList<Integer> integers = hours.get(j);
                for (int k = 0; k < integers.size(); k++) {
                    ArrayList<Integer> list = new ArrayList<>();
                    if (k == 0) {
                        for (int m = minute; m < 60; m++) {
                            list.add(m);
                        }
                    } else {
                        for (int m = 0; m < 60; m++) {
                            list.add(m);
                        }
                    }
                    arrayLists.add(list);
                }
            }
            minutes.add(arrayLists);
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The three indexes pick a day, then an hour within that day, then a minute list
                // within that hour entry.
                int day = days.get(options1);
                int hour = hours.get(options1).get(option2);
                int minute = minutes.get(options1).get(option2).get(options3);
                String date = day + "日" + hour + "时" + minute + "分";
                Toast.makeText(getContext(), date, Toast.LENGTH_SHORT).show();
            }
        }).build();
        pickerView.setPicker(days, hours, minutes);
        pickerView.show();
    }


    //判断选择的形式整数；
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShakyOne(ShakyEvent typeone) {

        // Sticky delivery on the main thread means the latest ShakyEvent posted before
        // registration arrives as soon as this fragment registers.
        shakytyp = typeone.typeone;
    }

    //判断文字形式
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShakyTwo(ShakyEventTwo lifetypeone) {
        // Read by the submit handler when it builds the upload list. A later event overwrites all
        // three paths.
        life1 = lifetypeone.lifeone;
        life2 = lifetypeone.lifetwo;
        life3 = lifetypeone.lifethree;
    }

    //提交方式
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShakyThree(ShakyEventThree newsfangshinew) {
        // newsfs is forwarded unchanged in every releaseurl call.
        newsfs = newsfangshinew.newsfangshi;
    }

    /**
     * Parses the yyyy-MM-dd HH text in the default time zone to epoch milliseconds, with minutes
     * and seconds at zero. It returns null when parsing fails. Example: text for 9 in the morning
     * yields the start of that hour.
     */
    public Long getTimestamp(String timenew) {
        String date = timenew;
        SimpleDateFormat sdfnew = new SimpleDateFormat("yyyy-MM-dd HH");
        Date dnew = null;
        Long timenewStamps = null;
        try {
            dnew = sdfnew.parse(date);
            long timenewStamp = dnew.getTime();
            timenewStamps = timenewStamp;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timenewStamps;
    }
    /**
     * Returns twelve labels, from 1小时 to 12小时. Index 0 is 1小时, which matches the picker index used
     * in onXuanzetime.
     */
    private List<String> getData() {
        List<String> listdata = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            listdata.add(i + "小时");

        }
        return listdata;
    }

    /**
     * Shows the duration picker starting at 1小时. Confirming writes the label to timonetv, where
     * the submit handler parses the leading number.
     */
    private void onXuanzetime() {
        List<String> listdata = getData();
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                timonetv.setText(listdata.get(options1));
            }
        }).setCancelText("关闭")
                .setSubmitText("确定")
                .setTitleText("选择活动开始时间")
                .setDividerColor(getContext().getResources().getColor(R.color.timefen))
                .setTextColorCenter(getContext().getResources().getColor(R.color.timewei))
                .setTextColorOut(getContext().getResources().getColor(R.color.timetrue))
                .setTitleColor(R.color.timetrue)
                .setSubmitColor(R.color.timeque)
                .setCancelColor(R.color.timeque)
                .setSelectOptions(0)
                .setLineSpacingMultiplier(2.2f)
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(listdata);
        // This later call replaces the title set on the builder, so the dialog shows 选择活动时长.
        pickerView.setTitleText("选择活动时长");
        pickerView.show();
    }

    /**
     * Tints the layer at index 2 of the progress drawable and the thumb with one color. The cast
     * throws ClassCastException if the progress drawable is not a LayerDrawable.
     */
    private void setSeekBarColor(SeekBar seekBar, int color) {
        LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        Drawable drawable = layerDrawable.getDrawable(2);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        seekBar.invalidate();
    }

    //拼接oss地址
    private String  generateUrls() {
        // Joins the keys with commas and no trailing separator. Example: k1, k2, k3 gives
        // k1,k2,k3; an empty list gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sname.size(); i++) {
            sb.append(sname.get(i));
            if (i < sname.size()-1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }
    //网络加载
    private void newsoneLoad() {
        // The amount comes from the first false flag, checked from flag1 to flag6: 10000, 20000,
        // 30000, 40000 or 50000, or the typed value for flag6. Each branch sends the same request
        // and differs only in maoliang.
        String urls=generateUrls();
        if(!flag1){
            maoliang=10000;
            Log.d("xxx", shakytyp+"谢"+urls+newsfs+"谢"+timestampnew+"谢"
                    +text+"谢"+maoliang+"经"+longitude+"维"+latitude+"xuanzetime:"+ltime);
            Log.d("QQQQ",ltime+"");
            // releaseurl receives the coordinates, the token, shakytyp, newsfs, the joined keys,
            // the start timestamp, the completion percentage, the amount and the duration in
            // hours.
            releaseApilmp.releaseurl(longitude, latitude, InfoUtil.getToken(), shakytyp, newsfs, urls, timestampnew,
                    text, maoliang,ltime,new BaseSubscriber<BaseResponse<ReleaseBean, Object>>(getContext()) {
                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable e) {
                            Log.d("QQQQQ",e.getMessage());
                        }

                        @Override
                        public void onNext(BaseResponse<ReleaseBean, Object> releaseBeanObjectBaseResponse) {
                            super.onNext(releaseBeanObjectBaseResponse);
                            ToastUtils.shortToast(getContext(),releaseBeanObjectBaseResponse.getMsg());
                            shakyNewsBtone.setEnabled(true);
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), HomeActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
            );
            if (shakynewsur != null) {
                loadData(shakynewsur);
            }
        }else{
            if(!flag2){
                maoliang=20000;
                Log.d("xxx", shakytyp+"谢"+urls+newsfs+"谢"+timestampnew+"谢"
                        +text+"谢"+maoliang+"经"+longitude+"维"+latitude+"xuanzetime:"+ltime);
                Log.d("QQQQ",ltime+"");
                releaseApilmp.releaseurl(longitude, latitude, InfoUtil.getToken(), shakytyp, newsfs, urls, timestampnew,
                        text, maoliang,ltime,new BaseSubscriber<BaseResponse<ReleaseBean, Object>>(getContext()) {
                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                Log.d("QQQQQ",e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResponse<ReleaseBean, Object> releaseBeanObjectBaseResponse) {
                                super.onNext(releaseBeanObjectBaseResponse);
                                ToastUtils.shortToast(getContext(),releaseBeanObjectBaseResponse.getMsg());
                                shakyNewsBtone.setEnabled(true);
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), HomeActivity.class);
                                getActivity().startActivity(intent);
                            }
                        }
                );
                if (shakynewsur != null) {
                    loadData(shakynewsur);
                }
            }else{
                if(!flag3){
                    maoliang=30000;
                    Log.d("xxx", shakytyp+"谢"+urls+newsfs+"谢"+timestampnew+"谢"
                            +text+"谢"+maoliang+"经"+longitude+"维"+latitude+"xuanzetime:"+ltime);
                    Log.d("QQQQ",ltime+"");
                    releaseApilmp.releaseurl(longitude, latitude, InfoUtil.getToken(), shakytyp, newsfs, urls, timestampnew, text,
                            maoliang,ltime,new BaseSubscriber<BaseResponse<ReleaseBean, Object>>(getContext()) {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable e) {
                                    Log.d("QQQQQ",e.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<ReleaseBean, Object> releaseBeanObjectBaseResponse) {
                                    super.onNext(releaseBeanObjectBaseResponse);
                                    shakyNewsBtone.setEnabled(true);
                                    ToastUtils.shortToast(getContext(),releaseBeanObjectBaseResponse.getMsg());
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), HomeActivity.class);
                                    getActivity().startActivity(intent);

                                }
                            }
                    );
                    if (shakynewsur != null) {
                        loadData(shakynewsur);
                    }
                }else{
                    if(!flag4){
                        maoliang=40000;
                        Log.d("xxx", shakytyp+"谢"+urls+newsfs+"谢"+timestampnew+"谢"
                                +text+"谢"+maoliang+"经"+longitude+"维"+latitude+"xuanzetime:"+ltime);
                        Log.d("QQQQ",ltime+"");
                        releaseApilmp.releaseurl(longitude, latitude, InfoUtil.getToken(), shakytyp, newsfs, urls, timestampnew, text,
                                maoliang,ltime,new BaseSubscriber<BaseResponse<ReleaseBean, Object>>(getContext()) {
                                    @Override
                                    public void onError(ExceptionHandle.ResponseThrowable e) {
                                        Log.d("QQQQQ",e.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseResponse<ReleaseBean, Object> releaseBeanObjectBaseResponse) {
                                        super.onNext(releaseBeanObjectBaseResponse);
                                        shakyNewsBtone.setEnabled(true);
                                        ToastUtils.shortToast(getContext(),releaseBeanObjectBaseResponse.getMsg());
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), HomeActivity.class);
                                        getActivity().startActivity(intent);
                                    }
                                }
                        );
                        if (shakynewsur != null) {
                            loadData(shakynewsur);
                        }
                    }else{
                        if(!flag5){
                            maoliang=50000;
                            Log.d("xxx", shakytyp+"谢"+urls+newsfs+"谢"+timestampnew+"谢"
                                    +text+"谢"+maoliang+"经"+longitude+"维"+latitude+"xuanzetime:"+ltime);
                            Log.d("QQQQ",ltime+"");
                            releaseApilmp.releaseurl(longitude, latitude, InfoUtil.getToken(), shakytyp, newsfs, urls, timestampnew,
                                    text, maoliang,ltime,new BaseSubscriber<BaseResponse<ReleaseBean, Object>>(getContext()) {
                                        @Override
                                        public void onError(ExceptionHandle.ResponseThrowable e) {
                                            Log.d("QQQQQ",e.getMessage());
                                        }

                                        @Override
                                        public void onNext(BaseResponse<ReleaseBean, Object> releaseBeanObjectBaseResponse) {
                                            super.onNext(releaseBeanObjectBaseResponse);
                                            shakyNewsBtone.setEnabled(true);
                                            ToastUtils.shortToast(getContext(),releaseBeanObjectBaseResponse.getMsg());
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), HomeActivity.class);
                                            getActivity().startActivity(intent);
                                        }
                                    }
                            );
                            if (shakynewsur != null) {
                                loadData(shakynewsur);
                            }
                        }else{
                            if(!flag6){
                                // An empty box shows 请输入金额 and sends nothing, even though the
                                // files were already uploaded.
                                if(!(shakyNewsEt.getText().toString().length()==0)){
                                    maoliang=Integer.parseInt(shakyNewsEt.getText().toString());
                                    Log.d("xxx", shakytyp+"谢"+urls+newsfs+"谢"+timestampnew+"谢"
                                            +text+"谢"+maoliang+"经"+longitude+"维"+latitude+"xuanzetime:"+ltime);
                                    Log.d("QQQQ",ltime+"");
                                    // The typed amount must be between 1000 and 50000, both
                                    // included. Example: 800 shows 活动金额最低1000 and sends nothing.
                                    // The text watcher already caps typing at 50000.
                                    if((maoliang>=1000) && ((maoliang<= 50000))){
                                        releaseApilmp.releaseurl(longitude, latitude, InfoUtil.getToken(), shakytyp, newsfs, urls, timestampnew,
                                                text, maoliang,ltime,new BaseSubscriber<BaseResponse<ReleaseBean, Object>>(getContext()) {
                                                    @Override
                                                    public void onError(ExceptionHandle.ResponseThrowable e) {
                                                        Log.d("QQQQQ",e.getMessage());
                                                    }

                                                    @Override
                                                    public void onNext(BaseResponse<ReleaseBean, Object> releaseBeanObjectBaseResponse) {
                                                        super.onNext(releaseBeanObjectBaseResponse);
                                                        // Only this typed-amount branch checks isOk before
                                                        // opening HomeActivity. The fixed-amount branches
                                                        // show the message and navigate on any response that
                                                        // reaches onNext.
                                                        if(releaseBeanObjectBaseResponse.isOk()){
                                                            shakyNewsBtone.setEnabled(true);
                                                            ToastUtils.shortToast(getContext(),releaseBeanObjectBaseResponse.getMsg());
                                                            Intent intent = new Intent();
                                                            intent.setClass(getActivity(), HomeActivity.class);
                                                            getActivity().startActivity(intent);
                                                        }else{
                                                            ToastUtils.shortToast(getContext(),releaseBeanObjectBaseResponse.getMsg());
                                                        }

                                                    }
                                                }
                                        );
                                        if (shakynewsur != null) {
                                            loadData(shakynewsur);
                                        }
                                    }else{
                                        if(maoliang<1000){
                                            ToastUtils.LongToast(getContext(),"活动金额最低1000");
                                        }else if(maoliang>50000){
                                            ToastUtils.LongToast(getContext(),"活动金额最高50000");
                                        }
                                    }

                                }else{
                                    ToastUtils.shortToast(getContext(),"请输入金额");
                                }

                            }
                        }
                    }
                }
            }
        }

    }






    //时间选择器
    private void newTime() {

        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat year = new SimpleDateFormat("yyyy ");
        // Each field is formatted with a trailing space and then read with Double.parseDouble,
        // which ignores surrounding whitespace. The cast to int drops the fraction.
        int yea = (int) Double.parseDouble(year.format(date));

        SimpleDateFormat month = new SimpleDateFormat("MM ");
        int mon = (int) Double.parseDouble(month.format(date));
        SimpleDateFormat day = new SimpleDateFormat("dd ");
        int d = (int) Double.parseDouble(day.format(date));

        SimpleDateFormat hour = new SimpleDateFormat("HH ");
        int h = (int) Double.parseDouble(hour.format(date));
        SimpleDateFormat min = new SimpleDateFormat("mm ");
        int minute = (int) Double.parseDouble(min.format(date));
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, hence mon − 1. The range starts at the current minute.
        startDate.set(yea, mon - 1, d, h, minute);
        Calendar endDate = Calendar.getInstance();
        // Calendar is lenient by default, so d + 1 rolls into the next month or year. The range
        // therefore ends at the same time on the following day.
        endDate.set(yea, mon - 1, d + 1, h, minute);

        TimePickerView builder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // timenew keeps only the hour; it is parsed again on every submit click.
                timenew = getTimenew(date);
                long s = getZeroClockTimestamp(System.currentTimeMillis());
                // getTimestamp cannot return null here, because timenew was just formatted with
                // the same pattern it parses.
                long c = getTimestamp(timenew);
                long e = getZeroClockTimestamp(c);
                // Equal local midnights mean the pick is today. Otherwise it is labelled tomorrow,
                // the only other day the range allows.
                if (e == s) {
                    shakyNewsTimeonetv.setText("今天" + getTime(date) + "点");
                } else {
                    shakyNewsTimeonetv.setText("明天" + getTime(date) + "点");
                }



            }

        }).setType(new boolean[]{false, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setCancelText("关闭")
                .setSubmitText("确定")
                .setTitleText("选择活动开始时间")
                .setDividerColor(getContext().getResources().getColor(R.color.timefen))
                .setTextColorCenter(getContext().getResources().getColor(R.color.timewei))
                .setTextColorOut(getContext().getResources().getColor(R.color.timetrue))
                .setTitleColor(R.color.timetrue)
                .setSubmitColor(R.color.timeque)
                .setCancelColor(R.color.timeque)
                .setContentTextSize(18)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        // The picker opens at the current moment, which is the start of the allowed range.
        builder.setDate(Calendar.getInstance());

        builder.show();

    }

    //小时显示
    private String getTime(Date data) {
        // Two-digit hour, such as 09, used in the 今天 and 明天 label.
        SimpleDateFormat format = new SimpleDateFormat("HH");
        return format.format(data);
    }

    //时间日期格式化
    private String getTimenew(Date data) {
        // Uses the same pattern that getTimestamp parses, so a picked date round-trips to the
        // start of its hour.
        SimpleDateFormat formatnew = new SimpleDateFormat("yyyy-MM-dd HH");
        return formatnew.format(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData, so the sticky events stop reaching this
        // instance.
        EventBus.getDefault().unregister(this);

        // locationManager is assigned before any early return in initView, so it is set here
        // whenever initView ran.
        locationManager.removeUpdates(locationListener);
    }
}
