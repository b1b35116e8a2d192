/*
 * Edits the user's personal signature and hands it to ModifyUserInfoActivity. A TextWatcher shows
 * a counter against num and trims the text once it passes 156 chars, keeping the cursor at the
 * end. Saving trims surrounding whitespace and stores the text in a QianMingEvent. It then posts
 * the event as a sticky EventBus event, starts ModifyUserInfoActivity and closes this screen.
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
import com.lorleria.catstreet.event.QianMingEvent;
import com.lorleria.catstreet.ui.activity.own.ModifyUserInfoActivity;

import org.greenrobot.eventbus.EventBus;

public class GaiQianMingActivity extends AppBaseActivity {

    private TextView tvTitle;
    private RelativeLayout layoutBack;
    private EditText gaiqianmingEt;
    private TextView gaiqianmingTv;
    private RelativeLayout layoutRightBaocunText;
    /**
     * Counter denominator; any length above 78 is shown as 78/78, so 100 chars also reads 78/78.
     */
    private int num = 78;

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
        gaiqianmingEt = (EditText) findViewById(R.id.gaiqianming_et);
        gaiqianmingTv = (TextView) findViewById(R.id.gaiqianming_tv);
    }

    private final int maxlen = 156;
    // Limits input length, counting ASCII chars as 1 and other chars as 2
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int destLen = 0;
            int i=0;
            while (destLen<=maxlen&&i<dest.length()){
                char c = dest.charAt(i++) ;

                if (c<128){
                    destLen++;
                }else {
                    destLen +=2;
                }
            }
            if (destLen>maxlen){
                return dest.subSequence(0,i-1);
            }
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
        tvTitle.setText("个人签名");
        // Shows the save button whose click handler is set below.
        layoutRightBaocunText.setVisibility(View.VISIBLE);
        gaiqianmingEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the full text after each change so afterTextChanged can test its length
                // against 156.
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > num) {
                    gaiqianmingTv.setText(num + "/" + num);
                } else {
                    gaiqianmingTv.setText(s.length() + "/" + num);
                }
                selectionStart = gaiqianmingEt.getSelectionStart();
                selectionEnd = gaiqianmingEt.getSelectionEnd();
                // Past 156 chars, the excess chars before the cursor are removed. setText re-enters this
                // watcher, and the cursor is then moved to the end.
                if (wordNum.length() > 156) {//最大输入字数
                    // For example, 150 chars with the cursor at the end plus 10 pasted gives 160
                    // chars with the cursor at 160, so the range 156 to 160 is deleted and 156
                    // chars remain.
                    s.delete(selectionStart - (wordNum.length() - 156), selectionEnd);
                    gaiqianmingEt.setText(s);
                }
                // Runs after every change, so the cursor always ends up after the last char.
                gaiqianmingEt.setSelection(s.length());
            }
        });
        // Single event instance, refilled on each save click.
        QianMingEvent qianMingEvent = new QianMingEvent();
        layoutRightBaocunText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leading and trailing whitespace is trimmed before the text is sent.
                String more = gaiqianmingEt.getText().toString().trim();
                Intent intent = new Intent(com.lorleria.catstreet.ui.activity.newactivity.me.GaiQianMingActivity.this, ModifyUserInfoActivity.class);
                qianMingEvent.qian=more;
                // Sticky posting lets ModifyUserInfoActivity receive the event even if it
                // subscribes after being started.
                EventBus.getDefault().postSticky(qianMingEvent);
                startActivity(intent);
                // This screen closes once the signature has been handed off.
                finish();
            }
        });
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gai_qian_ming;
    }
}
