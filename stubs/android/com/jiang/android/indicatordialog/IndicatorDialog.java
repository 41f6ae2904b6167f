// Stand-in for com.jiang.android.indicatordialog.IndicatorDialog (IndicatorDialog library): a
// Dialog holding the builder's list, placed below the anchor view when shown.
package com.jiang.android.indicatordialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

public class IndicatorDialog {
    private final Dialog dialog;

    IndicatorDialog(IndicatorBuilder builder) {
        dialog = new Dialog(builder.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView list = new RecyclerView(builder.activity);
        list.setLayoutManager(builder.layoutManager);
        list.setAdapter(builder.adapter);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.bgColor);
        background.setCornerRadius(builder.radius);
        list.setBackground(background);
        dialog.setContentView(list, new ViewGroup.LayoutParams(builder.width, builder.height));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(builder.width, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (builder.dimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show(View anchor) {
        Window window = dialog.getWindow();
        if (window != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            // Only the anchor's screen position counts here. ArrowDirection, ArrowRectage and
            // gravity are ignored, and the dialog always opens just below the anchor, whereas the
            // library places it above or below by the arrow direction.
            params.x = location[0];
            params.y = location[1] + anchor.getHeight();
            window.setAttributes(params);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
