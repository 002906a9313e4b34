/*
 * Connects InsertInvitationActivity to its layout: the constructor looks up the code field and
 * apply button by id and routes apply clicks to btnApplyPressed, and unbind reverses all of it.
 */
package com.dalrotix.raksoft.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotix.raksoft.R;

public class InsertInvitationActivity_ViewBinding implements Unbinder {
  private InsertInvitationActivity target;

  /**
   * Keeps the apply button so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131296321;

  @UiThread
  public InsertInvitationActivity_ViewBinding(InsertInvitationActivity target) {
    // Searches the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsertInvitationActivity_ViewBinding(final InsertInvitationActivity target, View source) {
    this.target = target;

    View view;
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'btnApplyPressed'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    view2131296321 = view;
    // A second click arriving before the main thread has handled the first is dropped without
    // calling btnApplyPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnApplyPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsertInvitationActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInvitationCode = null;
    target.btnApply = null;

    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
