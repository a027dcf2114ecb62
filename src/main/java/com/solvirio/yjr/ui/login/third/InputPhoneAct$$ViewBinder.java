/*
 * Connects InputPhoneAct's avatar image and phone field to its fields and sends debounced
 * confirm-button clicks to its onClick. unbind nulls the two fields, which happens when
 * InputPhoneAct calls ButterKnife.unbind in onDestroy.
 */
package com.solvirio.yjr.ui.login.third;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.clearEditText.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class InputPhoneAct$$ViewBinder<T extends InputPhoneAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.thirdlogin_image, "field 'thirdlogin_image'");
    target.thirdlogin_image = finder.castView(view, R.id.thirdlogin_image, "field 'thirdlogin_image'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // The confirm button is bound only for clicks, so no field holds it and unbind leaves it
    // alone.
    view = finder.findRequiredView(source, R.id.register_confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.thirdlogin_image = null;
    target.phone = null;
  }
}
