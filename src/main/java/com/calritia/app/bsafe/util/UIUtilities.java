/*
 * Builds dialogs and toasts for older screens from plain Android widgets. The static showToast
 * methods show a long toast at once, so they need a thread that can show one. Each dialog method
 * returns its dialog unshown, and the caller calls show(). getDataGpsNotificationDialog builds its
 * whole layout in code and gets its buttons from button().
 */
package com.calritia.app.bsafe.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialogs and toasts the older screens share.
 */
public final class UIUtilities {

    private UIUtilities() {
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /** A yes/no dialog; a null listener just closes it. */
    public static AlertDialog prepareDialog(Context context, int titleRes, int messageRes, int positiveRes,
                                            int negativeRes, DialogInterface.OnClickListener positive,
                                            DialogInterface.OnClickListener negative) {
        // create() builds the dialog without showing it, so the caller decides when it appears.
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, positive)
                .setNegativeButton(negativeRes, negative)
                .create();
    }

    /** A dialog without a title showing the layout, sized as asked. */
    public static Dialog prepareDialogWithCustomView(Context context, int layoutRes, boolean cancelable,
                                                     int width, int height) {
        Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, because the window
        // refuses feature requests once content is set; the other dialogs here keep the same
        // order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        dialog.setCancelable(cancelable);
        // The size is applied only when the dialog has a window. width and height take pixel sizes
        // or ViewGroup.LayoutParams constants such as MATCH_PARENT.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, height);
        }
        return dialog;
    }

    /** Lists the guardians by name (number when unnamed), in the given order. */
    public static Dialog getCallGuardianDialog(Context context, List<Guardian> guardians,
                                               AdapterView.OnItemClickListener listener) {
        List<String> names = new ArrayList<String>();
        for (Guardian guardian : guardians) {
            String name = guardian.getDisplayName();
            // A null or empty display name falls back to the phone number, so every guardian gets
            // exactly one row and rows keep the order of guardians.
            names.add(name == null || name.isEmpty() ? guardian.getPhoneNumber() : name);
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        // The listener gets the clicked row's position, which matches the guardian's index in the
        // list passed in, so callers can map a click back with guardians.get(position).
        list.setOnItemClickListener(listener);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(list);
        return dialog;
    }

    /**
     * Tells that mobile data and/or location are off, with a button for each setting that is off.
     */
    public static Dialog getDataGpsNotificationDialog(Activity activity, boolean dataOff, boolean gpsOff,
                                                      View.OnClickListener onData, View.OnClickListener onGps) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText(R.string.dialog_network_error_header);
        layout.addView(text);
        // Each flag adds its own button, so with both false the dialog shows only the header text
        // and offers no button.
        if (dataOff) {
            layout.addView(button(activity, R.string.error_internet_not_available, onData));
        }
        if (gpsOff) {
            layout.addView(button(activity, R.string.info_location_off, onGps));
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout takes the dialog's full width and only the height its header and buttons
        // need.
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /**
     * Each button shows the given string resource and calls the given listener when clicked.
     */
    private static Button button(Context context, int textRes, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(textRes);
        button.setOnClickListener(listener);
        return button;
    }
}
