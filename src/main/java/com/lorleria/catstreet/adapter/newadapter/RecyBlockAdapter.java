/*
 * A BaseQuickAdapter that binds activity entries into recy_block rows. Each row gets a nickname, a
 * round avatar, up to three rounded activity images from a comma-separated field, a type label and
 * icon, a win-method label and a progress percentage. The button on a row posts a sticky
 * RecyBlockEvent built from the row and then starts ShakyEnrollActivity, which is expected to read
 * the event. The base class manages the rows through convert, which runs once for each bound row.
 */
package com.lorleria.catstreet.adapter.newadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.BlockBean;
import com.lorleria.catstreet.event.RecyBlockEvent;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyEnrollActivity;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecyBlockAdapter extends BaseQuickAdapter <BlockBean.DataBean.ResultBean.ListBean, BaseViewHolder> {
   private Context context;
   private List<BlockBean.DataBean.ResultBean.ListBean>records;

    /**
     * Passes null as the initial data, so the items come in later through the base adapter's data
     * methods.
     */
    public RecyBlockAdapter( final Context context ) {
        super( R.layout.recy_block, null );
        this.context=context;
    }

    @Override
    protected void convert( BaseViewHolder helper, final BlockBean.DataBean.ResultBean.ListBean item) {
        //通过BaseViewHolder 参数 设置控件显示内容
        //设置姓名
        helper.setText(R.id.recy_bock_name,(item.getNickName()));

        //加载头像
        ImageView viewimg = helper.getView(R.id.recy_bock_headsculpture);
        Glide.with(context).load(UrlUtil.combUrl(item.getHeadPath())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewimg);
        //设置在线描述
        helper.setText(R.id.recy_bock_xian,item.getOnLineDescrib());
        //设置活动图片
        String activeImages = item.getActiveImages();
         final    ImageView imageView1 = helper.getView(R.id.recy_bock_im1);
         final   ImageView imageView2 = helper.getView(R.id.recy_bock_im2);
         final   ImageView imageView3 = helper.getView(R.id.recy_bock_im3);

         //设置圆角
        final RoundedCorners roundedCorners = new RoundedCorners( 20);
        //通过RequestOptions扩展功能
        final RequestOptions options = new RequestOptions()
                //构建铺满，缩放的类型为CenterCrop ，图片圆角为20 ，
                .transforms( new CenterCrop(), roundedCorners)
                //不使用缓存
                .diskCacheStrategy( DiskCacheStrategy.NONE)
                //是否跳过内存缓存
                .skipMemoryCache( true);


        //加载活动图片
        Glide.with( context ).clear( imageView1 );
        // All three slots are cleared before loading, so a recycled row never keeps images from an
        // earlier entry when this entry has fewer images.
        Glide.with( context ).clear( imageView2 );
        Glide.with( context ).clear( imageView3 );
        if (activeImages!=null){
            // With no comma, the whole string is one path and goes only to the first slot.
            int indexof = activeImages.indexOf(",");
            if (indexof==-1){
                Glide.with( context ) //上下文context
                        .asBitmap()
                        .load( UrlUtil.combUrl(activeImages)) //图片路径
                        .apply( options) //扩展功能
                        .into(imageView1); //需要加载到的地方
            }else {
                // Only the first three parts are used; any more are ignored. For example,
                // "a.jpg,b.jpg" fills slot 1 with a and slot 2 with b, and slot 3 stays cleared.
                // Because split drops trailing empty strings, "a.jpg," yields one part, so b is
                // null.
                String[] split = activeImages.split("\\,");
                String a=split[0];
                String b=split.length>1?split[1]:null;
                String c=split.length>2?split[2]:null;
                Glide.with( context ) //上下文context
                        .asBitmap()
                        .load( UrlUtil.combUrl(a)) //图片路径
                        .apply( options) //扩展功能
                        .into(imageView1); //需要加载到的地方

                if (b!=null){
               Glide.with( context ) //上下文context
                        .asBitmap()
                        .load( UrlUtil.combUrl(b)) //图片路径
                        .apply( options) //扩展功能
                        .into(imageView2); //需要加载到的地方
                }

                if (c!=null){
                Glide.with( context ) //上下文context
                        .asBitmap()
                        .load( UrlUtil.combUrl(c)) //图片路径
                        .apply( options) //扩展功能
                        .into(imageView3); //需要加载到的地方
                }
            }

        }else {
            // A null field leaves all three slots cleared and shows a toast.
            ToastUtils.shortToast(context,"图片是null");
        }

        int activeType = item.getActiveType();
        // Types 0, 1 and 2 each set a label and icon. Any other value changes neither, so the view
        // keeps whatever it already showed.
        if (activeType==0){
            helper.setText(R.id.recy_bock_type,"想要:去找你");
            final ImageView viewimg2= helper.getView(R.id.recy_bock_typeim);
            viewimg2.setImageResource(R.drawable.quzhaoni);
        }else if (activeType==1){
            helper.setText(R.id.recy_bock_type,"想要:视频秀秀");
            final ImageView viewimg2= helper.getView(R.id.recy_bock_typeim);
            viewimg2.setImageResource(R.drawable.shipin);
        }else  if (activeType==2){
            helper.setText(R.id.recy_bock_type,"想要:语音哄睡");
            final ImageView viewimg2= helper.getView(R.id.recy_bock_typeim);
            viewimg2.setImageResource(R.drawable.yuyin);
        }

        //设置中奖方式
        int win = item.getWin();
        // Only 0 and 1 set the win-method text. Any other value leaves the text as it was.
        if (win==0){
            helper.setText(R.id.recy_bock_fangshi,"猫粮TOP");
        }  else if (win==1){
            helper.setText(R.id.recy_bock_fangshi,"随机抽签");
        }
        //活动进度
        helper.setText(R.id.recy_bock_lv,item.getActiveProgress()+"%");
        //跳转使用
        final TextView recytype= helper.getView(R.id.recy_bock_fangshi);
        final TextView recylv= helper.getView(R.id.recy_bock_lv);
        final TextView recytime= helper.getView(R.id.recy_bock_converttime);
        final TextView recytype2= helper.getView(R.id.recy_bock_type);

        final String id = item.getId();
        // These values are read back from the views after they are set, so the event carries the
        // text the row shows. The convert-time view is not set in this method, so its value is
        // whatever that view currently shows.
        final String recytype3 = recytype.getText().toString();
        final String lvtv = recylv.getText().toString();
        final String converttimetv = recytime.getText().toString();
        final String recytype4 = recytype2.getText().toString();

        //按钮的监听事件
        Button block_bt= helper.getView(R.id.recy_bock_bt);
        // The click captures the values read at bind time, not values read when the click happens.
        block_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ShakyEnrollActivity.class);
                //发送粘性事件传递参数
                RecyBlockEvent recyBlockEvent = new RecyBlockEvent();

                recyBlockEvent.blocklv=lvtv;
                recyBlockEvent.blocktime=converttimetv;
                recyBlockEvent.blocktype=activeType;
                recyBlockEvent.blockID=id;
                // The event is posted as sticky before the activity starts, so the new activity
                // can still receive it when it registers later. It stays until it is removed or
                // replaced.
                EventBus.getDefault().postSticky(recyBlockEvent);

                context.startActivity(intent);

            }
        });

    }
}
