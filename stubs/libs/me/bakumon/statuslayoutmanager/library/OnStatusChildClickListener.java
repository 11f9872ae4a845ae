// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library): clicks on the status layouts.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {
    void onErrorChildClick(View view);
}
