/*
 * Shows the user's invited friends in a horizontal list and lets the user share an invitation link
 * to a WeChat chat, WeChat Moments, QQ or Qzone. onCreate binds the views first. initData then
 * builds the API helpers and the WeChat and QQ SDK handles, starts the friend-list request and
 * wires the click listeners. Both share buttons pass through a storage permission request, fetch
 * the share content once and cache it in shareEntity, then show the share dialog. The WeChat and
 * QQ shares need the share icon as a local file; if it is missing they download it first, and the
 * download callback re-enters the same share method.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.FriendsAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.own.ShareEntity;
import com.lorleria.catstreet.bean.user.InviteFriendsListEntity;
import com.lorleria.catstreet.callback.BaseQQUICallBck;
import com.lorleria.catstreet.config.StaticVariable;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.Util;
import com.lorleria.catstreet.weight.dialog.PermissionDialog;
import com.lorleria.catstreet.weight.dialog.ShareDialog;
import com.lorleria.catstreet.weight.view.SpaceItemDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Subscription;

/**
 * Package: com.lorleria.catstreet.ui.activity.newactivity.me
 * Class: InviteFriendsActivity
 * Description: 邀请好友
 */
public class InviteFriendsActivity extends AppBaseActivity {

    private RelativeLayout layoutBack;
    private TextView tvTitle;
    private TextView friends_desc;
    private ImageView share_invite;
    private RecyclerView list_friends;
    private LinearLayout income_layout;
    private ImageView share_friends;

    private FriendsAdapter mAdapter;

    /**
     * Share content from the server, null until loadShareData succeeds; every share method reads
     * it directly, so they must only run after it is set, which showShareDialog guarantees.
     */
    private ShareEntity shareEntity;
    private UserApiImpl userModel;
    private RxPermissions rxPermissions;
    private OwnApiImpl ownImp;
    /**
     * Set only by loadShareData; the friend-list request keeps its own local Subscription.
     */
    private Subscription subscription;

    private IWXAPI mIWXAPI;
    private Tencent mTencent;
    /**
     * Local path of the share icon, recomputed by each WeChat or QQ share before it is checked or
     * used.
     */
    private String sharePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userModel must exist before initData runs, because loadFriendListData uses it.
        userModel = new UserApiImpl(this);
        initViews();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Draws the status bar in white with dark icons, using the R.id.status view as its
        // placeholder.
        ImmersionBar.with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        friends_desc = findViewById(R.id.friends_desc);
        share_invite = findViewById(R.id.share_invite);
        list_friends = findViewById(R.id.list_friends);
        income_layout = findViewById(R.id.income_layout);
        share_friends = findViewById(R.id.share_friends);
        tvTitle.setText("邀请好友得现金奖励");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list_friends.setLayoutManager(linearLayoutManager);
        // The guard keeps a repeated call from stacking a second spacing decoration on the list.
        if (list_friends.getItemDecorationCount() == 0) {
            list_friends.addItemDecoration(new SpaceItemDecoration(100, (int) getResources().getDimension(R.dimen.x5), 0, false));
        }

