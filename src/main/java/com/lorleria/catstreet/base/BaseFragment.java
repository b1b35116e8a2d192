/*
 * Base for fragments that inflate a subclass layout, bind its views, run two setup hooks, and tie
 * RxJava subscriptions to the visible lifetime. loadData collects subscriptions in one composite.
 * onPause and onDestroyView unsubscribe it and drop it, so the next loadData starts a new one.
 * Progress dialog calls pass straight to ProgressDialogUtil.
 */
package com.lorleria.catstreet.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorleria.catstreet.util.ProgressDialogUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment 基类：加载布局、绑定控件，然后依次调用 initData 和 initView。
 * 通过 loadData 加入的请求在 onPause 和 onDestroyView 时取消，与 AppBaseActivity 相同。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * Replaced rather than reused after unsubscribing, because a CompositeSubscription that has
     * been unsubscribed immediately unsubscribes anything added to it later.
     */
    private CompositeSubscription mCompositeSubscription;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initData();
        // initView runs after initData and gets the inflated view, so it can use anything initData
        // prepared.
        initView(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        // ButterKnife 解除绑定
        if (mUnbinder != null) {
            // Unbinding here rather than in onDestroy clears view references while the fragment
            // instance may outlive its view, for example on the back stack.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 保存请求，onPause 时取消
     */
    public void loadData(Subscription s) {
        // A null subscription is skipped and does not create the composite.
        if (s == null)
            return;
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(s);
    }

    public void showProgressDialog(Context context, boolean cancelable) {
        ProgressDialogUtil.showHUD(context, cancelable);
    }

    public void closeProgressDialog() {
        ProgressDialogUtil.closeHUD();
    }
}
