// Stand-in for BasePopupWindow 1.x (razerdp.basepopup): a full-screen android PopupWindow over the activity.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Shows onCreatePopupView's view full-screen over the activity and animates initAnimaView. dismiss
 * closes at once and never plays initExitAnimation, unlike BasePopupWindow, which plays its exit
 * animation first.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final View popupView;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this.context = context;
        popupView = onCreatePopupView();
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    protected Animation initShowAnimation() {
        return null;
    }

    protected Animation initExitAnimation() {
        return null;
    }

    public View getClickToDismissView() {
        return null;
    }

    protected View createPopupById(int resId) {
        return LayoutInflater.from(context).inflate(resId, null);
    }

    public View findViewById(int id) {
        return popupView.findViewById(id);
    }

    protected void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    protected Animation getDefaultAlphaAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    protected Animation getDefaultAlphaAnimation(boolean in) {
        Animation animation = new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f);
        animation.setDuration(300);
        return animation;
    }

    public void showPopupWindow() {
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        Animation animation = initShowAnimation();
        if (animation != null && initAnimaView() != null) {
            initAnimaView().startAnimation(animation);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
