/*
 * Routes UI requests from the rest of the app to the fragments of the main sliding activity,
 * finding each fragment through the injected FragmentManager by container id or by tag.
 * Bottom-menu, map, guardians and menu fragments sit in fixed containers and are only looked up
 * here. Overlays such as the noticed-guardians list, the follow view and the countdown timer take
 * turns in main_top_frame, and dialogs are added by tag with instances supplied by
 * DialogController. The constructor registers the controller as an AlarmModel listener, and model
 * changes refresh guardian views on the UI thread; this needs setActivity called first, and
 * dispose unregisters the listener.
 */
package com.calritia.app.bsafe.controllers.main;

import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;
import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.controllers.main.sos.SosCountDownDialog;
import com.calritia.app.bsafe.domain.Address;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.calritia.app.bsafe.domain.watch.Watch;
import com.calritia.app.bsafe.fragments.AlarmDialogFragment;
import com.calritia.app.bsafe.listeners.OnChangeListener;
import com.calritia.app.bsafe.menu.MenuListFragment;
import com.calritia.app.bsafe.menu.SlidingMainActivity;
import com.calritia.app.bsafe.menu.helpers.AppMode;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.ui.fragments.BackgroundTaskFragment;
import com.calritia.app.bsafe.ui.fragments.CalritiaSupportMapFragment;
import com.calritia.app.bsafe.ui.fragments.BottomMenuFragment;
import com.calritia.app.bsafe.ui.fragments.CountdownTimerFragment;
import com.calritia.app.bsafe.ui.fragments.FollowGuardianFragment;
import com.calritia.app.bsafe.ui.fragments.GoProFragment;
import com.calritia.app.bsafe.ui.fragments.GuardiansFragment;
import com.calritia.app.bsafe.ui.fragments.ImHereCheckInFragment;
import com.calritia.app.bsafe.ui.fragments.NoticedGuardiansFragment;
import com.calritia.app.bsafe.ui.fragments.SoundVideoMenuFragment;
import com.calritia.app.bsafe.util.Log;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A single shared instance means the listener registration in the constructor happens once for the
 * whole graph.
 */
