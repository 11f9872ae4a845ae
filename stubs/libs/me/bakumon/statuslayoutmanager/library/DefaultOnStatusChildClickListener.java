// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library): a listener that ignores clicks.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public class DefaultOnStatusChildClickListener implements OnStatusChildClickListener {
    @Override
    public void onErrorChildClick(View view) {
    }
}
