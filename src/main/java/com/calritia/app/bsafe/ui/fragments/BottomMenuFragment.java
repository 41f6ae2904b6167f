/*
 * Renders a bottom menu with four icon buttons and their labels plus an SOS button, and forwards
 * SOS and timer clicks to the injected StartStopSosListener. The public setters change views found
 * in the inflated layout and record each visibility or state in a field. onSaveInstanceState
 * writes those fields to the Bundle, and onCreateView replays them through the same setters on
 * recreation. The setters dereference view or the cached widgets, so they work only between
 * onCreateView and onDestroyView. A click on the SOS button calls onSosAlarmTurnOffClick when
 * turnOffButtonState is true and onSosAlarmClick otherwise.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingFragment;

import javax.inject.Inject;

public class BottomMenuFragment extends InjectingFragment implements View.OnClickListener {

    private final String TAG = BottomMenuFragment.class.getSimpleName();

    @Inject
    ToastUtils toastUtils;

    @Inject
    MixPanelUtils mixPanelUtils;

    /**
     * Bundle keys shared by onSaveInstanceState and the restore block in onCreateView; both sides
     * must use the same key for a value to survive recreation.
     */
    public final static String BOTTOM_BAR_ICONS_VISIBILITY_KEY = "bottomBarVisibilityKey";
    public final static String BUTTON_BAR_VISIBILITY_KEY = "buttonVarVisibilityKey";
    public final static String SOS_BUTTON_VISIBILITY_KEY = "sosButtonVisibilityKey";
    public final static String GREY_BOTTOM_BACKGROUND_BAR_KEY = "greyBottomBackgroundBarKey";
    public final static String TURN_OFF_SOS_BUTTON_KEY = "turnOffSosButtonKey";

    /**
     * Bottom bar visibility
     */
    private int bottomBarIconsVisibility;

    /**
     * Button bar visibility
     */
    private int buttonBarVisibility;

    /**
     * Grey bottom background bar visibility, -1 until setGreyBottomBackgroundBar is called
     */
    private int greyBottomBackgroundBar = -1;

    /**
     * Sos button visibility
     */
    private int sosButtonVisibility;

    /**
     * Turn off Sos button state
     */
    private boolean turnOffButtonState;

    /**
     * Root of the inflated layout, set to null in onDestroyView; every setter that calls
     * view.findViewById needs it to be non-null.
     */
    private View view;
    private ImageView bottomBackground;


    /**
     * These are compared with exact equality against the system fontScale, so only these two scale
     * values shrink the labels.
     */
    private static final float FONT_LARGE_SIZE = 1.3f;
    private static final float FONT_BIG_SIZE = 1.15f;

    private float scaleFont;

    private ImageButton followMeBtn;
    private ImageButton imHereBtn;
    private ImageButton fakeCallBtn;
    private ImageButton timerBtn;

    private TextView txtFollowMe;
    private TextView txtImHere;
    private TextView txtFakeCall;
    private TextView txtTimer;

    public interface StartStopSosListener {
        void onSosAlarmClick(View view);
        void onSosAlarmTurnOffClick(View view);
        void onTimerClick(View view);
    }

    /**
     * Receives the SOS and timer clicks from onClick and is set to null in onDestroy.
     */
    @Inject StartStopSosListener startStopSosListener;

    @Override
    public void onDestroy() {
        super.onDestroy();

        startStopSosListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_menu_bottom, container, false);

        followMeBtn = ((ImageButton) view.findViewById(R.id.main_bottombar_follow_me_icon));
        imHereBtn = ((ImageButton) view.findViewById(R.id.main_bottombar_im_here_icon));
        fakeCallBtn = ((ImageButton) view.findViewById(R.id.main_bottombar_fake_call_icon));
        timerBtn = ((ImageButton) view.findViewById(R.id.main_bottombar_timer_icon));
        txtFollowMe = ((TextView) view.findViewById(R.id.txtFollowMe));
        txtImHere = ((TextView) view.findViewById(R.id.txtImHere));
        txtFakeCall = ((TextView) view.findViewById(R.id.txtFakeCall));
        txtTimer = ((TextView) view.findViewById(R.id.txtTimer));

        // For example, a fontScale of 1.15 sets all four labels to 11sp and 1.3 sets them to 10sp,
        // while any other scale, such as 1.0, keeps the size from the layout.
        scaleFont = this.getResources().getConfiguration().fontScale;

        if (scaleFont == FONT_BIG_SIZE) {
            txtFollowMe.setTextSize(11);
            txtImHere.setTextSize(11);
            txtFakeCall.setTextSize(11);
            txtTimer.setTextSize(11);
        } else if (scaleFont == FONT_LARGE_SIZE){
            txtFollowMe.setTextSize(10);
            txtImHere.setTextSize(10);
            txtFakeCall.setTextSize(10);
            txtTimer.setTextSize(10);
        }

        // Only the timer icon is wired here. The SOS button gets its click listener from
        // setTurnOffButtonState or setTurnOffSafe4ButtonState, so until one of them runs, its
        // clicks do not reach onClick.
        timerBtn.setOnClickListener(this);

        txtFollowMe = ((TextView) view.findViewById(R.id.txtFollowMe));
        txtImHere = ((TextView) view.findViewById(R.id.txtImHere));
        txtFakeCall = ((TextView) view.findViewById(R.id.txtFakeCall));
        txtTimer = ((TextView) view.findViewById(R.id.txtTimer));

        bottomBackground = ((ImageView) view.findViewById(R.id.main_buttom_bar_background));

        // State is applied only on recreation. On first creation the fields keep their defaults
        // (0, which is View.VISIBLE, false, and -1 for the unset grey bar), and no setter runs. The setters read from view,
        // so this block must come after inflation and the lookups above.
        if (savedInstanceState != null) {
            bottomBarIconsVisibility = savedInstanceState.getInt(BOTTOM_BAR_ICONS_VISIBILITY_KEY);
            buttonBarVisibility = savedInstanceState.getInt(BUTTON_BAR_VISIBILITY_KEY);
            greyBottomBackgroundBar = savedInstanceState.getInt(GREY_BOTTOM_BACKGROUND_BAR_KEY);
            sosButtonVisibility = savedInstanceState.getInt(SOS_BUTTON_VISIBILITY_KEY);
            turnOffButtonState = savedInstanceState.getBoolean(TURN_OFF_SOS_BUTTON_KEY);

            setBottomBarIconsEnabled(bottomBarIconsVisibility == View.VISIBLE);
            setButtonBarVisibility(buttonBarVisibility);
            // When it was set, it runs after setButtonBarVisibility, so its value decides
            // main_buttom_bar, which both setters write.
            if (greyBottomBackgroundBar != -1) {
                setGreyBottomBackgroundBar(greyBottomBackgroundBar);
            }
            setSosButtonVisibility(sosButtonVisibility);
            setTurnOffButtonState(turnOffButtonState);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        view = null;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(BOTTOM_BAR_ICONS_VISIBILITY_KEY, bottomBarIconsVisibility);
        outState.putInt(BUTTON_BAR_VISIBILITY_KEY, buttonBarVisibility);
        // The -1 sentinel is saved as is, so a restore can tell that setGreyBottomBackgroundBar
        // never ran and skip it.
        outState.putInt(GREY_BOTTOM_BACKGROUND_BAR_KEY, greyBottomBackgroundBar);
        outState.putInt(SOS_BUTTON_VISIBILITY_KEY, sosButtonVisibility);
        outState.putBoolean(TURN_OFF_SOS_BUTTON_KEY, turnOffButtonState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both branches register this fragment as the SOS click listener. The stored field is what
     * onClick later reads to choose between the turn-off and the start callback; only the
     * drawables differ between the branches.
     */
    public void setTurnOffButtonState(boolean turnOffButtonState) {
        this.turnOffButtonState = turnOffButtonState;

        ImageButton sos = (ImageButton) view.findViewById(R.id.main_sos_button);
        ImageButton sosBG = (ImageButton) view.findViewById(R.id.main_sos_button_bg);

        if (turnOffButtonState) {
            sos.setBackgroundResource(R.drawable.sos_button_grey_turn_off);
            sosBG.setBackgroundResource(R.drawable.b_sos_background);
            sos.setOnClickListener(this);
        } else {
            sos.setBackgroundResource(R.drawable.sos_button_new);
            sosBG.setBackgroundResource(R.drawable.b_sos_back_purple);
            sos.setOnClickListener(this);
        }
    }

    /**
     * Writes the same field and sets the same click wiring as setTurnOffButtonState, but uses a
     * different drawable set. Only the boolean is saved, so a recreated fragment reapplies it
     * through setTurnOffButtonState and that method's drawables.
     */
    public void setTurnOffSafe4ButtonState(boolean turnOffButtonState) {
        this.turnOffButtonState = turnOffButtonState;

        ImageButton sos = (ImageButton) view.findViewById(R.id.main_sos_button);
        ImageButton sosBG = (ImageButton) view.findViewById(R.id.main_sos_button_bg);

        if (turnOffButtonState) {
            sos.setBackgroundResource(R.drawable.sos_button_grey_turn_off);
            sosBG.setBackgroundResource(R.drawable.b_sos_alarm_central_back_red);
            sos.setOnClickListener(this);
        } else {
            sos.setBackgroundResource(R.drawable.sos_button_alarm_central);
            sosBG.setBackgroundResource(R.drawable.b_sos_alarm_central_back_black);
            sos.setOnClickListener(this);
        }
    }

    public void setBottomBarIconsEnabled(boolean isEnabled) {
        // Stored as VISIBLE or GONE so the restore in onCreateView can rebuild the boolean by
        // comparing with View.VISIBLE.
        bottomBarIconsVisibility = isEnabled ? View.VISIBLE : View.GONE;

        if (isEnabled) {
            bottomBackground.setVisibility(View.VISIBLE);
            followMeBtn.setVisibility(View.VISIBLE);
            imHereBtn.setVisibility(View.VISIBLE);
            fakeCallBtn.setVisibility(View.VISIBLE);
            timerBtn.setVisibility(View.VISIBLE);
            txtFollowMe.setVisibility(View.VISIBLE);
            txtImHere.setVisibility(View.VISIBLE);
            txtFakeCall.setVisibility(View.VISIBLE);
            txtTimer.setVisibility(View.VISIBLE);
        } else {
            // The background becomes INVISIBLE rather than GONE, so it keeps its space in the
            // layout while the icons and labels collapse.
            bottomBackground.setVisibility(View.INVISIBLE);
            followMeBtn.setVisibility(View.GONE);
            imHereBtn.setVisibility(View.GONE);
            fakeCallBtn.setVisibility(View.GONE);
            timerBtn.setVisibility(View.GONE);
            txtFollowMe.setVisibility(View.GONE);
            txtImHere.setVisibility(View.GONE);
            txtFakeCall.setVisibility(View.GONE);
            txtTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles only the enabled state of the four icon buttons, not their visibility or their
     * labels. No field records it, so it is not restored after recreation.
     */
    public void setBottomBarIconsEnabledGrey(boolean isEnabled) {
        followMeBtn.setEnabled(isEnabled);
        imHereBtn.setEnabled(isEnabled);
        fakeCallBtn.setEnabled(isEnabled);
        timerBtn.setEnabled(isEnabled);
    }

    /**
     *
     * @param visibility, @see View.VISIBLE, View.GONE, View.INVISIBLE
     */
    public void setButtonBarVisibility(int visibility) {
        buttonBarVisibility = visibility;
        // The bar and both side pieces always get the same visibility.
        View buttomBar = view.findViewById(R.id.main_buttom_bar);
        View buttomBarLeft = view.findViewById(R.id.main_buttom_bar_left);
        View buttomBarRight = view.findViewById(R.id.main_buttom_bar_right);

        buttomBar.setVisibility(visibility);
        buttomBarLeft.setVisibility(visibility);
        buttomBarRight.setVisibility(visibility);
    }

    /**
     * Sets the bar visibility; a GONE background image is made INVISIBLE instead.
     */
    public void setGreyBottomBackgroundBar(int visibility) {
        greyBottomBackgroundBar = visibility;
        view.findViewById(R.id.main_buttom_bar).setVisibility(visibility);
        view.findViewById(R.id.main_buttom_bar_background).setVisibility(visibility == View.GONE ? View.INVISIBLE : visibility);
    }

    /**
     * The button and its background image are shown or hidden together.
     */
    public void setSosButtonVisibility(int visibility) {
        sosButtonVisibility = visibility;
        View sos = view.findViewById(R.id.main_sos_button);
        View sosBG = view.findViewById(R.id.main_sos_button_bg);

        sos.setVisibility(visibility);
        sosBG.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than the SOS button and the timer icon fall through with no
        // effect.
        switch (v.getId()) {
            case R.id.main_sos_button:
                if (turnOffButtonState) {
                    startStopSosListener.onSosAlarmTurnOffClick(v);
                } else {
                    startStopSosListener.onSosAlarmClick(v);
                }
                break;
            case R.id.main_bottombar_timer_icon:
                startStopSosListener.onTimerClick(v);
                break;

        }
    }

    /**
     * Swaps only the SOS drawables. Unlike setTurnOffButtonState, it stores no field and sets no
     * click listener, so this look is not restored after recreation.
     */
    public void setSOSButtonState(boolean isPremium) {
        ImageButton sos = (ImageButton) view.findViewById(R.id.main_sos_button);
        ImageButton sosBG = (ImageButton) view.findViewById(R.id.main_sos_button_bg);

        if (isPremium) {
            sos.setBackgroundResource(R.drawable.sos_button_alarm_central);
            sosBG.setBackgroundResource(R.drawable.b_sos_alarm_central_back_black);
        } else {
            sos.setBackgroundResource(R.drawable.sos_button_new);
            sosBG.setBackgroundResource(R.drawable.b_sos_back_purple);
        }
    }

    /**
     * Replaces the injected ToastUtils instance.
     */
    public void setToastUtils(ToastUtils toastUtils) {
        this.toastUtils = toastUtils;
    }

    /**
     * Returns the last value passed to setSosButtonVisibility, or 0 (View.VISIBLE) if it never
     * ran.
     */
    public int getSosButtonVisibility() {
        return sosButtonVisibility;
    }
}