        mAdapter = new FriendsAdapter(this);
        list_friends.setAdapter(mAdapter);
    }


    @Override
    protected void initData() {
        // Relies on initViews having already bound every view, since listeners are attached to
        // them below.
        rxPermissions = new RxPermissions(this);
        ownImp = new OwnApiImpl(this);
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        // The friend list is requested before the listeners are attached; its result arrives
        // asynchronously.
        loadFriendListData();

        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both share_invite and share_friends lead to the same permission-gated flow.
        share_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareToShare();
            }
        });

        income_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(InviteFriendsActivity.this, QueryMoneyActivity.class);
                startActivity(mIntent);
            }
        });

        share_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareToShare();
            }
        });

    }

    private void loadFriendListData() {
        // Requests the invited-user list with the stored token and user id; only the response
        // handler touches the UI.
        Subscription subscription = userModel.queryInvitationUserList(InfoUtil.getToken(), InfoUtil.getUserId(),
                new BaseSubscriber<BaseResponse<InviteFriendsListEntity, Object>>(this) {
                    // A failure changes nothing on screen and shows no message.
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                    }

                    @Override
                    public void onNext(BaseResponse<InviteFriendsListEntity, Object> responseEntity) {
                        super.onNext(responseEntity);

                        // A non-ok response leaves the list and its description as they were.
                        if (responseEntity.isOk()) {

                            InviteFriendsListEntity mEntity = responseEntity.getData();
                            if (mEntity != null) {
                                LogUtils.d("InviteFriendsListEntity==", responseEntity.getData().toString());
                                LogUtils.d("InviteFriendsListEntity==", (ArrayUtil.isEmpty(responseEntity.getData().getData().getInvitationUserList()) ? 0 : responseEntity.getData().getData().getInvitationUserList().size()) + "");
                            }

                            // A null payload hides both the description and the list; a payload
                            // with an empty list keeps them visible, because refreshData then
                            // returns early.
                            if (mEntity != null) {
                                LogUtils.d("InviteFriendsListEntity==", (ArrayUtil.isEmpty(mEntity.getData().getInvitationUserList()) ? 0 : mEntity.getData().getInvitationUserList().size()) + "");
                                refreshData(mEntity.getData().getInvitationUserList());
                            } else {
                                friends_desc.setVisibility(View.GONE);
                                list_friends.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        // Hands the request to the base activity through loadData only when the call returned a
        // subscription.
        if (subscription != null) {
            loadData(subscription);
        }
    }

    private void refreshData(List<InviteFriendsListEntity.DataBean.InvitationUserListBean> invitationUserList) {
        // A null or empty list is ignored, so the adapter keeps whatever data it already had.
        if (ArrayUtil.isEmpty(invitationUserList))
            return;
        mAdapter.setNewData(invitationUserList);
    }

    private void prepareToShare() {
        // requestEachCombined emits one combined result for both storage permissions, which counts
        // as granted only when both are granted.
        rxPermissions.requestEachCombined("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(permission -> {
            if (permission.granted) {
                // Share content is fetched on the first granted tap only; later taps reuse the
                // cached shareEntity.
                if (shareEntity == null) {
                    loadShareData();
                } else {
                    showShareDialog();
                }
            } else {
                // A denial that can still be asked again only shows a toast; a denial that can no
                // longer be asked opens PermissionDialog instead.
                if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtils.shortToast(this, "用户拒绝了权限无法完成分享");
                } else {
                    PermissionDialog dialog = new PermissionDialog();
                    dialog.show(getSupportFragmentManager(), "");
                }
            }

        });
    }

    private void loadShareData() {

        // On success this caches the entity and opens the dialog; both the success and error paths
        // close the progress dialog.
        subscription = ownImp.getShareContent(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<ShareEntity, Object>>(this) {

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<ShareEntity, Object> responseEntity) {
                super.onNext(responseEntity);
                closeProgressDialog();
                // A non-ok response only closes the progress dialog, so shareEntity stays null and
                // the next tap fetches again.
                if (responseEntity.isOk()) {
                    shareEntity = responseEntity.getData();
                    showShareDialog();
                }
            }
        });
        // The progress dialog is shown only when a request was actually started, which matches the
        // close calls in both callbacks.
        if (subscription != null) {
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }

    private void showShareDialog() {
        // A new dialog is built on each call, and each option dismisses it before its share
        // starts.
        ShareDialog dialog = ShareDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "share");
        //分享到朋友圈
        dialog.setFriendsShareOnClickListener(v -> {
            dialog.dismiss();
            // Type 2 selects the Moments timeline; the type 1 below selects a chat session.
            shareToWeChat(2);
        });

        //分享给QQ
        dialog.setQQShareOnClickListener((view) -> {
            dialog.dismiss();
            shareToQQ();
        });

        //分享给微信好友
        dialog.setWeixinShareOnClickListener(v -> {
            dialog.dismiss();
            shareToWeChat(1);
        });

        //分享给QQ空间
        dialog.setQQZoneShareOnClickListener(view -> {
            dialog.dismiss();
            shareToQzone();
        });
    }


    /**
     * A shareType of 2 posts to the timeline and any other value to a chat session; the same value
     * travels through downloadShareImage and comes back here.
     */
    private void shareToWeChat(int shareType) {
        if (null == mIWXAPI) {
            return;
        }
        String sc = shareEntity.getsIcon();
        // A relative icon path is prefixed with the image host to form a full URL.
        if (!sc.startsWith("http")) {
            sc = "http://app.shareimages.example/" + sc;
        }
        String title = sc.substring(sc.lastIndexOf("/"));
        sharePath = StaticVariable.FILE_DOWNLOAD_PATH + title;
        LogUtils.i("download", "path:" + sharePath);
        // With no local icon, the method downloads it and returns; a completed download calls this
        // method again with the same type.
        if (!FileUtils.isFileExist(sharePath)) {
            downloadShareImage(shareType, sc, title);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://www.invite.example/yq?INVITATIONCODE=" + InfoUtil.getInvitationCode();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.getsTitle();
        msg.description = shareEntity.getsContent();
        // Decodes the local icon and scales it to a square whose side is the x164 dimension; the
        // original bitmap is recycled once the scaled copy exists.
        Bitmap bitmap = BitmapFactory.decodeFile(sharePath);
        int imgSize = (int) getResources().getDimension(R.dimen.x164);
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, imgSize, imgSize, true);
        bitmap.recycle();
        msg.thumbData = Util.bmpToByteArray(thumb, true);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Produces "webpage" followed by the current millisecond count, so each request carries a
        // different transaction value.
        req.transaction = buildTransaction("webpage");//transaction字段用于唯一标识一个请求
        req.message = msg;
        if (shareType == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        mIWXAPI.sendReq(req);
    }

    private void downloadShareImage(int type, String imgUrl, String title) {
        // Downloads imgUrl into FILE_DOWNLOAD_PATH under the given name, using one connection and
        // UI-thread callbacks, and skips the transfer if the task is already completed. Only a
        // COMPLETED end resumes sharing: type 0 goes back to shareToQQ and any other type to
        // shareToWeChat. Every other end cause drops the share without feedback.
        DownloadTask.Builder builder = new DownloadTask.Builder(imgUrl, StaticVariable.FILE_DOWNLOAD_PATH, title);
        builder.setAutoCallbackToUIThread(true)
                .setConnectionCount(1)
                .setMinIntervalMillisCallbackProcess(400)
                .setPassIfAlreadyCompleted(true);
        DownloadTask task = builder.build();
        task.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                if (cause == EndCause.COMPLETED) {
                    if (type == 0) {
                        shareToQQ();
                    } else {
                        shareToWeChat(type);
                    }
                }
            }
        });
    }

    private String buildTransaction(final String type) {
        // A null type yields the bare millisecond timestamp; otherwise the timestamp is appended
        // to type, because the + sits inside the else branch of the ternary.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    private void shareToQQ() {
        if (mTencent != null) {
            String sc = shareEntity.getsIcon();
            if (!sc.startsWith("http")) {
                sc = "http://app.shareimages.example/" + sc;
            }
            String title = sc.substring(sc.lastIndexOf("/") + 1);
            sharePath = StaticVariable.FILE_DOWNLOAD_PATH + title;
            LogUtils.i("download", "path:" + sharePath);
            if (!FileUtils.isFileExist(sharePath)) {
                // Downloads with type 0, which routes the completed-download callback back into
                // this method.
                downloadShareImage(0, sc, title);
                return;
            }

            // The QQ bundle carries req_type 1, the local icon path as imageUrl, and the server
            // link with the invitation code appended as a query parameter.
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("imageUrl", sharePath);
            params.putString("title", shareEntity.getsTitle());
            params.putString("summary", shareEntity.getsContent());
            params.putString("targetUrl", shareEntity.getsUrl() + "?INVITATIONCODE=" + InfoUtil.getInvitationCode());
            LogUtils.i("share", "imageurl:" + params.getString("imageUrl"));
            // Both callbacks are empty, so the result of the share is not acted on.
            mTencent.shareToQQ(this, params, new BaseQQUICallBck() {
                @Override
                public void doComplete(JSONObject values) {

                }

                @Override
                public void doError() {

                }
            });
        }
    }

    private void shareToQzone() {
        if (mTencent != null) {
            // Nothing is downloaded here: the raw icon value goes into imageUrl as a one-element
            // list, whether or not it already starts with http.
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", shareEntity.getsTitle());
            params.putString("summary", shareEntity.getsContent());
            params.putString("targetUrl", shareEntity.getsUrl() + "?INVITATIONCODE=" + InfoUtil.getInvitationCode());
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(shareEntity.getsIcon());
            params.putStringArrayList("imageUrl", imageUrls);
            mTencent.shareToQzone(this, params, new BaseQQUICallBck() {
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
