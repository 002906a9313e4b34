/*
 * Binds NotificationActivity's three switches and its battery text by id, and sends clicks on each
 * to soundOnOff, vibrationOnOff, bannerOnOff and battery. The four view fields keep the clicked
 * views, so unbind can detach listeners after nulling the target's fields; unbind may run only
 * once.
 */
package com.dalrotix.raksoft.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotix.raksoft.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * view2131296592, view2131296652, view2131296307 and view2131296310 hold the sound, vibration,
   * banner and battery views in that order.
   */
  private View view2131296592;

  private View view2131296652;

  private View view2131296307;

  private View view2131296310;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Binds against the decor view, so setContentView must come first; NotificationActivity calls
    // bind after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.sound, "field 'sound' and method 'soundOnOff'");
    target.sound = Utils.castView(view, R.id.sound, "field 'sound'", Switch.class);
    view2131296592 = view;
    // The listener skips doClick for a click arriving before the main thread has handled the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundOnOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.vibration, "field 'vibration' and method 'vibrationOnOff'");
    target.vibration = Utils.castView(view, R.id.vibration, "field 'vibration'", Switch.class);
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vibrationOnOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'bannerOnOff'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", Switch.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerOnOff();
      }
    });
    // castView throws if the view with this id is not a TextView, matching the type of the battery
    // field.
    view = Utils.findRequiredView(source, R.id.battery_optimaization, "field 'battery' and method 'battery'");
    target.battery = Utils.castView(view, R.id.battery_optimaization, "field 'battery'", TextView.class);
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.battery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sound = null;
    target.vibration = null;
    target.banner = null;
    target.battery = null;

    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
  }
}
