package com.bigkoo.pickerview.view;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView (not served in this API): a dialog with up to three option
 * wheels. With setPicker the second and third lists hang off the item chosen on the wheel before
 * (e.g. province → city); with setNPicker the three lists are independent. returnData() (or the
 * submit button of the default layout) gives the chosen indices to the OnOptionsSelectListener.
 * A custom layout (setLayoutRes) is inflated into the dialog and handed to its CustomListener;
 * the wheels go into its view with id optionspicker (reusing WheelViews options1..options3 in it
 * when present), or under the layout when it has none.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] wheels = new WheelView[3];
    private final String[] labels;
    private List<T> options1Items;
    private List<?> options2Items;
    private List<?> options3Items;
    private boolean linkage;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        labels = new String[]{pickerOptions.label1, pickerOptions.label2, pickerOptions.label3};
        ViewGroup wheelsParent;
        if (pickerOptions.layoutRes != 0) {
            wheelsParent = createCustomContent(pickerOptions);
        } else {
            wheelsParent = createDefaultContent();
            setTitleText(pickerOptions.textContentTitle);
        }
        boolean[] cyclic = {pickerOptions.cyclic1, pickerOptions.cyclic2, pickerOptions.cyclic3};
        for (int i = 0; i < 3; i++) {
            if (wheels[i] == null) {
                wheels[i] = new WheelView(context);
                wheelsParent.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            wheels[i].setCyclic(cyclic[i]);
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (linkage) {
                updateWheel(1);
                updateWheel(2);
            }
        });
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (linkage) {
                updateWheel(2);
            }
        });
        refresh();
    }

    private ViewGroup createCustomContent(PickerOptions pickerOptions) {
        View custom = LayoutInflater.from(context).inflate(pickerOptions.layoutRes, contentContainer, false);
        contentContainer.addView(custom);
        if (pickerOptions.customListener != null) {
            pickerOptions.customListener.customLayout(custom);
        }
        View container = findByName(custom, "optionspicker");
        if (container instanceof ViewGroup) {
            String[] names = {"options1", "options2", "options3"};
            for (int i = 0; i < 3; i++) {
                View wheel = findByName(container, names[i]);
                if (wheel instanceof WheelView) {
                    wheels[i] = (WheelView) wheel;
                }
            }
            return (ViewGroup) container;
        }
        // No container in the layout: the wheels go under it.
        contentContainer.removeView(custom);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(custom);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** Finds a view of the app's layout by its id name (the app's R is not reachable from here). */
    private View findByName(View parent, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : parent.findViewById(id);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Linked lists: options2Items.get(i) belongs to options1Items.get(i), and so on. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.linkage = true;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh();
    }

    /** Three independent lists. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.linkage = false;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh();
    }

    /** Selects these indices, now and again after each setPicker/setNPicker. */
    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        wheels[0].setCurrentItem(option1);
        if (linkage) {
            updateWheel(1);
        }
        wheels[1].setCurrentItem(option2);
        if (linkage) {
            updateWheel(2);
        }
        wheels[2].setCurrentItem(option3);
    }

    private void refresh() {
        updateWheel(0);
        updateWheel(1);
        updateWheel(2);
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    /** Fills wheel index with its list (for linked lists, the one under the wheels before it). */
    private void updateWheel(int index) {
        List<?> items = itemsOf(index);
        wheels[index].setVisibility(items == null ? View.GONE : View.VISIBLE);
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                texts.add(labels[index] == null ? text : text + labels[index]);
            }
        }
        wheels[index].setItems(texts);
    }

    private List<?> itemsOf(int index) {
        if (index == 0) {
            return options1Items;
        }
        List<?> items = index == 1 ? options2Items : options3Items;
        if (!linkage || items == null) {
            return items;
        }
        // 联动：逐级取上一个轮子选中项下的列表
        Object node = items;
        for (int i = 0; i < index; i++) {
            List<?> list = (List<?>) node;
            int current = wheels[i].getCurrentItem();
            if (current >= list.size()) {
                return new ArrayList<>();
            }
            node = list.get(current);
        }
        return (List<?>) node;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), clickView);
        }
    }
}
