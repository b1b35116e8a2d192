/*
 * Shows another user's WeChat and QQ handles with copy buttons and lets the viewer send that user
 * a message of up to 20 characters. initData reads the qq and wechat strings and a
 * userSimpleEntity parcel from the extras, then fills the title, avatar and handle views and
 * creates userModel. onClick dispatches either to copying or to prepareToSend. prepareToSend posts
 * the text through userModel.sendNotice and finishes the screen when the server reports success.
 */
package com.lorleria.catstreet.ui.activity.street;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.street.UserSimpleEntity;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.EditUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhotoUtils;
import com.lorleria.catstreet.util.ToastUtils;

import rx.Subscription;

public class SentUserAccountActivity extends AppBaseActivity {
    @BindView(R.id.layout_back)
    RelativeLayout back;
    @BindView(R.id.layout_right_action)
    RelativeLayout layout_right_action;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_copy1)
    TextView tv_copy1;
    @BindView(R.id.tv_copy2)
    TextView tv_copy2;
    @BindView(R.id.et_my_account)
    EditText et_my_account;
    @BindView(R.id.btn_sent)
    TextView btn_sent;
    @BindView(R.id.imageView_profile)
    PorterShapeImageView imageView_profile;
    /**
     * Handle strings taken from the launching intent; either may be null when its extra is absent.
     */
    private String weChat, qq;
    private UserApiImpl userModel;
    private UserSimpleEntity userSimpleEntity;
    /**
     * Recipient id for sendNotice, copied from userSimpleEntity; it stays null when no entity was
     * passed.
     */
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData writes into tv_title, tv_weixin, tv_qq and imageView_profile, so those views
        // must be bound by the time super.onCreate returns.
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras the views keep their layout contents and the method returns early, before
        // userModel is assigned.
        if (bundle == null) {
            return;
        }
        qq = bundle.getString("qq");
        weChat = bundle.getString("wechat");
        userSimpleEntity = bundle.getParcelable("userSimpleEntity");
        if (userSimpleEntity != null) {
            tv_title.setText(userSimpleEntity.getNickName());
            userId = userSimpleEntity.getId();

            //头像
            String photoPath = userSimpleEntity.getHeadPath();

            // A relative avatar path is turned into a full URL by prefixing the image host; empty
            // paths and paths that already start with "http" are left unchanged.
            if (!android.text.TextUtils.isEmpty(photoPath) && !photoPath.startsWith("http")) {
                photoPath = "http://images.example/" + photoPath;
            }

            // Glide loads the avatar using the profile options from PhotoUtils, which are built
            // with the no-photo drawable.
            Glide.with(context)
                    .load(photoPath).apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_row_icon_profile_nophoto))
                    .into(imageView_profile);

            // The handles are written only inside this branch, that is, only when userSimpleEntity
            // was present.
            tv_weixin.setText(weChat);
            tv_qq.setText(qq);
        }
        userModel = new UserApiImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sent_useraccount;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hides the header's right-hand action layout on this screen.
        layout_right_action.setVisibility(View.GONE);
        // LengthFilter stops the message field from accepting more than 20 characters as text is
        // typed or pasted.
        et_my_account.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @OnClick({R.id.btn_sent, R.id.tv_copy1, R.id.tv_copy2})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_sent:
                prepareToSend();
                //发送
                break;
            case R.id.tv_copy1://微信复制
                // Copies the text the WeChat view shows at the moment of the click, then confirms
                // with a toast.
                EditUtil.copyText(this, tv_weixin.getText().toString());
                ToastUtils.shortToast(context, "复制成功");
                break;
            case R.id.tv_copy2://qq复制
                EditUtil.copyText(this, tv_qq.getText().toString());
                ToastUtils.shortToast(context, "复制成功");
                break;
        }
    }

    private void prepareToSend() {
        //准备发送内容
        String msg = et_my_account.getText().toString().trim();
        // Input made only of whitespace trims to empty and is rejected with a toast before any
        // request is made.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.shortToast(this, "请输入发送内容");
            return;
        }
        //发送
        Subscription subscription = userModel.sendNotice(InfoUtil.getToken(), 0, msg, userId, new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                ToastUtils.shortToast(SentUserAccountActivity.this, "发送失败");
                SentUserAccountActivity.this.closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                SentUserAccountActivity.this.closeProgressDialog();
                // The server message is shown whether or not the send succeeded; prepending ""
                // turns a null message into the text "null" instead of failing.
                ToastUtils.shortToast(SentUserAccountActivity.this, "" + response.getMsg());
                if (response.isOk()) {
                    // Only an ok response closes the screen; otherwise the user stays on it and
                    // can send again.
                    SentUserAccountActivity.this.finish();
                }
            }
        });

        // The dialog is shown and the subscription handed to loadData only when sendNotice
        // returned one; when it returns null, no dialog opens.
        if (subscription != null) {
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }
}
