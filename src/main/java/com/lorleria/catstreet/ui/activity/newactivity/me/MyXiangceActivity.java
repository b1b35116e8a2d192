/*
 * Shows the signed-in user's album in a three-column grid and lets the user add images or videos
 * to it. myxiangce fetches the album on every resume, on pull-to-refresh and on a tap on the empty
 * view, and the response decides whether the grid or the empty view is shown. An upload starts
 * from a bottom dialog that opens the Matisse picker. onActivityResult turns the picked Uris into
 * file paths, fetches temporary OSS credentials, builds a client, queues one put per file through
 * ossput and then reports the comma-joined object names to the server. The fields urls, oss and
 * sname carry state between these steps, so they are set in that order.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.me.MyXiangceRecyAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.OSSObject;
import com.lorleria.catstreet.bean.newbean.me.MeAIbumBean;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.httpservice.impl.OssApiImpl;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.own.ChargePhotosActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UploadFileUtil;
import com.lorleria.catstreet.weight.dialog.MoreActionDialog;
import com.lorleria.catstreet.weight.view.newweight.MyRefreshLottieHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * initViews looks up the views and initData wires them. initData must run second, because every
 * listener it attaches uses the view fields that initViews fills.
 */
public class MyXiangceActivity extends AppBaseActivity {
    private RelativeLayout myxiangceRelat;
    private Button myxiangceChuan;
    private SmartRefreshLayout swipeLayout;
    private RecyclerView myxiangceRecy;
    private TextView textView;
    private TextView shuliang;
    private MyXiangceRecyAdapter myXiangceRecyAdapter;
    private MeApiImpl meApi;
    /**
     * Despite its name, this holds the app's versionName string, which is sent with each album
     * request. It stays null if the first lookup fails, and a later failure keeps the previous
     * value.
     */
    private String packageManager;
    /**
     * Taken from the last album response and shown in the footer text. Nothing here uses it for
     * paging.
     */
    private int pageSize;
    /**
     * File paths picked in the last Matisse session. Each picker result rebuilds the list, and the
     * credential callback reads it afterwards.
     */
    private List<String> urls;
    /**
     * Kept between taps so the next tap can dismiss and drop the earlier dialog before it builds a
     * new one.
     */
    private MoreActionDialog moreActionDialog;
    private RelativeLayout empty;
    private MyRefreshLottieHeader myRefreshLottieHeader;
    //阿里OSS
    private OSS oss;
    //每个图片的名字
    private String name;
    //多个图片名字保存的集合
    private List<String> sname;
    /**
     * onActivityResult compares this code with the image-pick request code. The image pick allows
     * up to 9 files.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;//定义请求码常量
    /**
     * Marks the video-pick result, which allows at most one file.
     */
    private static final int REQUEST_CODE_VIDEO = 24;//定义请求码常量
    //照片地址
    private String imagePath;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_xiangce;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before initData, which attaches listeners to them.
        initViews();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar white with dark icons, using the R.id.status view as the status
        // bar area.
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initViews() {
        myxiangceRelat = findViewById(R.id.myxiangce_relat);
        myxiangceChuan = findViewById(R.id.myxiangce_chuan);
        swipeLayout = findViewById(R.id.swipeLayout);
        myxiangceRecy = findViewById(R.id.myxiangce_recy);
        textView = findViewById(R.id.xingce_quhongbao);
        shuliang = findViewById(R.id.xiangce_shuliang);
        empty = findViewById(R.id.empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The album loads here rather than in onCreate, so it reloads each time the screen returns
        // to the front, for example after the picker or ChargePhotosActivity closes.
        myxiangce();
    }

    /**
     * A refresh that is running is finished first, and then the header is replaced.
     */
    private void setHeand(RefreshHeader refreshHeader) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.finishRefresh();
        }
        swipeLayout.setRefreshHeader(refreshHeader);
    }

    @Override
    protected void initData() {
        meApi = new MeApiImpl(context);
        myRefreshLottieHeader = new MyRefreshLottieHeader(context);
        myRefreshLottieHeader.setAnimationViewJson("data.json");
        setHeand(myRefreshLottieHeader);
        // Load-more is ended at once. Only pull-to-refresh is wired below, and it calls myxiangce
        // the same way onResume and the empty view do.
        swipeLayout.finishLoadmore();
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myxiangce();
            }
        });
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myxiangce();
            }
        });
        myxiangceRelat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When InfoUtil.getSex() returns "1", the red-packet entry is hidden; any other value
        // shows it.
        if(InfoUtil.getSex().equals("1")){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A dialog left from an earlier tap is dismissed if it is visible and then
                    // dropped, so only one is shown at a time.
                    if (moreActionDialog != null) {
                        if (moreActionDialog.isVisible()) {
                            moreActionDialog.dismiss();
                        }
                        moreActionDialog = null;
                    }
                    // Both actions open ChargePhotosActivity and differ only in the chargeType
                    // extra. The first passes 1 and is labelled photos; the second passes 2 and is
                    // labelled videos. Each action dismisses the dialog before it starts the
                    // activity.
                    moreActionDialog = MoreActionDialog.newInstance("设置红包照片",getResources().getColor(R.color.folower_color),"设置红包视频",getResources().getColor(R.color.folower_color));
                    moreActionDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            moreActionDialog.dismiss();
                        }
                    });
                    moreActionDialog.setAction1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                moreActionDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putInt("chargeType", 1);
                                ActivityUtil.startActivityNoFinishWithBundle(MyXiangceActivity.this, ChargePhotosActivity.class, bundle);
                            } catch (Exception e) {
                                ToastUtils.shortToast(context, e.getMessage());
                            }
                        }
                    });
                    moreActionDialog.setAction2Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                moreActionDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putInt("chargeType", 2);
                                ActivityUtil.startActivityNoFinishWithBundle(MyXiangceActivity.this, ChargePhotosActivity.class, bundle);
                            } catch (Exception e) {
                                ToastUtils.shortToast(context, e.getMessage());
                            }
                        }
                    });
                    // An exception while building or showing the dialog is caught and ignored, so
                    // the tap then does nothing visible.
                    moreActionDialog.show(getSupportFragmentManager(), "");
                } catch (Exception e) {
                }
            }
        });
        myxiangceChuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the block-delete dialog layout and relabels its two buttons. The first,
                // in red, opens the image picker and the second opens the video picker. Each
                // button launches its picker and then dismisses this dialog.
                final AlertDialog builder = new AlertDialog.Builder(MyXiangceActivity.this).create();
                View inflate = LayoutInflater.from(MyXiangceActivity.this).inflate(R.layout.alertdialog_blockdelete, null, false);
                builder.setView(inflate);
                Button blockdelete = inflate.findViewById(R.id.block_delete);
                Button blockdeletequxiao = inflate.findViewById(R.id.block_delete_quxiao);
                blockdelete.setText("上传图片");
                blockdelete.setTextColor(Color.RED);
                blockdeletequxiao.setText("上传视频");
                blockdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Images only, up to 9, with counted selection and no camera. The picked
                        // items return to onActivityResult under REQUEST_CODE_CHOOSE.
                        Matisse.from(MyXiangceActivity.this)
                                .choose(MimeType.ofImage())//选择要显示的类型
                                .showSingleMediaType(true)//单独选择你要显示的类型
                                .countable(true)//显示已选的第几项
                                .maxSelectable(9)//最多能选几项
                                .capture(false)//不使用拍照
                                .imageEngine(new PicassoEngine())//添加照片引擎
                                .forResult(REQUEST_CODE_CHOOSE);//跳转，请求码为23，便于判断
                        builder.dismiss();
                    }
                });
                blockdeletequxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Videos only, at most one, with no camera. The result returns under
                        // REQUEST_CODE_VIDEO.
                        Matisse.from(MyXiangceActivity.this)
                                .choose(MimeType.ofVideo())//选择要显示的类型
                                .showSingleMediaType(true)//单独选择你要显示的类型
                                .countable(true)//显示已选的第几项
                                .maxSelectable(1)//最多能选几项
                                .capture(false)//不使用拍照
                                .imageEngine(new PicassoEngine())//添加照片引擎
                                .forResult(REQUEST_CODE_VIDEO);//跳转，请求码为24，便于判断
                        builder.dismiss();
                    }
                });
                // The window is configured after setView and before show. Bottom gravity with a
                // transparent background makes the custom layout sit at the bottom edge.
                Window window = builder.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                builder.show();

            }
        });
        // The grid has three columns. myxiangce attaches an adapter only once album data arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        myxiangceRecy.setLayoutManager(gridLayoutManager);
    }
    /**
     * @param paths
     *            多图片
     * @param secret
     *            密钥对象
     */
    private void ossput(List<String> paths, OSSObject secret) {

        // ossput queues one asynchronous OSS put per path into the credential's bucket and records
        // each object name in sname. The caller must set oss and sname first. An empty list
        // returns at once. Only the first path is checked: if it is empty, that entry is removed
        // from paths and the method returns without uploading the rest.
        if (paths.size() <= 0) {
            return;
        }

        String srcPath = paths.get(0);
        if (TextUtils.isEmpty(srcPath)) {
            paths.remove(0);
            return;
        }

        // Each name is added to sname inside this loop, before its put completes, so sname holds
        // every name as soon as ossput returns. For example, three paths give three names.
        for (String path : paths) {
            // The object key joins UploadFileUtil.getAlbumRequestSee(), PhoneUtil.getTid(context)
            // and the path's suffix from FileUtils. Of the three parts, only the suffix comes from
            // the path itself.
            name= UploadFileUtil.getAlbumRequestSee()+PhoneUtil.getTid(context)+FileUtils.getFileSuffix(path);
            Log.d("xxxxname",name);
            sname.add(name);


            // Uploads the local file at path to the bucket named in the credentials, under the key
            // built above.
            PutObjectRequest put = new PutObjectRequest(secret.getBucketName(), name, path);

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });

            // Both callbacks only log. The client configuration set by the caller allows two
            // retries, and nothing here retries further or updates the UI.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");

                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    Log.d("RequestId", result.getServerCallbackReturnBody() + "qqq");
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }

                    // The client exception and the service exception are each checked for null on
                    // their own.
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
     * The four-argument ContentResolver.query overload used below exists only from API 26, which
     * is why this annotation is here.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
              if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            //创建集合类，获取图片地址数据
            urls = new ArrayList<>();
            //获取所选文件的Uri
            List<Uri> obtainResult = Matisse.obtainResult(data);

            //遍历每个图片的地址信息
        for (int i = 0; i < obtainResult.size(); i++) {
            // Each picked Uri is queried, and the DATA column of its first row gives the file
            // path. imagePath is left holding the last path.
            Uri uri = obtainResult.get(i);
            //创建游标获取图片内部地址
            Cursor cursor = getContentResolver().query(uri, null, null, null);
            //移动游标
            cursor.moveToFirst();
            //再通过游标获取资源的真实地址，这就是图片的地址信息
            imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            //将其保存到集合类中
            urls.add(imagePath);
            //打印，查看是否成功
            Log.d("xxxxs", imagePath);
        }

            // Fresh credentials are requested for every pick. On an OK response a client is built
            // from the STS key id, secret and token, with 15-second connection and socket
            // timeouts, up to 3 concurrent requests and 2 retries.
            OssApiImpl.getOssSecret(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<OSSObject, Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable t) {
                    Log.d("QQQQQ", t.getMessage() + "");
                }

                @Override
                public void onNext(BaseResponse<OSSObject, Object> objectObjectBaseResponse) {
                    try {
                        super.onNext(objectObjectBaseResponse);
                        // A response that is not OK does nothing further, so nothing is uploaded
                        // or reported.
                        if (objectObjectBaseResponse.isOk()) {
                            OSSObject ossObject = objectObjectBaseResponse.getData();
                            OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(ossObject.getAccessKeyId(), ossObject.getAccessKeySecret(), ossObject.getSecurityToken());
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                            conf.setSocketTimeout(15 * 1000); // socket超时15秒
                            conf.setMaxConcurrentRequest(3); // 最大并发请求数3个
                            conf.setMaxErrorRetry(2); // 失败后最大重试2次
                            oss = new OSSClient(getApplicationContext(), ossObject.getEndpoint(), provider, conf);
                            // sname is reset here so that names from an earlier batch are not
                            // joined into this report.
                            sname = new ArrayList<String>();
                            // With no paths, nothing is uploaded and the server is not told.
                            if(urls!=null&&urls.size()!=0){
                                // meupload runs right after ossput returns, while the queued puts
                                // may still be in flight. It reads the names already recorded in
                                // sname.
                                ossput(urls, ossObject);
                                Log.d("xxxxoos",""+sname);
                                //上传地址到服务器
                                meupload();
                            }else {
                                return;
                            }



                        }

                    } catch (Exception e) {
                        // Any exception while building the client or queueing uploads is only
                        // logged.
                        Log.d("QQQQ", e.getMessage());
                    }

                }

            });
  }
        // Follows the same steps as the image branch, but for at most one video, and it reports
        // through videoload instead of meupload.
        if (requestCode == REQUEST_CODE_VIDEO && resultCode == RESULT_OK) {
            //创建集合类，获取视频地址数据
            urls = new ArrayList<>();
            //获取所选文件的Uri
            List<Uri> obtainResult = Matisse.obtainResult(data);

            //遍历每个视频的地址信息
            for (int i = 0; i < obtainResult.size(); i++) {
                Uri uri = obtainResult.get(i);
                //创建游标获取视频内部地址
                Cursor cursor = getContentResolver().query(uri, null, null, null);
                //移动游标
                cursor.moveToFirst();
                //再通过游标获取资源的真实地址
                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                //将其保存到集合类中
                urls.add(imagePath);
                //打印，查看是否成功
                Log.d("xxxxs", imagePath);
            }
            // Builds the same client as the image branch: 15-second timeouts, 3 concurrent
            // requests and 2 retries.
            OssApiImpl.getOssSecret(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<OSSObject, Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable t) {
                    Log.d("QQQQQ", t.getMessage() + "");
                }

                @Override
                public void onNext(BaseResponse<OSSObject, Object> objectObjectBaseResponse) {
                    try {
                        super.onNext(objectObjectBaseResponse);
                        if (objectObjectBaseResponse.isOk()) {
                            OSSObject ossObject = objectObjectBaseResponse.getData();
                            OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(ossObject.getAccessKeyId(), ossObject.getAccessKeySecret(), ossObject.getSecurityToken());
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                            conf.setSocketTimeout(15 * 1000); // socket超时15秒
                            conf.setMaxConcurrentRequest(3); // 最大并发请求数3个
                            conf.setMaxErrorRetry(2); // 失败后最大重试2次
                            oss = new OSSClient(getApplicationContext(), ossObject.getEndpoint(), provider, conf);
                            // sname is reset per batch, as in the image branch.
                            sname = new ArrayList<String>();
                            if(urls!=null&&urls.size()!=0){
                                ossput(urls, ossObject);
                                Log.d("xxxxoos",""+sname);
                                //上传地址到服务器
                                videoload();
                            }else {
                                return;
                            }



                        }

                    } catch (Exception e) {
                        Log.d("QQQQ", e.getMessage());
                    }

                }

            });
        }
    }

    /**
     * Joins sname with commas and no trailing comma. For example, ["a.jpg","b.mp4"] becomes
     * "a.jpg,b.mp4", a single name stays as it is, and an empty list gives "".
     */
    private String generateUrls(){
        StringBuffer sb = new StringBuffer();
        // The comma is added only between entries, checked against the last index.
        for(int i=0; i<sname.size(); i++){
            sb.append(sname.get(i));
            if(i<sname.size()-1){
                sb.append(",");
            }
        }
        return sb.toString();
    }


    private void meupload(){
        String url= generateUrls();
        // Sends the joined names with the fixed arguments 3 and 1. videoload makes the same call
        // but passes 2 as the last argument. Either success only shows a toast.
        OwnApiImpl.uploadOssImgeUrl(InfoUtil.getToken(), url, 3, 1, new BaseSubscriber<BaseResponse<Object,Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable t) {
                Log.d("QQQQQ", t.getMessage());
            }
            @Override
            public void onNext(BaseResponse<Object, Object> o) {
               super.onNext(o);
                ToastUtils.shortToast(context,"上传成功");
            }
        });
    }
    private void videoload(){
        String urls = generateUrls();
        // Matches meupload apart from the last argument, 2, which follows the chargeType 2 used
        // for videos in the red-packet dialog.
        OwnApiImpl.uploadOssImgeUrl(InfoUtil.getToken(), urls, 3, 2, new BaseSubscriber<BaseResponse<Object,Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable t) {
                Log.d("QQQQQ", t.getMessage());
            }
            @Override
            public void onNext(BaseResponse<Object, Object> o) {
                super.onNext(o);
                ToastUtils.shortToast(context,"上传成功");
            }
        });
    }


    private void myxiangce() {
        try {
            // Reads the app's version name to send with the album request. If the lookup fails,
            // the stack trace is printed and the earlier value is kept.
            packageManager = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("QQQQQQQQQ",InfoUtil.getUserId());
        // The request carries the token, the user id and the version name read above.
        meApi.MeAIbum(InfoUtil.getToken(), InfoUtil.getUserId(), packageManager, new BaseSubscriber<BaseResponse<MeAIbumBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable t) {
                // The refresh is finished on error as well as on success, so the spinner stops
                // either way.
                swipeLayout.finishRefresh();
                Log.d("QQQQQQQQQ", t.getMessage());
            }

            @Override
            public void onNext(BaseResponse<MeAIbumBean.DataBean, Object> response) {
                try {
                    super.onNext(response);
                    swipeLayout.finishRefresh();
                    if (response.isOk()) {
                        MeAIbumBean.DataBean data = response.getData();
                        if (data != null) {
                            MeAIbumBean.DataBean.ResultBean result = data.getResult();
                            // pageSize is shown in the footer as the number of items listed.
                            pageSize = result.getPageSize();
                            shuliang.setText("—" + pageSize + "张图片/视频已经全部展示—");
                            if (result != null) {
                                ArrayList<MeImageListBean> list = result.getList();
                                // The grid is shown only when the list has entries. A failed
                                // response, null data, a null result, an empty list or an
                                // exception all show the empty view instead, and a tap on it
                                // reloads.
                                if (list != null && list.size() != 0) {
                                    empty.setVisibility(View.GONE);
                                    swipeLayout.setVisibility(View.VISIBLE);
                                    // Each load makes a new adapter rather than updating the old
                                    // one, so the grid shows exactly the latest list.
                                    myXiangceRecyAdapter = new MyXiangceRecyAdapter(context, list);
                                    myxiangceRecy.setAdapter(myXiangceRecyAdapter);
                                } else {
                                    empty.setVisibility(View.VISIBLE);
                                    swipeLayout.setVisibility(View.GONE);
                                }
                            } else {
                                empty.setVisibility(View.VISIBLE);
                                swipeLayout.setVisibility(View.GONE);
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            swipeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // On any exception in the handler, its message is shown in a toast and the
                    // empty view replaces the grid.
                    ToastUtils.shortToast(context, e.getMessage());
                    empty.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.GONE);
                }

            }

        });
    }

}
