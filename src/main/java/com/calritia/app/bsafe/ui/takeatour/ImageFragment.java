/*
 * Shows one tour image as the background of an inflated layout. newInstance stores the drawable id
 * both in the field and in the arguments bundle, and onCreate reads it back from the bundle, so a
 * fragment the system recreates from its arguments still gets its image.
 */
package com.calritia.app.bsafe.ui.takeatour;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calritia.app.bsafe.R;

public class ImageFragment extends Fragment {
	private static String TAG = ImageFragment.class.getSimpleName();
	
	private int image;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
        if (getArguments() != null) {
            // The current field value is the default, so a missing key leaves the id from
            // newInstance unchanged.
            image = getArguments().getInt("image", image);
        }
    }

    public static ImageFragment newInstance(int image) {
    	
    	ImageFragment fragment = new ImageFragment();

    	fragment.image = image;
    	Bundle args = new Bundle();
    	args.putInt("image", image);
    	fragment.setArguments(args);
        
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.fragment_take_a_tour_item, container, false);
        // A background drawable is stretched to the view's bounds, so the image fills the whole
        // layout.
        v.setBackgroundResource(image);

        return v;
	}	
}
