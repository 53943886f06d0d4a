/*
 * Connects LoginActivity's two buttons to its fields and routes their clicks to onViewClicked. The
 * one-argument constructor searches from the window's decor view, and the two-argument constructor
 * accepts any root. Both buttons are kept in fields so unbind can remove their listeners after
 * nulling the activity's fields. A missing or wrongly typed view throws during construction, and
 * unbind throws if called a second time.
 */
package com.example.ylxt.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ylxt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Keeps the customer login button so unbind can detach its click listener.
   */
  private View view2131296334;

  /**
   * Keeps the business login button so unbind can detach its click listener.
   */
  private View view2131296333;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view contains the activity's content, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login_custom, "field 'btnLoginCustom' and method 'onViewClicked'");
    target.btnLoginCustom = Utils.castView(view, R.id.btn_login_custom, "field 'btnLoginCustom'", Button.class);
    view2131296334 = view;
    // Both buttons share onViewClicked, which picks the action from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_boss, "field 'btnLoginBoss' and method 'onViewClicked'");
    target.btnLoginBoss = Utils.castView(view, R.id.btn_login_boss, "field 'btnLoginBoss'", Button.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, and repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginCustom = null;
    target.btnLoginBoss = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