@Singleton
public class FragmentController extends BaseController implements
        OnChangeListener<AlarmModel>, AppConstants {
    private final String TAG = getClass().getSimpleName();
    private AlarmModel alarmModel;
    private DialogController dialogController;
    private FragmentManager mFragmentManager;
    private UserStatusSingleton userStatus;
    /**
     * Not injected and package-visible; it stays null until setActivity is called, yet
     * showMainLayout, onChange and openGuardiansMenu use it directly.
     */
    SlidingMainActivity activity;

    @Inject
    public FragmentController(AlarmModel alarmModel,
            DialogController dialogController, FragmentManager mFragmentManager,
            UserStatusSingleton userStatus) {
        super();
        this.alarmModel = alarmModel;
        // From here on, every AlarmModel change reaches onChange; dispose is the matching step
        // that removes this listener.
        this.alarmModel.addListener(this);
        this.dialogController = dialogController;
        this.mFragmentManager = mFragmentManager;
        this.userStatus = userStatus;
    }

    @Override
    public void dispose() {
        // Base cleanup runs first, then the listener is removed so the model stops notifying this
        // controller.
        super.dispose();
        alarmModel.removeListener(this);        
    }

    /** Fragments methods */
    public void onDialogPositiveClickGuardian(DialogFragment dialog) {
        // Both guardian dialog callbacks are forwarded to the fragment held in the
        // fragmentGuardians container.
        getGuardiansFragment().onDialogPositiveClick(dialog);
    }

    public void onDialogNegativeClickGuardian(DialogFragment dialog) {
        getGuardiansFragment().onDialogNegativeClick(dialog);
    }

    public void resetFlashlightButton() {
        getBottomMenuFragment();
    }

    private static final String SOS_COUNTDOWN_FRAGMENT_TAG = "SOS_COUNTDOWN_FRAGMENT_TAG";

    /** It will create and show dialog, and return it to caller */
    public SosCountDownDialog createSosCountDownDialog(int sec) {
        // An existing countdown dialog is found by tag and reused. The sec value reaches only a
        // newly created dialog, through its ARG_COUNT_SEC argument, so a found instance keeps the
        // count it was built with.
        SosCountDownDialog fragment = (SosCountDownDialog) mFragmentManager
                .findFragmentByTag(SOS_COUNTDOWN_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new SosCountDownDialog();
            Bundle args = new Bundle();
            args.putInt("ARG_COUNT_SEC", sec);
            fragment.setArguments(args);
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(fragment, SOS_COUNTDOWN_FRAGMENT_TAG);
        // This uses commit() rather than commitAllowingStateLoss(). Under the support library's
        // rules, it throws if the host activity has already saved its state.
        transaction.commit();
        return fragment;
    }

    /**
     * Dismiss Sos countdown dialog if it was created
     */
    public void dismissSosCountDownDialog() {
        SosCountDownDialog fragment = (SosCountDownDialog) mFragmentManager
                .findFragmentByTag(SOS_COUNTDOWN_FRAGMENT_TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Public so that other code can look up the same headless fragment by this tag.
     */
    public static final String BACKGROUND_FRAGMENT_TAG = "background";

    public BackgroundTaskFragment getBackgroundTaskFragment() {
        BackgroundTaskFragment mTaskFragment;
        if (mFragmentManager == null) {
            Log.e(TAG, "BackgroundTaskFragment, mFragmentManager == null");
            // With no manager the method returns null rather than creating a fragment.
            mTaskFragment = null;
        } else {
            // The fragment is added without a container id, so it has no view and lives in the
            // manager only under its tag; later calls find it there instead of adding another.
            mTaskFragment = (BackgroundTaskFragment) mFragmentManager
                    .findFragmentByTag(BACKGROUND_FRAGMENT_TAG);
            if (mTaskFragment == null) {
                mTaskFragment = new BackgroundTaskFragment();
                mFragmentManager.beginTransaction()
                        .add(mTaskFragment, BACKGROUND_FRAGMENT_TAG)
                        .commitAllowingStateLoss();
            }
        }
        return mTaskFragment;
    }

    public void updateGuardiansPositionsOnMap(List<GuardianWrapper> guardians) {        
        // Both calls resolve the same fragment through the main_mapfragment container id.
        if(getCalritiaSupportMapFragment() != null)
        getCalritiaSupportMapFragment().updateGuardiansPositionsOnMap(guardians);
    }

    public void setSoundAndVideoIconsVisibility(int visibility) {
        SoundVideoMenuFragment soundVideoMenuFragment = (SoundVideoMenuFragment) mFragmentManager
                .findFragmentById(R.id.fragmentSoundVideoMenu);
        soundVideoMenuFragment.setSoundAndVideoIconsVisibility(visibility);
    }

    public void setButtonBarVisibility(int visibility) {
        getBottomMenuFragment().setButtonBarVisibility(visibility);
    }

    public void setGreyBottomBackgroundBar(int visibility) {
        getBottomMenuFragment().setGreyBottomBackgroundBar(visibility);
    }

    public void setSosButtonVisibility(int visibility) {
        getBottomMenuFragment().setSosButtonVisibility(visibility);
    }

    public void showMainLayout() {
        // Restores the default main screen: bottom controls become visible and enabled, and the
        // go-pro banner then follows userStatus. The activity must already be set.
        setSosButtonVisibility(View.VISIBLE);
        setButtonBarVisibility(View.VISIBLE);
        setSoundAndVideoIconsVisibility(View.VISIBLE);
        setGreyBottomBackgroundBar(View.VISIBLE);
        setBottomBarIconsEnabled(true);
        setBottomBarIconsEnabledGrey(true);
        Log.d(TAG, "PREMIUM showMainLayout userStatus.isShowGoProView()="
                + userStatus.isShowGoProView());
        activity.showGoProView(userStatus.isShowGoProView());
    }

    public void setPremiumLayout(ActionBar actionBar, boolean isPremium) {
        ImageView guardiansLogo = (ImageView) actionBar.getCustomView()
                .findViewById(R.id.actionbar_bsafe_logo);
        // The logo changes only when isPremium is true; false leaves whatever image is already
        // shown.
        if (isPremium)
            guardiansLogo.setImageResource(R.drawable.bsafe_logo_premium_menu);
        setPremiumGuardiansFragment(isPremium);
        // The SOS button state is touched only while no mode is running (AppMode.NONE), so an
        // active mode keeps its own button state.
        if (alarmModel.getAppMode() == AppMode.NONE)
            getBottomMenuFragment().setSOSButtonState(isPremium);
    }

    private void setPremiumGuardiansFragment(boolean isPremium) {
        Log.d(TAG, "---> PremiumGuardiansFragment");
        getGuardiansFragment().setPremium(isPremium);
    }

    /**
     * Returns null when no manager was injected or when the fragmentBottomMenu container holds no
     * fragment.
     */
    private BottomMenuFragment getBottomMenuFragment() {
        BottomMenuFragment fragment = null;
        if (mFragmentManager == null) {
            Log.e(TAG, "BackgroundTaskFragment, mFragmentManager == null");
        } else {
            fragment = (BottomMenuFragment) mFragmentManager
                    .findFragmentById(R.id.fragmentBottomMenu);
        }
        return fragment;
    }

    public GuardiansFragment getGuardiansFragment() {
        GuardiansFragment fragment = null;
        if (mFragmentManager == null) {
            Log.e(TAG, "BackgroundTaskFragment, mFragmentManager == null");
        } else {
            fragment = (GuardiansFragment) mFragmentManager
                    .findFragmentById(R.id.fragmentGuardians);
        }
        return fragment;
    }

    public void showGoProGuardiansFragment(boolean showGoPro) {
        GuardiansFragment fragment = getGuardiansFragment();
        if (fragment != null)
            fragment.showGoProView(showGoPro);
    }

    /**
     * Tag under which NoticedGuardiansFragment is stored; getNoticedGuardiansFragment looks it up
     * with the same string.
     */
    private static final String GUARDIANS_SELECT_FRAGMENT_TAG = "GuardiansSelectFragment";

    public void showNoticedGuardiansFragment(AppMode appMode,
            List<Guardian> guardians, boolean isGuardiansNotified) {
        boolean created = false;
        FragmentTransaction ft;
        NoticedGuardiansFragment mNoticedGuardiansFragment = (NoticedGuardiansFragment) getNoticedGuardiansFragment();
        // An existing fragment is updated in place and kept. Only a new instance, built with
        // isGuardiansNotified, is put into main_top_frame with replace, which removes whatever
        // overlay was there.
        if (mNoticedGuardiansFragment == null) {
            mNoticedGuardiansFragment = NoticedGuardiansFragment.newInstance(
                    22, guardians, isGuardiansNotified);
            created = true;
        } else {
            mNoticedGuardiansFragment.updateGuardians(guardians);
        }
        // The mode is applied to both new and existing instances, and for a new one before its
        // transaction is committed.
        mNoticedGuardiansFragment.setAppMode(appMode);
        if (created) {
            ft = mFragmentManager.beginTransaction();
            ft.replace(R.id.main_top_frame, mNoticedGuardiansFragment,
                    GUARDIANS_SELECT_FRAGMENT_TAG);
            ft.commitAllowingStateLoss();
        }
    }

    private static final String ALARM_DIALOG_FRAGMENT_TAG = "AlarmDialogFragment";

    public void showAlarmDialogFragment(Uri uri) {
        AlarmDialogFragment fragment = (AlarmDialogFragment) mFragmentManager
                .findFragmentByTag(ALARM_DIALOG_FRAGMENT_TAG);
        // The dialog is shown at most once: when a fragment with this tag already exists, the uri
        // argument is ignored.
        if (fragment == null) {
            fragment = AlarmDialogFragment.newInstance(uri);
            FragmentTransaction transaction = mFragmentManager
                    .beginTransaction();
            transaction.add(fragment, ALARM_DIALOG_FRAGMENT_TAG);
            transaction.commit();
        }
    }

    public void removeAlarmDialogFragment() {
        AlarmDialogFragment alarmDialogFragment = getAlarmDialogFragment();
        if (alarmDialogFragment != null) {
            alarmDialogFragment.dismiss();
        }
    }

    /**
     * Null-safe lookup shared by the removal and status-update helpers below, which quietly do
     * nothing when no alarm dialog is present.
     */
    public AlarmDialogFragment getAlarmDialogFragment() {
        return mFragmentManager == null ? null
                : (AlarmDialogFragment) mFragmentManager
                        .findFragmentByTag(ALARM_DIALOG_FRAGMENT_TAG);
    }

    public void updateAlarmDialogCallGuardianStatus(int guardianCounter,
            boolean isSessionCallStarted, boolean isCallActive) {
        AlarmDialogFragment alarmDialogFragment = getAlarmDialogFragment();
        if (alarmDialogFragment != null) {
            alarmDialogFragment.updateCallGuardianStatus(guardianCounter,
                    isSessionCallStarted, isCallActive);

        }
    }

    public void updateAlarmDialogPremiumAlarmStartedStatus(int httpStatus) {
        AlarmDialogFragment alarmDialogFragment = getAlarmDialogFragment();
        if (alarmDialogFragment != null) {
            alarmDialogFragment.setPremiumAlarmStartedStatus(httpStatus);
        }
    }

    private static final String FOLLOW_GUARDIAN_FRAGMENT_TAG = "FollowGuardianFragment";

    public void showFollowingGuardianFragment(List<Watch> watchers) {
        // Always builds a new fragment from the given watchers and replaces whatever sits in
        // main_top_frame, including a noticed-guardians or countdown overlay.
        FollowGuardianFragment frg = FollowGuardianFragment.newInstance(211,
                watchers);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(R.id.main_top_frame, frg, FOLLOW_GUARDIAN_FRAGMENT_TAG);
        ft.commitAllowingStateLoss();
        // Grey out the bottom bar buttons while the user watches somebody
        setBottomBarIconsEnabledGrey(false);
    }

    public boolean isFollowGuardianFragmentContainingHash(String hash) {
        Fragment frg = mFragmentManager
                .findFragmentByTag(FOLLOW_GUARDIAN_FRAGMENT_TAG);
        // Returns false when no follow view exists; otherwise the fragment itself answers whether
        // it holds the hash.
        return frg == null ? false
                : ((FollowGuardianFragment) frg).containsHash(hash);
    }

    public void setBottomBarIconsEnabledGrey(boolean enable) {
        BottomMenuFragment bottomMenuFrag = (BottomMenuFragment) mFragmentManager
                .findFragmentById(R.id.fragmentBottomMenu);
        bottomMenuFrag.setBottomBarIconsEnabledGrey(enable);
    }

    public void updateFollowingGuardiansFragment(List<Watch> watchers) {
        Fragment frg = mFragmentManager
                .findFragmentByTag(FOLLOW_GUARDIAN_FRAGMENT_TAG);
        if (frg == null) {
            Log.e(TAG, "updateFollowingGuardiansFragment is null, fragment="
                    + frg);
        } else {
            FollowGuardianFragment frgFollowGuardians = (FollowGuardianFragment) frg;
            frgFollowGuardians.setWatchers(watchers);
        }
    }

    public void removeFollowingGuardiansFragment() {
        Fragment frg = mFragmentManager
                .findFragmentByTag(FOLLOW_GUARDIAN_FRAGMENT_TAG);
        if (frg == null) {
            Log.e(TAG,
                    "removeFollowingGuardiansFragment is null, fragment="
                            + frg);
        } else {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(frg);
            ft.commitAllowingStateLoss();
            // Reverses the greying done by showFollowingGuardianFragment, and only when a fragment
            // was actually removed.
            setBottomBarIconsEnabledGrey(true);
        }
    }

    public boolean isFollowingGuardiansFragmentVisible() {
        Fragment frg = mFragmentManager
                .findFragmentByTag(FOLLOW_GUARDIAN_FRAGMENT_TAG);
        return (frg == null ? false : frg.isVisible());
    }

    public int getWatchingChildrenCount() {
        Fragment frg = mFragmentManager
                .findFragmentByTag(FOLLOW_GUARDIAN_FRAGMENT_TAG);
        if (frg == null) {
            Log.e(TAG,
                    "removeFollowingGuardiansFragment is null, fragment="
                            + frg);
            // -1 marks a missing follow fragment, so callers can tell it apart from a real count
            // of 0.
            return -1;
        } else {
            FollowGuardianFragment frgFollowGuardians = (FollowGuardianFragment) frg;
            return frgFollowGuardians.getWatchingChildrenCount();
        }
    }

    public boolean removeWatchingViewWithHash(String hash) {
        Fragment frg = mFragmentManager
                .findFragmentByTag(FOLLOW_GUARDIAN_FRAGMENT_TAG);
        if (frg == null) {
            Log.e(TAG,
                    "removeFollowingGuardiansFragment is null, fragment="
                            + frg);
            // Returns false when there is no follow fragment; otherwise it returns whatever the
            // fragment reports for removing the view with that hash.
            return false;
        } else {
            FollowGuardianFragment followFrg = (FollowGuardianFragment) frg;
            return followFrg.removeViewWithHash(hash);
        }
    }

    private static final String IM_HERE_CHECK_IN_FRAGMENT_TAG = "ImHereCheckInFragment";

    public void removeImHereCkedInFragment() {
        Fragment frg = mFragmentManager
                .findFragmentByTag(IM_HERE_CHECK_IN_FRAGMENT_TAG);
        if (frg == null) {
            Log.e(TAG, "removeImHereCkedInFragment is null, fragment=" + frg);
        } else {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(frg);
            ft.commitAllowingStateLoss();
        }
    }

    public boolean isImHereLayoutPresent() {
        ImHereCheckInFragment mHereCheckInFragment = getImHereCheckInFragment();
        // Being added is not enough: the check also requires the fragment to be visible.
        return (mHereCheckInFragment != null && mHereCheckInFragment
                .isVisible());
    }

    public void showImHereFragment(Address address) {
        // The starting location is read from the map fragment at call time. The fragment goes into
        // content_frame, not main_top_frame, so it does not displace the overlays there.
        ImHereCheckInFragment mHereCheckInFragment = ImHereCheckInFragment
                .newInstance(222, getCalritiaSupportMapFragment()
                        .getMyLastLocation(), address);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(R.id.content_frame, mHereCheckInFragment,
                IM_HERE_CHECK_IN_FRAGMENT_TAG);
        ft.commitAllowingStateLoss();
    }

    private ImHereCheckInFragment getImHereCheckInFragment() {
        return (ImHereCheckInFragment) mFragmentManager
                .findFragmentByTag(IM_HERE_CHECK_IN_FRAGMENT_TAG);
    }

    public CalritiaSupportMapFragment getCalritiaSupportMapFragment() {
        CalritiaSupportMapFragment fragment = null;
        if (mFragmentManager == null) {
            Log.e(TAG, "getCalritiaSupportMapFragment (mFragmentManager == null)");
        } else {
            fragment = (CalritiaSupportMapFragment) mFragmentManager
                    .findFragmentById(R.id.main_mapfragment);
        }
        return fragment;
    }

    public void followGuardian(String phoneWatching) {
        getCalritiaSupportMapFragment().followGuardian(phoneWatching);
    }

    public Location getMyLastLocation() {
        CalritiaSupportMapFragment mapFragment = getCalritiaSupportMapFragment();
        return mapFragment.getMyLastLocation();
    }

    public void updateGuardiansWatchingFragment(List<Guardian> guardians) {
        // Only refreshes a noticed-guardians fragment that is already shown; it never creates one.
        if (getNoticedGuardiansFragment() != null) {
            getNoticedGuardiansFragment().updateGuardians(guardians);
        }
    }

    public void zoomInToLocation(Location location) {
        getCalritiaSupportMapFragment().zoomInToLocation(location);
    }

    public void updateGuardiansWatching(List<GuardianWrapper> guardianWrapperList) {
        if (getNoticedGuardiansFragment() != null)
            getNoticedGuardiansFragment().updateGuardiansWatching(
                    guardianWrapperList);
    }

    public NoticedGuardiansFragment getNoticedGuardiansFragment() {
        NoticedGuardiansFragment fragment = null;
        if (mFragmentManager == null) {
            Log.e(TAG, "wow, getNoticedGuardiansFragment is mFragmentManager == null");
        } else {
            fragment = (NoticedGuardiansFragment) mFragmentManager
                    .findFragmentByTag(GUARDIANS_SELECT_FRAGMENT_TAG);
        }
        return fragment;
    }

    /**
     * Shared removal step used by removeNoticedGuardiansFragment and removeCountdownTimer; a null
     * argument is only logged.
     */
    public void removeFragment(Fragment fragment) {
        if (fragment == null) {
            Log.e(TAG, "removeFragment is null, fragment=" + fragment);
        } else {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void removeNoticedGuardiansFragment() {
        NoticedGuardiansFragment mNoticedGuardiansFragment = (NoticedGuardiansFragment) getNoticedGuardiansFragment();        
        if (mNoticedGuardiansFragment != null) {
            removeFragment(mNoticedGuardiansFragment);
        }
    }

    public void setTurnOffButtonState(boolean active) {
        getBottomMenuFragment().setTurnOffButtonState(active);
    }

    public void setTurnOffSafe4ButtonState(boolean active) {
        getBottomMenuFragment().setTurnOffSafe4ButtonState(active);
    }

    public void dismissProgressDialog() {
        // Matches only the plain "dialog" tag used by showDialogWithId(int, Parcelable). Dialogs
        // added by showDialogFragment carry "dialog" plus their id and are not found here.
        Fragment fragment = mFragmentManager.findFragmentByTag("dialog");
        if (fragment != null && fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    public void setBottomBarIconsEnabled(boolean isEnabled) {
        BottomMenuFragment bottomMenuFrag = (BottomMenuFragment) mFragmentManager
                .findFragmentById(R.id.fragmentBottomMenu);
        bottomMenuFrag.setBottomBarIconsEnabled(isEnabled);
    }

    private static final String COUNT_DOWN_TIMER_FRAGMENT_TAG = "CountdownTimerFragment";

    /**
     * Returns whether a countdown fragment received the value. For example, updateTime(180) with
     * the fragment present passes 180 to it and also calls showDialogWithId(20), which adds dialog
     * 20 under tag "dialog20" unless one exists. updateTime(179) only updates the display.
     */
    public boolean updateTime(int secondsValue) {
        CountdownTimerFragment frag = getCountdownFragment();
        if (frag != null) {
            frag.updateTime(secondsValue);     
            
            if(secondsValue == 180)
            showDialogWithId(20);
            return true;
        } else {
            Log.e(TAG, "Countdown fragment is null");
            return false;
        }        
    }

    private CountdownTimerFragment getCountdownFragment() {
        return (CountdownTimerFragment) mFragmentManager
                .findFragmentByTag(COUNT_DOWN_TIMER_FRAGMENT_TAG);
    }

    public void removeCountdownTimer() {
        CountdownTimerFragment ctf = getCountdownFragment();
        if (ctf != null) {
            // The timer is cancelled before the fragment is removed, so it stops even though the
            // removal commit runs later.
            ctf.cancel();
            removeFragment(ctf);
        }
    }

    public void showCountdownFragment(int hour, int minute) {
        // An existing timer is reused as it is, so hour and minute apply only to a new instance;
        // the replace into main_top_frame runs in both cases.
        CountdownTimerFragment mCountdownTimerFragment = getCountdownFragment();
        if (mCountdownTimerFragment == null) {
            mCountdownTimerFragment = CountdownTimerFragment
                    .newInstance(hour, minute);
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(R.id.main_top_frame, mCountdownTimerFragment,
                COUNT_DOWN_TIMER_FRAGMENT_TAG);
        ft.commitAllowingStateLoss();
    }

    public void showDialogWithId(int id) {
        // Calls chain as showDialogWithId(id), then showDialogFragment(id, null), then the
        // three-argument form with no session, so DialogController supplies the fragment.
        showDialogFragment(id, null);
    }

    public void showDialogFragment(int id, DialogFragment dialogFragment) {
        showDialogFragment(id, dialogFragment, null);
    }

    public DialogFragment showDialogFragment(int id,
            DialogFragment dialogFragment, Watch alarmSession) {
        // isDestroyed comes from BaseController; once it is set, no transaction is attempted and
        // callers receive null.
        if (isDestroyed) {
            Log.e(TAG, "Activity destroyed, return null");
            return null;
        }

        // Each id gets its own tag, for example id 20 becomes "dialog20". Dialogs with different
        // ids can therefore be shown together, while a second request for the same id is skipped.
        String dialogTag = "dialog" + id;

        Fragment prev = mFragmentManager.findFragmentByTag(dialogTag);
        DialogFragment fragment = dialogFragment != null ? dialogFragment
                : dialogController.getDialogFragment(id);
        // The session is stored in the fragment's arguments under the key "hash" before the
        // fragment is added.
        if (alarmSession != null) {
            Bundle args = fragment.getArguments();
            args.putParcelable("hash", alarmSession);
            fragment.setArguments(args);
        }
        // The fragment is returned even when it was not added because one with the same tag
        // already existed.
        if (fragment != null && prev == null) {
            // The id is attached before the commit, so the dialog already carries it when the
            // transaction runs.
            DialogController.addIdToDialog(fragment, id);
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.add(fragment, dialogTag);
            ft.commitAllowingStateLoss();
        }
        return fragment;
    }

    public void showDialogWithId(int id, Parcelable data) {
        // This overload uses the single shared tag "dialog", so only one dialog from this path is
        // kept: any previous one is removed in its own committed transaction before the new one is
        // shown.
        if (isDestroyed) {
            Log.e(TAG, "Activity destroyed, return");
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Remove previous dialog if it exists
        Fragment prev = mFragmentManager.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
            ft.commit();
        }
                
        DialogFragment newFragment = dialogController.getDialogFragment(id,
                data);
        
        if (newFragment != null) {
            newFragment.show(mFragmentManager, "dialog");
            DialogController.addIdToDialog(newFragment, id);
            // The same data given to DialogController is also attached to the dialog after it is
            // shown, but only when it is not null.
            if (data != null) {
                DialogController.addDataToDialog(newFragment, data);
            }
        }
    }

    @Override
    public void onChange(final AlarmModel model) {
        Log.d(TAG, "onChange, guardians list from server updated");
        // isResumed comes from BaseController; a change that arrives while it is false is logged
        // and not applied.
        if (!isResumed) {
            Log.e(TAG, "FragmentController, onChange, is not resumed");
            return;
        }
        // Fragment updates are posted through activity.runOnUiThread, so they run on the main
        // thread whatever thread called onChange.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateGuardiansWatching(model.getGuardianWrapperList());
                updateGuardiansPositionsOnMap(model.getGuardianWrapperList());                               
            }
        });
        // The active SOS is read again inside the Runnable, so the status passed to the alarm
        // dialog is the one current when the Runnable runs.
        if (alarmModel.getMyActiveSos() != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateAlarmDialogPremiumAlarmStartedStatus(alarmModel
                            .getMyActiveSos().getHttpStatus());
                }
            });
        }
    }

    public void openGuardiansMenu() {
        // Show guardians menu
        activity.getSlidingMenu().showSecondaryMenu(true);
    }

    public void showGoProMainBanner(boolean showGoPro) {
        GoProFragment goProFragment = (GoProFragment) mFragmentManager
                .findFragmentById(R.id.fragmentGoPro);
        Log.d(TAG, "PREMIUM onPostOnCreate (mTaskFragment != null)"
                + (goProFragment != null) + " showGoPro=" + showGoPro);
        if (goProFragment != null) {
            // INVISIBLE rather than GONE keeps the banner's space in the layout while it is
            // hidden.
            goProFragment.setVisibility(showGoPro ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }

    public void showGoProMenuItem(boolean isShow) {
        // Both menu-item helpers skip silently when the fragment_menu_list container holds no
        // fragment.
        MenuListFragment menuListFragment = (MenuListFragment) mFragmentManager
                .findFragmentById(R.id.fragment_menu_list);
        if (menuListFragment != null)
            menuListFragment.setShowGoPro(isShow);
    }

    public void showPremiumPlansMenuItem(boolean isPremium) {
        MenuListFragment menuListFragment = (MenuListFragment) mFragmentManager
                .findFragmentById(R.id.fragment_menu_list);
        if (menuListFragment != null)
            menuListFragment.setShowPremiumPlans(isPremium);
    }

    /**
     * Must be called before showMainLayout, onChange or openGuardiansMenu runs, since they use
     * activity without a null check.
     */
    public void setActivity(SlidingMainActivity activity) {
        this.activity = activity;        
    }    
}
