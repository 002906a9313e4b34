/*
 * Ties InvitationActivity to its layout by id: the code label plus three buttons, whose clicks go
 * to copyCodeToClipBoard, sendInvite and gotoInsertCodeActivity. Each button view is held in its
 * own field, so unbind can detach its listener after clearing the target's fields.
 */
package com.dalrotix.raksoft.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotix.raksoft.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  /**
   * view2131296323, view2131296325 and view2131296322 hold the copy, invite and insert buttons in
   * that order, kept only so unbind can detach their listeners.
   */
  private View view2131296323;

  private View view2131296325;

  private View view2131296322;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Looks views up under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    // findRequiredView throws with a message naming the field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'copyCodeToClipBoard'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
    view2131296323 = view;
    // A click arriving before the main thread has handled the previous one is dropped without
    // calling the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyCodeToClipBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'sendInvite'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code_insert, "field 'btnCodeInsert' and method 'gotoInsertCodeActivity'");
    target.btnCodeInsert = Utils.castView(view, R.id.btn_code_insert, "field 'btnCodeInsert'", Button.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoInsertCodeActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvitationCode = null;
    target.btnCopy = null;
    target.btnInvite = null;
    target.btnCodeInsert = null;

    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
