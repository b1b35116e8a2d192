/*
 * Shows one category of notices, chosen by the NoticeTopBean passed in the launch intent, as a
 * paged list with pull to refresh and load more. loadData asks NoticeApiImpl for a page and hands
 * the rows to setAdapterData, which replaces or appends them; refreshEnd rolls the page counter
 * back when a request fails. Row taps open a user page, a radio page or an image viewer whose
 * result updates that row; accept, reject and delete buttons call the server and then patch or
 * remove only the affected row. modelImp is created in initData, so no request can run before
 * initData has been called.
 */
package com.lorleria.catstreet.ui.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.NoticeSubMsg4Adapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.FireNoVipBean;
import com.lorleria.catstreet.bean.notice.NoticeItemBean;
import com.lorleria.catstreet.bean.notice.NoticePageBean;
import com.lorleria.catstreet.bean.notice.NoticePageFather;
import com.lorleria.catstreet.bean.notice.NoticeTopBean;
import com.lorleria.catstreet.httpservice.impl.AlbumApiImpl;
import com.lorleria.catstreet.httpservice.impl.NoticeApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.FireNoVipActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyDiantaiActivity;
import com.lorleria.catstreet.ui.activity.own.MyRadioActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class SqjsMsgDetailActivity extends AppBaseActivity {

	@BindView(R.id.tv_title)
	TextView titleTv;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.swipeLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;

	private NoticeSubMsg4Adapter noticeSubMsg4Adapter;
	private Subscription subscription;
	private NoticeApiImpl modelImp;

	/**
	 * Number of rows asked for per page; a page shorter than this is taken as the last one.
	 */
	private int PAGE_SIZE = 10;
	/**
	 * Zero-based page counter; loadData sends currentPage + 1, so page 0 here is page 1 on the
	 * server.
	 */
	private int currentPage = 0;
	/**
	 * Read from the intent in initViews; it supplies both the title and the notice type sent with
	 * every page request.
	 */
	private NoticeTopBean noticeTopBean;
	/**
	 * Passed straight to the adapter; 0 when the intent carries no such extra.
	 */
	private int defalutDrawableId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// White status bar with dark icons, drawn into the view with id status.
		ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white)
				.statusBarDarkFont(true, 0.2f).init();
	}


	@Override
	protected void initViews() {
		super.initViews();
		noticeTopBean = getIntent().getParcelableExtra("noticeTopBean");
		defalutDrawableId =  getIntent().getIntExtra("defalutDrawableId",0);
		// Without the launch bean there is no notice type to query, so the screen closes before
		// any view or adapter is set up.
		if (noticeTopBean == null) {
			finish();
		} else {
			titleTv.setText(noticeTopBean.getTypeName());

			mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
			noticeSubMsg4Adapter = new NoticeSubMsg4Adapter(this,defalutDrawableId);
			mRecyclerView.setAdapter(noticeSubMsg4Adapter);
			// Load more stays off until a first-page request ends through refreshEnd, the only
			// place in this class that turns it back on.
			noticeSubMsg4Adapter.setEnableLoadMore(false);
			// One listener serves every clickable child of a row; the clicked view id picks the
			// action.
			noticeSubMsg4Adapter.setOnItemChildClickListener((adapter, view, position) -> {
				String noticeId = noticeSubMsg4Adapter.getItem(position).getNoticeId();
				if(view.getId() == R.id.imageView){
					NoticeItemBean itemChat = noticeSubMsg4Adapter.getItem(position);
					if(itemChat != null){
						Bundle argument = new Bundle();
						// The viewer always gets a one-element list built from this row, so
						// currentPosition is 0, while listIndex carries the row position back
						// through onActivityResult.
						ArrayList<FireNoVipBean> imageList = new ArrayList<>();
						FireNoVipBean fireNoVipBean = new FireNoVipBean();
						fireNoVipBean.setItemId(itemChat.getNoticeId());
						fireNoVipBean.setVideoPath(itemChat.getVideoPath());
						fireNoVipBean.setPicturePathReview(itemChat.getPicturePathReview());
						fireNoVipBean.setIsViewDestory(itemChat.getIsViewDestroy());
						fireNoVipBean.setAlbumType(itemChat.getAlbumType());
						fireNoVipBean.setFireResPath(itemChat.getPicturePath());
						imageList.add(fireNoVipBean);

						argument.putParcelableArrayList("imageList", imageList);
						Intent intent = new Intent();
						intent.setClass(this, FireNoVipActivity.class);
						intent.putParcelableArrayListExtra("imageList", imageList);
						intent.putExtra("currentPosition", 0);
						intent.putExtra("listIndex", position);
						intent.putExtra("titleName",itemChat.getNoticeKeyword()+"的申请图片");
						startActivityForResult(intent, FireNoVipActivity.REQUEST_CODE);
					}
				}else if(view.getId() == R.id.textView_ok){
					NoticeItemBean item = noticeSubMsg4Adapter.getItem(position);
					if(item != null){
						// Status 1 accepts the request and 2 rejects it, as documented on
						// changeRequestSeeStatus.
						changeRequestSeeStatus(item.getNoticeId(),1,position);
					}
				}else if(view.getId() == R.id.textView_cannel){
					NoticeItemBean item = noticeSubMsg4Adapter.getItem(position);
					if(item != null){
						changeRequestSeeStatus(item.getNoticeId(),2,position);
					}
				}else if (view.getId() == R.id.icon) {
					handleOnItemClick(noticeSubMsg4Adapter.getItem(position));
				}else if (view.getId() == R.id.right) {
					deleteById(noticeId,noticeSubMsg4Adapter,position);
				}
			});

			noticeSubMsg4Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
					handleOnItemClick(noticeSubMsg4Adapter.getItem(i));
				}
			});
			// 加载更多
			noticeSubMsg4Adapter.setOnLoadMoreListener(() -> {
				currentPage++;
				loadData();
			}, mRecyclerView);
			// A refresh restarts from page 0 and turns load more off while the request runs.
			mSwipeRefreshLayout.setOnRefreshListener(() -> {
				currentPage = 0;
				loadData();
				noticeSubMsg4Adapter.setEnableLoadMore(false);
			});
			// Called after all listeners are attached; it creates modelImp and starts the first
			// page request.
			initData();
		}
	}

	/**
	 * The row object is captured before the request and found again by indexOf on success, so the
	 * right row is removed even if positions changed in the meantime; a failed or not-ok response
	 * leaves the list untouched.
	 */
	private void deleteById(String noticeId,NoticeSubMsg4Adapter adapter,int pos) {
		NoticeItemBean item = adapter.getItem(pos);
		modelImp.deleteById(InfoUtil.getToken(),noticeId,new BaseSubscriber<BaseResponse<Object, Object>>(this) {
			@Override
			public void onError(ExceptionHandle.ResponseThrowable throwable) {
				LogUtils.e("AppBaseActivity", "load radio sub error:" + throwable.getMessage());
				ToastUtils.shortToast(SqjsMsgDetailActivity.this,R.string.http_request_fail);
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

	private void handleOnItemClick(NoticeItemBean noticeItemBean) {
		if (noticeItemBean == null) {
			return;
		}
		Bundle bundle = new Bundle();
		// The action type picks the target: 1 opens the user page, 2 opens it with tabType 7, 4
		// and 5 open the two radio screens with their own tabType, and 3 or any other value does
		// nothing.
		switch (noticeItemBean.getActionType()) {
			case 1:
				bundle.putString("userid",noticeItemBean.getTzrUserInfoId());
				ActivityUtil.startActivityNoFinishWithBundle(SqjsMsgDetailActivity.this, UserDetailTwoActivity.class, bundle);
				break;
			case 2:
				bundle.putInt("tabType", 7);
				bundle.putString("userid", noticeItemBean.getTzrUserInfoId());
				ActivityUtil.startActivityNoFinishWithBundle(SqjsMsgDetailActivity.this, UserDetailTwoActivity.class, bundle);
				break;
			case 3:
				break;
			case 4:
				bundle.putInt("tabType", 4);
				ActivityUtil.startActivityNoFinishWithBundle(SqjsMsgDetailActivity.this, MyDiantaiActivity.class, bundle);
				break;
			case 5:
				bundle.putInt("tabType",3);
				ActivityUtil.startActivityNoFinishWithBundle(SqjsMsgDetailActivity.this, MyRadioActivity.class, bundle);
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sqjs_msg_detail;
	}

	@Override
	protected void initData() {
		super.initData();
		// Must exist before loadData, deleteById or the refresh and load more listeners run, since
		// they all use it.
		modelImp = new NoticeApiImpl(this);
		loadData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the result code and the request code must match before the row is touched.
		if (resultCode == FireNoVipActivity.RESULT_CODE) {
			if (requestCode == FireNoVipActivity.REQUEST_CODE) {
				try {
					// listIndex is the position sent to the viewer, so the result maps back to the
					// row that was opened.
					int listIndex = data.getIntExtra("listIndex", 0);
					int isRead = data.getIntExtra("isRead", 0);
					NoticeItemBean item = noticeSubMsg4Adapter.getItem(listIndex);
					// Only a row still marked 0 is updated, and only when the viewer reports a
					// non-zero value; a row already changed keeps its state.
					if (item != null && item.getIsViewDestroy() == 0 && isRead != 0) {
						item.setIsViewDestroy(isRead);
						noticeSubMsg4Adapter.notifyItemChanged(listIndex);
					}
				} catch (Exception ex) {

				}
			}
		}
	}

	/**
	 * @param id
	 * @param status  1接受 2 拒绝
	 * @param index
	 */
	private void changeRequestSeeStatus(String id, int status, int index) {
		// The progress dialog is closed in both onError and onNext.
		showProgressDialog(this.context, true);
		subscription = AlbumApiImpl.changeRequestSeeStatus(InfoUtil.getToken(), id, status + "", new BaseSubscriber<BaseResponse<Object, Object>>(this) {
			@Override
			public void onError(ExceptionHandle.ResponseThrowable throwable) {
				closeProgressDialog();
				ToastUtils.shortToast(SqjsMsgDetailActivity.this, R.string.http_request_fail);
			}

			@Override
			public void onNext(BaseResponse<Object, Object> baseResponse) {
				try {
					closeProgressDialog();
					super.onNext(baseResponse);
					if (baseResponse.isOk()) {
						NoticeItemBean item = noticeSubMsg4Adapter.getItem(index);
						// The status is only written while the row is still pending (0), so a
						// later response cannot overwrite a decision already shown.
						if (item != null && item.getRequestStatus() == 0) {
							item.setRequestStatus(status);
							noticeSubMsg4Adapter.notifyItemChanged(index);
						}
					} else {
						ToastUtils.shortToast(SqjsMsgDetailActivity.this, baseResponse.msg);
					}
				} catch (Exception exc) {
					ToastUtils.shortToast(SqjsMsgDetailActivity.this, exc.getMessage());
				}
			}
		});
		// The subscription is handed to the base class's loadData overload.
		if (subscription != null) {
			loadData(subscription);
		}
	}

	private void loadData() {
		subscription = modelImp.getMsgSubList(InfoUtil.getToken(), noticeTopBean.getNoticeType(), currentPage + 1, PAGE_SIZE,
				new BaseSubscriber<BaseResponse<NoticePageFather, Object>>(this) {
					@Override
					public void onError(ExceptionHandle.ResponseThrowable throwable) {
						refreshEnd();
						ToastUtils.shortToast(SqjsMsgDetailActivity.this,R.string.http_request_fail);
					}

					@Override
					public void onNext(BaseResponse<NoticePageFather, Object> baseResponse) {
						super.onNext(baseResponse);
						if (baseResponse.isOk()) {
							NoticePageFather noticeTab3PageFather = baseResponse.getData();
							if (noticeTab3PageFather != null) {
								NoticePageBean noticePageBean = noticeTab3PageFather.getDataByPageBean();
								if (noticePageBean != null) {
									// A missing data or page object ends here without calling
									// refreshEnd, so the spinner and page counter are left as they
									// are.
									setAdapterData(noticePageBean.getObjectBeanList());
								}
							}
						} else {
							refreshEnd();
							ToastUtils.shortToast(SqjsMsgDetailActivity.this, baseResponse.msg);
						}
					}
				});
		if (subscription != null) {
			loadData(subscription);
		}
	}

	private void refreshEnd() {
		// On page 0 the refresh spinner stops and load more is re-enabled; on a later page the
		// counter steps back, e.g. 3 back to 2, so the next load more asks for the same page
		// again.
		if (currentPage == 0) {
			noticeSubMsg4Adapter.setEnableLoadMore(true);
			mSwipeRefreshLayout.setRefreshing(false);
		} else {
			currentPage--;
			noticeSubMsg4Adapter.loadMoreFail();
		}
	}

	private void setAdapterData(List<NoticeItemBean> mSubRadios) {
		int size = mSubRadios == null ? 0 : mSubRadios.size();
		if (size > 0) {
			// A non-empty page 0 replaces the list and a later page appends; e.g. 7 rows is under
			// 10, so load more ends, while 10 rows allows another page.
			if (currentPage == 0) {
				noticeSubMsg4Adapter.setNewData(mSubRadios);
			} else {
				noticeSubMsg4Adapter.addData(mSubRadios);
			}
			if (size < PAGE_SIZE) {
				noticeSubMsg4Adapter.loadMoreEnd(true);
			} else {
				noticeSubMsg4Adapter.loadMoreComplete();
			}
			mSwipeRefreshLayout.setRefreshing(false);
		} else if (currentPage == 0) {
			noticeSubMsg4Adapter.setNewData(new ArrayList<>());
			refreshEnd();
		} else {
			noticeSubMsg4Adapter.loadMoreEnd(true);
		}
	}


}
