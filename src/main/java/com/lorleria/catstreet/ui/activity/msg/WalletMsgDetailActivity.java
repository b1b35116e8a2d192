/*
 * Shows the wallet notices (notice type fixed to "2") as a paged list with pull to refresh and
 * load more. loadData fetches a page through NoticeApiImpl and passes the rows to setAdapterData;
 * refreshEnd handles failures by stopping the spinner or stepping the page back. Tapping a row's
 * icon opens that user's page, and the delete button removes the row once the server confirms.
 * initViews calls initData, which creates modelImp, so the first request only starts after all
 * listeners are attached.
 */
package com.lorleria.catstreet.ui.activity.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.WalletMsgAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.notice.NoticeItemBean;
import com.lorleria.catstreet.bean.notice.NoticePageBean;
import com.lorleria.catstreet.bean.notice.NoticePageFather;
import com.lorleria.catstreet.httpservice.impl.NoticeApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.street.UserDetailActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.ToastUtils;

import java.util.List;

import rx.Subscription;

public class WalletMsgDetailActivity extends AppBaseActivity {

	@BindView(R.id.tv_title)
	TextView titleTv;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.swipeLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;

	private WalletMsgAdapter mAdapter;
	private Subscription subscription;
	private NoticeApiImpl modelImp;

	/**
	 * One-based page counter sent to the server unchanged.
	 */
	private int currentPage = 1;
	private static final int PAGE_SIZE = 10;

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white)
				.statusBarDarkFont(true, 0.2f).init();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_radio_msg_detail;
	}

	@Override
	protected void initViews() {
		super.initViews();

		titleTv.setText(R.string.wallet_msg);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new WalletMsgAdapter(this);
		mRecyclerView.setAdapter(mAdapter);
		// Load more stays off until refreshEnd turns it back on after a first-page request fails.
		mAdapter.setEnableLoadMore(false);

		mAdapter.setOnLoadMoreListener(() -> {
			currentPage++;
			loadData();
		},mRecyclerView);

		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			String tzrUserInfoId = mAdapter.getItem(position).getTzrUserInfoId();
			String noticeId = mAdapter.getItem(position).getNoticeId();
			// The user page is only opened when the row has a non-empty user id; otherwise an icon
			// tap does nothing.
			if(view.getId() == R.id.icon && !TextUtils.isEmpty(tzrUserInfoId)){
				Bundle bundle = new Bundle();
				bundle.putString("userid", tzrUserInfoId);
				ActivityUtil.startActivityNoFinishWithBundle(this, UserDetailActivity.class, bundle);
			} else if(view.getId() == R.id.right){
				deleteById(noticeId,mAdapter,position);
			}
		});

		mSwipeRefreshLayout.setOnRefreshListener(() -> {
			// A refresh restarts from page 1 and keeps load more off while it runs.
			currentPage = 1;
			loadData();
			mAdapter.setEnableLoadMore(false);
		});

		initData();
	}

	/**
	 * The row is captured before the request and found again by indexOf on success, so the removed
	 * row is the one tapped even if positions shifted.
	 */
	private void deleteById(String noticeId,WalletMsgAdapter adapter,int pos) {
		NoticeItemBean item = adapter.getItem(pos);
		modelImp.deleteById(InfoUtil.getToken(),noticeId,new BaseSubscriber<BaseResponse<Object, Object>>(this) {
			@Override
			public void onError(ExceptionHandle.ResponseThrowable throwable) {
				LogUtils.e("AppBaseActivity", "load radio sub error:" + throwable.getMessage());
				ToastUtils.shortToast(WalletMsgDetailActivity.this,R.string.http_request_fail);
			}

			@Override
			public void onNext(BaseResponse<Object, Object> baseResponse) {
				super.onNext(baseResponse);
				if (baseResponse.isOk()) {
					int index = adapter.getData().indexOf(item);
					if (index >= 0) {
						adapter.remove(index);
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		modelImp = new NoticeApiImpl(this);
		loadData();
	}

	private void loadData() {
		subscription = modelImp.getMsgSubList(InfoUtil.getToken(), "2", currentPage, PAGE_SIZE,
				new BaseSubscriber<BaseResponse<NoticePageFather, Object>>(this) {
					@Override
					public void onError(ExceptionHandle.ResponseThrowable throwable) {
						refreshEnd();
						LogUtils.e("AppBaseActivity", "load radio sub error:" + throwable.getMessage());
						ToastUtils.shortToast(WalletMsgDetailActivity.this,R.string.http_request_fail);
					}

					@Override
					public void onNext(BaseResponse<NoticePageFather, Object> baseResponse) {
						super.onNext(baseResponse);
						if (baseResponse.isOk()) {
							NoticePageFather noticeTab3PageFather = baseResponse.getData();
							if (noticeTab3PageFather != null) {
								NoticePageBean noticePageBean = noticeTab3PageFather.getDataByPageBean();
								if (noticePageBean != null) {
									setAdapterData(noticePageBean.getObjectBeanList(),currentPage == 1);
								}
							}
						} else {
							// A not-ok response goes through refreshEnd without a toast.
							refreshEnd();
						}
					}
				});
		if (subscription != null) {
			loadData(subscription);
		}
	}

	private void refreshEnd() {
		// Page 1 stops the spinner and re-enables load more; a later page steps back, e.g. 4 to 3,
		// so the next load more retries the same page.
		if (currentPage == 1) {
			mAdapter.setEnableLoadMore(true);
			mSwipeRefreshLayout.setRefreshing(false);
		} else {
			currentPage--;
			mAdapter.loadMoreFail();
		}
	}

	private void setAdapterData(List<NoticeItemBean> mSubRadios, boolean firstData) {
		int size = mSubRadios == null ? 0 : mSubRadios.size();
		// The first page always replaces the list, even with null or no rows; a later page appends
		// only when it has rows.
		if (firstData) {
			mAdapter.setNewData(mSubRadios);
		} else {
			if(size > 0){
				mAdapter.addData(mSubRadios);
			}
		}
		// Fewer than 10 rows ends load more, with firstData as the flag, so a short first page and
		// a short later page end the list differently; e.g. 4 rows on page 2 are appended and
		// loadMoreEnd(false) is called.
		if (size < PAGE_SIZE) {
			mAdapter.loadMoreEnd(firstData);
		} else {
			mAdapter.loadMoreComplete();
		}
		mSwipeRefreshLayout.setRefreshing(false);
	}

}
