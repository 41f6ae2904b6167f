/*
 * Shows the guardians in a horizontal scroll view, with buttons and a background colour chosen by
 * the app mode. The creator sets the mode through setAppMode and the guardian list through
 * setGuardians or newInstance. onSaveInstanceState writes both into the state bundle, and onCreate
 * reads them back when the fragment is recreated. The guardians appear only when the arguments
 * flag says they were notified; otherwise a text is shown and the list is hidden. updateGuardians
 * and updateGuardiansWatching forward to the scroll view, so they work only between onCreateView
 * and onDestroy.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.calritia.app.bsafe.listeners.GuardianAdapterListener;
import com.calritia.app.bsafe.menu.helpers.AppMode;
import com.calritia.app.bsafe.ui.view.HorizontallyScrollableView;
import com.calritia.app.bsafe.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NoticedGuardiansFragment extends Fragment {
	private final String TAG = NoticedGuardiansFragment.class.getSimpleName();
	private HorizontallyScrollableView guardiansView;
	private AppMode appMode;
	public static final String APP_MODE_KEY = "appModeKey";
	public static final String GUARDIANS_KEY = "guardiansKey";
	/**
	 * Starts empty, so a fragment given no guardians saves an empty array. setGuardians replaces
	 * the list, and onCreate appends the restored entries to it.
	 */
	private List<Guardian> guardians = new ArrayList<Guardian>();
    public static final String IS_GUARDIANS_NOTIFIED_KEY = "isGuardiansNotifiedKey";

    private View view;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate, savedInstanceState=" + savedInstanceState);
		// Restores state only on recreation. The saved mode name is turned back into the enum, and
		// each parcelable in the array is cast back to Guardian.
		if (savedInstanceState != null) {
			String alarmModeStr = savedInstanceState.getString(APP_MODE_KEY);
			appMode = AppMode.valueOf(alarmModeStr);
			Parcelable[] parcelables = savedInstanceState.getParcelableArray(GUARDIANS_KEY);
			for (Parcelable parcelable : parcelables) {
				guardians.add((Guardian) parcelable);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_follow_me_guardians, container, false);

		// The add button is hidden in ALARM and FOLLOWING_GUARDIAN and shown for every other mode,
		// including a null mode.
		if (appMode == AppMode.ALARM || appMode == AppMode.FOLLOWING_GUARDIAN) {
			view.findViewById(R.id.follow_me_add_guardians_btn).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.follow_me_add_guardians_btn).setVisibility(View.VISIBLE);
		}
		
		// The stop button is shown only in FOLLOW_ME mode.
		if(appMode == AppMode.FOLLOW_ME) {
			view.findViewById(R.id.fragment_follow_me_guardians_btn_stop).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.fragment_follow_me_guardians_btn_stop).setVisibility(View.GONE);
		}
		
		int color;
		// The background is red in ALARM mode and grey otherwise; both are colour resource ids
		// that are resolved just below.
		if (appMode == AppMode.ALARM) {
			color = R.color.bsafe_red_transparent;
		} else {
			color = R.color.bsafe_grey_transparent;
		}
		RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.noticed_guardians_relative_layout);
		relativeLayout.setBackgroundColor(getResources().getColor(color));
		
		guardiansView = (HorizontallyScrollableView) view.findViewById(R.id.guardians_srollview);		

        // No arguments, a missing key and a false value all count as not notified.
        if(getArguments() != null && getArguments().containsKey(IS_GUARDIANS_NOTIFIED_KEY) && getArguments().getBoolean(IS_GUARDIANS_NOTIFIED_KEY)) {
            view.findViewById(R.id.safe4_alarm_activated_txt).setVisibility(View.GONE);
            // Show the guardians only once they have been notified
            guardiansView.addGuardians(guardians);
            // The host activity must implement GuardianAdapterListener, or this cast throws
            // ClassCastException.
            guardiansView.setListener((GuardianAdapterListener) getActivity());
        } else {
            view.findViewById(R.id.safe4_alarm_activated_txt).setVisibility(View.VISIBLE);
            guardiansView.setVisibility(View.GONE);
        }

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "onSaveInstanceState, outState=" + outState);
		// appMode must have been set before the state is saved, since name() is called on it.
		outState.putString(APP_MODE_KEY, appMode.name());
		// The list is copied into a Guardian array because the bundle stores parcelables as
		// arrays.
		Guardian[] guardiansArr = new Guardian[guardians.size()];
		guardians.toArray(guardiansArr);
		outState.putParcelableArray(GUARDIANS_KEY, guardiansArr);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
		guardiansView = null;
		view = null;
	}

	public void setAppMode(AppMode appMode) {
		this.appMode = appMode;
	}

	/**
	 * Delegates to the scroll view, which is null before onCreateView and after onDestroy.
	 */
	public void updateGuardians(List<Guardian> clientGuardians) {
		guardiansView.addNewGuardians(clientGuardians);
	}
	
	public void updateGuardiansWatching(List<GuardianWrapper> guardianWrapperList) {
		guardiansView.updateGuardiansWatching(guardianWrapperList);
	}

	public void setGuardians(List<Guardian> guardians) {
		this.guardians = guardians;
	}
	
	/**
	 * The guardians are kept in a field, not in the bundle, and the app mode is not set here;
	 * callers set it through setAppMode.
	 */
	public static NoticedGuardiansFragment newInstance(int id, List<Guardian> guardians, boolean isGuardiansNotified) {
		NoticedGuardiansFragment frg = new NoticedGuardiansFragment();
		frg.setGuardians(guardians);
		Bundle bundle = new Bundle();
		bundle.putInt("dialog_id", id);
        bundle.putBoolean(IS_GUARDIANS_NOTIFIED_KEY, isGuardiansNotified);
		frg.setArguments(bundle);
		return frg;
	}
}
