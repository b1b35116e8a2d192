/*
 * Bottom dialog that lists eight fixed topics, each an icon and a name, in a four-column grid.
 * Tapping a topic posts its name in a PublishEvent over EventBus and closes the dialog. Cancel
 * closes it without posting. initData builds the list from two parallel resource arrays, and
 * initView hands that list to the adapter, so initData must have run before initView.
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
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.BaseDialog;
import com.lorleria.catstreet.bean.radio.ThemeEntity;
import com.lorleria.catstreet.event.PublishEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThemeSelectDialog extends BaseDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Activity mContext;
    /**
     * Paired by index with names: entry i of each describes the same topic. The loop runs over
     * icons.length, so names must have at least as many entries.
     */
    private int[] icons={R.drawable.diantai_appointment_add_topic_icon_sports,
                         R.drawable.diantai_appointment_add_topic_icon_party,
                         R.drawable.diantai_appointment_add_topic_icon_eat,
                         R.drawable.diantai_appointment_add_topic_icon_movie,
                         R.drawable.diantai_appointment_add_topic_icon_travel,
                         R.drawable.diantai_appointment_add_topic_icon_game,
                         R.drawable.diantai_appointment_add_topic_icon_talk,
                         R.drawable.diantai_appointment_add_topic_icon_other
                        };
    private int[] names = {R.string.theme_sport,
                            R.string.theme_party,
                            R.string.theme_eat,
                            R.string.theme_video,
                            R.string.theme_travel,
                            R.string.theme_game,
                            R.string.theme_speak,
                            R.string.theme_other};
    private List<ThemeEntity> data;
    private ThemeAdapter mAdapter;
    public ThemeSelectDialog(@NonNull Activity mContext) {
        super(mContext,R.style.ActionSheetDialogStyle);
        this.mContext = mContext;
    }

    @Override
    protected void initDialogGravity() {
        // Width is 90% of the display, for example 1080 px becomes 972.
        this.getWindow().setGravity(Gravity.BOTTOM);
        //获取显示器对象
        Display display = mContext.getWindowManager().getDefaultDisplay();

        //设置该dialog的宽度为当前手机屏幕宽度的90%
        getWindow().getAttributes().width = (int) (display.getWidth() * 0.9);
    }

    @Override
    protected void initData() {
        data = new ArrayList<ThemeEntity>();
        for(int i=0;i<icons.length;i++){
            ThemeEntity themeEntity = new ThemeEntity();
            // The id field holds the drawable resource, which the adapter later shows as the
            // topic's icon.
            themeEntity.setId(icons[i]);
            themeEntity.setName(mContext.getResources().getString(names[i]));
            data.add(themeEntity);
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        mAdapter = new ThemeAdapter(data);
        recyclerView.setAdapter(mAdapter);
        // Spacing comes from the x22 dimension; true adds it on the outer edges as well.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, (int)mContext.getResources().getDimension(R.dimen.x22), true));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the resolved name travels in the event, not the icon.
                PublishEvent event = new PublishEvent(0,data.get(position).getName());
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
    }

    @OnClick(R.id.cancel)
    public void onClick(View view) {
        // Posts nothing, so a listener for PublishEvent sees no result when the user cancels.
        if(view.getId() == R.id.cancel){
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_theme_select;
    }

    class  ThemeAdapter extends BaseQuickAdapter<ThemeEntity, BaseViewHolder> {

        public ThemeAdapter(@Nullable List<ThemeEntity> data) {
            super(R.layout.item_theme_select, data);
        }

        /**
         * Fills each cell from its entry, using the stored id directly as the image resource.
         */
        @Override
        protected void convert(BaseViewHolder helper, ThemeEntity item) {
            helper.setText(R.id.name,item.getName());
            helper.setImageResource(R.id.icon,item.getId());
        }
    }
}
