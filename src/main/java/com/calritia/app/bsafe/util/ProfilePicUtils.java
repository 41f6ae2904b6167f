/*
 * Holds an in-memory map from national phone number to PhotoData. setAllContactsPhotoData feeds it
 * from the phone book, and requestServerProfilePicture tops it up with PNG files downloaded into
 * the cache directory. getProfilePic looks a number up in that map and turns the reference into a
 * bitmap through getProfilePicture, falling back to the shared default image. Keys come from
 * PhoneNumberUtils.getNationalNumber, so differently written numbers with the same national number
 * share one entry. Numbers for which it returns null are never stored or found. The map is
 * concurrent, so lookups can run while it is being refilled.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.calritia.app.bsafe.beans.PhotoData;
import com.calritia.app.bsafe.beans.PhotoDataAndBitmap;
import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.exceptions.ImageNotFoundException;
import com.calritia.app.bsafe.providers.PhonebookRepo;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.phone.utils.PhoneNumberUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Profile pictures of contacts and guardians. Keeps, per national number, the best picture
 * reference the phone book has (filled by ProfilePicWorker) and, for guardians without one, the
 * picture their server profile has (requestServerProfilePicture, kept as files in the cache).
 */
@Singleton
public class ProfilePicUtils {

    private static final String TAG = ProfilePicUtils.class.getSimpleName();
    /**
     * Subdirectory of the cache directory that holds one downloaded picture per guardian, named by
     * national number.
     */
    static final String SERVER_PICTURES_DIR = "guardian_pictures";

    private final Context mContext;
    private final PhonebookRepo mPhonebookRepo;
    private final UserRemoteClient mUserRemoteClient;
    private final GuardianDao mGuardianDao;
    private final DefaultImageUtils mDefaultImageUtils;

    /** national number → best picture reference */
    private final Map<Long, PhotoData> mAllContactsMap = new ConcurrentHashMap<Long, PhotoData>();

    @Inject
    public ProfilePicUtils(Context context, PhonebookRepo phonebookRepo, UserRemoteClient userRemoteClient,
                           GuardianDao guardianDao, DefaultImageUtils defaultImageUtils) {
        mContext = context;
        mPhonebookRepo = phonebookRepo;
        mUserRemoteClient = userRemoteClient;
        mGuardianDao = guardianDao;
        mDefaultImageUtils = defaultImageUtils;
    }

    /** Replaces the phone-book part of the map; server pictures already found are kept. */
    public void setAllContactsPhotoData(Collection<PhotoData> photoDataList) {
        Set<Long> seen = new HashSet<Long>();
        for (PhotoData photoData : photoDataList) {
            // Phone-book entries whose number yields no national number are skipped.
            Long key = PhoneNumberUtils.getNationalNumber(photoData.getPhoneNumber());
            if (key == null) {
                continue;
            }
            seen.add(key);
            PhotoData old = mAllContactsMap.get(key);
            // When the fresh phone-book entry has no file but the old one held a downloaded server
            // picture, the file path is carried over so the download stays usable.
            if (old != null && old.getFilePath() != null && photoData.getFilePath() == null) {
                photoData.setFilePath(old.getFilePath());
            }
            mAllContactsMap.put(key, photoData);
        }
        // Second pass, over entries the new list did not mention; ConcurrentHashMap allows
        // removing and replacing entries during this iteration.
        for (Map.Entry<Long, PhotoData> entry : mAllContactsMap.entrySet()) {
            if (seen.contains(entry.getKey())) {
                continue;
            }
            PhotoData old = entry.getValue();
            // An entry without a downloaded file is dropped. One with a file is rebuilt from just
            // its phone number and file path, so the stale phone-book reference goes away. For
            // example, a guardian deleted from the phone book but holding a cached server picture
            // keeps an entry that now points only at the file.
            if (old.getFilePath() == null) {
                mAllContactsMap.remove(entry.getKey());
            } else {
                mAllContactsMap.put(entry.getKey(), new PhotoData(old.getPhoneNumber(), old.getFilePath()));
            }
        }
    }

    public PhotoData getPhotoDataFromAllContactsMap(String phoneNumber) {
        Long key = PhoneNumberUtils.getNationalNumber(phoneNumber);
        return key == null ? null : mAllContactsMap.get(key);
    }

