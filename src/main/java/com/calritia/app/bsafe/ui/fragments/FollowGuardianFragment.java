/*
 * Lists watchers as one WatchingView row per Watch inside a LinearLayout, with the hosting
 * activity as each row's GuardianAdapterListener. The list can be given before any view exists:
 * newInstance calls setWatchers at once, renderView returns early while the fragment is
 * unattached, and onCreateView renders again after inflating the container. The list is saved as a
 * parcelable ArrayList and read back in onCreateView. Rows can then be removed one by one by hash,
 * while containsHash checks the list rather than the rows.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.watch.Watch;
import com.calritia.app.bsafe.listeners.GuardianAdapterListener;
import com.calritia.app.bsafe.ui.view.WatchingView;
import com.calritia.app.bsafe.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FollowGuardianFragment extends Fragment {

    private final String TAG = FollowGuardianFragment.class.getSimpleName();

    private List<Watch> watchers;
    private LinearLayout view;

    public final static String WATCHERS_KEY = "watchersKey";

    public static FollowGuardianFragment newInstance(int id, List<Watch> watchers) {
        FollowGuardianFragment frg = new FollowGuardianFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_id", id);
        frg.setArguments(bundle);
        frg.setWatchers(watchers);
        return frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A restored list replaces whatever list the fragment held before recreation.
            watchers = savedInstanceState.getParcelableArrayList(WATCHERS_KEY);
        }

        view = (LinearLayout) inflater.inflate(R.layout.fragment_following_guardian_container, container, false);

        renderView();

        return view;
    }

    private boolean isAttached;

    @Override
    public void onAttach (Activity activity ) {
        super.onAttach(activity);

        isAttached = true;
    }

    @Override
    public void onDetach () {
        super.onDetach();

        isAttached = false;
    }

    public void renderView() {
        // This guard is needed because newInstance calls setWatchers before attachment, when view
        // is still null.
        if (!isAttached) {
            Log.e(TAG, "fragment is not attached");
            return;
        }

        // Clearing comes before the empty check, so a null or empty list leaves an empty
        // container.
        view.removeAllViews();
        if (watchers == null || watchers.isEmpty()) {
            Log.e(TAG, "renderView, watchers is null or empty");
            return;
        }

        for (Watch watch : watchers) {
            WatchingView watchingView = new WatchingView(getActivity(), null);
            watchingView.setWatchAndUpdateView(watch);
            // The cast requires the activity to implement GuardianAdapterListener; otherwise it
            // throws ClassCastException.
            watchingView.setListener((GuardianAdapterListener) getActivity());
            view.addView(watchingView);
        }
    }

    public void setWatchers(List<Watch> watchers) {
        this.watchers = watchers;

        renderView();
    }

    /**
     * Removes the first row whose tag equals the hash exactly and returns whether one was found.
     * The match is case-sensitive, unlike containsHash. Each child must be a LinearLayout with a
     * String tag. The watchers list is left unchanged, so the next renderView brings the row back.
     */
    public boolean removeViewWithHash(String hash) {
        boolean removedView = false;

        int childCount = view.getChildCount();
        int childToRemove = -1;

        for (int i = 0; i < childCount; i++) {
            LinearLayout childView = (LinearLayout) view.getChildAt(i);
            String viewHash = (String) childView.getTag();
            if (viewHash.equals(hash)) {
                childToRemove = i;
                break;
            }
        }

        if (childToRemove != -1) {
            removedView = true;
            view.removeViewAt(childToRemove);
        }

        return removedView;
    }

    public int getWatchingChildrenCount() {
        return view.getChildCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The cast requires the list to be an ArrayList or null, although newInstance and
        // setWatchers accept any List.
        outState.putParcelableArrayList(WATCHERS_KEY, (ArrayList<Watch>) getWatchers());
    }

    public List<Watch> getWatchers() {
        return watchers;
    }

    /**
     * Checks if this fragment has a watcher with the given hash
     *
     * @param hash - user hash
     * @return true if a watcher's hash matches, ignoring case
     */
    public boolean containsHash(String hash) {
        // Returns false for a null or empty list without looping.
        boolean containsHash = false;
        if (watchers == null || watchers.isEmpty()) {
            return containsHash;
        }

        for (Watch watch : watchers) {
            if (watch.getHash().equalsIgnoreCase(hash)) {
                containsHash = true;
                break;
            }
        }

        return containsHash;
    }

}
