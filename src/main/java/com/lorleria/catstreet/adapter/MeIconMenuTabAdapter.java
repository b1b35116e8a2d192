/*
 * Binds theme entries to item_me_tab rows, showing each entry's name and using its id directly as
 * the drawable resource for the icon. Each id therefore has to be a valid drawable resource id.
 */
package com.lorleria.catstreet.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.radio.ThemeEntity;

import java.util.List;

public class MeIconMenuTabAdapter extends BaseQuickAdapter<ThemeEntity, BaseViewHolder> {
    public MeIconMenuTabAdapter(@Nullable List<ThemeEntity> data) {
        super(R.layout.item_me_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeEntity item) {
        helper.setText(R.id.name,item.getName());
        helper.setImageResource(R.id.icon,item.getId());
    }
}
