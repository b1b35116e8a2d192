/*
 * Edits the user's nickname and hands it to ModifyUserInfoActivity. An InputFilter caps typing at
 * a weighted length of 16, where ASCII chars count 1 and others 2. A TextWatcher shows a counter
 * against num and trims the text once it passes 16 chars. Saving posts the trimmed text as a
 * sticky EventBus event, starts ModifyUserInfoActivity and closes this screen.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.event.InFoNamer;
import com.lorleria.catstreet.ui.activity.own.ModifyUserInfoActivity;

import org.greenrobot.eventbus.EventBus;

public class GaiMingActivity extends AppBaseActivity {

    private TextView tvTitle;
    private RelativeLayout layoutBack;
    private EditText gaimingEt;
    private TextView gaimingTv;

    private RelativeLayout layoutRightBaocunText;
        /**
         * Denominator of the counter; any length above it is shown as num/num, so 10 chars shows
         * 8/8.
         */
        private int num = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        layoutBack = (RelativeLayout) findViewById(R.id.layout_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        layoutRightBaocunText = (RelativeLayout) findViewById(R.id.layout_right_baocun_text);
        gaimingEt = (EditText) findViewById(R.id.gaiming_et);
        gaimingTv = (TextView) findViewById(R.id.gaiming_tv);
    }
    /**
     * Weighted length limit shared by both loops in the filter.
     */
    private final int maxlen = 16;
    // Limits input length, counting ASCII chars as 1 and other chars as 2
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The current text is weighed, except any range the edit is about to replace.
            int destLen = 0;
            int i=0;
            // The loop stops as soon as the weight passes maxlen, so i then points just past the
            // char that crossed it.
            while (destLen<=maxlen&&i<dest.length()){
                char c = dest.charAt(i++) ;

                if (i>dstart&&i<=dend){
                    // part of the range being replaced
                }else if (c<128){
                    destLen++;
                }else {
                    destLen +=2;
                }
            }
            if (destLen>maxlen){
                return dest.subSequence(0,i-1);
            }
            // Source chars are weighed from index 0 until the total passes maxlen, and that last
            // char is then dropped. For example, with 14 ASCII chars kept and 你好 typed, 你 brings
            // the total to 16 and 好 to 18, ending the loop with i = 2, so only 你 is returned.
            int sourceLen = 0;
            i = 0;
            while (destLen+sourceLen<=maxlen&&i<source.length()){
                char c = source.charAt(i++) ;
                if (c<128){
                    sourceLen++;
                }else {
                    sourceLen +=2;
                }
            }
            if (destLen+sourceLen>maxlen){
                return source.subSequence(0,i-1);
            }
            // The whole source fits, so all of it is returned.
            return source.subSequence(0,i);
        }
    };

    @Override
    protected void initData() {
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("昵称");
        // The filter limits each edit before the text reaches the watcher below.
        gaimingEt.setFilters(new InputFilter[]{filter});
        gaimingEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest full text so afterTextChanged can compare its length with the
                // 16-char cap.
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > num) {
                    gaimingTv.setText(num + "/" + num);
                } else {
                    gaimingTv.setText(s.length() + "/" + num);
                }
                selectionStart = gaimingEt.getSelectionStart();
                selectionEnd = gaimingEt.getSelectionEnd();
                // Past 16 chars, one char before the cursor is deleted, and setText re-enters this
                // watcher with the shorter text.
                if (wordNum.length() > 16) {//最大输入字数
                    s.delete(selectionStart - 1, selectionEnd);
                    gaimingEt.setText(s);
                }
                // Runs after every change, including the re-entrant one from setText, so the
                // cursor always ends up at the end.
                gaimingEt.setSelection(s.length());
            }
        });
        // One event object per screen, refilled on each save click.
        InFoNamer inFoNamer = new InFoNamer();
        layoutRightBaocunText.setVisibility(View.VISIBLE);
        layoutRightBaocunText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String more = gaimingEt.getText().toString().trim();
                Intent intent = new Intent(com.lorleria.catstreet.ui.activity.newactivity.me.GaiMingActivity.this, ModifyUserInfoActivity.class);
                inFoNamer.infoname = more;
                // Sticky posting keeps the event held by EventBus, so a subscriber that registers
                // after this call still receives it.
                EventBus.getDefault().postSticky(inFoNamer);
                startActivity(intent);
                // This screen closes once the nickname has been handed off.
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gai_ming;
    }
}
