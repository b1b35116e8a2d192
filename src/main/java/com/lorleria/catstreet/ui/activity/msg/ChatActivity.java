/*
 * Hosts one chat conversation: it reads a serialized ChatInfo from the launch extras and places a
 * ChatFragment, given the same extras bundle, into the empty_view container. If the extras or the
 * chat info are missing, the activity is passed to ActivityUtil.logoutActivity and no fragment is
 * added. On creation it keeps the soft keyboard hidden and asks for camera, storage and microphone
 * access in one request. A PermissionDialog appears only when that combined result is a denial for
 * which the system will show no rationale.
 */
package com.lorleria.catstreet.ui.activity.msg;

import android.Manifest;
import android.os.Bundle;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.ui.fragment.msg.ChatFragment;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.weight.dialog.PermissionDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 *
 * description : 聊天窗口 Activity
 */
public class ChatActivity extends AppBaseActivity {

    private ChatFragment mChatFragment;
    private ChatInfo mChatInfo;

    private RxPermissions rxPermissions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the window first appears, even if
        // the fragment holds an input field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must be created before checPermission runs, because that method uses this field.
        rxPermissions = new RxPermissions(this);
        checPermission();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ActivityUtil.logoutActivity(this);
            return;
        }
        mChatInfo = (ChatInfo) bundle.getSerializable("chatinfo");
        if (mChatInfo == null) {
            ActivityUtil.logoutActivity(this);
            return;
        }
        mChatFragment = new ChatFragment();
        // The fragment gets the whole extras bundle, including the "chatinfo" entry, not just the
        // ChatInfo object.
        mChatFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state; the cost is that the transaction may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();

    }

    private void checPermission() {
        // requestEachCombined emits a single Permission for all four. It is granted only if every
        // one is granted, and its rationale flag is set if any permission still allows a
        // rationale.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> {
                    // The dialog opens only when at least one permission is denied and none can
                    // show a rationale any more. A denial the user may still be asked about again
                    // shows nothing.
                    if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                        PermissionDialog permissionDialog = new PermissionDialog();
                        permissionDialog.show(getSupportFragmentManager(), "");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

}
