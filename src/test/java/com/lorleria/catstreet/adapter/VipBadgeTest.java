/*
 * Builds list rows straight from two adapters and checks when the VIP badge shows. Rows are parsed
 * from JSON with Gson, and bind creates a holder once and then rebinds it, the way RecyclerView
 * recycles rows. This shows whether each bind sets the badge's visibility itself or leaves what
 * the row showed before.
 */
package com.lorleria.catstreet.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.SignBeingRecyAdapter;
import com.lorleria.catstreet.adapter.newadapter.me.MeFansRecyAdapter;
import com.lorleria.catstreet.bean.newbean.SignBeingBean;
import com.lorleria.catstreet.bean.newbean.me.MeFansBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The VIP badge on list rows shows only while a man's membership lasts, also on recycled rows. */
public class VipBadgeTest extends AppTestBase {
    /**
     * One hour in milliseconds: the end times are set this far before or after the current time,
     * far enough that the clock cannot cross them during the test.
     */
    private static final long HOUR = 3600 * 1000L;

    @Test
    public void aFanWhoseMembershipLapsedHasNoBadge() {
        // Gson reads this single-quoted JSON leniently. MEMBERENDTIME lies an hour in the past, so
        // the membership has lapsed.
        String json = "[{'ID':'7','GENDER':'1','NICKNAME':'a','ONLINEDESCRIB':'在线','appraise':'','AGE':30,"
                + "'MEMBERENDTIME':" + (System.currentTimeMillis() - HOUR) + ",'authenticityMap':{}}]";
        List<MeFansBean.DataBean.FansListBean.ListBean> fans = new Gson().fromJson(json,
                new TypeToken<List<MeFansBean.DataBean.FansListBean.ListBean>>() { }.getType());
        MeFansRecyAdapter adapter = new MeFansRecyAdapter(RuntimeEnvironment.getApplication(), fans);
        RecyclerView.ViewHolder row = bind(adapter, 0, null);
        // The row has just been created, so GONE must come from the bind itself.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.fensi_zhenren).getVisibility());
    }

    @Test
    public void aRecycledSignUpRowDropsTheBadge() {
        long now = System.currentTimeMillis();
        // Row 0 has gender '1' and a membership ending in an hour, row 1 gender '1' and one that
        // ended an hour ago, row 2 gender '2' and end time 0.
        String json = "[{'userinfoId':'1','gender':'1','nickName':'m','onLineDescrib':'在线','memberEndTime':" + (now + HOUR) + "},"
                + "{'userinfoId':'2','gender':'1','nickName':'n','onLineDescrib':'在线','memberEndTime':" + (now - HOUR) + "},"
                + "{'userinfoId':'3','gender':'2','nickName':'w','onLineDescrib':'在线','memberEndTime':0}]";
        List<SignBeingBean.DataBean.ResultBean.ListBean> users = new Gson().fromJson(json,
                new TypeToken<List<SignBeingBean.DataBean.ResultBean.ListBean>>() { }.getType());
        SignBeingRecyAdapter adapter = new SignBeingRecyAdapter(RuntimeEnvironment.getApplication(), users);
        RecyclerView.ViewHolder row = bind(adapter, 0, null);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.signbeing_renzheng).getVisibility());
        // The holder still shows row 0's badge, so GONE here means the bind hid it.
        bind(adapter, 1, row);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.signbeing_renzheng).getVisibility());
        // Binding row 0 again brings the badge back, so the check on row 2 cannot pass on a badge
        // already hidden.
        bind(adapter, 0, row);
        bind(adapter, 2, row);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.signbeing_renzheng).getVisibility());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder row) {
        // A FrameLayout stands in as the parent that the adapter inflates the row into; view type
        // 0 is passed for every row.
        if (row == null) {
            row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        }
        // Passing in an existing holder reuses its views, as a recycled row would.
        adapter.onBindViewHolder(row, position);
        return row;
    }
}
