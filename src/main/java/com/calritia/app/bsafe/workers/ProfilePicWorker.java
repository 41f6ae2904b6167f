package com.calritia.app.bsafe.workers;

import com.calritia.app.bsafe.beans.PhotoData;
import com.calritia.app.bsafe.providers.PhonebookRepo;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.ProfilePicUtils;
import com.calritia.phone.utils.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads the phone book once, off the main thread, and hands ProfilePicUtils the best picture
 * reference of each number (PhotoData.getBestRankingPhotoData over the rows of one national
 * number), so contact and guardian pictures are found without another phone book query.
 */
@Singleton
public class ProfilePicWorker {

    private static final String TAG = ProfilePicWorker.class.getSimpleName();

    private final PhonebookRepo mPhonebookRepo;
    private final ProfilePicUtils mProfilePicUtils;

    @Inject
    public ProfilePicWorker(PhonebookRepo phonebookRepo, ProfilePicUtils profilePicUtils) {
        mPhonebookRepo = phonebookRepo;
        mProfilePicUtils = profilePicUtils;
    }

    /** Returns at once; the list is built on a worker thread. */
    public void generatePhotoDataList() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mProfilePicUtils.setAllContactsPhotoData(buildPhotoDataList());
                } catch (SecurityException e) {
                    // No permission to read the contacts: there are no phone book pictures.
                    Log.e(TAG, "can't read the contacts: " + e.getMessage());
                }
            }
        }, TAG);
        thread.start();
    }

    List<PhotoData> buildPhotoDataList() {
        Map<Long, List<PhotoData>> byNumber = new HashMap<Long, List<PhotoData>>();
        for (PhotoData photoData : mPhonebookRepo.getAllPhonebookContact()) {
            Long key = PhoneNumberUtils.getNationalNumber(photoData.getPhoneNumber());
            if (key == null) {
                continue;
            }
            List<PhotoData> list = byNumber.get(key);
            if (list == null) {
                list = new ArrayList<PhotoData>();
                byNumber.put(key, list);
            }
            list.add(photoData);
        }
        List<PhotoData> best = new ArrayList<PhotoData>();
        for (List<PhotoData> list : byNumber.values()) {
            best.add(PhotoData.getBestRankingPhotoData(list));
        }
        return best;
    }
}
