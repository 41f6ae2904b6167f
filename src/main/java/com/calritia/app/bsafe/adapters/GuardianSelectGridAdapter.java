/*
 * Shows a grid where guardians can be picked. Each guardian is wrapped in a GuardianGridItem that
 * tracks whether it was pre-selected, which locks it, and whether it is selected now. The adapter
 * is its own click listener: each cell's tag holds its item, and a click toggles isSelected unless
 * the item was pre-selected, then redraws. Selected cells show the full photo and opaque white
 * name, unselected ones a faded photo and name. setSelectedGuardians marks existing guardians as
 * pre-selected by phone number. getSelectedGuardians returns every selected item, while
 * getNewGuardians leaves out pre-selected ones.
 */
package com.calritia.app.bsafe.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class GuardianSelectGridAdapter extends BaseAdapter implements View.OnClickListener{
    
    private String TAG = GuardianSelectGridAdapter.class.getSimpleName();
    
    private Context mContext;
    private List<GuardianGridItem> guardiansGrid;
    private Bitmap addImage;
 
    /**
     * wasSelected marks a pre-selected guardian that clicks cannot change. isSelected is the
     * current choice and starts equal to wasSelected.
     */
    class GuardianGridItem
	{
		public boolean wasSelected = false;
		public boolean isSelected = false;
		public Guardian guardian;
		
		public GuardianGridItem(Guardian guard, boolean wasSelected)
		{
			this.guardian = guard;
			this.wasSelected = wasSelected;
			this.isSelected = wasSelected;
		}
		
		public void setPreSelected()
		{		
			wasSelected = true;
			isSelected = true;
		}
	}
    
    /**
     * Every guardian starts unselected. The context must be an Activity, because getView casts it
     * to get a layout inflater.
     */
    public GuardianSelectGridAdapter(Context mContext, ImageUtils imageHelper, List<Guardian> guardians) {

	    this.mContext = mContext;
	    this.guardiansGrid = new ArrayList<GuardianGridItem>();
	    for(Guardian guard : guardians)
	    {
	    	guardiansGrid.add(new GuardianGridItem(guard,false));
	    }
	    Bitmap addImageRaw = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.plus);
	    addImage = imageHelper.getRoundedCornerBitmapWithBorder(addImageRaw);
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	GuardianGridItem guardWrapper;
 
    	View v = convertView;
        if (v == null) {
            LayoutInflater mInflater = ((Activity) mContext).getLayoutInflater();
            v = mInflater.inflate(R.layout.guardian_select_button, parent, false);
            
            guardWrapper = getItem(position);
            // The tag carries the item that onClick toggles, so it is reset on recycled views as
            // well.
            v.setTag(guardWrapper);
            
            // The click listener is attached only when the cell is inflated. Recycled cells keep
            // it and rely on the refreshed tag.
            v.setOnClickListener(this);
        }
 
        else
        {
        	guardWrapper = getItem(position);
        	v.setTag(guardWrapper);
        }
        
        
 
        ImageView imageView = (ImageView) v.findViewById(R.id.guardian_select_profile_image);
	    TextView guardianName = (TextView)v.findViewById(R.id.tv_guardian_select_name);

        if (guardWrapper != null) {

        	Guardian guard = guardWrapper.guardian;
        	
        	guardianName.setText(guard.getDisplayName());
        	
        	if(guardWrapper.isSelected)
        	{
            	int cResource = Color.parseColor("#ffffffff");
            	
            	imageView.setImageBitmap(guard.getProfilePic());
            	
            	guardianName.setTextColor(cResource);
        	}
        	else
        	{
            	int cResource = Color.parseColor("#80ffffff"); //A little transparent
            	
            	// The faded text colour doubles as a marker that the faded image is already shown.
            	// This avoids rebuilding the transparent bitmap on every redraw. A guardian
            	// without a photo keeps its previous image and colour.
            	if(guardianName.getTextColors().getDefaultColor() != cResource)
           		{
            		//Only create new image when it's not set...
            	
	            	if(guard.getProfilePic() != null)
	            	{
	            		Bitmap profileImage = ImageUtils.getTransparentImage(guard.getProfilePic());
	                	imageView.setImageBitmap(profileImage);
	                	guardianName.setTextColor(cResource);
	            	}
            	}
        	}
         
        } 
        else {
            imageView.setImageBitmap(addImage);
            guardianName.setText("");
        }
        return v;
    }
 
    @Override
	public int getCount() {
		return guardiansGrid.size();
	}
	
	@Override
	public GuardianGridItem getItem(int position) {
		// Positions past the end return null, which getView draws as the plus image.
		return this.guardiansGrid.size() <= position ? null  : this.guardiansGrid.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Returns a list of guardians that are selected.
	 */
	public List<Guardian> getSelectedGuardians()
	{
		List<Guardian> selected = new ArrayList<Guardian>(0);
		for(GuardianGridItem guardianItem : guardiansGrid)
		{
			if(guardianItem.isSelected)
			{
				selected.add(guardianItem.guardian);
			}
		}
		return selected;
	}
	
	/**
	 * Set selected guardians to be pre-selected and thus disabled.
	 */
	public void setSelectedGuardians(List<Guardian> selectedGuardians)
	{
		for(GuardianGridItem guardianGrid : guardiansGrid)
		{
			// Matching uses Android's loose phone number comparison, so the same number written in
			// different formats can still match. An item that is already pre-selected stays so.
			if(contains(selectedGuardians,guardianGrid.guardian))
				guardianGrid.setPreSelected();
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Return all guardians selected, but not pre-selected.
	 */
	public List<Guardian> getNewGuardians()
	{
		List<Guardian> newGuardians = new ArrayList<Guardian>();
		for(GuardianGridItem guardianGrid : guardiansGrid)
		{
			if(guardianGrid.isSelected && !guardianGrid.wasSelected)
				newGuardians.add(guardianGrid.guardian);
		}
		return newGuardians;
	}
	
	
	/**
	 * Stops at the first match, and returns false for an empty list.
	 */
	boolean contains(List<Guardian> selectedGuardians, Guardian guardian)
	{
        for(Guardian g : selectedGuardians)
        {
            if(PhoneNumberUtils.compare(g.getPhoneNumber(), guardian.getPhoneNumber()))
            {
                return true;
            }
        }
	    return false;
	}
	
	@Override
	public void onClick(View v) 
	{
		GuardianGridItem guardinGrid = (GuardianGridItem) v.getTag();
		
		// Pre-selected guardians are locked, so a click on one only triggers a redraw.
		if(!guardinGrid.wasSelected)
			guardinGrid.isSelected = !guardinGrid.isSelected;
		
		// The redraw re-runs getView, which switches the cell between its selected and faded
		// looks.
		notifyDataSetChanged();
	}
	
	
}
