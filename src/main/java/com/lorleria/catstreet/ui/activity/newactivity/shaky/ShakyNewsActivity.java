/*
 * Shows one of two news styles, each in its own fragment inside shaky_news_fragment, and two
 * buttons switch between them. The chosen style index, 0 or 1, is posted as a sticky
 * ShakyEventThree before the matching fragment is shown, so the fragment can read it when it
 * registers. onCreate first looks up the fragments by tag, which lets a recreated activity reuse
 * them instead of adding copies. initView must run before initData. The disabled button marks the
 * current style and carries the drawable icon on its right.
 */
package com.lorleria.catstreet.ui.activity.newactivity.shaky;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.event.ShakyEventThree;
import com.lorleria.catstreet.ui.fragment.newfragment.shakynews.ShakyNewsFragmentone;
import com.lorleria.catstreet.ui.fragment.newfragment.shakynews.ShakyNewsFragmenttwo;

import org.greenrobot.eventbus.EventBus;

//资讯
public class ShakyNewsActivity extends AppBaseActivity {

    private ImageView shakyNewsF;
    private Button shakyNewsFangshi1;
    private Button shakyNewsFangshi2;
    private FrameLayout shakyNewsFragment;
    private ShakyNewsFragmentone shakyNewsFragmentone;
    private ShakyNewsFragmenttwo shakyNewsFragmenttwo;
    private ImageView newsnameim;
    private static final String TAG_FRAGMENT_ONE = "shakyNewsFragmentone";
    private static final String TAG_FRAGMENT_TWO = "shakyNewsFragmenttwo";

    /**
     * These are the values sent in ShakyEventThree.newsfangshi: 0 for the first style and 1 for
     * the second.
     */
    int newsStyleOne = 0;
    int newsStyleTwo = 1;
    private ShakyEventThree shakyEventThree;
    /**
     * flag1 and flag2 record which button was pressed last, and onClick uses them to move the icon
     * to the button that is now disabled.
     */
    private boolean flag1 = false;
    private boolean flag2 = false;

    private Drawable drawable;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shakyNewsFragmentone = (ShakyNewsFragmentone) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_ONE);
        shakyNewsFragmenttwo = (ShakyNewsFragmenttwo) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_TWO);
        initView();
        initData();
    }

    @Override
    protected void initImmersionBar() {             //沉浸式状态栏
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)             //顶部状态栏
                .statusBarColor(R.color.white)        //状态栏颜色
                .statusBarDarkFont(true, 0.2f)         //状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void initData() {
        shakyEventThree = new ShakyEventThree();
        shakyNewsF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity itself is the listener, and the switch in onClick tells the two buttons
        // apart by id.
        shakyNewsFangshi1.setOnClickListener(this);
        shakyNewsFangshi2.setOnClickListener(this);

        drawable = getDrawable(R.drawable.shaky_news_guan);
        // The bounds give the icon a box 34 wide (18 minus -16) and 30 high, shifted 16 pixels to
        // the left. setCompoundDrawables uses these bounds as they are set.
        drawable.setBounds(-16, 0, 18, 30);
        // flag1 is still false at this point on every creation, so the first style is always
        // selected, posted and shown at start.
        if (!flag1) {
            shakyNewsFangshi1.setEnabled(false);
            shakyNewsFangshi1.setCompoundDrawables(null,null,drawable, null);
            shakyEventThree.newsfangshi = newsStyleOne;
            EventBus.getDefault().postSticky(shakyEventThree);
            initFragment1();
        }
        newsnameim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShakyNewsActivity.this,ShakyWebFangshiActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Adds the first fragment under its tag on first use, hides every fragment that exists, then
     * shows the first one. All of this happens in one commit, so only one fragment ends up
     * visible.
     */
    private void initFragment1() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (shakyNewsFragmentone == null) {
            shakyNewsFragmentone = new ShakyNewsFragmentone();
            fragmentTransaction.add(R.id.shaky_news_fragment, shakyNewsFragmentone, TAG_FRAGMENT_ONE);
        }
        hideFragment(fragmentTransaction);
        fragmentTransaction.show(shakyNewsFragmentone);
        fragmentTransaction.commit();
    }


    /**
     * Does the same as initFragment1 for the second fragment and its tag.
     */
    private void initFragment2() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (shakyNewsFragmenttwo == null) {
            shakyNewsFragmenttwo = new ShakyNewsFragmenttwo();
            fragmentTransaction.add(R.id.shaky_news_fragment, shakyNewsFragmenttwo, TAG_FRAGMENT_TWO);
        }
        hideFragment(fragmentTransaction);
        fragmentTransaction.show(shakyNewsFragmenttwo);
        fragmentTransaction.commit();
    }

    /**
     * Hides each fragment that has been created. The fragment about to be shown is hidden and then
     * shown again within the same transaction.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (shakyNewsFragmentone != null) {
            fragmentTransaction.hide(shakyNewsFragmentone);
        }
        if (shakyNewsFragmenttwo != null) {
            fragmentTransaction.hide(shakyNewsFragmenttwo);
        }
    }

    @Override
    public String getPackageName() {
        return super.getPackageName();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Disabling the pressed button stops the current style from being picked again. The
            // sticky event is posted before the fragment is shown, so its subscribers see the new
            // value.
            case R.id.shaky_news_fangshi1:
                flag1 = false;
                flag2 = true;
                shakyNewsFangshi1.setEnabled(false);
                shakyNewsFangshi2.setEnabled(true);
                shakyEventThree.newsfangshi = newsStyleOne;
                EventBus.getDefault().postSticky(shakyEventThree);
                initFragment1();
                break;
            case R.id.shaky_news_fangshi2:
                flag1 = true;
                flag2 = false;
                shakyNewsFangshi1.setEnabled(true);
                shakyNewsFangshi2.setEnabled(false);
                shakyEventThree.newsfangshi = newsStyleTwo;
                EventBus.getDefault().postSticky(shakyEventThree);
                initFragment2();
                break;
        }

        // After either button case exactly one flag is true, so one of these two branches moves
        // the icon. A click from any other view leaves the flags as they were.
        if (!flag1 && flag2){
            shakyNewsFangshi1.setCompoundDrawables(null,null,drawable, null);
            shakyNewsFangshi2.setCompoundDrawables(null,null,null, null);
        }
        if (flag1 && !flag2){
            shakyNewsFangshi1.setCompoundDrawables(null,null,null, null);
            shakyNewsFangshi2.setCompoundDrawables(null,null,drawable, null);
        }
    }

    private void initView() {
        shakyNewsF = (ImageView) findViewById(R.id.shaky_news_f);
        shakyNewsFangshi1 = (Button) findViewById(R.id.shaky_news_fangshi1);
        shakyNewsFangshi2 = (Button) findViewById(R.id.shaky_news_fangshi2);
        shakyNewsFragment = (FrameLayout) findViewById(R.id.shaky_news_fragment);
        newsnameim = (ImageView) findViewById(R.id.shaky_news_nameim);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shaky_news;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
