/*
 * Shows the pattern lock screen in one of three roles: first setup, change or removal from
 * settings, or unlock. onCreate picks the role from the fromSetting extra and the stored
 * gesture-lock value, where -1 means no pattern is stored, and gives ExpandLockView an action
 * mode. The view then calls back into this activity through four listener interfaces, for
 * messages, vibration, success and too many failures. Success stores the lock value or resets the
 * app-wide gesture flag and finishes; the failure path signs the user out completely.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gestruelock.ExpandLockView;
import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.JPushHelper;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.dialog.MoreActionDialog;

public class GestureLockActivity extends AppBaseActivity implements ExpandLockView.OnLockPanelListener,
        ExpandLockView.OnUpdateIndicatorListener, ExpandLockView.OnUpdateMessageListener,
        ExpandLockView.OnFinishDrawPasswordListener {

    private  String succeeMsg = "再次输入密码,密码已设置,密码正确,密码正确,请输入新密码";
    private Vibrator mVibrator;
    @BindView(R.id.tip)
    TextView tipTv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /*        actionMode
     *            0  设置密码
     *            1  解锁
     *            2  修改密码
     *        */
    private boolean fromSetting;
    @BindView(R.id.layout_back)RelativeLayout layout_back;
    /**
     * Found with findViewById in onCreate rather than bound, and every callback this screen
     * receives comes from it.
     */
    private ExpandLockView mLockviewExpand;

    private Animation mShakeAnimal;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_lock2;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so an intent without the extra is handled as an unlock request.
        fromSetting = getIntent().getBooleanExtra("fromSetting",false);
        mLockviewExpand = (ExpandLockView) findViewById(R.id.lockviewExpand);
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        mShakeAnimal = AnimationUtils.loadAnimation(this, R.anim.shake);

        // -1 is the value written when the lock is removed, so this branch means no pattern is
        // stored; setup starts immediately in mode 0.
        if (fromSetting && InfoUtil.getGestureLock() == -1) {
            mLockviewExpand.setActionMode(0);
            //未设置 去设置
            tv_title.setText("设置开锁图案");
            layout_back.setVisibility(View.VISIBLE);
        } else if (fromSetting && InfoUtil.getGestureLock() != -1) {
            //修改密码
            
            tv_title.setText("修改开锁图案");
            layout_back.setVisibility(View.VISIBLE);
            // This branch sets no mode until the user chooses in the dialog. The first action
            // starts mode 2, the second removes the lock and closes the screen, and cancel only
            // dismisses the dialog.
            final MoreActionDialog moreActionDialog = MoreActionDialog.newInstance("设置新密码", getResources().getColor(R.color.blue2_FF), "取消开锁图案", getResources().getColor(
                    R.color.red_EA4E3D));
            moreActionDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreActionDialog.dismiss();
                }
            });
            
            moreActionDialog.setAction1Listener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLockviewExpand.setActionMode(2);
                    moreActionDialog.dismiss();
                }
            });
            
            moreActionDialog.setAction2Listener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreActionDialog.dismiss();
                    // Writing -1 sends the next visit from settings into the setup branch.
                    InfoUtil.setGestureLock(-1);
                    finish();
                }
            });
            
            moreActionDialog.show(getSupportFragmentManager(),"");
        } else if (!fromSetting && InfoUtil.getGestureLock() != -1) {
            //设置过密码，且不是从设置页面跳转过来
            //需要输入密码
            layout_back.setVisibility(View.INVISIBLE);
            tv_title.setText("绘制开锁图案");
            // Mode 1 unlocks. If fromSetting is false and no pattern is stored, none of the three
            // branches matches and no mode is set.
            mLockviewExpand.setActionMode(1);
        }

        // Listeners are attached after the mode is chosen, and this activity serves as all four of
        // them.
        mLockviewExpand.setShowError(true);
        mLockviewExpand.setOnLockPanelListener(this);
        mLockviewExpand.setOnUpdateIndicatorListener(this);
        mLockviewExpand.setOnUpdateMessageListener(this);
        mLockviewExpand.setOnFinishDrawPasswordListener(this);

    }
    
    @Override
    public void initData() {
        
    }
    
    @Override
    public void onLockPanel() {
        // On this path the session is ended: stored info is cleared, the chat login and push are
        // stopped, and ActivityUtil then runs its logout navigation.
        ToastUtils.shortToast(this,"手势密码输错超过5次");
        //密码输错太多次，退出登录
        InfoUtil.clear();
        TimUtil.getInstance().logout();
        JPushHelper.getInstance().stopPush();
        ActivityUtil.logoutActivity(this);
    }
    
    @Override
    public void onUpdateIndicator() {
    
    }
    
    @Override
    public void onUpdateMessage(String message) {
        tipTv.setText(message);
    }

    @Override
    public void vibration(String type) {
        if ("long".equals(type)) {
            // Vibrator patterns alternate wait and on times, so the first entry is a 50 ms wait.
            // "long" then buzzes for 200 ms and any other type for 50 ms; -1 plays the pattern
            // once without repeating.
            mVibrator.vibrate(new long[]{50, 200},-1);
        } else {
            mVibrator.vibrate(new long[]{50,50},-1);
        }
    }
    
    @Override
    public void onSetPassword() {
        // Stores 1 so that later checks see a pattern as set; the callback receives no pattern
        // data.
        InfoUtil.setGestureLock(1);
        Toast.makeText(this,"密码设置成功",Toast.LENGTH_SHORT).show();
        finish();
    }
    
    @Override
    public void onOpenLock() {
        Toast.makeText(this,"成功解锁",Toast.LENGTH_SHORT).show();
        // Resetting this app-wide flag is the only state change on a successful unlock.
        AppConfig.hasSHowGesture = false;
        finish();
    }
    
    /**
     * 禁止back键
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key-down in every mode keeps the user on this screen, even in setup
        // and change where layout_back is visible. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
