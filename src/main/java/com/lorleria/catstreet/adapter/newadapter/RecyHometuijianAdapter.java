/*
 * Binds a list of recommended-user records from the home-feed response into rows of the
 * recy_hometuijian layout, one row per list element. onCreateViewHolder inflates a row and the
 * holder looks up its views once. onBindViewHolder then copies each record's fields into those
 * views and chooses a badge from the gender, membership and verification flags. The list passed to
 * the constructor is held by reference and read on every bind and count. Tapping a row's avatar
 * opens UserDetailTwoActivity, unless the viewer's sex matches the row's gender.
 */
package com.lorleria.catstreet.adapter.newadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.home.NewHomeBean;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

public class RecyHometuijianAdapter extends RecyclerView.Adapter<RecyHometuijianAdapter.HometuijianViewHolder> {
    private Context context;
    /**
     * This is the caller's own list, not a copy. Positions and the item count come straight from
     * it, so it must not be null.
     */
    private List<NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> userSimpleBeanList;


    public RecyHometuijianAdapter(Context context, List<NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> userSimpleBeanList) {
        this.context = context;
        this.userSimpleBeanList = userSimpleBeanList;
    }

    @NonNull
    @Override
    public HometuijianViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches rows itself.
        // Passing parent still lets the row's layout params resolve against the list.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_hometuijian,parent,false);
        return new HometuijianViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HometuijianViewHolder holder, int position) {
        NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean userSimpleBeanListBean = userSimpleBeanList.get(position);
        final String headPath = userSimpleBeanListBean.getHeadPath();
        final String nickName = userSimpleBeanListBean.getNickName();
        final String id = userSimpleBeanListBean.getId();
        String currentCity = userSimpleBeanListBean.getCurrentCity();
        String workName = userSimpleBeanListBean.getWorkName();
        String age = userSimpleBeanListBean.getAge();
        final String distancel = userSimpleBeanListBean.getDistancel();
        String onLineDescrib = userSimpleBeanListBean.getOnLineDescrib();
        final String gender = userSimpleBeanListBean.getGender();
        // gender must be a numeric string, because Integer.valueOf throws NumberFormatException on
        // null or non-numeric text. The String form is kept for the click-time comparison and the
        // int form is used to choose the badge.
        int genderInt = Integer.valueOf(gender);
        final String isAuth = userSimpleBeanListBean.getIsAuth();
        int isRealPeople = userSimpleBeanListBean.getIsRealPeople();
        String isMember = userSimpleBeanListBean.getIsMember();

        NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean.IsRealPictureBean isRealPicture = userSimpleBeanListBean.getIsRealPicture();
        // authenticityNum is only displayed in the branch that has already checked isRealPicture
        // for null.
        String authenticityNum = isRealPicture != null ? isRealPicture.getAuthenticityNum() : null;


        // The avatar is circle-cropped, and the no-photo drawable replaces it if loading fails.
        Glide.with(context).load(UrlUtil.combUrl(headPath)).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.jiequ_row_icon_profile_nophoto).into(holder.tuijianHead);
        holder.tuijianName.setText(nickName);
        holder.tuijianDiming.setText(currentCity);
        // For example, age "25" shows as "25岁" (25 years old).
        holder.tuijianNianling.setText(age+"岁");
        // A null workName hides both the job text and tuijiantv3 together. Visibility is set in
        // both branches because recycled holders would otherwise keep the previous row's state.
        if(workName!=null){
            holder.tuijianZhiye.setVisibility(View.VISIBLE);
            holder.tuijiantv3.setVisibility(View.VISIBLE);
            holder.tuijianZhiye.setText(workName);
        }else {
            holder.tuijianZhiye.setVisibility(View.GONE);
            holder.tuijiantv3.setVisibility(View.GONE);
        }

        holder.tuijianJuli.setText(distancel);
        holder.tuijianZaixian.setText(onLineDescrib);

        // Gender 1 rows never show the photo-authenticity text and use tuijianZhenren as a VIP
        // badge when isMember is "1", so isMember must be non-null for them. Every other gender
        // value shows authenticity and a verification badge instead.
        if(genderInt==1){
            holder.tuijianZhenshidu.setVisibility(View.GONE);
            if(isMember.equals("1")){
                holder.tuijianZhenren.setVisibility(View.VISIBLE);
                holder.tuijianZhenren.setImageResource(R.drawable.vip);
            }else {
                holder.tuijianZhenren.setVisibility(View.GONE);
            }

        }else {
            if(isRealPicture==null){
                holder.tuijianZhenshidu.setVisibility(View.GONE);
            }else {
                holder.tuijianZhenshidu.setVisibility(View.VISIBLE);
                holder.tuijianZhenshidu.setText("照片真实度"+authenticityNum);
            }
            //真认证
            if(isAuth.equals("2")&&isRealPeople==1){

                holder.tuijianZhenren.setVisibility(View.VISIBLE);
                holder.tuijianZhenren.setImageResource(R.drawable.block_zhen);

            }else if(isAuth.equals("0")&&isRealPeople==1){

                holder.tuijianZhenren.setVisibility(View.VISIBLE);
                holder.tuijianZhenren.setImageResource(R.drawable.block_zhen);

            }else if(isAuth.equals("1")&&isRealPeople==1){

                holder.tuijianZhenren.setVisibility(View.VISIBLE);
                holder.tuijianZhenren.setImageResource(R.drawable.block_zhen);

            }else if(isAuth.equals("2")&&isRealPeople==0){

                holder.tuijianZhenren.setVisibility(View.VISIBLE);
                holder.tuijianZhenren.setImageResource(R.drawable.jiequ_icon_certification);

            }else if(isAuth.equals("1")&&isRealPeople==0){

                holder.tuijianZhenren.setVisibility(View.GONE);

            }else if(isAuth.equals("0")&&isRealPeople==0){
                holder.tuijianZhenren.setVisibility(View.GONE);
            }

        }

        // A fresh listener is set on every bind, capturing that bind's values, so a recycled
        // holder never opens the previous row's user.
        holder.tuijianHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sex = InfoUtil.getSex();
                // The signed-in user's sex string is compared with this row's gender string. Equal
                // values only show a toast saying users of the same gender cannot view details,
                // and no screen opens.
                if(sex.equals(gender)){
                    ToastUtils.shortToast(context, "相同性别不能查看用户详细信息");
                }else {
                    // The detail activity receives the row's id along with the avatar path,
                    // nickname, online text and distance already shown in the row.
                    Intent intent = new Intent(context, UserDetailTwoActivity.class);
                    intent.putExtra("userid",id);
                    intent.putExtra("head",headPath);
                    intent.putExtra("name",nickName);
                    intent.putExtra("xian",onLineDescrib);
                    intent.putExtra("jili",distancel);

                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Every list element yields exactly one row.
        return userSimpleBeanList.size();
    }

    /**
     * Keeps the row's view references so findViewById runs once per inflated row instead of on
     * every bind.
     */
    class HometuijianViewHolder extends RecyclerView.ViewHolder {

        private final ImageView tuijianHead;
        private final TextView tuijianName;
        private final TextView tuijianDiming;
        private final TextView tuijianNianling;
        private final TextView tuijianXingzuo;
        private final TextView tuijianZhiye;
        private final ImageView tuijianZhenren;
        private final TextView tuijianZhenshidu;
        private final TextView tuijianJuli;
        private final TextView tuijianZaixian;
        private final TextView tuijiantv3;
        private final ImageView tuijianIm1;
        private final ImageView tuijianIm2;
        private final ImageView tuijianIm3;

        public HometuijianViewHolder(@NonNull View itemView) {
            super(itemView);
            tuijianHead = (ImageView) itemView.findViewById(R.id.tuijian_head);
             tuijianName = (TextView) itemView.findViewById(R.id.tuijian_name);
             tuijianDiming = (TextView) itemView.findViewById(R.id.tuijian_diming);
             tuijianNianling = (TextView) itemView.findViewById(R.id.tuijian_nianling);
             tuijianXingzuo = (TextView) itemView.findViewById(R.id.tuijian_xingzuo);
             tuijianZhiye = (TextView) itemView.findViewById(R.id.tuijian_zhiye);
             tuijianZhenren = (ImageView) itemView.findViewById(R.id.tuijian_zhenren);
             tuijianZhenshidu = (TextView) itemView.findViewById(R.id.tuijian_zhenshidu);
             tuijianJuli = (TextView) itemView.findViewById(R.id.tuijian_juli);
             tuijianZaixian = (TextView) itemView.findViewById(R.id.tuijian_zaixian);
             tuijiantv3 = (TextView) itemView.findViewById(R.id.tuijian_tv3);
             tuijianIm1 = (ImageView) itemView.findViewById(R.id.tuijian_im1);
             tuijianIm2 = (ImageView) itemView.findViewById(R.id.tuijian_im2);
             tuijianIm3 = (ImageView) itemView.findViewById(R.id.tuijian_im3);


        }
    }
}
