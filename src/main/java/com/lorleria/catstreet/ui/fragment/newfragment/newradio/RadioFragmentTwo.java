/*
 * Hosts two tabbed radio pages, 关注 and 推荐, in a ViewPager with 推荐 selected at start, plus a
 * publish button whose popup offers posting a dynamic or a radio item. initView builds the tab
 * titles and fragments in matching order, hands both lists to FragmentRadio, links the TabLayout
 * to the pager and bolds the selected tab's text. Each tap on the publish button builds a fresh
 * popup in createPopWindow, and showPopWindow positions it.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.newradio;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.FragmentRadio;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.ui.activity.radio.PushDynamicActivity;
import com.lorleria.catstreet.ui.activity.radio.PushRadioActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.DensityUtil;
import com.lorleria.catstreet.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RadioFragmentTwo extends BaseFragment {

    private TabLayout radioTab;
    private ViewPager radioViewpage;
    private RelativeLayout layoutPublish;
    private TextView publish;
    private ImageView publishIcon;
    private RelativeLayout relativeLayoutTop;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radiotwo;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView(View view) {
        relativeLayoutTop = view.findViewById(R.id.relativeLayout_Top);
        radioTab = view.findViewById(R.id.radio_tab);
        layoutPublish = view.findViewById(R.id.layout_publish);
        publish = view.findViewById(R.id.publish);
        publishIcon = view.findViewById(R.id.publish_icon);
        radioViewpage = view.findViewById(R.id.radio_viewpage);
        layoutPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();

            }
        });
        // Titles and fragments are paired by index, so 关注 goes with RadioFragmentGuanzhu and 推荐
        // with RadioFragmentTuijian.
        List<String> list = new ArrayList<>();
        final List<Fragment> fragmentList = new ArrayList<>();
        list.add("关注");
        list.add("推荐");

        fragmentList.add(new RadioFragmentGuanzhu());
        fragmentList.add(new RadioFragmentTuijian());
        // The tab text is re-set as a span so only the selected tab is bold; rebuilding the string
        // from its trimmed text drops any earlier span.
        radioTab.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getText() != null) {
                        String tabName = tab.getText().toString().trim();
                        SpannableString spannableString = new SpannableString(tabName);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, tabName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tab.setText(spannableString);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getText() != null) {
                        String tabName = tab.getText().toString().trim();
                        SpannableString spannableString = new SpannableString(tabName);
                        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, tabName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tab.setText(spannableString);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        FragmentRadio radio = new FragmentRadio(getChildFragmentManager(), fragmentList, list);
        // ViewPager raises limits below 1 to 1, so the neighbouring page is still kept alive.
        radioViewpage.setOffscreenPageLimit(0);
        radioViewpage.setAdapter(radio);
        radioTab.setupWithViewPager(radioViewpage);
        // Index 1 is the 推荐 tab. This runs after setupWithViewPager so the tab exists and the
        // pager moves with it.
        radioTab.getTabAt(1).select();

    }

    //显示弹框
    private void showPopWindow() {
        PopupWindow window = createPopWindow();

        // On API 24 and above the popup is placed at fixed window coordinates from the x435 and
        // y130 dimensions, converted from px to dp and back. Older versions drop it below the
        // publish icon.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            layoutPublish.getLocationInWindow(location);

            LogUtils.i("ii"  , "" + DensityUtil.dip2px(mContext, getResources().getDimension(R.dimen.y46)));
             window.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY,
                    DensityUtil.dip2px(mContext,DensityUtil.px2dip(mContext,getResources().getDimension(R.dimen.x435)))
                    , DensityUtil.dip2px(mContext,DensityUtil.px2dip(mContext,getResources().getDimension(R.dimen.y130))));
        } else {
            window.showAsDropDown(publishIcon);
        }
    }

    /*** 创建弹框*/
    private PopupWindow createPopWindow() {
        PopupWindow window = new PopupWindow(mContext);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_publish, null);
        window.setContentView(view);

        // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // With a transparent window background, only layout_publish's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Each option opens its activity and then closes the popup.
        view.findViewById(R.id.publish_dynamic).setOnClickListener(view1 -> {
            ActivityUtil.startActivityNoFinish(getActivity(), PushDynamicActivity.class);
            window.dismiss();
        });
        view.findViewById(R.id.publish_radio).setOnClickListener(view1 ->{
                ActivityUtil.startActivityNoFinish(getActivity(), PushRadioActivity.class);
                window.dismiss();
        });
        return window;
    }


}
