/*
 * A map fragment that uses the ops_map layout. During setup it loads a rotation animation and
 * gives it a linear interpolator so it turns at a constant speed. The animation is only stored
 * here and is not started.
 */
package com.renrolix.bus.ops;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.chenenyu.router.annotation.Route;
import com.renrolix.amap.BaseMapFragment;
import com.renrolix.bus.R;

@Route("OpsMapFragment")
public class OpsMapFragment extends BaseMapFragment {
    Animation refreshAnim;

    @Override
    protected int getLayoutId() {
        return R.layout.ops_map;
    }

    @Override
    protected void onSetup(View rootView, Bundle savedInstanceState) {
        super.onSetup(rootView, savedInstanceState);
        // Loaded after the base setup so a context is available.
        refreshAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_round_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnim.setInterpolator(lin);
    }
}
