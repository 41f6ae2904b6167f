/*
 * Shows a deprecated row list of guardians, each with a photo, name and border that marks whether
 * the guardian is being watched. Only guardians that pass isValid are kept, in mList, which
 * getCount and getItem read instead of the list handed to ArrayAdapter. Photo ids are cached per
 * contact in MemoryCacheHolder. loadBitmap shows a cached bitmap or starts a BitmapWorkerTask
 * behind a placeholder. updateGuardiansWatching records server data in guardianWatchingMap, keyed
 * by national number. That map drives the green/white photo border and the border view's
 * visibility, and a change in it triggers a vibration and a redraw. Clicks and long presses are
 * passed to GuardianAdapterListener.
 */
package com.calritia.app.bsafe.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.calritia.app.bsafe.listeners.GuardianAdapterListener;
import com.calritia.app.bsafe.singletons.MemoryCacheHolder;
import com.calritia.app.bsafe.tasks.BitmapWorkerTask;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.ListManager;
import com.calritia.app.bsafe.util.Log;
import com.calritia.phone.utils.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated 
public class GuardianSelectAdapter extends ArrayAdapter<Guardian> {
	
	private final String TAG = getClass().getSimpleName();

	final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

    
    private Context mContext;
    private int mViewResourceId;
    /**
     * The filtered list that backs this adapter. Its contents can differ from the list given to
     * the superclass.
     */
    private final List<Guardian> mList = new ArrayList<Guardian>();
    private GuardianAdapterListener guardianAdapterListener ;
	private LayoutInflater mInflater;
	private ListManager mListManager;
	private ImageUtils imageHelper;
	private Bitmap mPlaceHolderBitmap;
	private MemoryCacheHolder memoryCacheHolder;
	/**
	 * Maps a national phone number to whether that guardian currently has watchers. Entries are
	 * added only by updateGuardiansWatching, so a number that is absent counts as not watched.
	 */
	private Map<Long,Boolean> guardianWatchingMap ;

    
    public GuardianSelectAdapter(Context context, ListManager listManager,
    		ImageUtils imageHelper, int layoutId, List<Guardian> contacts,
    		MemoryCacheHolder memoryCacheHolder, GuardianAdapterListener guardianAdapterListener) {
        // The superclass gets the unfiltered list, but getCount and getItem are overridden to read
        // mList, so invalid guardians never appear as rows.
        super(context, layoutId, contacts);
        this.memoryCacheHolder = memoryCacheHolder;
        mContext = context;
        mViewResourceId = layoutId;
        
        for(Guardian guardian: contacts){
            if(guardian.isValid()){
                mList.add(guardian);
            }
        	
        }
        this.guardianAdapterListener = guardianAdapterListener;
        mInflater = LayoutInflater.from(context);
        this.mListManager = listManager;
        this.imageHelper = imageHelper;
        this.guardianWatchingMap = new HashMap<Long, Boolean>();
        mPlaceHolderBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.guardian_face_empty);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Guardian guardian = getItem(position);

        View row = convertView;
        if(row == null) {
        	row = mInflater.inflate(mViewResourceId, null);
        } 
        
        ImageView imageView = (ImageView)row.findViewById(R.id.item_guardian_backgroud);
        TextView name = (TextView)row.findViewById(R.id.item_guardian_image_text);
        name.setText(guardian.getDisplayName());
        
        // The photo id lookup runs once per contact id. Later binds reuse the cached PhotoInfo,
        // even when the stored photo id is null.
        MemoryCacheHolder.PhotoInfo info = memoryCacheHolder.getFromPhotoMap(guardian.getContactId());
        if(info == null){
        	String photoID = mListManager.fetchContactIdFromPhoneNumber(guardian.getPhoneNumber());
        	info = new MemoryCacheHolder.PhotoInfo(photoID, null);
        	memoryCacheHolder.putInPhotoMap(guardian.getContactId(), info);
        }
		loadBitmap(guardian.getContactId(), guardian.getPhoneNumber(), info.getPhotoId(), imageView);
			        
        // Listeners are set on every bind so that a recycled row reports the guardian it now
        // shows, not the one it was inflated for.
        imageView.setOnClickListener(new View.OnClickListener() {
        	
            @Override
            public void onClick(View v) {
                guardianAdapterListener.onGuardianClick(guardian.getPhoneNumber(),
                		guardian.getDisplayName());
            }
        });
        
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
                guardianAdapterListener.onGuardianLongPress(guardian.getPhoneNumber());

