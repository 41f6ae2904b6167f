/*
 * Drives the guardians screen, keeping GuardianModel's saved, requested and suggested lists in
 * step with the local GuardianDao and the server as the user taps the grid, answers dialogs or
 * picks a contact. Most actions go through a *Thread wrapper that runs the operation on the
 * injected ExecutorService and then calls callJobListener; in testing mode several wrappers run
 * inline instead. Each mutation writes through guardianDao or guardianUtils, updates the model and
 * usually ends in saveGuardians. Model changes come back through onChange, which posts an
 * UpdateUiRunnable to refresh the fragment listener. dispose detaches the controller from both
 * models.
 */
package com.calritia.app.bsafe.controllers;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.beans.ChangedGuardiansBean;
import com.calritia.app.bsafe.beans.GuardianHolder;
import com.calritia.app.bsafe.beans.SuggestedContactsBean;
import com.calritia.app.bsafe.controllers.main.BaseController;
import com.calritia.app.bsafe.controllers.main.DispatcherController;
import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianDetails;
import com.calritia.app.bsafe.domain.premium.BsafeServiceView;
import com.calritia.app.bsafe.enums.StatusType;
import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.listeners.OnChangeListener;
import com.calritia.app.bsafe.models.ContactsModel;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.remote.clients.Environment;
import com.calritia.app.bsafe.remote.clients.GuardianRemoteClient;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.tasks.SaveGuardiansTask;
import com.calritia.app.bsafe.util.GuardianUtils;
import com.calritia.app.bsafe.util.ListManager;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.NetworkUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.SmsGuardiansUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.calritia.app.bsafe.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GuardianController extends BaseController implements OnChangeListener<GuardianModel>, AppConstants, ContactsModel.ContactsListener, QuickActionHelper.QuickActionHelperListener {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Request code for the contact picker opened from the grid; onActivityResult rejects any other
     * code.
     */
    public static final int CODE_FROM_ADD_GUARDIAN_REQUEST = 200;

    @Inject
    LocalBroadcastManager localBroadcastManager;
    @Inject
    PreferenceUtils preferences;
    @Inject
    GuardianUtils guardianUtils;
    @Inject
    ListManager listManager;
    @Inject
    SmsGuardiansUtils smsGuardiansUtils;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    ToastUtils toastUtils;
    @Inject
    StringsUtils stringsUtils;
    @Inject
    ExecutorService executorService;
    @Inject
    GuardianRemoteClient guardianClient;
    @Inject
    GuardianDao guardianDao;
    @Inject
    ActivityWrapper activityWrapper;
    @Inject
    UserStatusSingleton mUserStatusSingleton;
    @Inject
    ShowDialog showDialogHelper;
    @Inject
    GuardianFragmentListener guardianFragmentListener;

    /**
     * These four come from the constructor and are never reassigned except fragment, which dispose
     * clears.
     */
    private ContactsModel contactsModel;
    private GuardianModel guardianModel;
    private Fragment fragment;
    private QuickActionHelper quickActionHelper;

    /**
     * After this, fragment and showDialogHelper are null, so callGuardian and showDialogWithId
     * must not be called on a disposed controller.
     */
    @Override
    public void dispose() {
        super.dispose();
        Log.d(TAG, "Disposed Guardian controller");
        guardianModel.removeListener(this);
        contactsModel.removeListener(this);
        showDialogHelper = null;
        fragment = null;
    }

    /**
     * Registers this controller as listener on both models and on the quick-action helper, which
     * is how onChange, phonebookLoadedCallback and the menu callbacks reach it.
     */
    @Inject
    public GuardianController(Fragment fragment, GuardianModel guardianModel, ContactsModel contactsModel,
                              QuickActionHelper quickActionHelper) {
        this.fragment = fragment;
        this.guardianModel = guardianModel;
        this.guardianModel.addListener(this);
        this.contactsModel = contactsModel;
        this.contactsModel.addListener(this);
        this.quickActionHelper = quickActionHelper;
        this.quickActionHelper.setListener(this);
    }

    /**
     * Splits a server list into saved and requested guardians, loading a profile picture for each
     * kept entry. The saved check comes first, so an entry that is both lands only in saved, and
     * an entry that is neither is dropped.
     */
    public void updateViewFromClient(List<Guardian> networkGuards) {
        List<Guardian> savedGuardians = new ArrayList<Guardian>();
        List<Guardian> requestedContacts = new ArrayList<Guardian>();
        for (Guardian guardian : networkGuards) {
            if (guardian.isSaved()) {
                guardianUtils.addGuardianProfilePic(guardian);
                savedGuardians.add(guardian);
            } else if (guardian.isRequested()) {
                guardianUtils.addGuardianProfilePic(guardian);
                requestedContacts.add(guardian);
            }
        }
        guardianModel.setSavedAndRequestedGuardian(savedGuardians, requestedContacts);
    }

    /**
     * First drops saved guardians from the suggestion queue; if any were dropped, the shown
     * suggestion is replaced by the new head without notifying. Only when the sync reports changes
     * are the model lists replaced and the position service messaged. The contacts model always
     * receives the combined list at the end.
     */
    public void updateViewAfterSyncWithServer(GuardianHolder holder) throws GuardianException {
        ChangedGuardiansBean changedGuardiansBean = holder.getChangedGuardiansBean();
        boolean anyRemoved = guardianModel.removeExistingGuardiansFromSuggestedContacts(holder.getSavedGuardians()); // we have to remove existing
        if (anyRemoved) {
            GuardianDetails firstSuggestedContact = guardianModel.getFirstSuggestedContact();
            guardianUtils.updateContactProfilePic(firstSuggestedContact);
            guardianModel.setSuggestedGuardian(firstSuggestedContact, false);
        }

        if (changedGuardiansBean.isGuardiansChanged()) {
            guardianModel.setSavedAndRequestedGuardian(holder.getSavedGuardians(), holder.getRequestedContacts());
            activityWrapper.sendMessageToPositionService(2);
        }

        contactsModel.setGuardians(guardianModel.getSavedAndRequestedGuardian());
    }

    public void initSuggestedContacts(SuggestedContactsBean suggestedContactsBean) {
        guardianModel.setSuggestedContactsBean(suggestedContactsBean);
    }

    /**
     * Synchronized with declineSuggestedContact so two queued taps cannot consume the same
     * suggestion; the null check covers a queue already emptied by earlier taps. An existing
     * guardian with the same national number is reused: one marked TO_BE_REMOVED becomes
     * TO_BE_RENEWED, any other becomes PENDING. The queue advances even when adding fails, but
     * saving happens only on success.
     */
    public synchronized Guardian acceptSuggestedContact() {
        Guardian guardian;
        GuardianDetails contact = guardianModel.getFirstSuggestedContact();

        if (contact == null) { // this happens if too many clicks on the accept / decline suggested button
            Log.e(TAG, "happens if too many clicks on the accept / decline suggested");
            return null;
        } else {

            List<Guardian> guardiansWithSameNumber = guardianUtils.findGuardiansWithSameNationalNumber(contact.getNumber());
            if (guardiansWithSameNumber != null && !guardiansWithSameNumber.isEmpty()) {
                if (guardiansWithSameNumber.size() > 1) {
                    Log.e(TAG, "More than one guardian with number=" + contact.getNumber());
                }

                guardian = guardiansWithSameNumber.get(0);
                if (guardian.getStatus() != null && guardian.getStatus() == StatusType.TO_BE_REMOVED) {
                    guardian.setStatus(StatusType.TO_BE_RENEWED);
                } else {
                    guardian.setStatus(StatusType.PENDING);
                }

            } else {
                guardian = new Guardian(contact);
                guardian.setStatus(StatusType.PENDING);
            }

            guardian = addGuardianAndUpdateView(guardian);
            if (guardian != null) {
                saveGuardians();
            }

            nextSuggestedContact();
        }
        return guardian;
    }

    /**
     * Returns null when guardianUtils rejects the guardian, after showing the exception message;
     * the model is updated without notifying listeners.
     */
    public Guardian addGuardianAndUpdateView(Guardian guardian) {
        Guardian localGuardian = null;
        try {
            localGuardian = guardianUtils.addGuardian(guardian);
            guardianUtils.addGuardianProfilePic(localGuardian);
            guardianModel.addSavedGuardian(localGuardian, false);
        } catch (GuardianException e) {
            activityWrapper.showToast(e.getMessage());
        }
        return localGuardian;
    }

    public synchronized void declineSuggestedContact() {
        nextSuggestedContact();
    }

    /**
     * When the queue runs dry the suggestion is cleared with notification and the drawer hidden;
     * otherwise the next contact is shown.
     */
    private void nextSuggestedContact() {
        GuardianDetails contact = guardianModel.removeFirstSuggestedContactAndReturnNext();

        if (contact == null) {
            guardianModel.setSuggestedGuardian(null, true);
            guardianFragmentListener.setSlidingDrawerVisibility(View.GONE);
        } else {
            populateNextSuggestedContact(contact);
        }
    }

    /**
     * A null contact is returned unchanged. Otherwise the contact is shown with notification, and
     * a toast warns when exactly one suggestion remains.
     */
    public GuardianDetails populateNextSuggestedContact(GuardianDetails contact) {
        if (contact == null) {
            contact = null;
        } else {
            guardianUtils.updateContactProfilePic(contact);
            guardianModel.setSuggestedGuardian(contact, true);
            if (guardianModel.getSuggestedContactsSize() == 1) {
                activityWrapper.showToast(R.string.suggested_contacts_one_left, 0);
            }
        }
        return contact;
    }

    /**
     * Reloads pictures for guardians whose default-image flag is true or unset, then notifies
     * observers once, and only if at least one was reloaded.
     */
    @Override
    public synchronized void phonebookLoadedCallback() {
        boolean update = false;
        for (Guardian guardian : guardianModel.getSavedAndRequestedGuardian()) {
            if (guardian.isDefaultImage() == null || guardian.isDefaultImage() == true) {
                guardianUtils.addGuardianProfilePic(guardian);
                update = true;
            }
        }
        if (update) {
            guardianModel.notifyObservers();
        }
    }

    /**
     * The guardian becomes PRIMARY only if the DAO has no primary contact yet, else SECONDARY. The
     * type is set before the DAO call, so on failure the object keeps it while the model stays
     * unchanged. On success it moves from requested to saved, notifying only on the second step.
     */
    public void onAcceptClick(Guardian guardian) {
        Guardian savedGuardian = guardianDao.getPrimaryContact();
        if (savedGuardian == null) {
            guardian.setGuardianType(Guardian.Type.PRIMARY);
        } else {
            guardian.setGuardianType(Guardian.Type.SECONDARY);
        }

        try {
            guardianDao.acceptGuardian(guardian);
            guardianUtils.addGuardianProfilePic(guardian);
            guardianModel.removeRequestedContact(guardian, false);
            guardianModel.addSavedGuardian(guardian, true);
            saveGuardians();

        } catch (GuardianException e) {
            activityWrapper.showToast(e.getMessage());
        }
    }

    /**
     * Runs only when the network state is CONNECTED or CONNECTING; in any other state, e.g.
     * DISCONNECTED, nothing is sent and nothing is queued here. The task is built with the current
     * fragment and executed for the stored user account through activityWrapper.run.
     */
    private void saveGuardians() {
        NetworkInfo.State state = networkUtils.getCurrentNetworkState();
        if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
            final SaveGuardiansTask task = new SaveGuardiansTask(stringsUtils, fragment, guardianClient,
                    toastUtils, preferences, guardianUtils, guardianDao, localBroadcastManager);
            activityWrapper.run(new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    task.execute(preferences.getUserAccount());
                }
            });
        }
    }

    /**
     * A failed rejection only shows a toast; the guardian is still removed from the requested
     * list, with notification, and a save is attempted.
     */
    public void onDeclineClick(Guardian guard) {
        try {
            onRejectGuardian(guard);
        } catch (GuardianException e) {
            activityWrapper.showToast(e.getMessage());
        }

        Guardian guardian = guardianModel.removeRequestedContact(guard, true);
        if (guardian == null) {
            activityWrapper.showToast(guard.getPhoneNumber() + " not removed from requested properly");
        }

        saveGuardians();
    }

    /**
     * A deleted guardian is rejected, removed from saved and offered again as a suggestion; a
     * toast reports when it was already suggested or was not in the saved list. Any
     * GuardianException skips the rest of the try block, yet the drawer check, the notification
     * and the save always run.
     */
    public void onDeleteClick(Guardian guard) {
        try {
            onRejectGuardian(guard);
            Guardian guardian = guardianModel.removeSavedGuardian(guard, false);

            if (guardian != null) {
                boolean added = guardianModel.addSuggestedGuardian(guard, false);
                if (added) {
                    guardianModel.setSuggestedGuardian(guard, false);
                } else {
                    activityWrapper.showToast(stringsUtils.getString(R.string.delete_guardian_already_present_in_suggested_list, guard.getPhoneNumber()));

                }
            } else {
                activityWrapper.showToast(stringsUtils.getString(R.string.delete_guardian_not_removed_correctly_from_suggested_list, guard.getPhoneNumber()));
            }
        } catch (GuardianException e) {
            activityWrapper.showToast(e.getMessage());
        }

        if (guardianModel.getSuggestedContactsSize() > 0) {
            guardianFragmentListener.setSlidingDrawerVisibility(View.VISIBLE);
        }

        guardianModel.notifyObservers();
        saveGuardians();
    }

    /**
     * Status moves to TO_BE_RENEWED before persisting; if the DAO update or the SMS step throws,
     * it is set to REJECTED, the state the re-invite dialog starts from, and nothing is saved.
     */
    public void onReInvite(final Guardian guardian) {
        guardian.setStatus(StatusType.TO_BE_RENEWED);
        try {
            guardianDao.updateContact(guardian);
            smsGuardiansUtils.sendSmsToNewGuardians(guardian.getNumber());
            guardianModel.notifyObservers();
            saveGuardians();
        } catch (GuardianException e) {
            guardian.setStatus(StatusType.REJECTED);
            activityWrapper.showToast(e.getMessage());
        }
    }

    /**
     * Rejects through the DAO, then reloads the picture on the object passed in, not on the one
     * the DAO returns.
     */
    private Guardian onRejectGuardian(Guardian guard) throws GuardianException {
        Guardian guardian = guardianDao.rejectGuardian(guard);
        guardianUtils.addGuardianProfilePic(guard);

        return guardian;
    }

    /**
     * On failure the model is left as is; on success both lists are reloaded from the DAO.
     */
    public void renewGuardian(Guardian guard) {
        try {
            guardianDao.renewGuardian(guard);
        } catch (GuardianException e) {
            activityWrapper.showToast(e.getMessage());
            return;
        }

        updateGuardianModel();
    }

    /**
     * Replaces the model's saved and requested lists with the DAO's current contents.
     */
    public void updateGuardianModel() {
        List<Guardian> savedGuardians = guardianDao.getSavedGuardians();
        List<Guardian> newRequested = guardianDao.getRequestsContacts();
        guardianModel.setSavedAndRequestedGuardian(savedGuardians, newRequested);
    }

    public void remindGuardian(Guardian guard) {
        smsGuardiansUtils.sendRemindToGuardians(guard.getPhoneNumber());
    }

    /**
     * Adds a guardian from a picked contact URI as PENDING. Its number is removed from the
     * suggestion queue before it is added to saved, so the same person is not suggested again; a
     * GuardianException stops the whole sequence.
     */
    public void addGuardian(Uri contactData) {
        Guardian newGuard = listManager.getUserFromUri(contactData);
        newGuard.setStatus(StatusType.PENDING);

        try {
            Guardian guardian1 = guardianUtils.addGuardian(newGuard);
            guardianUtils.addGuardianProfilePic(guardian1);
            removeSuggestedContactAndSetNextSuggested(guardian1.getPhoneNumber());
            guardianModel.addSavedGuardian(guardian1, true);
            saveGuardians();
        } catch (GuardianException e) {
            activityWrapper.showToast(e.getMessage());
        }
    }

    /**
     * After removing a number, the queue head is shown again without notifying.
     */
    private void removeSuggestedContactAndSetNextSuggested(String phoneNumber) {
        guardianModel.removeSuggestedContact(phoneNumber);
        GuardianDetails first = guardianModel.getFirstSuggestedContact();
        guardianUtils.updateContactProfilePic(first);
        guardianModel.setSuggestedGuardian(first, false);
    }

    @Override
    public void showDialogWithId(int id, Parcelable data) {
        showDialogHelper.showDialogWithId(id, data);
    }

    /**
     * setSlidingDrawerVisibility is called here with View.GONE or View.VISIBLE; the listener is
     * also handed to UpdateUiRunnable on every model change.
     */
    public interface GuardianFragmentListener {
        public void initViews();

        public View getView();

        public void setSlidingDrawerVisibility(int visibility);

        public void setSuggestedContact(GuardianDetails nextContact);
    }

    /**
     * A tile with no Guardian tag is the add button and opens the phone-contact picker, whose
     * result returns through onActivityResult. A null status throws. REQUESTED and TO_BE_REMOVED
     * are only logged, and an unknown status throws only in testing mode. PENDING shows the
     * quick-action menu when BuildConfig.IS_LF is set, otherwise the pending dialog.
     */
    public void onGridClick(View view) {
        Guardian guardian = (Guardian) view.getTag();
        if (guardian == null) { // + button is tapped
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

            activityWrapper.startActivityForResult(intent, CODE_FROM_ADD_GUARDIAN_REQUEST);
        } else {
            if (guardian.getStatus() == null) {
                throw new RuntimeException("guard.Status is null, phone=" + guardian.getPhoneNumber());
            }
            switch (guardian.getStatus()) {
                case TO_BE_ACCEPTED:
                case ACCEPTED:
                    quickActionHelper.getMenu(guardian).show(view);
                    break;
                case PENDING:
                    if (BuildConfig.IS_LF) {
                        quickActionHelper.getMenu(guardian).show(view);
                    } else {
                        showDialogWithId(DIALOG_GUARDIAN_PENDING, guardian);
                    }
                    break;
                case REJECTED:
                    showDialogWithId(DIALOG_GUARDIAN_REJECTED, guardian);
                    break;
                case INVALID:
                    showDialogWithId(DIALOG_GUARDIAN_INVALID, guardian);
                    break;
                case TO_BE_RENEWED:
                    showDialogWithId(DIALOG_GUARDIAN_PENDING, guardian);
                    break;
                case REQUESTED:
                    Log.e(TAG, "guard is requested, not good");
                    break;
                case TO_BE_REMOVED:
                    Log.e(TAG, "guard is to be removed, not good");
                    break;
                default:
                    if (Environment.isInTestingMode()) {
                        throw new IllegalStateException("uknown status: " + guardian.getStatus());
                    }
                    Log.e(TAG, "unknown status: " + guardian.getStatus());
            }
        }
    }

    /**
     * A cancelled picker is ignored, but any other request code throws, so this must only receive
     * the add-guardian request.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == CODE_FROM_ADD_GUARDIAN_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                addGuardianFromContactbookThread(data.getData());
            }
        } else {
            throw new IllegalArgumentException("requestCode != CODE_FROM_ADD_GUARDIAN_REQUEST");
        }
    }


    /**
     * The dialog data is cast to Guardian, so every dialog id handled here must carry one.
     * Positive on the make-call dialog changes the primary guardian; on pending it sends a
     * reminder; on rejected or accepted-remove it deletes; on invalid it keeps the guardian.
     * Unlisted ids are ignored.
     */
    public void onDialogPositiveClick(DialogFragment dialog) {
        int id = DispatcherController.getIdFromDialog(dialog);
        Guardian guardian = (Guardian) DispatcherController.getDataFromDialog(dialog);

        switch (id) {
            case DIALOG_GUARDIAN_MAKE_CALL:
                Log.d(TAG, "Positive DIALOG_GUARDIAN_MAKE_CALL");
                changePrimaryGuardian(guardian);
                break;
            case DIALOG_GUARDIAN_PENDING:
                Log.d(TAG, "Positive DIALOG_GUARDIAN_PENDING");
                remindGuardianThread(guardian);
                break;
            case DIALOG_GUARDIAN_REJECTED:
                Log.d(TAG, "Positive DIALOG_GUARDIAN_REJECTED");
                onDeleteClickThread(guardian);
                break;
            case DIALOG_GUARDIAN_ACCEPTED_REMOVE:
                Log.d(TAG, "Positive DIALOG_GUARDIAN_ACCEPTED");
                onDeleteClickThread(guardian);
                break;
            case DIALOG_GUARDIAN_INVALID:
                Log.d(TAG, "Positive DIALOG_GUARDIAN_INVALID keep");
                break;
        }
    }

    /**
     * Negative on pending or invalid deletes the guardian and on rejected re-invites; the
     * make-call and accepted-remove dialogs only log.
     */
    public void onDialogNegativeClick(DialogFragment dialog) {
        int id = DispatcherController.getIdFromDialog(dialog);
        Guardian guardian = (Guardian) DispatcherController.getDataFromDialog(dialog);

        switch (id) {
            case DIALOG_GUARDIAN_MAKE_CALL:
                Log.d(TAG, "Negative DIALOG_GUARDIAN_MAKE_CALL");
                break;
            case DIALOG_GUARDIAN_PENDING:
                Log.d(TAG, "Negative DIALOG_GUARDIAN_PENDING");
                onDeleteClickThread(guardian);
                break;
            case DIALOG_GUARDIAN_REJECTED:
                Log.d(TAG, "Negative DIALOG_GUARDIAN_REJECTED");
                onReInviteThread(guardian);
                break;
            case DIALOG_GUARDIAN_ACCEPTED_REMOVE:
                Log.d(TAG, "Negative DIALOG_GUARDIAN_ACCEPTED");
                break;
            case DIALOG_GUARDIAN_INVALID:
                Log.d(TAG, "Negative DIALOG_GUARDIAN_INVALID");
                onDeleteClickThread(guardian);
                break;
        }
    }

    public BsafeServiceView getPlanServicePremium() {
        return mUserStatusSingleton.getService();
    }

    /**
     * Passes the given list to the model together with the DAO's current saved and requested
     * lists.
     */
    public void setGuardians(List<Guardian> guardians) {
        List<Guardian> savedGuardians = guardianDao.getSavedGuardians();
        List<Guardian> requestsContacts = guardianDao.getRequestsContacts();

        guardianModel.setSavedGuardiansAndRequestedGuardian(guardians, savedGuardians, requestsContacts);
    }

    public List<Guardian> getGuardians() {
        return guardianModel.getGuardians();
    }

    /**
     * Numbers are matched with PhoneNumberUtils.compare, so differently formatted copies of one
     * number still match. Example: saved A (primary) and B, choosing B makes B PRIMARY and A
     * SECONDARY, each persisted. The first DAO failure returns at once; earlier updates stay
     * persisted, but the model is not refreshed and nothing is saved.
     */
    public void changePrimaryGuardian(Guardian guardian) {
        List<Guardian> savedGuardians = guardianModel.getSavedGuardians();

        for (Guardian guard : savedGuardians) {
            if (PhoneNumberUtils.compare(guardian.getPhoneNumber(), guard.getPhoneNumber())) {
                guard.setGuardianType(Guardian.Type.PRIMARY);
                try {
                    guard = guardianDao.updateContact(guard);
                    guardianUtils.addGuardianProfilePic(guard);
                } catch (GuardianException e) {
                    activityWrapper.showToast(e.getMessage());
                    return;
                }
            } else {
                Guardian g = guard;
                if (g.isPrimaryGuardian()) {
                    g.setGuardianType(Guardian.Type.SECONDARY);
                    try {
                        g = guardianDao.updateContact(g);
                        guardianUtils.addGuardianProfilePic(g);
                    } catch (GuardianException e) {
                        activityWrapper.showToast(e.getMessage());
                        return;
                    }
                }
            }
        } // end of for loop

        guardianModel.setSavedGuardians(savedGuardians);
        saveGuardians();
    }

    /**
     * The UI refresh is posted through activityWrapper.run rather than run here; a missing
     * fragment listener is only logged.
     */
    @Override
    public void onChange(GuardianModel data) {
        Log.d(TAG, "onChange");

        if (guardianFragmentListener == null) {
            Log.e(TAG, "fragment == null");
        } else {

            activityWrapper.run(new UpdateUiRunnable(data, guardianFragmentListener));
        }
    }

    /**
     * In testing mode the action runs synchronously on the caller's thread and callJobListener is
     * skipped; otherwise it runs on the executor and callJobListener follows it.
     */
    public void onAcceptClickThread(final Guardian guardian) {

        if (Environment.isInTestingMode()) {
            onAcceptClick(guardian);
        } else {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    onAcceptClick(guardian);
                    callJobListener();
                }
            });
        }

    }

    /**
     * Same inline-in-testing-mode rule as onAcceptClickThread.
     */
    public void onDeleteClickThread(final Guardian guardian) {

        if (Environment.isInTestingMode()) {
            onDeleteClick(guardian);
        } else {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    onDeleteClick(guardian);
                    callJobListener();
                }
            });
        }

    }

    public void onDeclineGuardianThread(final Guardian guardian) {
        if (Environment.isInTestingMode()) {
            onDeclineClick(guardian);
        } else {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    onDeclineClick(guardian);
                    callJobListener();
                }
            });
        }
    }

    /**
     * Unlike the wrappers above, this and declineSuggestedContactThread always use the executor,
     * even in testing mode.
     */
    public void acceptSuggestedContactThread() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                acceptSuggestedContact();
                callJobListener();
            }
        });
    }

    public void declineSuggestedContactThread() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                declineSuggestedContact();
                callJobListener();
            }
        });
    }

    public void remindGuardianThread(final Guardian guardian) {
        if (Environment.isInTestingMode()) {
            remindGuardian(guardian);
        } else {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    remindGuardian(guardian);
                    callJobListener();
                }
            });
        }

    }

    public void onReInviteThread(final Guardian guardian) {
        Log.d(TAG, "onReInviteThread welcome");

        if (Environment.isInTestingMode()) {
            onReInvite(guardian);
        } else {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    onReInvite(guardian);
                    callJobListener();
                }
            });
        }

    }

    /**
     * Always runs on the executor; onActivityResult calls it with the picked contact's URI.
     */
    public void addGuardianFromContactbookThread(final Uri contactData) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                addGuardian(contactData);
                callJobListener();
            }
        });
    }

    /**
     * Starts a phone call to the given guardian.
     */
    @Override
    public void callGuardian(Guardian guardian) {
        // ACTION_CALL places the call directly rather than opening the dialer, and NEW_TASK lets
        // it start from this context. It needs fragment, which is null after dispose.
        Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + guardian.getPhoneNumber()));
        mIntent.putExtra("com.calritia.bsafe.EXTRA_ALARM_CALL", true);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(mIntent);
    }

}
