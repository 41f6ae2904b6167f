/*
 * Horizontal strip of guardian tiles, each showing a name and a profile picture that
 * GuardianProfilePicTask loads with a border colour. mList holds the guardians in the order added,
 * and each gets a tile tagged with its phone number; taps and long presses go to the
 * GuardianAdapterListener. updateGuardiansWatching matches server data to mList by national number
 * and records each number's watched state in guardianWatchingMap, which then drives tile borders.
 * The media player, vibrator and task come from the application's object graph, so the application
 * context must implement Injector.
 */
package com.calritia.app.bsafe.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.calritia.app.bsafe.listeners.GuardianAdapterListener;
import com.calritia.app.bsafe.tasks.GuardianProfilePicTask;
import com.calritia.app.bsafe.util.CalritiaMediaPlayer;
import com.calritia.app.bsafe.util.Log;
import com.calritia.phone.utils.PhoneNumberUtils;
import com.fizzbuzz.android.dagger.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorizontallyScrollableView extends HorizontalScrollView {

	/**
	 * Guardians shown, in the order their tiles were added; addNewGuardians relies on equals
	 * through contains to skip ones already present.
	 */
	private final ArrayList<Guardian> mList;

	private LayoutInflater layoutInflater;
	private View view;
	private GuardianAdapterListener clickListener;
	private CalritiaMediaPlayer calritiaMediaPlayer;
	/**
	 * Maps a national number to whether that guardian is watched; only updateGuardiansWatching
	 * adds entries, each starting as false.
	 */
	private Map<Long, Boolean> guardianWatchingMap;
	private Vibrator vibrator;
	private Injector app;

	public HorizontallyScrollableView(Context mContext, AttributeSet attrs) {
		super(mContext, attrs);
		this.app = (Injector)mContext.getApplicationContext();
		this.calritiaMediaPlayer = app.getObjectGraph().get(CalritiaMediaPlayer.class);
		this.vibrator = app.getObjectGraph().get(Vibrator.class);
		this.mList = new ArrayList<Guardian>();
		this.guardianWatchingMap = new HashMap<Long, Boolean>();
		this.layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.view = layoutInflater.inflate(R.layout.horizontally_scrollable_view,
				this);
	}

	/**
	 * Runs the main constructor, then replaces the player taken from the object graph with the one
	 * given.
	 */
	public HorizontallyScrollableView(Context mContext, AttributeSet attrs,
			CalritiaMediaPlayer calritiaMediaPlayer) {
		this(mContext, attrs);
		this.calritiaMediaPlayer = calritiaMediaPlayer;
	}

	public void addGuardians(final List<Guardian> contacts) {
		// Unlike addNewGuardians, this adds every entry, duplicates included, without locking
		// mList.
		for (Guardian guard : contacts) {
			mList.add(guard);
			addGuardianView(guard);
		}
	}
	
	public void addNewGuardians(final List<Guardian> guardians) {
		if (guardians != null && !guardians.isEmpty()) {
			// The membership check and add happen under the list's monitor.
			synchronized (mList) {
				for (Guardian guard : guardians) {
					// add new guardians
					if (!mList.contains(guard)) {
						mList.add(guard);
						addGuardianView(guard);
					}
				}				
			}
		}
	}
	
	public void setListener(GuardianAdapterListener listener) {
		this.clickListener = listener;
	}

	/**
	 * Gets a guardian and populates the view with its data
	 * @param guard, guardian to be displayed
	 */
	public void addGuardianView(final Guardian guard) {
		// setup content layout
		final LinearLayout content = (LinearLayout) view
				.findViewById(R.id.scrollview_content);
		
		// setup guardian layout
		final LinearLayout guardianView = (LinearLayout) layoutInflater.inflate(
				R.layout.item_guardian_simple, null, false);

		// set text
		final TextView name = (TextView) guardianView
				.findViewById(R.id.item_guardian_image_text);
		name.setText(guard.getDisplayName());
		
		// The initial border colour is green only if the map already marks this number as watched,
		// and white otherwise, including numbers not yet seen.
		Long clientGuardianNationalNumber = PhoneNumberUtils.getNationalNumber(guard.getPhoneNumber());
		int borderColor = getBorderColourForClientGuardianNationalNumber(clientGuardianNationalNumber);
		
		final ImageView imageView = (ImageView) guardianView.findViewById(R.id.item_guardian_backgroud);
		
		GuardianProfilePicTask task = app.getObjectGraph().get(GuardianProfilePicTask.class);
		// One task is fetched and run per tile with the phone number, border colour and target
		// ImageView.
		task.execute(guard.getPhoneNumber(),borderColor, imageView);
		addOnClickListeners(guardianView, guard);
		// updateBorders reads this tag back to match the tile to an entry in the watching map.
		guardianView.setTag(guard.getPhoneNumber());
		content.addView(guardianView);
	}
	
	
	private void addOnClickListeners(View view, final Guardian guard) {
		// set on click listener
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onGuardianClick(guard.getPhoneNumber(), guard.getDisplayName());
				}
			}
		});
		
		// set on long click listener
		view.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press so no click follows; without a listener
				// it returns false and the click handler may still run.
				boolean handled = false;
				if (clickListener != null) {
					clickListener.onGuardianLongPress(guard.getPhoneNumber());
					handled = true;
				}
				return handled;
			}
		});
	}
	
	/**
	 * Shows the separate border image only for numbers the map marks true; a false entry hides it.
	 */
	private void setCorrectBorder(View row, Long clientGuardianNationalNumber){
		ImageView border = (ImageView) row.findViewById(R.id.item_guardian_boarder);
		if (isWatchingMapContainingClientGuardianNationalNumber(clientGuardianNationalNumber)) {
			border.setVisibility(View.VISIBLE);
		} else {
			border.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Checks if the watching map contains this guardian and if he's being watched
	 * @param clientGuardianNationalNumber, national number of guardian
	 * @return boolean
	 */
	private boolean isWatchingMapContainingClientGuardianNationalNumber(Long clientGuardianNationalNumber) {
		// containsKey is checked first because get gives null for an absent key, and unboxing that
		// null in the && would throw.
		return guardianWatchingMap.containsKey(clientGuardianNationalNumber)
				&& guardianWatchingMap.get(clientGuardianNationalNumber);
	}

	private int getBorderColourForClientGuardianNationalNumber(Long clientGuardianNationalNumber) {
		return guardianWatchingMap.containsKey(clientGuardianNationalNumber) && 
				guardianWatchingMap.get(clientGuardianNationalNumber) ? Color.GREEN : Color.WHITE;
	}

	/**
	 * Goes through the client guardians and marks those whose watching list from the server is not
	 * empty as watched and the others as not watched; a change of state plays a sound, vibrates and
	 * updates the borders
	 */
	public void updateGuardiansWatching(List<GuardianWrapper> watchedGuardians) {
		// A null or empty server list changes nothing, so watched states persist until a non-empty
		// list says otherwise.
		if (watchedGuardians != null && !watchedGuardians.isEmpty()) {
			// borders need updating
			boolean vibrate = false;
			// for all client guardians
			Guardian clientGuardian;
			Long serverGuardianNationalNumber;
			for (int i = 0; i < mList.size(); i++) {
				clientGuardian = mList.get(i);
				// for all server guardians
				for (GuardianWrapper serverGuardian : watchedGuardians) {
					serverGuardianNationalNumber = PhoneNumberUtils.getNationalNumber(serverGuardian.getPhoneNumber());
					// keep track of number
					if (!guardianWatchingMap.containsKey(serverGuardianNationalNumber)) {
						guardianWatchingMap.put(serverGuardianNationalNumber, false);
					}
					
					boolean nationalNumberSame = PhoneNumberUtils.areNationalNumbersSame(clientGuardian.getPhoneNumber(), serverGuardian.getPhoneNumber()); 
					
					// check if they are the same
					if (nationalNumberSame) {
						// if number being watched
						if (serverGuardian.getWatchingYouList() != null && !serverGuardian.getWatchingYouList().isEmpty()) {
							// if had been off before we should play a positive sound
							if (!guardianWatchingMap.get(serverGuardianNationalNumber)) {
								// For example, a number marked false whose server entry now lists
								// watchers plays the positive sound and becomes true; a later
								// update with no watchers plays the negative sound and sets it
								// back to false.
								vibrate = true;
								calritiaMediaPlayer.playSound(R.raw.congrats_positive);
							}
							guardianWatchingMap.put(serverGuardianNationalNumber, true);
							clientGuardian.setBeingWatched(true);
						} else {
							// if been turned on before, negative sound to inform that's no more 
							if (guardianWatchingMap.get(serverGuardianNationalNumber)) {
								vibrate = true;
								calritiaMediaPlayer.playSound(R.raw.congrats_negative);
							}
							guardianWatchingMap.put(serverGuardianNationalNumber, false);
							clientGuardian.setBeingWatched(false);
						}
					}
				}
			}
			// Vibration and the border redraw happen once per call, and only when at least one
			// state changed; each change has already played its own sound.
			if (vibrate) {
				vibrator.vibrate(250);
				updateBorders();
			}
		}		
	}
	
	/**
	 * Walks every tile, recovers its phone number from the tag, and sets the border only for
	 * numbers the map knows; tiles with unknown numbers keep their current border.
	 */
	private void updateBorders() {
		// setup content layout
		final LinearLayout content = (LinearLayout) view
				.findViewById(R.id.scrollview_content);
		// This local hides the field of the same name, which is why content is looked up before
		// it.
		View view;
		String phone;
		Long clientGuardianNationalNumber;
		for (int i = 0; i < content.getChildCount(); i++) {
			view = content.getChildAt(i);
			phone = (String)view.getTag();
			clientGuardianNationalNumber = PhoneNumberUtils.getNationalNumber(phone);
			if (guardianWatchingMap.containsKey(clientGuardianNationalNumber)) {
				Log.e("View", "contains "+guardianWatchingMap.toString());
				setCorrectBorder(view, clientGuardianNationalNumber);
			}
		}
	}
	
	/**
	 * Returns the live map, so changes made by a caller affect the border choices here.
	 */
	public Map<Long, Boolean> getGuardianWatchingMap() {
		return guardianWatchingMap;
	}

}
