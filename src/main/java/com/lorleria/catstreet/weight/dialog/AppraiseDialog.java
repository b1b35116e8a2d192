/*
 * Shows a bottom-anchored dialog with a transparent background whose RecyclerView lays out
 * AppraiseSimpleEntity items in a three-column grid through EvaluateAdapter. newInstance parks the
 * list in a static field. onCreate makes the dialog cancelable with no title. onCreateView
 * inflates dialog_appraise, binds views through ButterKnife, attaches any close listener and fills
 * the grid, and onStart then places the window at the bottom. The stored Unbinder releases the
 * views in onDestroyView.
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
import android.widget.RelativeLayout;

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
import com.lorleria.catstreet.weight.view.SpaceItemDecoration;

import java.util.ArrayList;

public class AppraiseDialog extends DialogFragment {

    private View rootView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EvaluateAdapter mAdapter;

    /**
     * Static, so it is shared by every instance and not kept in the fragment arguments; each
     * newInstance call replaces it for all of them.
     */
    static ArrayList<AppraiseSimpleEntity> arrayList;

    @BindView(R.id.layout_close)
    RelativeLayout layout_close;
    /**
     * Read only in onCreateView, so a listener set after the view is built is not attached to
     * layout_close.
     */
    private View.OnClickListener closeListener;

    private Context context;

    public static AppraiseDialog newInstance(ArrayList<AppraiseSimpleEntity> arrayList) {
        AppraiseDialog.arrayList = arrayList;
        return new AppraiseDialog();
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
        // DialogFragment has created its dialog before onStart, so getDialog() returns it here and
        // gravity and background go onto that dialog's window.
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
        rootView = inflater.inflate(R.layout.dialog_appraise, container, false);
        context = getActivity();
        // ColorDrawable(0) is fully transparent, so the default dialog frame is cleared as soon as
        // the view is built.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mUnbinder = ButterKnife.bind(this, rootView);

        if (closeListener != null) layout_close.setOnClickListener(closeListener);

        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The null check skips a second unbind, which the binding rejects with
        // IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    private void initView() {

        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        mAdapter = new EvaluateAdapter();
        recyclerView.setAdapter(mAdapter);

        // The guard keeps the spacing decoration from being added twice to the same RecyclerView.
        // Its first argument equals the grid's 3 columns, and the two spacings are dimension
        // resources passed through DensityUtil.px2dip.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(3, DensityUtil.px2dip(context,getResources().getDimension(R.dimen.x72)), DensityUtil.px2dip(context,getResources().getDimension(R.dimen.x40)), true));
        }
        mAdapter.setNewData(arrayList);

    }

}
