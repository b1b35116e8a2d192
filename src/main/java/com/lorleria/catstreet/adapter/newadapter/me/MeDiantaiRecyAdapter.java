/*
 * Lists the current user's own radio posts, one card per post, and lets the user view who signed
 * up or delete a post. Each bind fills the card from the post bean, nests a MeDiantaiImageRecy for
 * the photos, and starts a sign-up request whose reply fills a horizontal avatar strip through
 * NewRaioHeadImAdapter. The strip is tagged with the post id before that request so the late reply
 * can check that the holder still shows the same post. The shared radioStationBeanList is shrunk
 * by a successful delete and can be swapped by setRadioStationBeanList.
 */
package com.lorleria.catstreet.adapter.newadapter.me;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.NewRaioHeadImAdapter;
import com.lorleria.catstreet.bean.newbean.SignBeingBean;
import com.lorleria.catstreet.bean.newbean.me.MeDianTaiBean;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.NewRadioApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.newactivity.newradio.SignBeingActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MeDiantaiRecyAdapter extends RecyclerView.Adapter<MeDiantaiRecyAdapter.MeDiantaiViewHolder> {
    /**
     * Context used for inflating, Glide loads, API objects, dialogs and starting activities.
     */
    private Context context;
    /**
     * Posts backing the rows; a successful delete removes an entry from this same list.
     */
    private List<MeDianTaiBean.DataBean.RadioStationListBean.RadioStationBeanListBean> radioStationBeanList;

    public MeDiantaiRecyAdapter(Context context, List<MeDianTaiBean.DataBean.RadioStationListBean.RadioStationBeanListBean> radioStationBeanList) {
        this.context = context;
        this.radioStationBeanList = radioStationBeanList;
    }

    @NonNull
    @Override
    public MeDiantaiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.recy_radioguanzhumu, parent, false);
        return new MeDiantaiViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MeDiantaiViewHolder holder, final int position) {
        // Every field the card needs is read from the bean at this position up front. praiseCount,
        // id and createOn are final so the listeners and callbacks below can capture them.
        MeDianTaiBean.DataBean.RadioStationListBean.RadioStationBeanListBean         radioStationBeanListBean    = radioStationBeanList.get(position);
        String                   headPath                    = radioStationBeanListBean.getHeadPath();
        String                   nickName                    = radioStationBeanListBean.getNickName();
        String                   contentStr                  = radioStationBeanListBean.getContentStr();
         long                     appointDate                 = radioStationBeanListBean.getAppointDate();
         String                   appointTime                 = radioStationBeanListBean.getAppointTime();
        String                   appointItem                 = radioStationBeanListBean.getAppointItem();
        String                   expectedItem                = radioStationBeanListBean.getExpectedItem();
        String                   appointCity                 = radioStationBeanListBean.getAppointCity();
        final long                     createOn                    = radioStationBeanListBean.getCreateOn();
        String                   isMember                    = radioStationBeanListBean.getIsMember();
        String                   isAuth                      = radioStationBeanListBean.getIsAuth();
        int                   isRealPeople                = radioStationBeanListBean.getIsRealPeople();
        // sex comes from InfoUtil, not from the post bean, so every row takes the same branch
        // below.
        String                   sex                         = InfoUtil.getSex();
        final int                      praiseCount                 = radioStationBeanListBean.getPraiseCount();
        final String id = radioStationBeanListBean.getId();
        String                   signUpCount                 = radioStationBeanListBean.getSignUpCount();
        // The card layout carries controls used elsewhere. Here the follow button and
        // radioMuDianone are hidden and newradioMy is shown, and this is redone on every bind.
        holder.newradioguanzhu.setVisibility(View.GONE);
        holder.radioMuDianone.setVisibility(View.GONE);
        holder.newradioMy.setVisibility(View.VISIBLE);
        // A new API object is created for each bind and used for the sign-up request below.
        final NewRadioApiImpl newRadioApi                = new NewRadioApiImpl(context);
        // The avatar gets a plain circle crop with no border, unlike the avatars in MeBaoMingHead.
        Glide.with(context)
                .load(UrlUtil.combUrl(headPath))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.radioMuHead);
        holder.radioMuName.setText(nickName);
        // Only a null content hides the text view; an empty string still leaves it visible.
        if (contentStr!=null){
            holder.radioMuNeirong.setVisibility(View.VISIBLE);
            holder.radioMuNeirong.setText(contentStr);
        }else{
            holder.radioMuNeirong.setVisibility(View.GONE);
        }

        // equals is called on sex, isMember and isAuth, so each of them must be non-null. A sex of
        // "1" gets the male icon, and it shows the vip badge only when isMember is "1". Any other
        // sex value goes to the female branch.
        if (sex.equals("1")){
            holder.radioSex.setImageResource(R.drawable.diantai_row_profile_icon_male);
          if ( isMember.equals("1")){
              holder.radioMuRenzheng.setVisibility(View.VISIBLE);
              holder.radioMuRenzheng.setImageResource(R.drawable.vip);
          }else {
              holder.radioMuRenzheng.setVisibility(View.GONE);
          }
        }else{
            holder.radioSex.setImageResource(R.drawable.diantai_row_profile_icon_female);
            // Female badge table: isRealPeople 1 with isAuth "0", "1" or "2" shows block_zhen;
            // isRealPeople 0 with isAuth "2" shows the certification icon; isRealPeople 0 with "0"
            // or "1" hides the badge. Any other pair, such as isRealPeople 2, makes no change to
            // the badge.
            if (isAuth.equals("2")&&isRealPeople==1){
                holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                holder.radioMuRenzheng.setImageResource(R.drawable.block_zhen);
            }else if ( isAuth.equals("0")&&isRealPeople==1){
                holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                holder.radioMuRenzheng.setImageResource(R.drawable.block_zhen);
            }else if (isAuth.equals("1")&&isRealPeople==1){
                holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                holder.radioMuRenzheng.setImageResource(R.drawable.block_zhen);
            }else if (isAuth.equals("2")&&isRealPeople==0){
                holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                holder.radioMuRenzheng.setImageResource(R.drawable.jiequ_icon_certification);
            }else if (isAuth.equals("1")&&isRealPeople==0){
                holder.radioMuRenzheng.setVisibility(View.GONE);
            }else if ( isAuth.equals("0")&&isRealPeople==0){
                holder.radioMuRenzheng.setVisibility(View.GONE);
            }
        }

        // The appointment text is the yyyy-MM-dd date from SimpleString, then a space, then
        // appointTime exactly as received.
        String s = SimpleString(appointDate);
        holder.radioMuTheme.setText(appointItem);
        holder.radioMuLeixing.setText(expectedItem);
        holder.radioMuDidian.setText(appointCity);
        holder.radioMuQushijian.setText(s+" "+appointTime);

        // Appending to an empty string turns the int count into text, so 12 becomes "12".
        holder.radiozantv.setText(praiseCount+"");
        // signUpCount is a String and is compared with "0": "0" shows "0人报名", and any other value,
        // such as "5", shows "等5人报名".
        if (signUpCount.equals("0")){
            holder.radioMuBaomingtv.setText(       0+"人报名");

        }else{
            holder.radioMuBaomingtv.setText("等"+       signUpCount+"人报名");
        }    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        // The photo strip scrolls horizontally and gets a fresh layout manager on every bind.
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.radioimrecy.setLayoutManager(linearLayoutManager1);
        // A new MeDiantaiImageRecy is built on each bind from the post's photo list. That adapter
        // also hands the list to the picture viewer when a photo is tapped.
        final ArrayList<MeImageListBean> mPhotoDatas               = radioStationBeanListBean.getmPhotoDatas();
        MeDiantaiImageRecy                    meDiantaiImageRecy          = new MeDiantaiImageRecy(context, mPhotoDatas);
        holder.radioimrecy.setAdapter(meDiantaiImageRecy);

        // The creation time uses the same date-only format, prefixed with "发布于 ".
        String s1 = SimpleString(createOn);
        holder.radioMuShijian.setText("发布于 "+s1);
     // 报名成员
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        holder.radioMuRecyim.setLayoutManager(linearLayoutManager);
        // The tag must be set before the request starts, because the reply below compares it with
        // id to tell whether this holder has since been bound to another post.
        holder.radioMuRecyim.setTag(id);
        // Asks for page 1 with 20 entries, so the strip shows at most the sign-ups in that first
        // page.
        newRadioApi.signUp(InfoUtil.getToken(), id, 1, 20, new BaseSubscriber<BaseResponse<SignBeingBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                // Errors are only logged; the strip keeps whatever visibility and adapter it had
                // from an earlier bind.
                Log.d("QQQQ",throwable.getMessage());
            }

            @Override
            public void onNext(BaseResponse<SignBeingBean.DataBean, Object> dataBeanObjectBaseResponse) {
                try {

                    // BaseSubscriber's own handling runs before the reply is read.
                    super.onNext(dataBeanObjectBaseResponse);
                    // A null result or an empty list at any level hides the strip; a response that
                    // is not ok, or arrives after the row was bound to another post, leaves it as it was.
                    if (dataBeanObjectBaseResponse.isOk() && holder.radioMuRecyim.getTag() == id) {
                        SignBeingBean.DataBean data = dataBeanObjectBaseResponse.getData();
                        if (data != null) {
                            SignBeingBean.DataBean.ResultBean result = data.getResult();
                            if (result != null) {
                                List<SignBeingBean.DataBean.ResultBean.ListBean> list = result.getList();
                                if (list != null && list.size() != 0) {
                                    holder.radioMuRecyim.setVisibility(View.VISIBLE);
                                    NewRaioHeadImAdapter newRaioHeadImAdapter = new NewRaioHeadImAdapter(context, list);
                                    holder.radioMuRecyim.setAdapter(newRaioHeadImAdapter);
                                } else {
                                    holder.radioMuRecyim.setVisibility(View.GONE);

                                }
                            } else {
                                holder.radioMuRecyim.setVisibility(View.GONE);
                            }
                        } else {
                            holder.radioMuRecyim.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the reply is caught here and shown as a
                    // short toast with its message.
                    ToastUtils.shortToast(context,e.getMessage());
                }
            }
        });
        // The button text, background and click listener are set on every bind, so a recycled
        // holder always opens the members of the post it now shows.
        holder.radioMuBaomingbt.setText("查看成员");
        holder.radioMuBaomingbt.setBackgroundResource(R.drawable.usertwo_liaotian);
        holder.radioMuBaomingbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看报名成员
                Intent intent = new Intent(context, SignBeingActivity.class);
                // SignBeingActivity receives only the post id, under the key "id".
                intent.putExtra("id",id);
                context.startActivity(intent);
            }
        });
        // Shared by the dialog that is created for each tap on radiodian below.
        final MeApiImpl meApi = new MeApiImpl(context);
        holder.radiodian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog from alertdialog_blockdelete. Its two buttons are
                // looked up in that inflated view, not in the card.
                AlertDialog       builder = new AlertDialog.Builder(context).create();
                View              view1   = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                builder.setView(view1);
                Button deleteface = view1.findViewById(R.id.block_delete);
                Button quxiao     = view1.findViewById(R.id.block_delete_quxiao);
                deleteface.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Deletes the post by id. Error, success and failure each show a toast and
                        // dismiss the dialog.
                        meApi.MeDeleteDynamicsData(InfoUtil.getToken(), id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                                Log.d("QQQQ",throwable.getMessage());
                                ToastUtils.shortToast(context, throwable.getMessage());
                                builder.dismiss();
                            }

                            @Override
                            public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                                super.onNext(objectObjectBaseResponse);
                                // The server message is shown on both outcomes, but only success
                                // changes the list.
                                if (objectObjectBaseResponse.isOk()) {
                                    ToastUtils.shortToast(context, objectObjectBaseResponse.getMsg());
                                    // Removes the bound post itself, then refreshes every row so
                                    // positions are rebound.
                                    radioStationBeanList.remove(radioStationBeanListBean);
                                    notifyDataSetChanged();
                                    builder.dismiss();
                                } else {
                                    ToastUtils.shortToast(context,     objectObjectBaseResponse.getMsg());
                                    builder.dismiss();
                                }
                            }
                        });

                    }
                });
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 取消删除
                        builder.dismiss();
                    }
                });
                // The window is set up before show, so the bottom gravity and transparent
                // background are already in place when the dialog appears.
                Window window = builder.getWindow();
                window.setGravity(Gravity.BOTTOM);
                //去除边框
                window.setBackgroundDrawableResource(android.R.color.transparent);
                builder.show();
             }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows radioStationBeanList, so it drops by one after a successful delete.
        return radioStationBeanList.size();
    }

    /**
     * Caches each view of recy_radioguanzhumu that the card uses, found once when the holder is
     * created.
     */
    class MeDiantaiViewHolder extends RecyclerView.ViewHolder {
        private ImageView radioMuHead;
         private TextView radioMuName;
        private ImageView radioMuRenzheng;
        private TextView radioMuGap;
        private TextView radioMuXian;
        private TextView radioMuZaixian;
        private TextView radioMuNeirong;
        private TextView radioMuTheme;
        private TextView radioMuLeixing;
        private TextView radioMuDidian;
        private TextView radioMuQushijian;
        private TextView radioMuBaomingtv;
        private Button radioMuBaomingbt;
        private TextView radioMuShijian;
        private ImageView radioMuZan;
        private ImageView radioSex;
        private TextView radiozantv;
        private RecyclerView radioimrecy;
        private final RecyclerView radiorecyheadim;
        private final ImageView radiodian;
        private ImageView newradioMy;
        private ImageView         radioMuDianone;
        private Button            newradioguanzhu;
        private RecyclerView      radioMuRecyim;

        public MeDiantaiViewHolder(@NonNull View itemView) {
            super(itemView);
            radioMuHead = (ImageView) itemView.findViewById(R.id.radio_mu_head);
            radioMuName = (TextView) itemView.findViewById(R.id.radio_mu_name);
            radioMuRenzheng = (ImageView) itemView.findViewById(R.id.radio_mu_renzheng);
            radioMuGap = (TextView) itemView.findViewById(R.id.radio_mu_gap);
            radioMuXian = (TextView) itemView.findViewById(R.id.radio_mu_xian);
            radioMuZaixian = (TextView) itemView.findViewById(R.id.radio_mu_zaixian);
            radioMuNeirong = (TextView) itemView.findViewById(R.id.radio_mu_neirong);
            radioMuTheme = (TextView) itemView.findViewById(R.id.radio_mu_theme);
            radioMuLeixing = (TextView) itemView.findViewById(R.id.radio_mu_leixing);
            radioMuDidian = (TextView) itemView.findViewById(R.id.radio_mu_didian);
            radioMuQushijian = (TextView) itemView.findViewById(R.id.radio_mu_qushijian);
            radioMuBaomingtv = (TextView) itemView.findViewById(R.id.radio_mu_baomingtv);
            radioMuBaomingbt = (Button) itemView.findViewById(R.id.radio_mu_baomingbt);
            radioMuShijian = (TextView) itemView.findViewById(R.id.radio_mu_shijian);
            radioMuZan = (ImageView) itemView.findViewById(R.id.radio_mu_zan);
            radioSex = (ImageView) itemView.findViewById(R.id.radio_mu_sex);
            radiozantv = (TextView) itemView.findViewById(R.id.radio_zan_tv);
            radioimrecy = (RecyclerView) itemView.findViewById(R.id.radio_mu_imrecy);
            radiorecyheadim = (RecyclerView) itemView.findViewById(R.id.radio_mu_recyim);
            radiodian = (ImageView) itemView.findViewById(R.id.radio_mu_dian);
            newradioMy = (ImageView) itemView.findViewById(R.id.newradio_my);
         radioMuDianone = (ImageView) itemView.findViewById(R.id.radio_mu_dianone);
            newradioguanzhu = (Button) itemView.findViewById(R.id.newradio_guanzhu);
            // Uses the same id as radiorecyheadim above, so both fields hold the same
            // RecyclerView; onBindViewHolder works through this one.
            radioMuRecyim       = itemView.findViewById(R.id.radio_mu_recyim);

        }
    }
    /**
     * Formats a time in milliseconds since the epoch as yyyy-MM-dd in the device's default time
     * zone, dropping the time of day. A new SimpleDateFormat is made on each call. The Long is
     * unboxed by new Long(...), so a null argument throws NullPointerException, while the callers
     * here pass primitive longs.
     */
    public static String SimpleString(Long dataStr) {
        SimpleDateFormat sim     = new SimpleDateFormat("yyyy-MM-dd");
        Long             lcc_time = new Long(dataStr);
        String           times    = sim.format(lcc_time);
        return times;
    }

    /**
     * Replaces only the list reference, with no notify call. The caller has to refresh the adapter
     * for the rows to change, and later deletes act on the new list.
     */
    public void setRadioStationBeanList(List<MeDianTaiBean.DataBean.RadioStationListBean.RadioStationBeanListBean> radioStationBeanList) {
        this.radioStationBeanList = radioStationBeanList;
    }

}
