/*
 * Wraps a pickerview OptionsPickerView in a bottom-anchored dialog for choosing one, two or three
 * linked wheel options. Both constructors store the lists and starting indices, then build the
 * picker at once, so show and dismiss work right after construction. The picker's selection
 * callback hands the chosen indices to the OnPickerOptionsClickListener; it fires when the custom
 * layout's sure button asks the picker to return its data.
 */
package com.lorleria.catstreet.weight.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorleria.catstreet.R;

import java.util.List;

public class SingleOptionsPicker<T> {

    private Activity activity;
    private OnPickerOptionsClickListener listener;

    private OptionsPickerView pvOptions;

    private int options1 = 0;
    private int options2 = 0;
    private int options3 = 0;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private String title;

    /**
     * Single-column form: it preselects the first item equal to stringBirth, or index 0 when none
     * matches. Because String.equals does the comparison, a match needs items that are Strings.
     * The second and third lists stay null.
     */
    public SingleOptionsPicker(Activity activity, String title, String stringBirth, List<T> options1Items, OnPickerOptionsClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.options1Items = options1Items;
        this.title = title;
        // isFind turns false at the first match and ends the loop, so among duplicates the
        // earliest index wins.
        boolean isFind = true;
        for (int i = 0; i < options1Items.size(); i++) {
            if (!isFind) {
                break;
            } else {
                if (stringBirth.equals(options1Items.get(i))) {
                    isFind = false;
                    options1 = i;
                }
            }
        }
        getInstance();
    }

    /**
     * Multi-level form with explicit starting indices; it sets no title.
     */
    public SingleOptionsPicker(Activity activity, int options1, int options2, int options3, List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items, OnPickerOptionsClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        getInstance();
    }

    private OptionsPickerView getInstance() {
        // The listener is optional, and with none set the selection is dropped.
        pvOptions = new OptionsPickerBuilder(activity, (options1, option2, options3, v) -> {
            if (listener != null) {
                listener.onOptionsSelect(options1, option2, options3, v);

            }
        })
                .isCenterLabel(true)
                .setLabels("", "", "")//设置选择的三级单位
                .setTitleText(title)
                .isDialog(true)
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(activity.getResources().getColor(R.color.gray_29))
                .setTextColorCenter(activity.getResources().getColor(R.color.folower_color))
                .setTextColorOut(activity.getResources().getColor(R.color.black))
                .setTitleSize((int) (activity.getResources().getDimension(R.dimen.x30)))
                .setCyclic(false, false, false)
                .setSelectOptions(options1, options2, options3)
                .setLayoutRes(R.layout.dialog_user_info_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView clockView = v.findViewById(R.id.sure);
                        // returnData makes the picker deliver its current indices to the selection
                        // callback above, after which the dialog closes.
                        clockView.setOnClickListener(view -> {
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        });
                    }
                }).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        Dialog mDialog = pvOptions.getDialog();
        // Without a dialog there is nothing to restyle, so the picker is returned as built.
        if (mDialog == null) {
            return pvOptions;
        }
        // The container is stretched to full width, pinned to the bottom with x32 margins on the
        // left, right and bottom, and given the follow_bg background.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        params.leftMargin = (int) (activity.getResources().getDimension(R.dimen.x32));
        params.rightMargin = (int) (activity.getResources().getDimension(R.dimen.x32));
        params.bottomMargin = (int) (activity.getResources().getDimension(R.dimen.x32));
        pvOptions.getDialogContainerLayout().setLayoutParams(params);
        pvOptions.getDialogContainerLayout().setBackgroundResource(R.drawable.follow_bg);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            // A light 0.1 dim keeps the screen behind mostly visible.
            dialogWindow.setDimAmount(0.1f);
        }
        return pvOptions;
    }

    public interface OnPickerOptionsClickListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public void show() {
        // The isShowing guard makes a repeated call do nothing; dismiss below applies the same
        // guard in reverse.
        if (pvOptions != null && !pvOptions.isShowing()) {
            pvOptions.show();
        }
    }

    public void dismiss() {
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
    }
}
