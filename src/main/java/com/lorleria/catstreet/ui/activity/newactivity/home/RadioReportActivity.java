/*
 * A report screen with five reason labels, each paired with a checkbox. The target ids come from
 * the intent extras "userid" and "id". Tapping the title bar's right action joins the checked
 * labels into one reason string and sends it with RadioApiImpl.addReport. The activity finishes
 * only when the server answers OK. The server message is shown on any answer, and a failed request
 * shows a generic error.
 */
package com.lorleria.catstreet.ui.activity.newactivity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.httpservice.impl.RadioApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;

public class RadioReportActivity extends AppBaseActivity {
    private RelativeLayout layoutBack;
    private TextView tvTitle;
    private RelativeLayout layoutRightActionText;
    private RelativeLayout layoutRightAction;
    private TextView tvRightAction;

    private View status;
    private RelativeLayout rlTitleBar;
    private RelativeLayout layoutRightDeleteText;
    private TextView tvRightDelete;
    private RelativeLayout layoutPublish;
    private RelativeLayout layoutRightBaocunText;
    private TextView tvRightBaocun;
    private TextView txt1;
    private CheckBox check1;
    private TextView txt2;
    private CheckBox check2;
    private TextView txt3;
    private CheckBox check3;
    private TextView txt4;
    private CheckBox check4;
    private TextView txt5;
    private CheckBox check5;
    /**
     * Intent extra "id", identifying the reported item. It is passed as-is, so it is null if the
     * extra is missing.
     */
    private String id;
    /**
     * Intent extra "userid", identifying the publisher being reported.
     */
    private String userid;
    private ImageView im1;
    private ImageView im2;
    private ImageView im3;

    private LinearLayout picSelectContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run first, because initData sets listeners on the views it finds.
        initViews();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_report;
    }

    @Override
    protected void initViews() {
        layoutBack = (RelativeLayout) findViewById( R.id.layout_back );
        tvTitle = (TextView) findViewById( R.id.tv_title );
        // Of the title-bar views, only the back button, the title and this right action are looked
        // up. The other title-bar fields stay null.
        layoutRightActionText = (RelativeLayout) findViewById( R.id.layout_right_action_text );
        txt1 = (TextView) findViewById( R.id.txt1 );
        check1 = (CheckBox) findViewById( R.id.check1 );
        txt2 = (TextView) findViewById( R.id.txt2 );
        check2 = (CheckBox) findViewById( R.id.check2 );
        txt3 = (TextView) findViewById( R.id.txt3 );
        check3 = (CheckBox) findViewById( R.id.check3 );
        txt4 = (TextView) findViewById( R.id.txt4 );
        check4 = (CheckBox) findViewById( R.id.check4 );
        txt5 = (TextView) findViewById( R.id.txt5 );
        check5 = (CheckBox) findViewById( R.id.check5 );
        im1 = (ImageView) findViewById( R.id.im1 );
        im2 = (ImageView) findViewById( R.id.im2 );
        im3 = (ImageView) findViewById( R.id.im3 );
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userid = intent.getStringExtra( "userid" );
        id = intent.getStringExtra( "id" );
        layoutBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
        tvTitle.setText( "举报" );
        // The report is sent even if no box is ticked, in which case the reason is an empty
        // string.
        layoutRightActionText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReport();
            }
        } );


    }

    /**
     * Pairs checks[i] with reasons[i] by index, so both arrays must keep the same length and
     * order. For example, ticking boxes 2 and 4 gives the text of txt2, a comma, the text of txt4
     * and a trailing comma.
     */
    private void onReport() {
        // 与 ReportActivity 相同：勾选的原因各跟一个全角逗号，举报这条动态（reportType 0 生活圈）和发布人
        CheckBox[] checks = {check1, check2, check3, check4, check5};
        TextView[] reasons = {txt1, txt2, txt3, txt4, txt5};
        StringBuffer reason = new StringBuffer();
        for (int i = 0; i < checks.length; i++) {
            if (checks[i].isChecked()) {
                reason.append(reasons[i].getText()).append("，");
            }
        }
        // The built request is handed to loadData, with a fixed 0 and an empty final argument
        // alongside the token, the two ids and the reason.
        loadData(new RadioApiImpl(this).addReport(InfoUtil.getToken(), userid, 0, id, reason.toString(), "",
                new BaseSubscriber<BaseResponse<Object, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable ex) {
                        // On a request failure the screen stays open, so the user can tap again to
                        // resend.
                        ToastUtils.shortToast(RadioReportActivity.this, R.string.http_request_fail);
                    }

                    @Override
                    public void onNext(BaseResponse<Object, Object> response) {
                        super.onNext(response);
                        // Only an OK response closes the screen. An error response leaves it open
                        // after the toast.
                        if (response.isOk()) {
                            finish();
                        }
                        // Appending "" passes a String even when the message is null, in which
                        // case the toast reads "null".
                        ToastUtils.shortToast(RadioReportActivity.this, response.getMsg() + "");
                    }
                }));
    }
}
