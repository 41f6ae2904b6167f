/*
 * Fills a grid of guardian slots for adding friends. The grid shows at least six slots, and one
 * extra slot once six or more guardians exist. Filled slots show the guardian's name and a rounded
 * photo. Empty slots show a plus image, and only the first empty slot stays enabled. Dagger builds
 * it through the constructor and then sets the inflater and image helpers, so getView must not run
 * before injection. updateGuardians replaces the list and redraws the grid.
 */
package com.calritia.app.bsafe.adapters;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.beans.PhotoDataAndBitmap;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.ProfilePicUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GuardianFriendsAddAdapter extends BaseAdapter {

	private final String TAG = getClass().getSimpleName();

	private Resources mResources;
	private Bitmap addImage;
	private Bitmap imgProf;

	private List<Guardian> guardians;

	@Inject
	public GuardianFriendsAddAdapter(Resources resources) {
		mResources = resources;

		guardians = new ArrayList<Guardian>();

		// Both placeholder bitmaps are decoded once here and reused for every empty or photo-less
		// slot.
		addImage = BitmapFactory.decodeResource(this.mResources, R.drawable.active_plus_button);
		imgProf = BitmapFactory.decodeResource(this.mResources, R.drawable.avatar_without_photo);

	}

	@Inject
	LayoutInflater mLayoutInflater;
	
	@Inject
	ImageUtils mImageUtils;
	
	@Inject
	ProfilePicUtils mProfilePicUtils;

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		if (v == null) {
			v = mLayoutInflater.inflate(R.layout.guardian_add_friends_button, null, false);
		}
		// Recycled views may come from a disabled slot, so each bind starts from enabled.
		v.setEnabled(true);

		ImageView imageView = (ImageView) v.findViewById(R.id.guardian_add_friends_button_img);
		TextView guardianName = (TextView) v.findViewById(R.id.guardian_add_friends_button_name_txt);

		Guardian guard = getItem(position);

		if (guard != null) {

			guardianName.setText(guard.getDisplayName());

			// The bitmap looked up by phone number overwrites the guardian's stored picture on
			// every bind. A non-null file path below still takes precedence over it.
			PhotoDataAndBitmap pdb = mProfilePicUtils.getProfilePic(guard.getPhoneNumber());
            guard.setProfilePic(pdb.getBitmap());
            
			if (guard.getFilePath() != null) {
				Bitmap b = ImageUtils.getBitmapFromPath(guard.getFilePath());
				b = mImageUtils.getRoundedCornerBitmapWithBorder2(b, mResources.getColor(R.color.background1));
				imageView.setImageBitmap(b);
			}
			else{
				if(guard.getProfilePic() != null){
					Bitmap b = mImageUtils.getRoundedCornerBitmapWithBorder2(guard.getProfilePic(),
							mResources.getColor(R.color.background1));
					imageView.setImageBitmap(b);
				}
				else{
					imageView.setImageBitmap(imgProf);
				}
				
			}

		} else {
			Drawable d = new BitmapDrawable(mResources, addImage);
			imageView.setImageDrawable(d);
			guardianName.setText("");

			// Only the first free slot stays enabled
			if (position != 0 && (guardians.isEmpty() || position != guardians.size())) {
		
				// Reached for an empty slot that is not the first free one. With 3 guardians the
				// count is 6: slot 3 stays enabled and slots 4 and 5 are dimmed. With no guardians
				// only slot 0 stays enabled. The alpha is out of 255.
				d.setAlpha(75);

				
				v.setEnabled(false);

			}
		}

		return v;
	}

	@Override
	public Guardian getItem(int position) {
		// Positions past the end of the list map to null, which getView draws as an empty plus
		// slot.
		return this.guardians.size() <= position ? null : this.guardians.get(position);
	}

	@Override
	public int getCount() {

		// For example, 2 guardians give 6 slots, while 7 guardians give 8, leaving one free slot
		// at the end.
		return this.guardians != null && this.guardians.size() >= 6 ? this.guardians.size() + 1 : 6;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void updateGuardians(List<Guardian> guardians) {
		// The caller's list is kept by reference, and getGuardians hands back that same object.
		this.guardians = guardians;
		this.notifyDataSetChanged();

	}

	public List<Guardian> getGuardians() {
		return this.guardians;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
