/*
 * Turns each user entry of the home list into a card: onBindViewHolder reads the bean's fields,
 * sets badges, labels and rows from them, and loads the circular avatar with Glide. The more icon
 * opens a bottom dialog whose follow or unfollow, block, report and cancel buttons call MeApiImpl,
 * HomeApiImpl or ReportActivity. The card itself opens UserDetailTwoActivity unless the viewer's
 * sex from InfoUtil equals the entry's gender. Successful follow changes are written back into the
 * bean and that row is rebound, while a successful block removes the bean from the list this
 * adapter shares with its caller.
 */
package com.lorleria.catstreet.adapter.newadapter;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.home.NewHomeBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.HomeApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

public class RecyHomefujinAdapter extends RecyclerView.Adapter<RecyHomefujinAdapter.HomefujinViewHolder> {
    private Context context;
    /**
     * The same list object the caller passes in or reads through getUserSimpleBeanList; the block
     * action removes entries from it directly.
     */
    private List<NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> userSimpleBeanList;

    public RecyHomefujinAdapter(Context context, List<NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> userSimpleBeanList) {
        this.context = context;
        this.userSimpleBeanList = userSimpleBeanList;
    }

    @NonNull
    @Override
    public HomefujinViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.recy_homefujin, viewGroup, false);
        return new HomefujinViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull HomefujinViewHolder homefujinViewHolder, int i) {
        // The values are read once here and captured by the click listeners below, so the
        // listeners act on the state the row had at bind time; isLove changes for the dialog only
        // after notifyItemChanged rebinds the row.
        NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean userSimpleBeanListBean = userSimpleBeanList.get(i);
        String headPath = userSimpleBeanListBean.getHeadPath();//头像
        String nickName = userSimpleBeanListBean.getNickName();//昵称
        String id = userSimpleBeanListBean.getId();//userId
        String currentCity = userSimpleBeanListBean.getCurrentCity();//定位
        String workName = userSimpleBeanListBean.getWorkName();//职业
        String age = userSimpleBeanListBean.getAge();//年龄
        String distance = userSimpleBeanListBean.getDistancel();//距离
        String onlinestatus = userSimpleBeanListBean.getOnLineDescrib();
        String gender = userSimpleBeanListBean.getGender();//性别
        String isMember = userSimpleBeanListBean.getIsMember();//是否是会员
        // The return value is discarded; the online label below comes from getOnLineDescrib
        // instead.
        userSimpleBeanListBean.getIsOnLine();//是否在线
        int isLove = userSimpleBeanListBean.getIsLove();//是否关注
        String birthday = userSimpleBeanListBean.getBirthday();//星座
        int isNewAlbum = userSimpleBeanListBean.getIsNewAlbum();//相册
        int isNewDynamic = userSimpleBeanListBean.getIsNewDynamic();//说说
        String isAuth = userSimpleBeanListBean.getIsAuth();//身份是否认证，
        int isRealPeople = userSimpleBeanListBean.getIsRealPeople();//是否真人认证
        NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean.IsRealPictureBean isRealPicture = userSimpleBeanListBean.getIsRealPicture();//照片真实度
        String appraise = userSimpleBeanListBean.getAppraise();//评价
        // gender, isMember, isAuth, appraise and onlinestatus are each called with equals, so the
        // bean must supply non-null strings for them. For gender "1", the authenticity text is
        // hidden and the badge shows the vip image only when isMember is "1".
        if (gender.equals("1")){
            homefujinViewHolder.fujinZhenshidu.setVisibility(View.GONE);
            if (isMember.equals("1")){
                homefujinViewHolder.fujinZhenren.setVisibility(View.VISIBLE);
                homefujinViewHolder.fujinZhenren.setImageResource(R.drawable.vip);
            }else {
                homefujinViewHolder.fujinZhenren.setVisibility(View.GONE);
            }
        }else {
            // For other genders, the authenticity text is shown only when the bean carries an
            // IsRealPictureBean; an authenticityNum of "90" is displayed as 照片真实度90.
            if (isRealPicture == null){
                homefujinViewHolder.fujinZhenshidu.setVisibility(View.GONE);
            }else {
                String authenticityNum = isRealPicture.getAuthenticityNum();
                homefujinViewHolder.fujinZhenshidu.setVisibility(View.VISIBLE);
                homefujinViewHolder.fujinZhenshidu.setText("照片真实度"+authenticityNum);
            }
            // With isRealPeople 1, an isAuth of "0", "1" or "2" gives the block_zhen badge. With
            // isRealPeople 0, only isAuth "2" shows a badge (jiequ_icon_certification), and "0" or
            // "1" hide it. Any other pair matches no branch and leaves fujinZhenren as it is.
            if (isAuth.equals("2") && isRealPeople == 1){
                homefujinViewHolder.fujinZhenren.setVisibility(View.VISIBLE);
                homefujinViewHolder.fujinZhenren.setImageResource(R.drawable.block_zhen);
            }else if (isAuth.equals("0") && isRealPeople == 1){
                homefujinViewHolder.fujinZhenren.setVisibility(View.VISIBLE);
                homefujinViewHolder.fujinZhenren.setImageResource(R.drawable.block_zhen);
            }else if (isAuth.equals("1") && isRealPeople == 1){
                homefujinViewHolder.fujinZhenren.setVisibility(View.VISIBLE);
                homefujinViewHolder.fujinZhenren.setImageResource(R.drawable.block_zhen);
            }else if (isAuth.equals("2") && isRealPeople == 0){
                homefujinViewHolder.fujinZhenren.setVisibility(View.VISIBLE);
                homefujinViewHolder.fujinZhenren.setImageResource(R.drawable.jiequ_icon_certification);
            }else if (isAuth.equals("1") && isRealPeople == 0){
                homefujinViewHolder.fujinZhenren.setVisibility(View.GONE);
            }else if (isAuth.equals("0") && isRealPeople == 0){
                homefujinViewHolder.fujinZhenren.setVisibility(View.GONE);
            }
        }
        // Only the empty string hides the label; any other appraise text is shown.
        if (appraise.equals("")){
            homefujinViewHolder.fujinPingjia.setVisibility(View.GONE);
        }else {
            homefujinViewHolder.fujinPingjia.setText(appraise);
            homefujinViewHolder.fujinPingjia.setVisibility(View.VISIBLE);
        }

        // isNewAlbum 1 shows 新相册 whether or not isNewDynamic is 1. 新说说 appears only for album 0
        // with dynamic 1, and both 0 hide the text and the icon. Values other than 0 and 1 match
        // no branch.
        if (isNewAlbum == 1 && isNewDynamic == 1){
            homefujinViewHolder.fujinxin.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinxinim.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinxin.setText("新相册");
            homefujinViewHolder.fujinxinim.setImageResource(R.drawable.xinxiangce);
        }else if (isNewAlbum == 0 && isNewDynamic == 1){
            homefujinViewHolder.fujinxin.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinxinim.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinxin.setText("新说说");
            homefujinViewHolder.fujinxinim.setImageResource(R.drawable.xinshuoshuo);
        }else if (isNewAlbum == 1 && isNewDynamic == 0){
            homefujinViewHolder.fujinxin.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinxinim.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinxin.setText("新相册");
            homefujinViewHolder.fujinxinim.setImageResource(R.drawable.xinxiangce);
        }else if (isNewAlbum == 0 && isNewDynamic == 0){
            homefujinViewHolder.fujinxin.setVisibility(View.GONE);
            homefujinViewHolder.fujinxinim.setVisibility(View.GONE);
        }

        // The placeholder, the error image and the circle-cropped thumbnail all use the same
        // no-photo drawable, so a missing or failing avatar still shows as a circle.
        Glide.with(context).load(UrlUtil.combUrl(headPath))
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.drawable.jiequ_row_icon_profile_nophoto)
                        .placeholder(R.drawable.jiequ_row_icon_profile_nophoto))
                .thumbnail(Glide.with(context).load(R.drawable.jiequ_row_icon_profile_nophoto)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())))
                .into(homefujinViewHolder.fujinHead);

        homefujinViewHolder.fujinName.setText(nickName);

        // City and job are shown when non-null and hidden when null; an empty string counts as
        // present.
        if (currentCity != null){
            homefujinViewHolder.fujinDiming.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinDiming.setText(currentCity);
        }else {
            homefujinViewHolder.fujinDiming.setVisibility(View.GONE);
        }

        if (workName != null){
            homefujinViewHolder.fujinZhiye.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinZhiye.setText(workName);
        }else {
            homefujinViewHolder.fujinZhiye.setVisibility(View.GONE);
        }

        // fujinLinone is only ever made visible here. A null birthday clears its text, while a
        // null age leaves fujinNianling untouched; an age of "25" is shown as 25岁.
        if (birthday != null){
            homefujinViewHolder.fujinLinone.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinXingzuo.setText(birthday);
        }else {
            homefujinViewHolder.fujinXingzuo.setText("");
        }
        if (age != null){
            homefujinViewHolder.fujinLinone.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinNianling.setText(age+"岁");
        }
        // The whole distance row is hidden when distance is null.
        if (distance != null){
            homefujinViewHolder.fujinRelatone.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinJuli.setText(distance);
        }else {
            homefujinViewHolder.fujinRelatone.setVisibility(View.GONE);
        }
        // Only the exact text 在线 gets the green text, the guanzhu_colortwo background and the
        // xian_colortwo line; any other status text is still shown, with the textcolor styling.
        if (onlinestatus.equals("在线")){
            homefujinViewHolder.fujinXian.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinXian.setText(onlinestatus);
            homefujinViewHolder.fujinXian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
            homefujinViewHolder.fujinXian.setBackgroundResource(R.drawable.guanzhu_colortwo);
            homefujinViewHolder.xiancolor.setImageResource(R.drawable.xian_colortwo);
        }else {
            homefujinViewHolder.fujinXian.setVisibility(View.VISIBLE);
            homefujinViewHolder.fujinXian.setText(onlinestatus);
            homefujinViewHolder.fujinXian.setTextColor(context.getResources().getColor(R.color.textcolor));
            homefujinViewHolder.fujinXian.setBackgroundResource(R.drawable.duihuan_bian);
            homefujinViewHolder.xiancolor.setImageResource(R.drawable.xian_color);
        }
        // Both API helpers are created on every bind and captured by the dialog's listeners.
        HomeApiImpl homeApi = new HomeApiImpl(context);
        MeApiImpl meApi = new MeApiImpl(context);
        homefujinViewHolder.fujinGengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click of the more icon. Its layout is inflated
                // with no parent, and every button is wired before show.
                final AlertDialog builder =
                        new AlertDialog.Builder(context).create();
                View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_home, null, false);
                //将自定义的布局文件设置给dialog
                builder.setView(inflate);
                Button home_guanzhu = (Button) inflate.findViewById(R.id.home_guanzhu);
                Button home_hei = (Button) inflate.findViewById(R.id.home_hei);
                Button home_ju = (Button) inflate.findViewById(R.id.home_ju);
                Button home_quxiao = (Button) inflate.findViewById(R.id.home_quxiao);

                // When isLove is 0 the first button sends MeGuanZhu with 1; otherwise it is
                // relabelled and sends 0. On success the new value is stored in the bean and
                // position i is rebound, so the next dialog offers the opposite action.
                if (isLove == 0){
                    home_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            meApi.MeGuanZhu(InfoUtil.getToken(), 1, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable e) {
                                    // Errors are logged and shown, and the dialog stays open.
                                    Log.d("QQQQQ",e.getMessage());
                                    ToastUtils.shortToast(context,e.getMessage());
                                }


                                @Override
                                public void onNext(BaseResponse<Object, Object> dataBaseResponse) {
                                    super.onNext(dataBaseResponse);
                                    ToastUtils.shortToast(context,dataBaseResponse.getMsg());
                                    userSimpleBeanListBean.setIsLove(1);
                                    notifyItemChanged(i);
                                    builder.dismiss();
                                }
                            });
                        }
                    });
                }else {
                    home_guanzhu.setText("取消关注");
                    home_guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            meApi.MeGuanZhu(InfoUtil.getToken(), 0, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable e) {
                                    Log.d("QQQQQ",e.getMessage());
                                    ToastUtils.shortToast(context,e.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> dataBaseResponse) {
                                    super.onNext(dataBaseResponse);
                                    ToastUtils.shortToast(context,dataBaseResponse.getMsg());
                                    userSimpleBeanListBean.setIsLove(0);
                                    notifyItemChanged(i);
                                    builder.dismiss();
                                }
                            });
                        }
                    });
                }
                home_hei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends homeblackuser with 1 and this entry's id. On success the bean is
                        // removed from the shared list by object and the whole list is refreshed,
                        // because every later position shifts by one; on failure the row stays.
                        homeApi.homeblackuser(InfoUtil.getToken(), 1, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                Log.d("QQQQQ",e.getMessage());
                                ToastUtils.shortToast(context,e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResponse<Object, Object> dataBaseResponse) {
                                super.onNext(dataBaseResponse);
                                ToastUtils.shortToast(context,dataBaseResponse.getMsg());
                                userSimpleBeanList.remove(userSimpleBeanListBean);
                                notifyDataSetChanged();
                                builder.dismiss();
                            }
                        });
                    }
                });
                home_ju.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens ReportActivity with the entry's id under bjbUserId and reportType
                        // 2, then dismisses the dialog.
                        Intent intent = new Intent(context, ReportActivity.class);
                        intent.putExtra("bjbUserId",id);
                        intent.putExtra("reportType",2);
                        context.startActivity(intent);
                        builder.dismiss();
                    }
                });

                home_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                // The window is taken after create() and configured before show(), so the custom
                // layout appears at the bottom over a transparent background.
                Window dialogWindow = builder.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                builder.show();
            }
        });
        homefujinViewHolder.viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer's sex from InfoUtil is compared with the entry's gender string, and
                // equal values only show a toast. Otherwise the detail screen receives the id,
                // head path, nickname, online text and distance under the keys userid, head, name,
                // xian and jili.
                if (InfoUtil.getSex().equals(gender)){
                    ToastUtils.shortToast(context,"相同性别不能查看用户详细信息");
                }else {
                    Intent intent = new Intent(context, UserDetailTwoActivity.class);
                    intent.putExtra("userid",id);
                    intent.putExtra("head",headPath);
                    intent.putExtra("name",nickName);
                    intent.putExtra("xian",onlinestatus);
                    intent.putExtra("jili",distance);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every entry is counted, with no cap; after a block the count drops by one once
        // notifyDataSetChanged runs.
        return userSimpleBeanList.size();
    }

    class HomefujinViewHolder extends RecyclerView.ViewHolder{
        //个人信息
        private ImageView fujinHead;
        private TextView fujinName;//昵称
        private TextView fujinDiming;//城市
        private LinearLayout fujinLinone;
        private TextView fujinNianling;//年龄
        private TextView fujinXingzuo;//星座
        private TextView fujinZhiye;//职业
        private ImageView fujinZhenren;//真人
        private TextView fujinZhenshidu;//真实度
        private ImageView fujinGengduo;//更多
        //距离和在线
        private RelativeLayout fujinRelatone;
        private ImageView fujinDingweitu;
        private TextView fujinJuli;
        private TextView fujinXian;
        //评价
        private TextView fujinPingjia;
        //新相册和新说说
        private TextView fujinxin;
        private ImageView fujinxinim;
        private final ImageView xiancolor;
        private final RelativeLayout shuoyurelat;
        private final RelativeLayout viewById;

        /**
         * Each cast must match the type that recy_homefujin declares for that id; a mismatch
         * throws ClassCastException when the holder is created.
         */
        public HomefujinViewHolder(@NonNull View itemView) {
            super(itemView);
            //个人信息
            fujinHead = (ImageView) itemView.findViewById(R.id.fujin_head);
            fujinName = (TextView) itemView.findViewById(R.id.fujin_name);
            fujinDiming = (TextView) itemView.findViewById(R.id.fujin_diming);
            fujinLinone = (LinearLayout) itemView.findViewById(R.id.fujin_linone);
            fujinNianling = (TextView) itemView.findViewById(R.id.fujin_nianling);
            fujinXingzuo = (TextView) itemView.findViewById(R.id.fujin_xingzuo);
            fujinZhiye = (TextView) itemView.findViewById(R.id.fujin_zhiye);
            fujinZhenren = (ImageView) itemView.findViewById(R.id.fujin_zhenren);
            fujinZhenshidu = (TextView) itemView.findViewById(R.id.fujin_zhenshidu);
            fujinGengduo = (ImageView) itemView.findViewById(R.id.fujin_gengduo);
            //距离和在线
            fujinRelatone = (RelativeLayout) itemView.findViewById(R.id.fujin_relatone);
            fujinDingweitu = (ImageView) itemView.findViewById(R.id.fujin_dingweitu);
            fujinJuli = (TextView) itemView.findViewById(R.id.fujin_juli);
            fujinXian = (TextView) itemView.findViewById(R.id.fujin_xian);
            //评价
            fujinPingjia = (TextView) itemView.findViewById(R.id.fujin_pingjia);
            fujinxin = (TextView) itemView.findViewById(R.id.fujin_xin);
            fujinxinim = (ImageView) itemView.findViewById(R.id.fujin_xinim);
            //线的颜色
            xiancolor = (ImageView) itemView.findViewById(R.id.xian_color);

            shuoyurelat = (RelativeLayout) itemView.findViewById(R.id.shouye_relat);
            viewById = (RelativeLayout) itemView.findViewById(R.id.home_relat);

        }
    }

    public List<NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> getUserSimpleBeanList() {
        // Returns the live list that the adapter binds from, so changes made through it appear
        // after a notify call.
        return userSimpleBeanList;
    }

    public void setUserSimpleBeanList(List<NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> userSimpleBeanList) {
        // Replaces the list reference without notifying the adapter, so the caller has to trigger
        // a refresh such as notifyDataSetChanged afterwards.
        this.userSimpleBeanList = userSimpleBeanList;
    }

}
