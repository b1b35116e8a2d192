/*
 * Bottom dialog where the user toggles at most three items in a three-column grid, then posts the
 * whole item list with its selection flags over EventBus. The constructor copies the items and the
 * starting selected count. Each tap updates that count and the item's flag together, and the
 * adapter redraws from the flags. Cancel clears every flag before posting and sure posts the flags
 * as they are. Both buttons pass type along, so a receiver can tell which list came back.
 */
package com.lorleria.catstreet.weight.dialog.radio;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.BaseDialog;
import com.lorleria.catstreet.bean.own.OtherItem;
import com.lorleria.catstreet.event.OtherEvent;
import com.lorleria.catstreet.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HopeSelectDialog extends BaseDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Activity activity;
    private List<OtherItem> data = new ArrayList<>();
    private HopeAdapter mAdapter;
    /**
     * Running total of selected items and the only check on the three-item limit, so it must match
     * the flags in data.
     */
    private int num = 0;
    private int type;
    /**
     * count should equal the number of items already selected; a smaller value would let more than
     * three be chosen. addAll copies only references, so flag changes reach the caller's OtherItem
     * objects.
     */
    public HopeSelectDialog(@NonNull Activity mContext, List<OtherItem> data,int type,int count) {
        super(mContext,R.style.ActionSheetDialogStyle);
        activity = mContext;
        this.data.addAll(data);
        this.type = type;
        this.num = count;
    }

    @Override
    protected void initDialogGravity() {
        this.getWindow().setGravity(Gravity.BOTTOM);
        //获取显示器对象
        Display display = activity.getWindowManager().getDefaultDisplay();

        //设置该dialog的宽度为当前手机屏幕宽度的90%
        getWindow().getAttributes().width = (int) (display.getWidth() * 0.9);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity,3));
        mAdapter = new HopeAdapter(data);
        recyclerView.setAdapter(mAdapter);
        // Spacing comes from the x38 dimension; true adds it on the outer edges as well.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int)activity.getResources().getDimension(R.dimen.x38), true));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adjusts the count first and checks the limit second: with three selected,
                // tapping a fourth makes num 4, shows the toast, puts num back to 3 and leaves the
                // flag unchanged, while tapping a selected item drops num to 2 and clears its
                // flag.
                OtherItem entity = data.get(position);
                if(entity.isSelect()){
                    num--;
                }else{
                    num++;
                }
                if(num>3){
                    ToastUtils.shortToast(getContext(), "最多选择3个");
                    num = 3;
                }else{
                    data.get(position).setSelect(!entity.isSelect());
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onClick(View view) {
        if(view.getId() == R.id.cancel){
            // Clears every flag so the posted list has no selections; num is not reset because the
            // dialog is dismissed right after.
            for(int i=0;i<data.size();i++){
                data.get(i).setSelect(false);
            }
            OtherEvent event = new OtherEvent(type,data);
            EventBus.getDefault().post(event);
            dismiss();
        }else if(view.getId() == R.id.sure){
            OtherEvent event = new OtherEvent(type,data);
            EventBus.getDefault().post(event);
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hope_select;
    }

    /**
     * Draws each item name with a background and text color that follow its selection flag.
     */
    class  HopeAdapter extends BaseQuickAdapter<OtherItem, BaseViewHolder> {

        private int selectColor,unselctColor;
        public HopeAdapter(@Nullable List<OtherItem> data) {
            super(R.layout.item_hope_select, data);
            // Both colors are read once here instead of on every bind.
            selectColor = activity.getResources().getColor(R.color.folower_color);
            unselctColor = activity.getResources().getColor(R.color.black);
        }

        @Override
        protected void convert(BaseViewHolder helper, OtherItem item) {
            helper.setText(R.id.name,item.getName());
            if(item.isSelect()){
                helper.setBackgroundRes(R.id.name,R.drawable.hope_select_bg);
                helper.setTextColor(R.id.name,selectColor);
            }else{
                helper.setBackgroundRes(R.id.name,R.drawable.hope_unselect_bg);
                helper.setTextColor(R.id.name,unselctColor);
            }
        }
    }
}
