/*
 * Finds the fragment's three views by id in the inflated layout and assigns them to its fields,
 * then sets those fields back to null on unbind. Unbinding a second time is rejected with an
 * exception.
 */
package com.lorleria.catstreet.ui.fragment.msg;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class TMFragment_ViewBinding implements Unbinder {
  private TMFragment target;

  @UiThread
  public TMFragment_ViewBinding(TMFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.conversationLayout = null;
    target.emptyView = null;
    target.mSwipeRefreshLayout = null;
  }
}
