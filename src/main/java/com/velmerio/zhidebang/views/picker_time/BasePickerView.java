package com.velmerio.zhidebang.views.picker_time;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Bottom panel shared by the pickers. In dialog mode the panel is the content of a Dialog; otherwise
 * it is laid over the activity's content with a dim backdrop that closes it when tapped.
 */
public class BasePickerView {

    protected Context context;
    /** Holds contentContainer: the dialog's content, or the overlay added to the activity. */
    protected FrameLayout rootView;
    /** The picker panel (top bar and columns), at the bottom of rootView. */
    protected ViewGroup contentContainer;
    /** The view passed to show(View), handed back to the select listener. */
    protected View clickView;
    private Dialog mDialog;

    protected BasePickerView(Context context, boolean isDialog, int layoutRes) {
        this.context = context;
        rootView = new FrameLayout(context);
        contentContainer = (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, rootView, false);
        rootView.addView(contentContainer);
        if (isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Taps on the panel itself must not reach the backdrop.
            contentContainer.setClickable(true);
            rootView.setFocusableInTouchMode(true);
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
                        if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void show(View v) {
        clickView = v;
        if (mDialog != null) {
            mDialog.show();
        } else if (rootView.getParent() == null) {
            ViewGroup contentView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.requestFocus();
        }
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : rootView.getParent() != null;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** The Dialog in dialog mode, else null. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The picker panel; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
