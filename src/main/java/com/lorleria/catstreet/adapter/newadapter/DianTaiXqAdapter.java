/*
 * Binds each post in a detail list to a row. The row shows the poster's circle avatar, name and
 * online status, the post text, the appointment item, type, city and date with time, the publish
 * date, the praise count and the sign-up count. Each bind also wires a praise control and a
 * sign-up button to network calls that update the row on an ok reply. It also starts a request for
 * the post's sign-ups, whose result fills a horizontal nested list through NewRaioHeadImAdapter.
 * The nested list's tag carries the post id, so a late reply is matched to the row still showing
 * that post.
 */
package com.lorleria.catstreet.adapter.newadapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.DiantaiXqBean;
import com.lorleria.catstreet.bean.newbean.SignBeingBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.DianApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.NewRadioApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class DianTaiXqAdapter extends RecyclerView.Adapter<DianTaiXqAdapter.DianTaiXqViewHolder> {

    private Context context;
    private List<DiantaiXqBean.DataBean.LifeListBean.RadioStationBeanListBean> radioStationBeanList;

    public DianTaiXqAdapter(Context context, List<DiantaiXqBean.DataBean.LifeListBean.RadioStationBeanListBean> radioStationBeanList) {
        this.context = context;
        this.radioStationBeanList = radioStationBeanList;
    }

    @NonNull
    @Override
    public DianTaiXqViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_radioguanzhumu, viewGroup, false);
        return new DianTaiXqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DianTaiXqViewHolder newRadioViewHolder, int position) {
        DiantaiXqBean.DataBean.LifeListBean.RadioStationBeanListBean radioStationBeanListBean = radioStationBeanList.get(position);

        String headPath = radioStationBeanListBean.getHeadPath();
        String nickName = radioStationBeanListBean.getNickName();
        String contentStr = radioStationBeanListBean.getContentStr();
        long appointDate = radioStationBeanListBean.getAppointDate();
        String appointTime = radioStationBeanListBean.getAppointTime();
        String appointItem = radioStationBeanListBean.getAppointItem();
        String expectedItem = radioStationBeanListBean.getExpectedItem();
        String appointCity = radioStationBeanListBean.getAppointCity();
        long createOn = radioStationBeanListBean.getCreateOn();
        radioStationBeanListBean.getIsMember();
        radioStationBeanListBean.getIsAuth();
        radioStationBeanListBean.getIsRealPeople();
        InfoUtil.getSex();
        int praiseCount = radioStationBeanListBean.getPraiseCount();
        final String id = radioStationBeanListBean.getId();
        int sginUserCount = radioStationBeanListBean.getSginUserCount();
        String onLineDescrib = radioStationBeanListBean.getOnLineDescrib();
        int isSign = radioStationBeanListBean.getIsSign();
        int isPraise = radioStationBeanListBean.getIsPraise();
        radioStationBeanListBean.getIsLove();
        final String userinfoId = radioStationBeanListBean.getUserinfoId();
        // The API helpers are created fresh on every bind and captured by the click listeners and
        // the sign-up request below.
        final DianApiImpl dianApi = new DianApiImpl(context);
        new MeApiImpl(context);
        final NewRadioApiImpl newRadioApi = new NewRadioApiImpl(context);
        // These visibility and text settings are repeated on each bind so a recycled holder always
        // starts from the same layout: header controls hidden and both content containers shown.
        newRadioViewHolder.mNewradioMy.setVisibility(View.GONE);
        newRadioViewHolder.mNewradioGuanzhu.setVisibility(View.GONE);
        newRadioViewHolder.mRadioMuDianone.setVisibility(View.GONE);
        newRadioViewHolder.mRadioMuDian.setVisibility(View.GONE);
        newRadioViewHolder.mRadioZanTv.setText("赞");
        newRadioViewHolder.mRadioZanTv.setGravity(Gravity.RIGHT);
        newRadioViewHolder.mNewradioRelat.setVisibility(View.VISIBLE);
        newRadioViewHolder.mNewradioLinear.setVisibility(View.VISIBLE);
        // Only the exact text "在线" (online) turns the status green, and any other text is shown in
        // gray. A null description throws NullPointerException here, so the field must be present.
        if (onLineDescrib.equals("在线")){
            newRadioViewHolder.mRadioMuZaixian.setText(onLineDescrib);
            newRadioViewHolder.mRadioMuZaixian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
        }else {
            newRadioViewHolder.mRadioMuZaixian.setTextColor(context.getResources().getColor(R.color.text_gray_9c));
            newRadioViewHolder.mRadioMuZaixian.setText(onLineDescrib);
        }
        Glide.with(context)
                .load(UrlUtil.combUrl(headPath))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(newRadioViewHolder.mRadioMuHead);
        newRadioViewHolder.mRadioMuName.setText(nickName);
        // Only null hides the text view. An empty string leaves it visible with no text.
        if (contentStr != null) {
            newRadioViewHolder.mRadioMuNeirong.setVisibility(View.VISIBLE);
            newRadioViewHolder.mRadioMuNeirong.setText(contentStr);
        } else {
            newRadioViewHolder.mRadioMuNeirong.setVisibility(View.GONE);
        }
        // SimpleString keeps only the calendar day, so the time of day comes from the separate
        // appointTime text joined after a space.
        String appointDate1 = SimpleString(appointDate);
        newRadioViewHolder.mRadioMuTheme.setText(appointItem);
        newRadioViewHolder.mRadioMuLeixing.setText(expectedItem);
        newRadioViewHolder.mRadioMuDidian.setText(appointCity);
        newRadioViewHolder.mRadioMuQushijian.setText(appointDate1 + " " + appointTime);
        String createOn1 = SimpleString(createOn);
        newRadioViewHolder.mRadioMuShijian.setText("发布于 " + createOn1);
        // This overwrites the placeholder text set above with the count, so 12 becomes "12".
        newRadioViewHolder.mRadioZanTv.setText(praiseCount + "");
        // A count of zero shows "0人报名". Any other count n shows "等n人报名", so 5 gives "等5人报名".
        if (sginUserCount == 0) {
            newRadioViewHolder.mRadioMuBaomingtv.setText( 0+"人报名");
        } else {
            newRadioViewHolder.mRadioMuBaomingtv.setText("等" + sginUserCount + "人报名");
        }
        // The sex and verification icons are hidden for every post in this list, whatever the
        // poster's data says.
        newRadioViewHolder.mRadioMuSex.setVisibility(View.GONE);
        newRadioViewHolder.mRadioMuRenzheng.setVisibility(View.GONE);

        // isPraise 0 means the post is not yet praised, and the praise area stays clickable. Any
        // other value shows the red icon and removes the listener, so no request can be sent for
        // that post.
        if (isPraise == 0) {
            newRadioViewHolder.mRadioMuZan.setImageResource(R.drawable.block_zan);
            newRadioViewHolder.mZanbian.setEnabled(true);
            newRadioViewHolder.mZanbian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request carries the saved token, the poster's id, the fixed value 0 and
                    // the post id. The listener captures this holder and the count read at bind
                    // time.
                    dianApi.addPraiseUrl(InfoUtil.getToken(), userinfoId, 0, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable e) {
                            String message = e.getMessage();
                            Log.d("QQQQ",message);
                        }

                        @Override
                        public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                            super.onNext(objectObjectBaseResponse);
                            // On an ok reply the row is updated in place without a rebind. The
                            // icon turns red, the area is disabled against a second tap, and the
                            // count shows the bound value plus one, so a bound count of 4 shows 5.
                            // Either way the server's message appears as a short toast.
                            if (objectObjectBaseResponse.isOk()){
                                ToastUtils.shortToast(context,objectObjectBaseResponse.getMsg());
                                newRadioViewHolder.mRadioMuZan.setImageResource(R.drawable.zanhong);
                                newRadioViewHolder.mZanbian.setEnabled(false);
                                newRadioViewHolder.mRadioZanTv.setText(""+(praiseCount+1));
                            }else {
                                ToastUtils.shortToast(context,objectObjectBaseResponse.getMsg());
                            }
                        }
                    });
                }
            });
        } else {
            newRadioViewHolder.mRadioMuZan.setImageResource(R.drawable.zanhong);
            newRadioViewHolder.mZanbian.setOnClickListener(null);
        }

        // isSign 0 means the user has not signed up for this post. The button is then restored to
        // its enabled look, because a recycled holder may still carry the signed-up state.
        if (isSign == 0) {
            newRadioViewHolder.mRadioMuBaomingbt.setEnabled(true);
            newRadioViewHolder.mRadioMuBaomingbt.setBackgroundResource(R.drawable.block_tow);
            newRadioViewHolder.mRadioMuBaomingbt.setText("立即报名");
            newRadioViewHolder.mRadioMuBaomingbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sign-up request sends the token, the poster's id, the fixed value 1 and
                    // the post id.
                    newRadioApi.addsign(InfoUtil.getToken(), userinfoId, 1, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable e) {
                            String message = e.getMessage();
                            Log.d("QQQ",message);
                        }

                        @Override
                        public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                            super.onNext(objectObjectBaseResponse);
                            // The server's message is toasted before the result is checked. A
                            // refused sign-up still shows its reason while the button stays
                            // enabled.
                            ToastUtils.shortToast(context,objectObjectBaseResponse.getMsg());
                            if (objectObjectBaseResponse.isOk()) {
                                newRadioViewHolder.mRadioMuBaomingbt.setBackgroundResource(R.drawable.shaky_no_color);
                                newRadioViewHolder.mRadioMuBaomingbt.setText("已报名");
                                newRadioViewHolder.mRadioMuBaomingbt.setEnabled(false);
                            }
                        }
                    });
                }
            });
        } else {
            // An already signed-up post gets the same disabled look that a successful sign-up
            // produces above.
            newRadioViewHolder.mRadioMuBaomingbt.setBackgroundResource(R.drawable.shaky_no_color);
            newRadioViewHolder.mRadioMuBaomingbt.setText("已报名");
            newRadioViewHolder.mRadioMuBaomingbt.setEnabled(false);
        }

        // A new horizontal layout manager is set on every bind, replacing the one from the
        // holder's previous bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        newRadioViewHolder.mRadioMuRecyim.setLayoutManager(layoutManager);
        //点赞动画取消
        DefaultItemAnimator animator = (DefaultItemAnimator) newRadioViewHolder.mRadioMuRecyim.getItemAnimator();
        // The cast expects the nested list to keep its default item animator. With change
        // animations off, changed avatars are not cross-faded.
        animator.setSupportsChangeAnimations(false);
        // This issues a network request per bind. The nested adapter is cleared here and set
        // again only for an ok response with a non-empty list for the post still bound.
        newRadioViewHolder.mRadioMuRecyim.setTag(id);
        newRadioViewHolder.mRadioMuRecyim.setAdapter(null);
        // The request sends the fixed values 1 and 20 along with the token and post id. Errors are
        // only logged, which leaves the nested list empty.
        newRadioApi.signUp(InfoUtil.getToken(), id, 1, 20, new BaseSubscriber<BaseResponse<SignBeingBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                String message = e.getMessage();
                Log.d("QQQQ",message);
            }

            @Override
            public void onNext(BaseResponse<SignBeingBean.DataBean, Object> dataBeanObjectBaseResponse) {
                // Any exception thrown while reading the reply or building the nested adapter is
                // caught and shown as a short toast of its message.
                try {
                    super.onNext(dataBeanObjectBaseResponse);
                    // The tag test uses ==, so it passes only while the tag still holds the same
                    // String object set at this bind. After the holder is rebound to another post,
                    // the stale reply is ignored.
                    if (dataBeanObjectBaseResponse.isOk() && newRadioViewHolder.mRadioMuRecyim.getTag() == id) {
                        SignBeingBean.DataBean data = dataBeanObjectBaseResponse.getData();
                        if (data != null) {
                            SignBeingBean.DataBean.ResultBean result = data.getResult();
                            if (result != null) {
                                List<SignBeingBean.DataBean.ResultBean.ListBean> list = result.getList();
                                // A null or empty list leaves the nested adapter null, so the row
                                // shows no avatars.
                                if (list != null && list.size() != 0) {
                                    NewRaioHeadImAdapter headImAdapter = new NewRaioHeadImAdapter(context, list);
                                    // Stable ids are enabled before the adapter is attached,
                                    // because RecyclerView rejects this change once the adapter
                                    // has observers.
                                    headImAdapter.setHasStableIds(true);
                                    newRadioViewHolder.mRadioMuRecyim.setAdapter(headImAdapter);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.shortToast(context,e.getMessage());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null. setRadioStationBeanList can swap it, and the new size is used
        // from the next call.
        return radioStationBeanList.size();
    }

    /**
     * Caches every view of the row once when it is inflated, so binding reuses the references.
     */
    class DianTaiXqViewHolder extends RecyclerView.ViewHolder {

        private ImageView mRadioMuHead;
        private ImageView mRadioMuSex;
        private RelativeLayout mRelatOne;
        private TextView mRadioMuName;
        private ImageView mRadioMuRenzheng;
        private TextView mRadioMuGap;
        private TextView mRadioMuXian;
        private TextView mRadioMuZaixian;
        private ImageView mNewradioMy;
        private Button mNewradioGuanzhu;
        private ImageView mRadioMuDianone;
        private TextView mRadioMuNeirong;
        private TextView mRadioMuTheme;
        private TextView mRadioMuLeixing;
        private TextView mRadioMuDidian;
        private TextView mRadioMuQushijian;
        private RelativeLayout mNewradioRelat;
        private RecyclerView mRadioMuImrecy;
        private RecyclerView mRadioMuRecyim;
        private TextView mRadioMuBaomingtv;
        private Button mRadioMuBaomingbt;
        private RelativeLayout mNewradioLinear;
        private TextView mRadioMuShijian;
        private ImageView mRadioMuZan;
        private TextView mRadioZanTv;
        private RelativeLayout mZanbian;
        private ImageView mRadioMuDian;

        public DianTaiXqViewHolder(@NonNull View itemView) {
            super(itemView);
            mRadioMuHead = itemView.findViewById(R.id.radio_mu_head);
            mRadioMuSex = itemView.findViewById(R.id.radio_mu_sex);
            mRelatOne = itemView.findViewById(R.id.relat_one);
            mRadioMuName = itemView.findViewById(R.id.radio_mu_name);
            mRadioMuRenzheng = itemView.findViewById(R.id.radio_mu_renzheng);
            mRadioMuGap = itemView.findViewById(R.id.radio_mu_gap);
            mRadioMuXian = itemView.findViewById(R.id.radio_mu_xian);
            mRadioMuZaixian = itemView.findViewById(R.id.radio_mu_zaixian);
            mNewradioMy = itemView.findViewById(R.id.newradio_my);
            mNewradioGuanzhu = itemView.findViewById(R.id.newradio_guanzhu);
            mRadioMuDianone = itemView.findViewById(R.id.radio_mu_dianone);
            mRadioMuNeirong = itemView.findViewById(R.id.radio_mu_neirong);
            mRadioMuTheme = itemView.findViewById(R.id.radio_mu_theme);
            mRadioMuLeixing = itemView.findViewById(R.id.radio_mu_leixing);
            mRadioMuDidian = itemView.findViewById(R.id.radio_mu_didian);
            mRadioMuQushijian = itemView.findViewById(R.id.radio_mu_qushijian);
            mNewradioRelat = itemView.findViewById(R.id.newradio_relat);
            mRadioMuImrecy = itemView.findViewById(R.id.radio_mu_imrecy);
            mRadioMuRecyim = itemView.findViewById(R.id.radio_mu_recyim);
            mRadioMuBaomingtv = itemView.findViewById(R.id.radio_mu_baomingtv);
            mRadioMuBaomingbt = itemView.findViewById(R.id.radio_mu_baomingbt);
            mNewradioLinear = itemView.findViewById(R.id.newradio_linear);
            mRadioMuShijian = itemView.findViewById(R.id.radio_mu_shijian);
            mRadioMuZan = itemView.findViewById(R.id.radio_mu_zan);
            mRadioZanTv = itemView.findViewById(R.id.radio_zan_tv);
            mZanbian = itemView.findViewById(R.id.zanbian);
            mRadioMuDian = itemView.findViewById(R.id.radio_mu_dian);
        }
    }

    /**
     * Formats a millisecond timestamp as a yyyy-MM-dd day, using the device's default time zone
     * and locale. The same instant can therefore show as different days on devices in different
     * zones. A new formatter is made per call because SimpleDateFormat keeps mutable state and is
     * not thread-safe. A null argument throws NullPointerException when it is unboxed.
     */
    public static String SimpleString(Long timestampString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long temp = new Long(timestampString);
        // DateFormat.format accepts a Number and treats it as milliseconds since the epoch, so 0
        // formats as the epoch's day in the current zone.
        String date = sdf.format(temp);
        return date;
    }

    /**
     * Only the reference is replaced. Rows are not refreshed until the caller notifies the
     * adapter, and the new list must be non-null for getItemCount.
     */
    public void setRadioStationBeanList(List<DiantaiXqBean.DataBean.LifeListBean.RadioStationBeanListBean> radioStationBeanList) {
        this.radioStationBeanList = radioStationBeanList;
    }
}