    /** Never null: without a picture the default image comes with a PhotoData ranked HAVE_NONE. */
    public PhotoDataAndBitmap getProfilePic(String phoneNumber) {
        PhotoData photoData = getPhotoDataFromAllContactsMap(phoneNumber);
        if (photoData == null) {
            photoData = new PhotoData(phoneNumber);
        }
        Bitmap bitmap = getProfilePicture(photoData);
        if (bitmap == null) {
            bitmap = mDefaultImageUtils.getDefaultImage();
        }
        return new PhotoDataAndBitmap(photoData, bitmap);
    }

    /** The picture the reference points at; null when there is none or it can't be read. */
    public Bitmap getProfilePicture(PhotoData photoData) {
        if (photoData == null) {
            return null;
        }
        // The rank decides the source: the two phone-book ranks read through the content Uri, the
        // server rank decodes the cached file, and any other rank has no picture.
        switch (photoData.getRank()) {
            case HAVE_PHOTO_URI:
            case HAVE_PHOTO_ID:
                Uri uri = photoData.buildPhotoUri();
                try {
                    return uri == null ? null : mPhonebookRepo.getBitmapFromPhotoUri(uri);
                } catch (IOException e) {
                    Log.e(TAG, "can't read " + uri + ": " + e.getMessage());
                    // If the phone-book Uri can't be read, a downloaded file carried over by
                    // setAllContactsPhotoData is tried instead.
                    return photoData.getFilePath() == null ? null : BitmapFactory.decodeFile(photoData.getFilePath());
                } catch (RuntimeException e) {
                    Log.e(TAG, "can't read " + uri + ": " + e.getMessage());
                    return null;
                }
            case HAVE_SERVER_PHOTO:
                // decodeFile returns null when the file is missing or not an image, which
                // getProfilePic turns into the default image.
                return BitmapFactory.decodeFile(photoData.getFilePath());
            default:
                return null;
        }
    }

    /**
     * Fetches the server pictures of the saved guardians whose phone book entry has no picture
     * (all of them with force). A guardian without a server picture is skipped; other failures
     * are reported together once every guardian was tried.
     */
    public void requestServerProfilePicture(boolean force) throws GuardianException {
        List<Guardian> guardians = mGuardianDao.getSavedGuardians();
        File dir = new File(mContext.getCacheDir(), SERVER_PICTURES_DIR);
        // The directory is created on first use; if that fails, the call aborts before any
        // guardian is tried.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new GuardianException("can't create " + dir);
        }
        StringBuilder failures = new StringBuilder();
        for (Guardian guardian : guardians) {
            String phone = guardian.getPhoneNumber();
            Long key = PhoneNumberUtils.getNationalNumber(phone);
            if (key == null) {
                continue;
            }
            PhotoData photoData = mAllContactsMap.get(key);
            // Only a phone-book picture counts here, so an entry that already has a server file is
            // fetched again and its file overwritten.
            boolean hasPhoneBookPicture = photoData != null
                    && (photoData.getRank() == PhotoData.Rank.HAVE_PHOTO_URI || photoData.getRank() == PhotoData.Rank.HAVE_PHOTO_ID);
            if (hasPhoneBookPicture && !force) {
                continue;
            }
            try {
                Bitmap bitmap = mUserRemoteClient.checkImageExistOnServer(phone);
                if (bitmap == null) {
                    continue;
                }
                // The file is named by national number, e.g. key 123 gives 123.png, so each fetch
                // replaces the previous file for that number.
                File file = new File(dir, key + ".png");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
                // An existing entry gets the path set on the same PhotoData object already in the
                // map; a guardian with no entry gets a new PhotoData built from phone and path.
                if (photoData == null) {
                    mAllContactsMap.put(key, new PhotoData(phone, file.getAbsolutePath()));
                } else {
                    photoData.setFilePath(file.getAbsolutePath());
                }
            } catch (ImageNotFoundException e) {
                Log.d(TAG, "no server picture for " + phone);
            } catch (RemoteException e) {
                // Failures are collected as "phone: detail; " pieces, e.g. a status of 500 adds ":
                // 500; " after the number, so one failing guardian does not stop the rest.
                failures.append(phone).append(": ").append(e.getStatusCode()).append("; ");
            } catch (IOException e) {
                failures.append(phone).append(": ").append(e.getMessage()).append("; ");
            }
        }
        // Thrown only after the loop, so pictures fetched before and after a failure are already
        // saved and mapped.
        if (failures.length() > 0) {
            throw new GuardianException("server pictures failed: " + failures);
        }
    }
}
