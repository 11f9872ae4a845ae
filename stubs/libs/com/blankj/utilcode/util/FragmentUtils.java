// Stand-in for utilcode (com.blankj.utilcode.util.FragmentUtils): back press dispatch on the support FragmentManager.
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public final class FragmentUtils {
    /** A fragment that may handle Back. */
    public interface OnBackClickListener {
        /** @return true when Back was handled */
        boolean onBackClick();
    }

    /** Offers Back to the shown fragments, last added first; true when one handled it. */
    public static boolean dispatchBackPress(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof OnBackClickListener && fragment.isResumed() && fragment.isVisible()
                    && fragment.getUserVisibleHint() && ((OnBackClickListener) fragment).onBackClick()) {
                return true;
            }
        }
        return false;
    }
}
