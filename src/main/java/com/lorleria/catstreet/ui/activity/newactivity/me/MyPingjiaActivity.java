/*
 * Shows the user's ratings as two percentage bars above a four-column grid. onCreate binds the
 * views and sets up the back button, title, refresh header and grid; onResume and pull-to-refresh
 * both call onPingjia, so the data is fetched again each time the screen returns to the
 * foreground. The response's first entry supplies one percentage and its second entry the other.
 * Those two entries are then removed, and the remaining entries fill the grid through a new
 * adapter.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.me.MePingJiaRecyAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.me.PingJiaBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.weight.view.newweight.MyRefreshLottieHeader;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的===评价
 */
public class MyPingjiaActivity extends AppBaseActivity {

  /**
   * 返回
   */
  private RelativeLayout layoutBack;
  /**
   * 标题
   */
  private TextView tvTitle;
  private SmartRefreshLayout swipeLayout;
  private RecyclerView pingjiaRecy;
  private ProgressBar pingjiaBugeseek;
  private TextView pingjiaBugetv;
  private ProgressBar pingjiaZhenshiseek;
  private TextView pingjiaZhenshitv;
  private RelativeLayout empty;
  private MeApiImpl meApi;
  private MyRefreshLottieHeader myRefreshLottieHeader;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_pingjia;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
    initData();
    StatusBarUtil.immersive(this);
  }

  @Override
  protected void initViews() {
    layoutBack = findViewById(R.id.layout_back);
    tvTitle = findViewById(R.id.tv_title);
    swipeLayout = findViewById(R.id.swipeLayout);
    pingjiaRecy = findViewById(R.id.pingjia_recy);
    pingjiaBugeseek = findViewById(R.id.pingjia_bugeseek);
    pingjiaBugetv = findViewById(R.id.pingjia_bugetv);
    pingjiaZhenshiseek = findViewById(R.id.pingjia_zhenshiseek);
    pingjiaZhenshitv = findViewById(R.id.pingjia_zhenshitv);
    empty = findViewById(R.id.empty);
  }

  /**
   * Runs after onCreate as well, so this call also makes the first load, and every return to the
   * screen repeats the request.
   */
  @Override
  protected void onResume() {
    super.onResume();
    onPingjia();
  }

  /**
   * Finishes any refresh in progress before the header is replaced.
   */
  private void setHeand(RefreshHeader refreshHeader) {
    if (swipeLayout.isRefreshing()) {
      swipeLayout.finishRefresh();
    }
    swipeLayout.setRefreshHeader(refreshHeader);
  }

  @Override
  protected void initData() {
    meApi = new MeApiImpl(MyPingjiaActivity.this.context);
    //点击返回
    layoutBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    tvTitle.setText("评价");
    myRefreshLottieHeader = new MyRefreshLottieHeader(context);
    myRefreshLottieHeader.setAnimationViewJson("data.json");

    setHeand(myRefreshLottieHeader);
    swipeLayout.finishLoadmore();
    // Only a refresh listener is registered here, so pulling down re-runs onPingjia.
    swipeLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        onPingjia();
      }
    });
    GridLayoutManager gridLayoutManager = new GridLayoutManager(MyPingjiaActivity.this.context, 4);
    pingjiaRecy.setLayoutManager(gridLayoutManager);
  }

  /**
   * 我的评价接口
   */
  private void onPingjia() {
    // Sends the token, a fixed 0 and the user id; the callback only has to stop the refresh
    // animation, since no load-more is set up.
    meApi.MePingJia(InfoUtil.getToken(), 0, InfoUtil.getUserId(),
        new BaseSubscriber<BaseResponse<List<PingJiaBean.DataBean>, Object>>() {
          @Override
          public void onError(ExceptionHandle.ResponseThrowable ex) {
            Log.d("QQQQ", ex.getMessage());
            swipeLayout.finishRefresh();
          }

          @Override
          public void onNext(BaseResponse<List<PingJiaBean.DataBean>, Object> listObjectBaseResponse) {
            try {
              super.onNext(listObjectBaseResponse);
              swipeLayout.finishRefresh();
              if (listObjectBaseResponse.isOk()) {
                List<PingJiaBean.DataBean> data = listObjectBaseResponse.getData();
                // The list needs at least two entries: a list with exactly one makes get(1) throw,
                // and the catch then shows the empty layout.
                if (data != null && data.size() != 0) {
                  empty.setVisibility(View.GONE);
                  swipeLayout.setVisibility(View.VISIBLE);
                  PingJiaBean.DataBean dataBean = data.get(0);
                  PingJiaBean.DataBean dataBean1 = data.get(1);
                  String num = dataBean.getNoDoveNum();
                  String num2 = dataBean1.getAuthenticityNum();
                  // A value such as "85%" splits into "85", which is parsed to 85 for the bar,
                  // while the label shows the full "85%"; a prefix that is not a number throws and
                  // ends in the empty layout.
                  String[] split = num.split("\\%");
                  String[] split2 = num2.split("\\%");
                  String s = split[0];
                  String s2 = split2[0];
                  int NoDoveNum = Integer.parseInt(s);
                  int AuthenticityNum = Integer.parseInt(s2);
                  pingjiaBugeseek.setProgress(NoDoveNum);
                  pingjiaZhenshiseek.setProgress(AuthenticityNum);
                  pingjiaBugetv.setText(num);
                  pingjiaZhenshitv.setText(num2);
                  // the first two entries carry the percentages, the rest go to the grid
                  for (int i = 0; i < 2; i++) {
                    // Removing index 0 twice drops the two percentage entries in place, so with
                    // six entries the grid receives the last four.
                    data.remove(0);
                  }
                  // A fresh adapter is built and attached on each successful response, replacing
                  // whatever the grid showed before.
                  MePingJiaRecyAdapter mePingJiaRecyAdapter =
                      new MePingJiaRecyAdapter(MyPingjiaActivity.this.context, data);
                  pingjiaRecy.setAdapter(mePingJiaRecyAdapter);
                } else {
                  empty.setVisibility(View.VISIBLE);
                  swipeLayout.setVisibility(View.GONE);
                }
              } else {
                empty.setVisibility(View.VISIBLE);
                swipeLayout.setVisibility(View.GONE);
              }
            } catch (Exception e) {
              // Any exception raised while parsing or rendering is logged, and the screen switches
              // to the empty layout.
              Log.d("QQQQ", e.getMessage());
              empty.setVisibility(View.VISIBLE);
              swipeLayout.setVisibility(View.GONE);
            }
          }
        });
  }
}
