/*
 * Wires the fragment's three view fields to views in its layout when constructed, and clears them
 * on unbind. findRequiredViewAsType fails if an id is missing or its view has another type, and
 * names the quoted field in the message. unbind may run only once; a second call throws.
 */
package com.bradevik.miliao.view.fragment.main.usermanagement;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.miliao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Invite_Receiving_ViewBinding implements Unbinder {
  private Fragment_Invite_Receiving target;

  public Fragment_Invite_Receiving_ViewBinding(Fragment_Invite_Receiving target, View source) {
    this.target = target;

    target.inviteRv = Utils.findRequiredViewAsType(source, R.id.invite_rv, "field 'inviteRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.inviteNoLayout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'inviteNoLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_Invite_Receiving target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind finds it empty and
    // throws.
    this.target = null;

    target.inviteRv = null;
    target.refreshFind = null;
    target.inviteNoLayout = null;
  }
}
