/*
 * Fills a profile "about" page for the signed-in user: birthday, job, height and weight, city,
 * contact numbers, two tag grids and six rating scores. onResume issues the request with the
 * stored token and user id. The callback writes straight into the views bound in initView, so
 * initView must have run before the first resume. Slash-separated tag strings are split into
 * four-column grids, and the gender value read from the same response picks which label set the
 * ratings use. A failed status or null data leaves the views unchanged, and a thrown exception
 * leaves them as far as they got before it; exceptions are only logged.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.me;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.me.MyXingQuRecyAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.newbean.me.MeBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.util.InfoUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import rx.Subscription;

public class GuanyuFragment extends BaseFragment {
    private MeApiImpl meApi;
    private TextView myBirthday;
    private TextView myVocation;
    private TextView myHeight;
    private TextView myLocations;
    private TextView wechat;
    private TextView qq;
    private RecyclerView myXingqu;
    private RecyclerView myLixiang;
    private TextView pinglunTv1;
    private TextView pinglunTv2;
    private TextView pinglunTv3;
    private TextView pinglunTv4;
    private TextView pinglunTv5;
    private TextView pinglunTv6;
    private LinearLayout pinglunlinear;
    private SwipeRefreshLayout swipeLayout;
    /**
     * appointItem, expectedItem and gender are kept in fields but are written and read within a
     * single callback. gender must be set from userInfoBean before the rating block reads it.
     */
    private String appointItem;
    private String[] ell;
    private String expectedItem;
    private String[] all;
    private TextView xingqutv;
    private TextView lixiangtv;
    private LinearLayout aihao;
    private LinearLayout lixiang;
    private LinearLayout pinglun;
    /**
     * Shared by all instances and replaced on every getDateToString call.
     */
    private static SimpleDateFormat sf;
    private String gender;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guanyu;
    }

    @Override
    protected void initData() {
        // onMyInfo dereferences meApi, so this must have run before the first onResume.
        meApi = new MeApiImpl(getContext());
    }

    @Override
    protected void initView(View view) {
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        myBirthday = (TextView) view.findViewById(R.id.my_birthday);
        myVocation = (TextView) view.findViewById(R.id.my_vocation);
        myHeight = (TextView) view.findViewById(R.id.my_height);
        myLocations = (TextView) view.findViewById(R.id.my_Locations);
        wechat = (TextView) view.findViewById(R.id.wechat);
        qq = (TextView) view.findViewById(R.id.qq);
        myXingqu = (RecyclerView) view.findViewById(R.id.my_xingqu);
        myLixiang = (RecyclerView) view.findViewById(R.id.my_lixiang);
        pinglunTv1 = (TextView) view.findViewById(R.id.pinglun_tv1);
        pinglunTv2 = (TextView) view.findViewById(R.id.pinglun_tv2);
        pinglunTv3 = (TextView) view.findViewById(R.id.pinglun_tv3);
        pinglunTv4 = (TextView) view.findViewById(R.id.pinglun_tv4);
        pinglunTv5 = (TextView) view.findViewById(R.id.pinglun_tv5);
        pinglunTv6 = (TextView) view.findViewById(R.id.pinglun_tv6);
        xingqutv = (TextView) view.findViewById(R.id.my_xingqutv);
        lixiangtv = (TextView) view.findViewById(R.id.my_lixiangtv);
        pinglunlinear = (LinearLayout) view.findViewById(R.id.pinglun_linear);
        aihao = (LinearLayout) view.findViewById(R.id.aihao);
        lixiang = (LinearLayout) view.findViewById(R.id.lixiang);
        pinglun = (LinearLayout) view.findViewById(R.id.pinglun);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the page reflects the latest server data each time the
        // fragment comes back into view.
        onMyInfo();
    }

    private void onMyInfo() {
        Subscription subscription = meApi.MeUrl(InfoUtil.getToken(), InfoUtil.getUserId(), new BaseSubscriber<BaseResponse<MeBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Only logs the error; the views keep their previous values.
                Log.d("QQQQQ", e.getMessage());

            }

            @Override
            public void onNext(BaseResponse<MeBean.DataBean, Object> response) {
                try {
                    super.onNext(response);
                    if (response.isOk()) {

                        MeBean.DataBean bean = response.getData();
                        if (bean != null) {
                            MeBean.DataBean.UserInfoBeanBean userInfoBean = bean.getUserInfoBean();
                            // The two parts are handled independently: ratings are shown even when
                            // userInfoBean is null, and the profile fields are filled even when
                            // appraiseList is null.
                            MeBean.DataBean.AppraiseListBean appraiseList = bean.getAppraiseList();
                            if (userInfoBean != null) {
                                long birthday = userInfoBean.getBirthday();
                                String workName = userInfoBean.getWorkName();
                                String selfheight = userInfoBean.getSelfheight();
                                String selfweight = userInfoBean.getSelfweight();
                                String appointCity = userInfoBean.getAppointCity();
                                String qqNo = userInfoBean.getQqNo();
                                String wechatNo = userInfoBean.getWechatNo();
                                appointItem = userInfoBean.getAppointItem();
                                expectedItem = userInfoBean.getExpectedItem();
                                gender = userInfoBean.getGender();
                                // birthday is treated as epoch milliseconds; see getDateToString.
                                String dateToString = getDateToString(birthday);
                                myBirthday.setText(dateToString);
                                myVocation.setText(workName);
                                // myHeight is made visible first so that a GONE left by an earlier
                                // load does not persist once values arrive. Example: height "170"
                                // and weight "55" give "170-55"; if only one is present, that
                                // value alone is shown; if neither is present, the view is hidden.
                                myHeight.setVisibility(View.VISIBLE);
                                if (selfheight != null && selfweight != null) {
                                    myHeight.setText(selfheight + "-" + selfweight);
                                } else if (selfheight != null && selfweight == null) {
                                    myHeight.setText(selfheight);
                                } else if (selfheight == null && selfweight != null) {
                                    myHeight.setText(selfweight);
                                } else if (selfheight == null && selfweight == null) {
                                    myHeight.setVisibility(View.GONE);
                                }
                                // The city row is shown only when a city is present.
                                if (appointCity != null) {
                                    myLocations.setVisibility(View.VISIBLE);
                                    myLocations.setText(appointCity);
                                } else {
                                    myLocations.setVisibility(View.GONE);
                                }

                                // QQ and WeChat numbers are set even when null, which a TextView
                                // displays as empty text.
                                qq.setText(qqNo);
                                wechat.setText(wechatNo);
                                // Non-null interests show the aihao section and the grid and hide
                                // the xingqutv text; null does the reverse.
                                if (appointItem != null) {
                                    aihao.setVisibility(View.VISIBLE);
                                    xingqutv.setVisibility(View.GONE);
                                    myXingqu.setVisibility(View.VISIBLE);
                                    List<String> objects = new ArrayList<>();
                                    // StringTokenizer skips empty tokens, so "a//b/" yields ["a",
                                    // "b"], and an empty string yields an empty grid rather than
                                    // one blank cell.
                                    StringTokenizer st = new StringTokenizer(appointItem, "/");
                                    while (st.hasMoreTokens()) {
                                        objects.add(st.nextToken());
                                    }
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                                    myXingqu.setLayoutManager(gridLayoutManager);
                                    MyXingQuRecyAdapter myXingQuRecyAdapter = new MyXingQuRecyAdapter(objects, getContext());
                                    myXingqu.setAdapter(myXingQuRecyAdapter);
                                } else {
                                    aihao.setVisibility(View.GONE);
                                    myXingqu.setVisibility(View.GONE);
                                    xingqutv.setVisibility(View.VISIBLE);
                                }
                                // Uses the same layout and adapter as the interests grid, fed from
                                // expectedItem, with lixiangtv as the fallback text.
                                if (expectedItem != null) {
                                    lixiang.setVisibility(View.VISIBLE);
                                    myLixiang.setVisibility(View.VISIBLE);
                                    lixiangtv.setVisibility(View.GONE);
                                    List<String> list = new ArrayList<>();
                                    StringTokenizer stringTokenizer = new StringTokenizer(expectedItem, "/");
                                    while (stringTokenizer.hasMoreTokens()) {
                                        list.add(stringTokenizer.nextToken());
                                    }
                                    GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 4);
                                    myLixiang.setLayoutManager(gridLayoutManager1);
                                    MyXingQuRecyAdapter myXingQuRecyAdapter1 = new MyXingQuRecyAdapter(list, getContext());
                                    myLixiang.setAdapter(myXingQuRecyAdapter1);
                                } else {
                                    lixiang.setVisibility(View.GONE);
                                    myLixiang.setVisibility(View.GONE);
                                    lixiangtv.setVisibility(View.VISIBLE);
                                }

                            }
                            // The ratings section is shown whenever appraiseList is present,
                            // regardless of userInfoBean.
                            if (appraiseList != null) {
                                pinglun.setVisibility(View.VISIBLE);
                                pinglunlinear.setVisibility(View.VISIBLE);
                                int friendly = appraiseList.getFriendly();//好友力
                                int interesting = appraiseList.getInteresting();//风趣力
                                int patience = appraiseList.getPatience();//好脾气
                                int lofty = appraiseList.getLofty();//清高力
                                int grumpy = appraiseList.getGrumpy();//直率力
                                int refreshing = appraiseList.getRefreshing();//清爽力
                                // gender "1" selects the first label set and any other value,
                                // including null, selects the second.
                                if ("1".equals(gender)) {
                                    // In both label sets, labels are paired with fields out of
                                    // getter order: tv3 takes grumpy, tv4 patience, tv5 refreshing
                                    // and tv6 lofty. Each text is a label, two spaces, then the
                                    // score, so a score of 8 ends in "  8".
                                    pinglunTv1.setText("多金  " + friendly);
                                    pinglunTv2.setText("大方  " + interesting);
                                    pinglunTv3.setText("不口嗨  " + grumpy);
                                    pinglunTv4.setText("帅气  " + patience);
                                    pinglunTv5.setText("暖男  " + refreshing);
                                    pinglunTv6.setText("友好  " + lofty);
                                } else {
                                    pinglunTv1.setText("妖娆  " + friendly);
                                    pinglunTv2.setText("主动  " + interesting);
                                    pinglunTv3.setText("爽快  " + grumpy);
                                    pinglunTv4.setText("有趣  " + patience);
                                    pinglunTv5.setText("不照骗  " + refreshing);
                                    pinglunTv6.setText("准时  " + lofty);
                                }
                            } else {
                                // Only the outer section is hidden here; pinglunlinear keeps
                                // whatever visibility it last had.
                                pinglun.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a null dereference from unexpected data, is only
                    // logged; views written before it keep their new values.
                    Log.d("QQQQQ", e.getMessage());
                }

            }

        });
        // Only a non-null subscription is handed to loadData.
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * Formats epoch milliseconds as year-month-day in the device's default time zone. For example,
     * 0 gives "1970-01-01" when that zone is UTC.
     */
    public static String getDateToString(long time) {
        Date d = new Date(time);
        sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }
}