				// Returning true consumes the long press, so the click listener does not also fire
				// for the same touch.
				return true;
			}
		});
        
        setCorrectBorder(row, guardian);
        
        return row;
    }
    
	/**
	 * Add new guardians to guardian adapter if they aren't already in adapter
	 */
	public void addNewGuardians(List<Guardian> guardians) {
		if (guardians == null || guardians.isEmpty()) {
			return;
		}
		// Guardians already present are skipped using Guardian.equals, so passing the same list
		// twice adds nothing.
		synchronized (mList) {
			for (Guardian guardian : guardians) {
                if(guardian.isValid() && !mList.contains(guardian)){
                    mList.add(guardian);
                }
			}
		}
		notifyDataSetChanged();
	}
	
	
	
	@Override
	public int getCount() {
		return mList.size();
	}
	
	@Override
	public Guardian getItem(int position) {
		return mList.get(position);
	}

    public void updateGuardiansWatching(List<GuardianWrapper> guardians)
    {
        //Return early if no watching guardians
        if (guardians == null || guardians.isEmpty()){
           return;
        }

        // Set only when a guardian's watched flag flips relative to the map. It gates the
        // vibration and the redraw below.
        boolean didValueChange = false;
        //If server guardian is in client list, then change the border, else ignore
        for(int clientPosition = 0; clientPosition < this.getCount(); clientPosition++)
        {
            Guardian clientGuardian = this.getItem(clientPosition);

            for(GuardianWrapper serverGuardian : guardians)
            {
                // Every server guardian gets a default false entry, even one with no matching
                // client row. As a result, the first report showing a guardian as watched counts
                // as a change, while a first report showing no watchers does not.
                Long serverGuardianNationalNumber = PhoneNumberUtils.getNationalNumber(serverGuardian.getPhoneNumber());
                if(!guardianWatchingMap.containsKey(serverGuardianNationalNumber)){
                    //server guardian not seen in guardianWatchingMap
                    guardianWatchingMap.put(serverGuardianNationalNumber, false);
                }
                // Rows are matched by national number rather than by the raw phone string. When
                // the client list is empty the outer loop never runs, so no map entries are added.
                if (PhoneNumberUtils.areNationalNumbersSame(clientGuardian.getPhoneNumber(), serverGuardian
                        .getPhoneNumber())) {
                    if (serverGuardian.getWatchingYouList() != null
                            && !serverGuardian.getWatchingYouList().isEmpty()) {
                        // For example, a guardian stored as false whose watching list is now
                        // non-empty counts as a change, causing a vibration and a redraw.
                        if(guardianWatchingMap.get(serverGuardianNationalNumber) == false){
                            didValueChange = true;
                        }
                        //Set map to true
                        guardianWatchingMap.put(serverGuardianNationalNumber, true);
                        clientGuardian.setBeingWatched(true);

                    } else {
                        if(guardianWatchingMap.get(serverGuardianNationalNumber) == true){
                            didValueChange = true;
                        }
                        guardianWatchingMap.put(serverGuardianNationalNumber, false);
                        clientGuardian.setBeingWatched(false);
                    }
                }
            }
        }

        // The vibration runs for 250 milliseconds and happens once per call, however many
        // guardians changed.
        if(didValueChange){
            Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(250);
            Log.i(TAG, "Vibrate true, notifyDataSetChanged");
            this.notifyDataSetChanged();
        }
    }

	
	public void loadBitmap(Long contactId, String phoneNumber, String photoId, ImageView imageView) {

        int clientGuardianBorderColour = -1;

        Long clientGuardianNationalNumber = PhoneNumberUtils.getNationalNumber(phoneNumber);
        // The memory cache is keyed by photo id, not by contact id.
        final Bitmap bitmap = memoryCacheHolder.getBitmapFromMemCache(photoId);

        clientGuardianBorderColour = getBorderColourForClientGuardianNationalNumber(clientGuardianNationalNumber);

		if (bitmap != null) {
			imageView.setImageBitmap(imageHelper.getBitmapWithBorder(bitmap, clientGuardianBorderColour));	
		}
		else {
			// When a PhotoInfo exists for the contact, the placeholder is shown at once and the
			// task fills in the real photo later. Otherwise the placeholder stays.
			if (memoryCacheHolder.photoMapContainsKey(contactId)) {
				final BitmapWorkerTask task = new BitmapWorkerTask(imageHelper, memoryCacheHolder);
				imageView.setImageBitmap(imageHelper.getBitmapWithBorder(
						mPlaceHolderBitmap, clientGuardianBorderColour));

                clientGuardianBorderColour = getBorderColourForClientGuardianNationalNumber(clientGuardianNationalNumber);

                // The task receives the target view, the photo id and the border colour, so it can
                // apply the same border to the loaded photo.
                task.execute(imageView, photoId, clientGuardianBorderColour);
			}
			else {
	            imageView.setImageBitmap(imageHelper.getBitmapWithBorder(mPlaceHolderBitmap, clientGuardianBorderColour));
	        }
		}
	}

    /**
     * A guardian is drawn with a green border when marked as watched, and white otherwise,
     * including numbers the map has never seen.
     */
    private int getBorderColourForClientGuardianNationalNumber(Long clientGuardianNationalNumber){
        return isWatchingMapContainingClientGuardianNationalNumber(clientGuardianNationalNumber) ? Color
                    .GREEN : Color.WHITE;
    }

    private boolean isWatchingMapContainingClientGuardianNationalNumber(Long clientGuardianNationalNumber){
        // The key is checked before get, because get returns null for an absent number and
        // unboxing that null would throw.
        return (guardianWatchingMap.containsKey(clientGuardianNationalNumber)
                && guardianWatchingMap.get(clientGuardianNationalNumber));
    }

    /**
     * The separate border view is shown only for watched guardians and removed from layout
     * otherwise.
     */
    private void setCorrectBorder(View row, Guardian guardian){
        ImageView border = ((ImageView)row.findViewById(R.id.item_guardian_boarder));
        Long clientGuardianNationalNumber = PhoneNumberUtils.getNationalNumber(guardian.getPhoneNumber());
        if(isWatchingMapContainingClientGuardianNationalNumber(clientGuardianNationalNumber)) {
            border.setVisibility(View.VISIBLE);
        } else {
            border.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live map, so callers' changes affect borders on the next redraw.
     */
    public Map<Long, Boolean> getGuardianWatchingMap() {
        return guardianWatchingMap;
    }

    /**
     * Returns the live backing list. Changes made to it only appear after notifyDataSetChanged.
     */
    public List<Guardian> getList() {
        return mList;
    }
}
