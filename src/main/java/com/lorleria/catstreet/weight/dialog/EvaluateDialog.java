/*
 * Bottom dialog with a three-column grid of AppraiseSimpleEntity items, where tapping an item's
 * count view selects that item alone and adjusts the counts, plus cancel and sure buttons wired to
 * listeners from the caller. The list arrives through a static field set by newInstance. initView
 * copies it into originData before the tap handler starts changing it. onCreate sets the style,
 * onCreateView inflates, binds, attaches listeners and calls initView, onStart moves the window to
 * the bottom, and onDestroyView unbinds.
 */
package com.lorleria.catstreet.weight.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.EvaluateAdapter;
import com.lorleria.catstreet.bean.street.AppraiseSimpleEntity;
import com.lorleria.catstreet.util.DensityUtil;
import com.lorleria.catstreet.weight.view.HorSpaceItemDecoration;

import java.util.ArrayList;

public class EvaluateDialog extends DialogFragment {

    private View rootView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EvaluateAdapter mAdapter;

    /**
     * Shared by all instances through the static field; a later newInstance call replaces it for
     * every open dialog.
     */
    static ArrayList<AppraiseSimpleEntity> arrayList;

    private RelativeLayout layoutClose;

    private TextView title;

    private TextView cancel;

    @BindView(R.id.cancel)
    TextView cancelTv;

    @BindView(R.id.sure)
    TextView sureTv;

    private TextView sure;

    private LinearLayout layout1;

    private SeekBar pingjiaProgone;

    private TextView pingjiaProgtvone;

    private SeekBar pingjiaProgtwo;

    private TextView pingjiaProgtvtwo;

    /**
     * Both are read only in onCreateView, so they must be set before the dialog's view is created.
     */
    private View.OnClickListener closeListener;
    private View.OnClickListener confirmListener;

    private Context context;

    public static EvaluateDialog newInstance(ArrayList<AppraiseSimpleEntity> arrayList) {
        EvaluateDialog.arrayList = arrayList;
        return new EvaluateDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE,0);
    }
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_evaluate, container, false);
        context = getActivity();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mUnbinder = ButterKnife.bind(this, rootView);

        if (closeListener != null) cancelTv.setOnClickListener(closeListener);
        if (confirmListener != null) sureTv.setOnClickListener(confirmListener);

        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    private void initView() {

        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        mAdapter = new EvaluateAdapter();
        recyclerView.setAdapter(mAdapter);

        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new HorSpaceItemDecoration(3, DensityUtil.px2dip(context,getResources().getDimension(R.dimen.x50)), DensityUtil.px2dip(context,getResources().getDimension(R.dimen.x50)), true));
        }
        // A null list becomes an empty one, so the adapter and the copy below always get a list.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        mAdapter.setNewData(arrayList);
        // Taken before any tap; addAll copies the element references into a new list whose indexes
        // line up with arrayList.
        originData = new ArrayList<>();
        originData.addAll(arrayList);
        // Example: counts [5, 3, 7] with item 0 selected. Tapping position 2 deselects item 0 and
        // drops it to 4, leaves item 1 at 3, and selects item 2 and raises it to 8, giving [4, 3,
        // 8]. Tapping the item that is already selected changes nothing, because a selected item
        // at the tapped position falls through both branches.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.count) {
                // Only the tapped item stays selected; counts follow the selection change
                for (int i = 0; i <arrayList.size() ; i++) {
                    AppraiseSimpleEntity appraiseSimpleEntity =  arrayList.get(i);
                    int n = appraiseSimpleEntity.getPraNum();
                    if (appraiseSimpleEntity.isSelect()) {
                        if (i != position) {
                            appraiseSimpleEntity.setSelect(false);
                            n-=1;
                            appraiseSimpleEntity.setPraNum(n);
                        }
                    }else {
                        if (position == i) {
                            appraiseSimpleEntity.setSelect(true);
                            n+=1;
                            appraiseSimpleEntity.setPraNum(n);
                        }else {
                            appraiseSimpleEntity.setSelect(false);
                            appraiseSimpleEntity.setPraNum(originData.get(i).getPraNum());
                        }
                    }
                }
                // The same list, now changed in place, is handed back to the adapter after the
                // loop.
                mAdapter.setNewData(arrayList);
            }
        });

        // These four are looked up in the hosting activity's view tree, not in rootView.
        pingjiaProgone = getActivity().findViewById(R.id.pingjia_progone);
        pingjiaProgtvone = getActivity().findViewById(R.id.pingjia_progtvone);
        pingjiaProgtwo = getActivity().findViewById(R.id.pingjia_progtwo);
        pingjiaProgtvtwo = getActivity().findViewById(R.id.pingjia_progtvtwo);
    }

    /**
     * Null until initView runs; the tap handler reads it by the same index as arrayList.
     */
    private ArrayList<AppraiseSimpleEntity> originData;
}
