/*
 * Keeps the local guardian list in step with the server and applies the user's actions on single
 * guardians. syncGuardians splits server guardians into new and already stored ones, deletes some
 * stored ones the server no longer lists, and writes changed records through
 * mGuardianContentUtils. When anything changed, it reloads the lists with profile pictures.
 * syncServerGuardiansWithClient then texts guardians not yet in the SMS log kept by smsLogDao.
 * Matching across the class uses compare on phone numbers, and addContact chooses between update
 * and insert through getDatabaseId.
 */
package com.calritia.app.bsafe.util;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.beans.ChangedGuardiansBean;
import com.calritia.app.bsafe.beans.GuardianHolder;
import com.calritia.app.bsafe.beans.PhotoData;
import com.calritia.app.bsafe.beans.PhotoDataAndBitmap;
import com.calritia.app.bsafe.dao.SmsLogDao;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianDetails;
import com.calritia.app.bsafe.domain.GuardianLog;
import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.enums.StatusType;
import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.phone.utils.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GuardianUtils implements AppConstants {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    private Context context;

    private GuardianContentUtils mGuardianContentUtils;

    private SmsGuardiansUtils smsGuardiansUtils;

    private ProfilePicUtils profilePicUtils;

    private ImageUtils imageUtils;

    private PreferenceUtils preferences;

    private MixPanelUtils mixPanelUtils;

    private DefaultImageUtils defaultImageUtils;

    private SmsLogDao smsLogDao;

    /**
     * Called by GuardianUtils$$InjectAdapter.get with the graph's bindings; apart from TAG the
     * class holds only these references, so its results depend on them and the stored data.
     */
    @Inject
    public GuardianUtils(Context context, GuardianContentUtils mGuardianContentUtils, SmsLogDao smsLogDao,
                         SmsGuardiansUtils smsGuardiansUtils, ProfilePicUtils profilePicUtils, ImageUtils imageUtils,
                         PreferenceUtils preferences, MixPanelUtils mixPanelUtils, DefaultImageUtils defaultImageUtils) {
        this.context = context;
        this.mGuardianContentUtils = mGuardianContentUtils;
        this.smsLogDao = smsLogDao;
        this.smsGuardiansUtils = smsGuardiansUtils;
        this.profilePicUtils = profilePicUtils;
        this.imageUtils = imageUtils;
        this.preferences = preferences;
        this.mixPanelUtils = mixPanelUtils;
        this.defaultImageUtils = defaultImageUtils;
    }

    /**
     * Sync comes first because it adds each new guardian's number to the SMS log, and
     * sendSmsToNewGuardians only texts guardians whose number log.containsNumber does not report.
     */
    public GuardianHolder syncServerGuardiansWithClient(List<Guardian> result) throws GuardianException {
        GuardianHolder holder = syncGuardians(result);
        sendSmsToNewGuardians();
        return holder;
    }

    /**
     * Returns the stored non-requested guardians whose national number equals that of some server
     * guardian, or an empty list if either side is empty.
     */
    public List<Guardian> convertServerGuardiansToClientOnes(List<Guardian> serverGuardians) {
        List<Guardian> matchedGuardians = new ArrayList<>();
        if (serverGuardians == null || serverGuardians.isEmpty()) return matchedGuardians;

        List<Guardian> clientGuardians = mGuardianContentUtils.queryWithoutRequested();
        if (clientGuardians == null || clientGuardians.isEmpty()) return matchedGuardians;

        // Keyed by national number, so when two stored guardians share one, the later in the query
        // result replaces the earlier; every stored guardian is marked valid here, matched or not.
        Map<Long, Guardian> clientGuardiansMap = new HashMap<>();
        for (Guardian clientGuardian : clientGuardians) {
            Long national = PhoneNumberUtils.getNationalNumber(clientGuardian.getPhoneNumber());
            clientGuardian.setValid(true);
            clientGuardiansMap.put(national, clientGuardian);
        }
        // A server list that repeats a national number adds the same stored guardian more than
        // once.
        for (Guardian serverGuardian : serverGuardians) {
            Long national = PhoneNumberUtils.getNationalNumber(serverGuardian.getPhoneNumber());
            if (clientGuardiansMap.containsKey(national))
                matchedGuardians.add(clientGuardiansMap.get(national));
        }
        return matchedGuardians;
    }

    /**
     * Texts, in one call, every stored non-requested guardian whose number is not in the SMS log,
     * and logs each number so later calls skip it.
     */
    public void sendSmsToNewGuardians() {
        Set<GuardianDetails> set = new HashSet<>();
        GuardianLog log = smsLogDao.getGuardianLog();
        List<Guardian> guardians = mGuardianContentUtils.queryWithoutRequested();
        for (Guardian guardian : guardians) {
            // The query result must not be null; null entries are skipped, and duplicates drop out
            // only as far as GuardianDetails equality treats them alike.
            if (guardian != null && !log.containsNumber(guardian.getPhoneNumber()))
                set.add(guardian);
        }
        if (!set.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // Joins the stripped numbers with ';' and no trailing separator: numbers 111 and 222
            // give "111;222" or "222;111", since HashSet order is unspecified.
            for (Iterator<GuardianDetails> itr = set.iterator(); itr.hasNext(); ) {
                GuardianDetails contact = itr.next();
                String number = android.telephony.PhoneNumberUtils.stripSeparators(contact.getNumber());
                sb.append(number);
                if (itr.hasNext())
                    sb.append(";");
                // The raw getNumber value is logged, not the stripped one sent.
                smsLogDao.addToLog(contact.getNumber());
            }
            smsGuardiansUtils.sendSmsToNewGuardians(sb.toString());
        }
    }

    /**
     * A null server list returns an empty change set without touching stored data; an empty list
     * still runs the deletion check and the mixPanelUtils call.
     */
    public synchronized GuardianHolder syncGuardians(List<Guardian> serverGuardians) throws GuardianException {
        List<Guardian> newGuardians = new ArrayList<>();
        List<Guardian> updateGuardians = new ArrayList<>();
        if (serverGuardians == null)
            return new GuardianHolder(new ChangedGuardiansBean());

        List<Guardian> guardians = mGuardianContentUtils.queryWithoutRequested();
        for (Guardian guardian : serverGuardians) {
            // A stored guardian matches by equal positive server id or by compare on phone number;
            // a matched server guardian takes its database id so later writes update that row.
            long dbId = checkGuardianAlreadyExists(guardian, guardians);
            if (dbId > -1) {
                guardian.setDatabaseId(dbId);
                updateGuardians.add(guardian);
            } else {
                newGuardians.add(guardian);
            }
        }
        // Runs against the rows loaded above, before any insert below.
        List<Guardian> deletedGuardians = checkForDeleted(guardians, serverGuardians);
        updateGuardians = updateGuardianStatuses(updateGuardians);
        // Each new number goes into the SMS log before the row is written; addContact may still
        // update an existing row if getDatabaseId finds one by phone.
        for (Guardian guardian : newGuardians) {
            smsLogDao.addToLog(guardian.getPhoneNumber());
            addContact(guardian);
        }
        ChangedGuardiansBean bean = new ChangedGuardiansBean(newGuardians, updateGuardians, deletedGuardians);
        List<Guardian> savedGuardians = new ArrayList<>();
        List<Guardian> requestedContacts = new ArrayList<>();
        // The reloads and picture lookups run only when isGuardiansChanged reports a change;
        // otherwise both lists stay empty.
        if (bean.isGuardiansChanged()) {
            savedGuardians = mGuardianContentUtils.queryWithoutRequestedAndToBeRemoved();
            addGuardiansProfilePic(savedGuardians);
            requestedContacts = mGuardianContentUtils.queryRequested();
            addGuardiansProfilePic(requestedContacts);
        }
        // Called on every non-null sync, whether or not anything changed.
        mixPanelUtils.addGuardian();
        return new GuardianHolder(bean, serverGuardians, savedGuardians, requestedContacts);
    }

    /**
     * A stored guardian is removed only when no server guardian matches its number and its status
     * is REQUESTED or TO_BE_REMOVED; each is deleted here as well as returned.
     */
    public List<Guardian> checkForDeleted(List<Guardian> savedGuardians, List<Guardian> serverGuardians) throws GuardianException {
        List<Guardian> guardiansToDelete = new ArrayList<>();
        for (Guardian savedGuard : savedGuardians) {
            boolean isFound = false;
            for (Guardian serverGuard : serverGuardians) {
                if (android.telephony.PhoneNumberUtils.compare(serverGuard.getPhoneNumber(), savedGuard.getPhoneNumber())) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound && (savedGuard.getStatus() == StatusType.REQUESTED || savedGuard.getStatus() == StatusType.TO_BE_REMOVED)) {
                mGuardianContentUtils.deleteGuardianFromList(savedGuard);
                guardiansToDelete.add(savedGuard);
            }
        }
        return guardiansToDelete;
    }

    /**
     * Returns the database id of the first stored non-requested guardian whose number matches by
     * compare, or -1.
     */
    public long checkGuardianAlreadyExists(Guardian guardToCheck) {
        List<Guardian> savedGuardians = mGuardianContentUtils.queryWithoutRequested();
        for (Guardian guardian : savedGuardians) {
            if (compare(guardian.getPhoneNumber(), guardToCheck.getPhoneNumber()))
                return guardian.getDatabaseId();
        }
        return -1l;
    }

    public long checkGuardianAlreadyExists(Guardian serverGuard, List<Guardian> savedGuardians) {
        for (Guardian guardian : savedGuardians) {
            // For each stored guardian the server-id test runs before the phone test, and ids of 0
            // or less never match; the first hit in list order wins.
            if (guardian.getServerId() > 0 && guardian.getServerId() == serverGuard.getServerId())
                return guardian.getDatabaseId();
            if (compare(guardian.getPhoneNumber(), serverGuard.getPhoneNumber()))
                return guardian.getDatabaseId();
        }
        return -1l;
    }

    public boolean isUnique(Guardian guard) {
        List<Guardian> guardians = mGuardianContentUtils.queryWithoutRequested();
        for (Guardian guardian : guardians) {
            if (compare(guard.getPhoneNumber(), guardian.getPhoneNumber()))
                return false;
        }
        return true;
    }

    /**
     * Exact string equality first, then Android's loose number comparison; phone1 must not be
     * null, since equals is called on it.
     */
    public static boolean compare(String phone1, String phone2) {
        return phone1.equals(phone2) || android.telephony.PhoneNumberUtils.compare(phone1, phone2);
    }

    /**
     * True as soon as one non-null guardian's number is missing from the SMS log; an empty list
     * gives false.
     */
    public boolean isNewGuardianAdded(List<Guardian> acceptedGuardians) {
        GuardianLog log = smsLogDao.getGuardianLog();
        for (Guardian guardian : acceptedGuardians) {
            if (guardian != null && !log.containsNumber(guardian.getPhoneNumber())) {
                Log.d(TAG, "new guardian " + guardian.getPhoneNumber());
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the guardian's own database id if that row still exists, otherwise looks it up by
     * phone number, then falls back to compare over all stored non-requested guardians; -1 means
     * no row.
     */
    public long getDatabaseId(Guardian contact) {
        if (mGuardianContentUtils.queryGuardianExist(contact.getDatabaseId()))
            return contact.getDatabaseId();
        if (mGuardianContentUtils.queryGuardianExist(contact.getDatabaseId())) {
            Guardian guard = mGuardianContentUtils.queryFindByGuardianById(contact.getContactId());
            return guard.getDatabaseId();
        }
        long guardDBId = mGuardianContentUtils.queryGuardianDBIdbyPhone(contact.getPhoneNumber());
        if (guardDBId == -1) {
            guardDBId = checkGuardianAlreadyExists(contact);
            if (guardDBId == -1)
                return -1;
        }
        return guardDBId;
    }

    /**
     * Updates when getDatabaseId finds a row, else inserts and takes the new id from the last
     * segment of the returned URI. Synchronized with syncGuardians on this singleton, so the two
     * run one at a time; syncGuardians calls it while already holding the lock.
     */
    public synchronized Guardian addContact(Guardian contact) throws GuardianException {
        if (contact == null)
            return null;
        long guardDBId = getDatabaseId(contact);
        if (guardDBId != -1) {
            contact.setDatabaseId(guardDBId);
            mGuardianContentUtils.updateGuardian(contact);
        } else {
            Uri uri = mGuardianContentUtils.insert(contact.getContentValues());
            contact.setDatabaseId(ContentUris.parseId(uri));
        }
        return contact;
    }

    /**
     * Writes a guardian back only when its row is found, its status is not TO_BE_REMOVED, and
     * status, type or phone number (ignoring case) differs from the stored row; only those written
     * are returned. Every input guardian's database id is overwritten, with -1 when no row is
     * found.
     */
    public List<Guardian> updateGuardianStatuses(List<Guardian> guardians) throws GuardianException {
        List<Guardian> updatedGuardians = new ArrayList<>();
        if (guardians != null) {
            for (Guardian guardian : guardians) {
                long id = getDatabaseId(guardian);
                guardian.setDatabaseId(id);
                if (id != -1 && guardian.getStatus() != StatusType.TO_BE_REMOVED) {
                    Guardian persistedGuard = mGuardianContentUtils.queryFindByGuardianById(id);
                    if (persistedGuard.getStatus() != guardian.getStatus() ||
                            persistedGuard.getGuardianType() != guardian.getGuardianType() ||
                            !persistedGuard.getPhoneNumber().equalsIgnoreCase(guardian.getPhoneNumber())) {
                        mGuardianContentUtils.updateGuardian(guardian);
                        updatedGuardians.add(guardian);
                    }
                }
            }
        }
        return updatedGuardians;
    }

    /**
     * Collects every stored non-requested guardian whose number matches phoneNumber by compare;
     * empty when none are stored.
     */
    public List<Guardian> findGuardiansWithSameNationalNumber(String phoneNumber) {
        List<Guardian> sameGuardians = new ArrayList<>();
        List<Guardian> guardians = mGuardianContentUtils.queryWithoutRequested();
        if (guardians == null || guardians.isEmpty())
            return sameGuardians;
        for (Guardian guardian : guardians) {
            if (compare(guardian.getPhoneNumber(), phoneNumber))
                sameGuardians.add(guardian);
        }
        return sameGuardians;
    }

    /**
     * Leaves a contact that already has a picture untouched; otherwise uses the picture from its
     * photo data, or the default image, framed in white.
     */
    public void updateContactProfilePic(GuardianDetails nextContact) {
        if (nextContact == null || nextContact.getProfilePic() != null)
            return;
        Bitmap profilePic = profilePicUtils.getProfilePicture(nextContact.getPhotoData());
        if (profilePic == null)
            profilePic = defaultImageUtils.getDefaultImage();
        profilePic = imageUtils.addBorderToImage(profilePic, Color.WHITE);
        nextContact.setProfilePic(profilePic);
    }

    /**
     * Border color depends on whether the guardian is primary; holder and its photo data must not
     * be null, and the default-image flag is set when the photo rank is HAVE_NONE.
     */
    public void addGuardianProfilePic(Guardian guardian) {
        int borderColor = Guardian.getBorderColor(guardian.isPrimaryGuardian());
        PhotoDataAndBitmap holder = profilePicUtils.getProfilePic(guardian.getPhoneNumber());
        Bitmap profileImageNoBorder = holder.getBitmap();
        Bitmap profileImage = imageUtils.addBorderToImage(profileImageNoBorder, borderColor);
        guardian.setPhotoData(holder.getPhotoData());
        guardian.setDefaultImage(holder.getPhotoData().getRank() == PhotoData.Rank.HAVE_NONE);
        guardian.setProfilePic(profileImage);
    }

    public void addGuardiansProfilePic(List<Guardian> guardians) {
        if (guardians == null || guardians.isEmpty())
            return;
        for (Guardian guardian : guardians)
            addGuardianProfilePic(guardian);
    }

    /**
     * Rejects the user's own number, forces type SECONDARY and fills status PENDING when unset.
     * With no matching stored number the guardian is saved through addContact. With exactly one
     * match, that stored guardian is saved instead, only if it is TO_BE_REMOVED, after being set
     * to TO_BE_RENEWED. Any other match throws GuardianException.
     */
    public Guardian addGuardian(Guardian guard) throws GuardianException {
        Guardian guardian = null;
        UserAccount account = preferences.getUserAccount();
        if (PhoneNumberUtils.areNationalNumbersSame(guard.getPhoneNumber(), account.getFullPhoneNumber()))
            throw new GuardianException(String.format(context.getString(R.string.add_guardian_you_adding_yourself),
                    guard.getPhoneNumber()));
        guard.setGuardianType(Guardian.Type.SECONDARY);
        if (guard.getStatus() == null)
            guard.setStatus(StatusType.PENDING);
        List<Guardian> guardians = findGuardiansWithSameNationalNumber(guard.getPhoneNumber());
        if (guardians == null || guardians.isEmpty()) {
            if (isUnique(guard))
                guardian = addContact(guard);
            else
                throw new GuardianException(String.format(context.getString(R.string.list_management_validation_number_exists_error_message),
                        guard.getNumber()));
        } else if (guardians.size() > 1) {
            // More than one match is treated as an error rather than choosing one.
            throw new GuardianException("We found multiple guardians with same number in our database: " + guard.getPhoneNumber());
        } else {
            Guardian oldGuard = guardians.get(0);
            if (oldGuard.getStatus() != null && oldGuard.getStatus() == StatusType.TO_BE_REMOVED) {
                oldGuard.setStatus(StatusType.TO_BE_RENEWED);
                guardian = addContact(oldGuard);
            } else {
                throw new GuardianException(String.format(context.getString(R.string.list_management_validation_number_exists_error_message),
                        guard.getNumber()));
            }
        }
        return guardian;
    }

    /**
     * Same checks and status changes as addGuardian but nothing is written: returns the passed
     * guardian, or the matched TO_BE_REMOVED guardian set to TO_BE_RENEWED in memory only; the
     * passed guardian's type and status are changed either way.
     */
    public Guardian validateGuardian(Guardian guard) throws GuardianException {
        Guardian updatedGuard = null;
        UserAccount account = preferences.getUserAccount();
        if (PhoneNumberUtils.areNationalNumbersSame(guard.getPhoneNumber(), account.getFullPhoneNumber()))
            throw new GuardianException(String.format(context.getString(R.string.add_guardian_you_adding_yourself),
                    guard.getPhoneNumber()));
        guard.setGuardianType(Guardian.Type.SECONDARY);
        if (guard.getStatus() == null)
            guard.setStatus(StatusType.PENDING);
        List<Guardian> guardians = findGuardiansWithSameNationalNumber(guard.getPhoneNumber());
        if (guardians == null || guardians.isEmpty()) {
            if (isUnique(guard))
                updatedGuard = guard;
            else
                throw new GuardianException(String.format(context.getString(R.string.list_management_validation_number_exists_error_message),
                        guard.getNumber()));
        } else if (guardians.size() > 1) {
            throw new GuardianException("We found multiple guardians with same number in our database: " + guard.getPhoneNumber());
        } else {
            Guardian oldGuard = guardians.get(0);
            if (oldGuard.getStatus() != null && oldGuard.getStatus() == StatusType.TO_BE_REMOVED) {
                oldGuard.setStatus(StatusType.TO_BE_RENEWED);
                updatedGuard = oldGuard;
            } else {
                throw new GuardianException(String.format(context.getString(R.string.list_management_validation_number_exists_error_message),
                        guard.getNumber()));
            }
        }
        return updatedGuard;
    }

    /**
     * The accepted guardian becomes PRIMARY only when queryIsPrimaryContact finds no primary,
     * otherwise SECONDARY; null input returns null.
     */
    public Guardian onAcceptClick(Guardian guard) throws GuardianException {
        if (guard != null) {
            guard.setStatus(StatusType.ACCEPTED);
            Guardian primaryGuard = mGuardianContentUtils.queryIsPrimaryContact();
            if (primaryGuard == null) {
                guard.setGuardianType(Guardian.Type.PRIMARY);
            } else {
                guard.setGuardianType(Guardian.Type.SECONDARY);
            }
            mGuardianContentUtils.queryAcceptGuardian(guard);
            addGuardianProfilePic(guard);
        }
        return guard;
    }

    /**
     * Declining sets type NOT_SET along with status REJECTED before the write; null input returns
     * null.
     */
    public Guardian onDeclineClick(Guardian guardian) throws GuardianException {
        if (guardian != null) {
            guardian.setStatus(StatusType.REJECTED);
            guardian.setGuardianType(Guardian.Type.NOT_SET);
            mGuardianContentUtils.queryRejectGuardian(guardian);
            addGuardianProfilePic(guardian);
        }
        return guardian;
    }
}
