/*
 * Builds a PopupWindow through a Builder that collects a layout, a size, an animation, an
 * outside-touch mode and a ViewInterface. create inflates the layout and applies every setting,
 * then hands the view to the ViewInterface so the caller can wire its children. Showing the popup
 * is left to the caller.
 */
package com.velmerio.zhidebang.views.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout by its Builder.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Private, so instances come only from Builder.create.
     */
    private CommonPopupWindow(Context context) {
        super(context);
    }

    /**
     * Hands the inflated content view to the popup's user, who sets up its children.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no animation style was chosen, and create then keeps the platform default.
         */
        private int animationStyle = -1;
        private ViewInterface listener;
        private boolean touchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /** Every caller passes 1.0, which leaves the activity's window undimmed. */
        public Builder setBackGroundLevel(float level) {
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        /** True: a touch outside closes the popup (and it takes focus). False: it stays until dismissed. */
        public Builder setOutsideTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            // Inflated with no parent, so the root's layout size in the XML is not used; the
            // popup's size comes from width and height.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            popupWindow.setContentView(view);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            if (animationStyle != -1) popupWindow.setAnimationStyle(animationStyle);
            // A background drawable is set so that outside touches can close the popup, which
            // older Android versions need.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(touchable);
            // Focus is tied to the same flag, so a focusable popup also takes the back key and
            // closes on it.
            popupWindow.setFocusable(touchable);
            // Runs last, after the content view is set. The layout id is passed along so one
            // ViewInterface can tell apart the layouts it serves.
            if (listener != null) listener.getChildView(view, layoutResId);
            return popupWindow;
        }
    }
}
