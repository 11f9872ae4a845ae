// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library): swaps the content view for loading or error views.
package me.bakumon.statuslayoutmanager.library;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Swaps the content view in its parent for an inflated loading view, an error view or the content
 * again. The error view here is a lone centred TextView whose whole area takes the retry click,
 * unlike the library's inflated error layout with its own retry view.
 */
public class StatusLayoutManager {
    private final View contentLayout;
    private final int loadingLayoutId;
    private final OnStatusChildClickListener listener;
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        loadingLayoutId = builder.loadingLayoutId;
        listener = builder.listener;
        currentLayout = contentLayout;
    }

    public void showLoadingLayout() {
        replace(LayoutInflater.from(contentLayout.getContext()).inflate(loadingLayoutId, null));
    }

    public void showSuccessLayout() {
        replace(contentLayout);
    }

    public void showErrorLayout() {
        showErrorLayout("加载失败，点击重试");
    }

    public void showErrorLayout(String message) {
        replace(errorLayout(message));
    }

    public void showNetworkErrorLayout() {
        showErrorLayout("网络不可用，点击重试");
    }

    private View errorLayout(String text) {
        TextView view = new TextView(contentLayout.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        if (listener != null) {
            view.setOnClickListener(listener::onErrorChildClick);
        }
        return view;
    }

    private void replace(View layout) {
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (layout == currentLayout || parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentLayout);
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(layout, index, params);
        currentLayout = layout;
    }

    public static class Builder {
        private final View contentLayout;
        private int loadingLayoutId;
        private OnStatusChildClickListener listener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setLoadingLayout(int loadingLayoutResId) {
            loadingLayoutId = loadingLayoutResId;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
