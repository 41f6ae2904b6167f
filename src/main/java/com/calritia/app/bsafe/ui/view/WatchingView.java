/*
 * Shows one watched alarm session as a row: the view inflates its layout into itself, gets a
 * string helper, and setWatchAndUpdateView fills the background colour, stop button, picture, name
 * and start time from a Watch. resolveSessionTypeToStr turns the session type into a localised
 * label, and addOnClickListeners forwards taps on the picture to whatever GuardianAdapterListener
 * setListener last stored. setWatchAndUpdateView must be called after construction and overwrites
 * the texts each time it runs.
 */
package com.calritia.app.bsafe.ui.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.AlarmType;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.watch.Watch;
import com.calritia.app.bsafe.listeners.GuardianAdapterListener;
import com.calritia.app.bsafe.remote.clients.Environment;
import com.calritia.app.bsafe.tasks.GuardianProfilePicTask;
import com.calritia.app.bsafe.util.StringsUtils;
import com.fizzbuzz.android.dagger.Injector;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Following view
 */
public class WatchingView extends LinearLayout {

    @Inject StringsUtils stringsUtils;

    private final String TAG = getClass().getSimpleName();
    private GuardianAdapterListener clickListener;
    /**
     * Same object as the constructing Context; kept so its object graph can be reached when
     * loading the picture.
     */
    private Injector activity;
    /**
     * Holds the inflate result; because a root is passed and the layout is attached to it, that
     * result is this view itself, so tags and background are set on the row.
     */
    private View view;

    public WatchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The Context must implement Injector or this cast throws ClassCastException; inject fills
        // stringsUtils before any text is set.
        activity = (Injector) context;
        activity.inject(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.fragment_following_guardian, this);
    }

    /**
     * Takes the string helper directly instead of asking an Injector, so the Context need not
     * implement Injector.
     */
    public WatchingView(Context context, AttributeSet attrs, StringsUtils stringsUtils) {
        super(context, attrs);
        this.stringsUtils = stringsUtils;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.fragment_following_guardian, this);
    }

    public void setWatchAndUpdateView(Watch watch) {
        // The watch hash is stored as a tag on both the row and its stop button so click handlers
        // can tell which watch a tap belongs to.
        view.setTag(watch.getHash());

        Button stopButton = (Button) view.findViewById(R.id.fragment_follow_guardian_btn_stop);
        stopButton.setTag(watch.getHash());

        int colorResId;

        // SOS sessions get a red background and a hidden stop button; every other type gets grey
        // and keeps the button's current visibility.
        if (watch.getSessionType() == AlarmType.SOS_ALARM) {
            colorResId = R.color.bsafe_red_transparent;
            stopButton.setVisibility(View.GONE);
        } else {
            colorResId = R.color.bsafe_grey_transparent;
        }

        view.setBackgroundColor(getResources().getColor(colorResId));

        ImageView imageView = (ImageView) view.findViewById(R.id.watching_guardian_image);


        // Outside testing mode a GuardianProfilePicTask is taken from the activity's graph and
        // given the contact phone number, -1 and the image view.
        if (!Environment.isInTestingMode()) {
            GuardianProfilePicTask task = activity.getObjectGraph().get(GuardianProfilePicTask.class);
            task.execute(watch.getContact().getPhoneNumber(), -1, imageView);
        }

        // Click listeners go on the image only, not on the whole row.
        addOnClickListeners(imageView, watch);

        TextView name = (TextView) view.findViewById(R.id.following_guardians_name_tv);
        TextView alarmInfo = (TextView) view.findViewById(R.id.following_guardians_alarm_info_tv);
        TextView alarmInfo2 = (TextView) view.findViewById(R.id.following_guardians_alarm_info2_tv);
        name.setText(watch.getContact().getNameCapitalized());
        // The resource string is a format template; the label from resolveSessionTypeToStr fills
        // its placeholder.
        alarmInfo.setText(String.format(stringsUtils.getString(R.string.watching_alarm_type), resolveSessionTypeToStr(watch.getSessionType())));

        if (watch.getSessionStartDate() != null) {
            CharSequence alarmActivated;
            // Follows the device clock setting: 24-hour uses the platform formatter, 12-hour uses
            // SimpleDateFormat fixed to Locale.US so month and AM/PM read in English, e.g. a 14:30
            // start on 5 March gives "Mar 05 02:30 PM".
            if (DateFormat.is24HourFormat(getContext())){
                alarmActivated = DateFormat.format("MMM dd kk:mm",watch.getSessionStartDate());
            } else  {
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd hh:mm aa", Locale.US);
                alarmActivated = sdf.format(watch.getSessionStartDate());
            }
            alarmInfo2.setText(String.format(stringsUtils.getString(R.string.watching_alarm_triggered), alarmActivated));
        } else {
            // A null start date shows a literal text, not a resource string.
            alarmInfo2.setText("no time");
        }
    }

    /**
     * Maps the four handled alarm types to resource strings; any other constant falls through and
     * returns "Empty", and a null type throws NullPointerException at the switch.
     */
    public String resolveSessionTypeToStr(AlarmType type) {
        String resolveType = "Empty";

        switch (type) {
            case FOLLOW_ME:
                resolveType = stringsUtils.getString(R.string.alarm_type_followme);
                break;
            case RISK_MODE:
                resolveType = stringsUtils.getString(R.string.alarm_type_riskomode);
                break;
            case TIMER_ALARM:
                resolveType = stringsUtils.getString(R.string.alarm_type_timer);
                break;
            case SOS_ALARM:
                resolveType = stringsUtils.getString(R.string.alarm_type_sos);
                break;
        }
        return resolveType;
    }

    private void addOnClickListeners(View view, Watch watch) {

        // The Guardian only carries the contact's phone number and raw, non-capitalised name into
        // the listeners.
        final Guardian guard = new Guardian();
        guard.setPhoneNumber(watch.getContact().getPhoneNumber());
        guard.setDisplayName(watch.getContact().getName());

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickListener is read at tap time, so setListener may be called before or after
                // binding; with none set a tap does nothing.
                if (clickListener != null) {
                    clickListener.onGuardianClick(guard.getPhoneNumber(), guard.getDisplayName());
                }
            }
        });

        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                boolean isCallbackCalled = false;
                if (clickListener != null) {
                    clickListener.onGuardianLongPress(guard.getPhoneNumber());
                    isCallbackCalled = true;
                }
                // Returning false when no listener is set leaves the long press unconsumed.
                return isCallbackCalled;
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null disables both callbacks.
     */
    public void setListener(GuardianAdapterListener listener) {
        this.clickListener = listener;
    }
}
