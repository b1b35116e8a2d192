package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView (not served in this API): the settings a builder collects for
 * the picker view it builds.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;

    public int layoutRes;
    public CustomListener customListener;

    // 选项
    public String label1, label2, label3;
    public boolean cyclic1, cyclic2, cyclic3;
    public int option1, option2, option3;

    // 时间：年 月 日 时 分 秒
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] timeLabels = new String[]{"年", "月", "日", "时", "分", "秒"};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    // 标题栏
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle;
    public int textColorConfirm;
    public int textColorCancel;
    public int textColorTitle;
    public int textSizeTitle;

    public boolean isDialog;
    public boolean cancelable = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
