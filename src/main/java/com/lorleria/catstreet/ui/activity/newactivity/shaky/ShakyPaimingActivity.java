/*
 * Shows a ranking of users by cat food amount. The top three get their own name, amount and round
 * avatar views, and the whole list goes to a RecyclerView adapter. initData builds the API helper
 * and sends one paiming request with the stored token, and the response callback fills the views.
 * A failed request or a response that is not OK is only logged, so the screen keeps the layout's
 * placeholders. initViews must run first, because initData and the callback use the views it
 * finds.
 */
package com.lorleria.catstreet.ui.activity.newactivity.shaky;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.ShakyPaimingRecyAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.PaimingBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.BlockApiImpl;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;
import com.lorleria.catstreet.weight.view.newweight.GlideCircleTransformWithBorderUtils;
import com.lorleria.catstreet.weight.view.newweight.RecclerLinearLayout;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

//猫食排名
public class ShakyPaimingActivity extends AppBaseActivity {

    private RelativeLayout paimingTui;
    private RecyclerView paimingrecy;
    private RecyclerView paimingtoprecy;
    private SmartRefreshLayout swipe;

    /**
     * These are the name and amount views for ranks one to three, and the matching head views get
     * the avatars.
     */
    private TextView diyiName;

    private TextView diyiShouyi;

    private TextView dierName;

    private TextView dierShouyi;

    private TextView disanName;

    private TextView disanShouyi;
    private ImageView diyiHead;
    private ImageView dierHead;
    private ImageView disanHead;

    private BlockApiImpl blockApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shaky_paiming;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        paimingTui = (RelativeLayout) findViewById(R.id.paiming_tui);
        paimingrecy = (RecyclerView) findViewById(R.id.paimingrecy);
        dierHead = (ImageView) findViewById(R.id.dier_head);
        dierName = (TextView) findViewById(R.id.dier_name);
        dierShouyi = (TextView) findViewById(R.id.dier_shouyi);
        diyiHead = (ImageView) findViewById(R.id.diyi_head);
        diyiName = (TextView) findViewById(R.id.diyi_name);
        diyiShouyi = (TextView) findViewById(R.id.diyi_shouyi);
        disanHead = (ImageView) findViewById(R.id.disan_head);
        disanName = (TextView) findViewById(R.id.disan_name);
        disanShouyi = (TextView) findViewById(R.id.diasan_shouyi);
    }

    @Override
    protected void initData() {
        StatusBarUtil.immersive(this);
        // The helper needs the context, and it is built before onPaiming uses it.
        blockApi = new BlockApiImpl(context);
        paimingTui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecclerLinearLayout recclerLinearLayout = new RecclerLinearLayout(context);
        paimingrecy.setLayoutManager(recclerLinearLayout);

        onPaiming();                           //排名请求

        // This replaces the layout manager set above with a one-column grid that refuses vertical
        // scrolling, so the RecyclerView itself never scrolls. The adapter is attached only in the
        // response callback.
        paimingrecy.setLayoutManager(new GridLayoutManager(context, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void onPaiming() {
        // Sends the saved token, and the callback gets the ranking list wrapped in a BaseResponse
        // whose second type argument is Object.
        blockApi.paiming(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<ArrayList<PaimingBean.DataBean>, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                String message = e.getMessage();
                Log.d("QQQQQQQQQ",message);
            }

            @Override
            public void onNext(BaseResponse<ArrayList<PaimingBean.DataBean>, Object> response) {
                try {
                    super.onNext(response);
                    if (response.isOk()) {
                        ArrayList<PaimingBean.DataBean> data = response.getData();
                        // The first three entries fill the top-three views, so the list must hold
                        // at least three. With fewer, get throws IndexOutOfBoundsException, the
                        // catch below logs it, and no adapter is set. A null list shows the short
                        // toast instead.
                        if (data != null){
                            PaimingBean.DataBean dataBean0 = data.get(0);
                            PaimingBean.DataBean dataBean1 = data.get(1);
                            PaimingBean.DataBean dataBean2 = data.get(2);

                            //集合第一条数据
                            int foodNum = dataBean0.getCatFoodNum();
                            // UrlUtil.combUrl builds the URL that Glide loads from this head path.
                            String user = dataBean0.getHeadPath();
                            String username = dataBean0.getNickName();

                            diyiName.setText(username);
                            // The amount is shown as the number followed by the cat food label, so
                            // 120 is shown as 120猫粮.
                            diyiShouyi.setText(foodNum + "猫粮");
                            // The avatar is cropped to a circle and then given a border transform
                            // in the blockone colour, while ranks two and three use blocktwo and
                            // blockthree. skipMemoryCache(false) keeps Glide's memory cache in
                            // use.
                            Glide.with(context)
                                    .load(UrlUtil.combUrl(user))
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).transform(new GlideCircleTransformWithBorderUtils(context, 1, context.getResources().getColor(R.color.blockone))))
                                    .skipMemoryCache(false)
                                    .into(diyiHead);

                            int foodNum2 = dataBean1.getCatFoodNum();
                            String user2 = dataBean1.getHeadPath();
                            String username2 = dataBean1.getNickName();

                            dierName.setText(username2);
                            dierShouyi.setText(foodNum2 + "猫粮");
                            Glide.with(context)
                                    .load(UrlUtil.combUrl(user2))
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).transform(new GlideCircleTransformWithBorderUtils(context, 1, context.getResources().getColor(R.color.blocktwo))))
                                    .skipMemoryCache(false)
                                    .into(dierHead);

                            int foodNum3 = dataBean2.getCatFoodNum();
                            String user3 = dataBean2.getHeadPath();
                            String username3 = dataBean2.getNickName();

                            disanName.setText(username3);
                            disanShouyi.setText(foodNum3 + "猫粮");
                            Glide.with(context)
                                    .load(UrlUtil.combUrl(user3))
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).transform(new GlideCircleTransformWithBorderUtils(context, 1, context.getResources().getColor(R.color.blockthree))))
                                    .skipMemoryCache(false)
                                    .into(disanHead);

                            // The adapter gets the whole list, including the three entries already
                            // shown above.
                            ShakyPaimingRecyAdapter paimingRecyAdapter = new ShakyPaimingRecyAdapter(context,data);
                            paimingrecy.setAdapter(paimingRecyAdapter);
                        }else{
                            ToastUtils.shortToast(context,"空的");
                        }
                    } else Log.d("QQQQQQQQQ", response.getMsg());
                } catch (Exception e) {
                    // Any exception thrown while reading the response or filling the views lands
                    // here and is only logged.
                    String message = e.getMessage();
                    Log.d("QQQQQQQQQ",message);
                }
            }
        });
    }

}
