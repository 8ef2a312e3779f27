/*
 * Links MapSignActivity's eight view fields (header, map, the sign-in and sign-out time and state
 * labels, and the sign button) to views in its layout, and clears them on unbind. The activity
 * stores the instance that ButterKnife.bind returns and calls unbind from onDestroy.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velmerio.zhidebang.R;

public class MapSignActivity_ViewBinding implements Unbinder {
  private MapSignActivity target;

  public MapSignActivity_ViewBinding(MapSignActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MapSignActivity_ViewBinding(MapSignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and names the
    // field in the error.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.mSignInTime = Utils.findRequiredViewAsType(source, R.id.sign_in_time, "field 'mSignInTime'", TextView.class);
    target.mSignInState = Utils.findRequiredViewAsType(source, R.id.sign_in_state, "field 'mSignInState'", TextView.class);
    target.mSignOutTime = Utils.findRequiredViewAsType(source, R.id.sign_out_time, "field 'mSignOutTime'", TextView.class);
    target.mSignOutState = Utils.findRequiredViewAsType(source, R.id.sign_out_state, "field 'mSignOutState'", TextView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", TextView.class);
  }

  @Override
  public void unbind() {
    MapSignActivity target = this.target;
    // Detects a repeated unbind, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mBack = null;
    target.mTitle = null;
    target.mMap = null;
    target.mSignInTime = null;
    target.mSignInState = null;
    target.mSignOutTime = null;
    target.mSignOutState = null;
    target.mSign = null;
  }
}
