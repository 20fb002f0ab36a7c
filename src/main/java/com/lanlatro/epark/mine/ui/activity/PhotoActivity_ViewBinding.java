/*
 * Binds PhotoActivity's photo image, progress bar and tappable root layout by id, using the decor
 * view when no root is given, and nulls all three in unbind. mRlPhoto is fetched as a plain View
 * with no type check. The other two must match their declared widget types, or the lookup throws.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    target.mIvPhotoShow = Utils.findRequiredViewAsType(source, R.id.iv_photo_show, "field 'mIvPhotoShow'", ImageView.class);
    target.mPbPhoto = Utils.findRequiredViewAsType(source, R.id.pb_photo_show, "field 'mPbPhoto'", ProgressBar.class);
    target.mRlPhoto = Utils.findRequiredView(source, R.id.rl_photo_show, "field 'mRlPhoto'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    // Calling unbind twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhotoShow = null;
    target.mPbPhoto = null;
    target.mRlPhoto = null;
  }
}
