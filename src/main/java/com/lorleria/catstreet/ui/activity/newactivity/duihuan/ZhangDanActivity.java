/*
 * Shows a paged list of currency detail records, fetched from PayApiImpl and rendered by
 * CatDetailAdapter. Pages are numbered from 1 and hold up to PAGE_SIZE items. The adapter's
 * load-more callback advances currentPage before calling loadCatDetail. The response callbacks
 * then either replace or append the adapter data, or undo that advance when the page could not be
 * loaded. currentPage is the only state shared between the listener and the callbacks.
 */
package com.lorleria.catstreet.ui.activity.newactivity.duihuan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.CatDetailAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.pay.CurrencySimple;
import com.lorleria.catstreet.bean.pay.CurrencySimpleDetailBean;
import com.lorleria.catstreet.bean.pay.CurrencySimpleDetailList;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;

import java.util.List;

import rx.Subscription;

public class ZhangDanActivity extends AppBaseActivity {

    /**
     * Back arrow in the title bar; clicking it finishes the activity.
     */
    private ImageView zhangdanTui;

    private RecyclerView zhangdanRecyclerView;
    private CatDetailAdapter mAdapter;

    private static final int PAGE_SIZE = 10;
    /**
     * 1-based page number of the most recent request. It is incremented before a load-more request
     * and decremented when that request fails, so the next attempt asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Subscription of the latest request, handed to loadData after the request is started.
     */
    private Subscription catDetailSub;
    private PayApiImpl payApiImpl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run before initData, because initData attaches listeners and the adapter
        // to the views found there.
        initViews();
        initData();

        StatusBarUtil.immersive(this);
    }

    @Override
    protected void initViews() {
        zhangdanTui=(ImageView)findViewById(R.id.zhangdan_tui);

        zhangdanRecyclerView=(RecyclerView)findViewById(R.id.zhangdan_recyclerView);
    }

    @Override
    protected void initData() {
        payApiImpl=new PayApiImpl(this);

        zhangdanTui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        zhangdanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CatDetailAdapter(ZhangDanActivity.this);
        zhangdanRecyclerView.setAdapter(mAdapter);
        // Each load-more trigger requests the next page. For example, after page 1 is shown, a
        // scroll to the end sets currentPage to 2 and fetches it.
        mAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            loadCatDetail();
        }, zhangdanRecyclerView);

        // The first request always has currentPage equal to 1, so its result replaces the adapter
        // data.
        loadCatDetail();
    }

    private void loadCatDetail() {
        catDetailSub = payApiImpl.selectPageCurrentcyDetail(
                InfoUtil.getToken(), currentPage, PAGE_SIZE, new
                        BaseSubscriber<BaseResponse<CurrencySimple, Object>>(ZhangDanActivity.this) {

                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                                // A first-page failure only re-enables load-more. A later page
                                // rolls back: if page 3 fails, currentPage returns to 2 and the
                                // next load-more asks for 3 again.
                                if (currentPage == 1) {
                                    refreshEnd();
                                } else {
                                    currentPage--;
                                    mAdapter.loadMoreFail();
                                }
                            }

                            @Override
                            public void onNext(BaseResponse<CurrencySimple, Object>
                                                       response) {
                                super.onNext(response);
                                // Stays false when the response is not OK, or when its data or
                                // detail list is null. On pages after the first, either case is
                                // treated like a network failure.
                                boolean loaded = false;
                                if (response.isOk()) {
                                    CurrencySimple bean = response.data;
                                    if (bean != null) {
                                        CurrencySimpleDetailList cdl =
                                                bean.getCurrencySimpleDetailList();
                                        if (cdl != null) {
                                            setAdapterData(cdl.getCurrencySimpleDetailBeanList(),
                                                    currentPage == 1);
                                            loaded = true;
                                        }
                                    }
                                }
                                // Page 1 is never rolled back, because currentPage cannot go below
                                // 1, even when nothing was loaded.
                                if (currentPage == 1) {
                                    refreshEnd();
                                } else if (!loaded) {
                                    currentPage--;
                                    mAdapter.loadMoreFail();
                                }
                            }
                        });
        if (catDetailSub != null) {
            loadData(catDetailSub);
        }
    }

    /**
     * Ends a first-page load by turning load-more back on in the adapter.
     */
    private void refreshEnd() {
        mAdapter.setEnableLoadMore(true);
    }

    private void setAdapterData(List<CurrencySimpleDetailBean> catDetailList, boolean
            refresh) {

        // A null list counts as zero items. It still reaches setNewData on a refresh, but it is
        // never appended.
        int size = catDetailList == null ? 0 : catDetailList.size();
        if (refresh) {
            mAdapter.setNewData(catDetailList);
        } else if (size > 0) {
            mAdapter.addData(catDetailList);
        }
        // A short page ends paging. A full page keeps it open: if page 2 returns exactly 10 items,
        // loadMoreComplete runs and page 3 is requested. If page 3 then returns 0 items,
        // loadMoreEnd(false) stops further loads.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(refresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhang_dan;
    }
}
