/*
 * Screen for starting a new program: it binds the header, the description box, the image list and
 * the theme, city, date and hope content rows from activity_new_push_radio, titles the page 发起节目
 * and reveals the publish button. onCreate runs initViews before initData because initData
 * attaches click handlers to layoutBack and layoutPublish, which stay null until initViews has
 * looked them up. The back row closes the screen, and the publish button hands control to onRadio.
 */
package com.lorleria.catstreet.ui.activity.newactivity.xin;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.httpservice.newhttp.NewRadioApiImpl;

public class NewPushRadioActivity extends AppBaseActivity {


    private RelativeLayout layoutBack;
    private TextView tvTitle;
    private RelativeLayout layoutPublish;
    private EditText descContent;
    private TextView descTv;
    private RecyclerView pushIm;
    private ImageView dateIcon;
    private TextView dateTitle;
    private TextView dateContent;
    private TextView tip;
    private ImageView cityIcon;
    private TextView cityTitle;
    private TextView cityContent;
    private ImageView themeIcon;
    private TextView themeTitle;
    private TextView themeContent;
    private ImageView hopeIcon;
    private TextView hopeTitle;
    private TextView hopeContent;


    private NewRadioApiImpl newRadioApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Paints the status bar white with dark text, so the layout needs a view with id status to
        // reserve the bar's height; 0.2f is the alpha ImmersionBar applies to the bar when the
        // device cannot switch the text to dark.
        ImmersionBar.with(this)
                .statusBarView(R.id.status)  //顶部状态栏的view
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f)  //-代表状态栏字体黑色
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_push_radio;
    }

    @Override
    protected void initViews() {
        layoutBack = (RelativeLayout) findViewById(R.id.layout_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        layoutPublish = (RelativeLayout) findViewById(R.id.layout_publish);
        descContent = (EditText) findViewById(R.id.desc_content);
        descTv = (TextView) findViewById(R.id.desc_tv);
        pushIm = (RecyclerView) findViewById(R.id.push_im);

        themeContent = (TextView) findViewById(R.id.theme_content);
        cityContent = (TextView) findViewById(R.id.city_content);
        dateContent = (TextView) findViewById(R.id.date_content);
        hopeContent = (TextView) findViewById(R.id.hope_content);


    }

    @Override
    protected void initData() {

        // Bound to the context field supplied by the base activity, and created before any click
        // can reach onRadio.
        newRadioApi = new NewRadioApiImpl(context);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText("发起节目");
        // The layout does not show the publish row by itself; making it visible here is what lets
        // this screen offer publishing.
        layoutPublish.setVisibility(View.VISIBLE);
        layoutPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRadio();
            }
        });


    }

    private void onRadio() {

    }
}
