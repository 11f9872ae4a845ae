// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library): the base of the app's click listeners.
package me.bakumon.statuslayoutmanager.library;

public abstract class DefaultOnStatusChildClickListener implements OnStatusChildClickListener {
}
