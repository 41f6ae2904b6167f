/*
 * Shows a dialog with a grid of guardians to pick from and returns the picks to the host activity.
 * The caller passes the accepted guardians, the ones already selected and a type through
 * newInstance. The type chooses the positive button label and the caption. Those values live in
 * fields, not in the arguments bundle, so onSaveInstanceState writes them out and onCreate reads
 * them back after recreation. The grid adapter is built in onCreateDialog from those lists, and
 * the positive click passes the adapter's getNewGuardians to the GuardianPickerListener activity.
 */
package com.calritia.app.bsafe.ui.fragments.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.adapters.GuardianSelectGridAdapter;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.listeners.GuardianPickerListener;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.Log;
import com.fizzbuzz.android.dagger.InjectingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GuardiansSelectFragment extends InjectingDialogFragment
{
	private final String TAG = GuardiansSelectFragment.class.getSimpleName();

	/**
	 * Values for type; any other value acts like TYPE_DEFAULT for the button label and the
	 * caption.
	 */
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_IM_HERE = 1;
	public static final int TYPE_FOLLOW_ME = 2;

	public static final String SELECTED_GUARDIANS_KEY = "selectedGuardiansKey";
	public static final String ACCEPTED_GUARDIANS_KEY = "acceptedGuardiansKey";
	private static final String TYPE_KEY = "typeKey";

	@Inject
	ImageUtils imageUtils;

	private int type = TYPE_DEFAULT;
	private GuardianPickerListener mListener;
	private GuardianSelectGridAdapter mAdapter;
	/**
	 * Start empty so the adapter always receives a list, even before any setter is called.
	 */
	private List<Guardian> mSelectedGuardians = new ArrayList<>();
	private List<Guardian> mAcceptedGuardians = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Log.d(TAG, "onCreate");

		// Only a recreated fragment has saved state; a new one keeps the lists and type that the
		// setters placed in its fields.
		if (savedInstanceState != null)
		{
			type = savedInstanceState.getInt(TYPE_KEY, TYPE_DEFAULT);
			Parcelable[] gs = savedInstanceState.getParcelableArray(SELECTED_GUARDIANS_KEY);
			for (Parcelable g : gs)
			{
				// Entries are appended to the field's list, which is still the empty initial one
				// after recreation.
				mSelectedGuardians.add((Guardian) g);
			}
			gs = savedInstanceState.getParcelableArray(ACCEPTED_GUARDIANS_KEY);
			for (Parcelable g : gs)
			{
				mAcceptedGuardians.add((Guardian) g);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// The lists are copied into arrays because the Bundle stores parcelables as an array.
		Guardian[] gs = new Guardian[mSelectedGuardians.size()];
		mSelectedGuardians.toArray(gs);
		outState.putParcelableArray(SELECTED_GUARDIANS_KEY, gs);

		Guardian[] gs2 = new Guardian[mAcceptedGuardians.size()];
		mAcceptedGuardians.toArray(gs2);
		outState.putParcelableArray(ACCEPTED_GUARDIANS_KEY, gs2);
		outState.putInt(TYPE_KEY, type);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// The cast is rethrown with a message that names the activity that lacks the
			// interface.
			mListener = (GuardianPickerListener) activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement GuardianPickerListener");
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		mListener = null;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
        Log.d(TAG, "onCreateDialog theme="+getTheme());
		// Use the Builder class for convenient dialog construction
		int btnPos = R.string.dialog_general_positive_button;
		// Only TYPE_IM_HERE changes the positive label; default and follow-me use the general one.
		if (type == TYPE_IM_HERE)
		{
			btnPos = R.string.positive_im_here_button;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setPositiveButton(btnPos, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int id)
			{
				// The picks are read from the adapter, which tracks changes made in the grid.
				mListener.onGuardiansPositiveClick(GuardiansSelectFragment.this, mAdapter.getNewGuardians());
			}

		}).setNegativeButton(R.string.dialog_general_negative_button, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int id)
			{
				mListener.onGuardiansNegativeClick(GuardiansSelectFragment.this);
			}
		});
		// Get the layout inflater
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_guardians_select, null);
        // The adapter gets the accepted list and the current selection held in this fragment's
        // fields.
        mAdapter = new GuardianSelectGridAdapter(getActivity(), imageUtils, mAcceptedGuardians);
        mAdapter.setSelectedGuardians(mSelectedGuardians);
        GridView gridview = (GridView) v.findViewById(R.id.guardians_select_grid);
        
        gridview.setAdapter(mAdapter);
        TextView tv = (TextView) v.findViewById(R.id.dialog_select_guardians_caption);
        // In the default type the caption keeps the text from the layout.
        if (type == TYPE_IM_HERE)
		{
        	tv.setText(R.string.dialog_select_guradians_im_here);
		}
        else if (type == TYPE_FOLLOW_ME)
		{
        	tv.setText(R.string.dialog_select_guradians_follow_me);   
		}

        builder.setView(v);
        return builder.create();
    }
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Dropped so the destroyed fragment no longer holds the adapter.
		mAdapter = null;
	}
	
	@Override
	public int getTheme()
	{
		return super.getTheme();
		
		
	}
	
	@SuppressLint("InlinedApi")
	public static int getDialogTheme()
	{
		// Chooses the Sherlock light theme below Honeycomb and Holo Light from Honeycomb on; this
		// class does not call it itself.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? 
				R.style.Theme_Sherlock_Light : android.R.style.Theme_Holo_Light;
	}
	
	private void setType(int type)
	{
		this.type = type;
	}

    public void setSelectedGuardians(List<Guardian> selected)
    {
        if (selected == null)
        {
            mSelectedGuardians = new ArrayList<Guardian>();
        }
        else
        {
            // The caller's list object is kept as it is, so later changes to it through either
            // reference are visible to both.
            mSelectedGuardians = selected;
        }
    }
    
    public void setAcceptedGuardians(List<Guardian> mAcceptedGuardians)
	{
    	if (mAcceptedGuardians == null)
		{
    		this.mAcceptedGuardians = new ArrayList<Guardian>();
		}
    	else
    	{
    		this.mAcceptedGuardians = mAcceptedGuardians;
    	}
	}
    
    /**
     * Returns the live field list, not a copy.
     */
    public List<Guardian> getSelectedGuardians()
    {
    	return mSelectedGuardians;
    }
    
    public List<Guardian> getAcceptedGuardians()
    {
    	return mAcceptedGuardians;
    }
    
    /**
     * Only the dialog id goes into the arguments bundle. The lists and the type are held in
     * fields, and the two lists and the type are written to the saved state.
     */
    public static GuardiansSelectFragment newInstance(int id,
            List<Guardian> selected,
            List<Guardian> mAcceptedGuardians,
            int type)
    {
    	GuardiansSelectFragment frg = new GuardiansSelectFragment();
    	Bundle bundle = new Bundle();
    	bundle.putInt("dialog_id", id);
    	frg.setArguments(bundle);
    	frg.setSelectedGuardians(selected);
    	frg.setAcceptedGuardians(mAcceptedGuardians);
    	frg.setType(type);
    	
    	return frg;
    }

    public static GuardiansSelectFragment newInstance(int id,
            List<Guardian> selected,
            List<Guardian> mAcceptedGuardians)
    {
    	// Uses TYPE_DEFAULT, which gives the general button label and the layout's caption.
    	return GuardiansSelectFragment.newInstance(id, selected, mAcceptedGuardians, TYPE_DEFAULT);
    }

}
