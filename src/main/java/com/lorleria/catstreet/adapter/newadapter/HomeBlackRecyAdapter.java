/*
 * A RecyclerView adapter for the home blacklist that shows each blocked user's round avatar and
 * nickname. Tapping a row's more icon opens a bottom dialog. Confirming in that dialog sends a
 * request through HomeApiImpl. When the request succeeds, the adapter shows the server message,
 * drops the entry from the shared list, refreshes the list and closes the dialog. The list passed
 * to the constructor is used directly, so the caller and the adapter share it.
 */
package com.lorleria.catstreet.adapter.newadapter;

import android.content.Context;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.home.BlackBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.HomeApiImpl;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

/**
 * 主页 黑名单类  数据：用户头像  用户昵称
 */
public class HomeBlackRecyAdapter extends RecyclerView.Adapter<HomeBlackRecyAdapter.HomeBlackViewHolder> {
    private Context context;

    /**
     * Caller-owned list, held as given. Removals made after a successful request also change the
     * caller's copy.
     */
    private List<BlackBean.DataBean.BlackDetailListBean.BlackUserDetailBeanListBean>blackUserDetailBeanList;
    public HomeBlackRecyAdapter(Context context, List <BlackBean.DataBean.BlackDetailListBean.BlackUserDetailBeanListBean> blackUserDetailBeanList) {
        this.context = context;
        this.blackUserDetailBeanList=blackUserDetailBeanList;
    }

    @NonNull
    @Override
    public HomeBlackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so the RecyclerView sets the layout
        // params and still adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_black, parent,false);
        return new HomeBlackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeBlackViewHolder holder, final int position) {
        // Captured as final so the success callback can remove this exact object later, even if
        // the row's position has changed by then.
        final BlackBean.DataBean.BlackDetailListBean.BlackUserDetailBeanListBean blackUserDetailBeanListBean=blackUserDetailBeanList.get(position);
        String headPath=blackUserDetailBeanListBean.getHeadPath();
        String nickName=blackUserDetailBeanListBean.getNickName();
        String id=blackUserDetailBeanListBean.getId();
        // This id is the one the request sends when the user is removed from the blacklist.
        final String blh_userInfo_id=blackUserDetailBeanListBean.getBlh_userInfo_id();

        // UrlUtil.combUrl turns the stored head path into a loadable address, and CircleCrop draws
        // the avatar as a circle.
        Glide.with(context).load(UrlUtil.combUrl(headPath)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.blackHead);
        holder.blackName.setText(nickName);
        // A new API helper is built on every bind and shared by the click handlers of this row.
        final HomeApiImpl homeApi=new HomeApiImpl(context);
        // The listener is replaced on each bind, so a recycled holder always acts on the entry it
        // currently shows.
        holder.blackGengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on every tap. Its window is set up below, before show()
                // is called.
                final androidx.appcompat.app.AlertDialog builder = new androidx.appcompat.app.AlertDialog.Builder(context).create();
                // Inflated with a null parent because the dialog's view is set with setView rather
                // than attached to a layout.
                View view2 = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                builder.setView(view2);

                final Button block_delete = view2.findViewById(R.id.block_delete);
                block_delete.setText("移除黑名单");
                final Button block_delete_quxiao = view2.findViewById(R.id.block_delete_quxiao);


                //移除黑名单的点击事件
                block_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                            // Asynchronous call that carries the session token from InfoUtil. The
                            // list only changes inside onNext, after the server has answered.
                            homeApi.homeblackuser(InfoUtil.getToken(), 0, blh_userInfo_id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable throwable) {
                                    // On failure the message is only logged. The dialog stays open
                                    // and the list is left unchanged.
                                    Log.d("QQQQQ",throwable.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                                    super.onNext(objectObjectBaseResponse);
                                    // Shows whatever message text the server returned, whatever it
                                    // says.
                                    ToastUtils.shortToast(context,objectObjectBaseResponse.getMsg());
                                    // Removes the entry this row was bound with, if still present.
                                    // It then redraws the whole list so every later row rebinds
                                    // with its new position.
                                    blackUserDetailBeanList.remove(blackUserDetailBeanListBean);
                                    notifyDataSetChanged();
                                    // The dialog closes only after a successful reply. Cancel is
                                    // the other way to close it.
                                    builder.dismiss();
                                }
                            });



                    }
                });

                //取消的点击事件
                block_delete_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builder.dismiss();

                    }
                });

                // The window is set up before show() so it first appears at the bottom edge with a
                // transparent background around the custom layout.
                Window w = builder.getWindow();
                w.setGravity(Gravity.BOTTOM);
                w.setBackgroundDrawableResource(android.R.color.transparent);
                builder.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so it reflects removals at once. An empty list shows no
        // rows.
        return blackUserDetailBeanList.size();
    }

    /**
     * Caches the avatar, name and more-icon views of one row so binding does not repeat the
     * lookups.
     */
    class HomeBlackViewHolder extends RecyclerView.ViewHolder {
        private ImageView blackHead;
        private TextView blackName;
        private ImageView blackGengduo;

        public HomeBlackViewHolder(@NonNull View itemView) {
            super(itemView);

            blackHead=itemView.findViewById(R.id.black_head);
            blackName=itemView.findViewById(R.id.black_name);
            blackGengduo=itemView.findViewById(R.id.black_gengduo);
        }
    }
}
