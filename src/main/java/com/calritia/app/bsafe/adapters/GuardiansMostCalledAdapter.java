/*
 * Shows guardian candidates with an SMS checkbox on each row. For the
 * list_management_guardians_row layout, each row also gets a call checkbox and a remove button.
 * Each item's checkbox state lives in a GuardianListItemState stored as the item's tag and created
 * from the guardian type on first display, so checks survive row recycling. Clicks update that
 * state first and then forward to the listeners given to the constructor.
 */
package com.calritia.app.bsafe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianDetails;
import com.calritia.app.bsafe.domain.GuardianListItemState;

import java.util.List;

public class GuardiansMostCalledAdapter extends ArrayAdapter<GuardianDetails>
{
	private LayoutInflater mInflater;

	private int mViewResourceId;

	private View.OnClickListener mSmsClickListener;

	private View.OnClickListener mCallClickListener;

	/**
	 * Sets only the SMS listener; with this constructor the call listener stays null.
	 */
	public GuardiansMostCalledAdapter(Context pContext,
									  int pTextViewResourceId,
									  List<GuardianDetails> pObjects,
									  View.OnClickListener pListener)
	{
		super(pContext, pTextViewResourceId, pObjects);

		mInflater = LayoutInflater.from(pContext);
		mViewResourceId = pTextViewResourceId;
		mSmsClickListener = pListener;
	}

	/**
	 * Mind the argument order: the call listener comes before the SMS listener, and the SMS
	 * listener is handed on to the other constructor.
	 */
	public GuardiansMostCalledAdapter(Context pContext,
									  int pTextViewResourceId,
									  List<GuardianDetails> pObjects,
									  View.OnClickListener pCallListener,
									  View.OnClickListener pListener)
	{
		this(pContext, pTextViewResourceId, pObjects, pListener);

		mCallClickListener = pCallListener;
	}

	@Override
	public View getView(int pPosition, View pConvertView, ViewGroup pParent)
	{
		View row;

		if (pConvertView == null)
		{
			row = mInflater.inflate(mViewResourceId, null);
		}
		else
		{
			row = pConvertView;
		}

		GuardianDetails lListItem = getItem(pPosition);

		TextView resultText = (TextView) row.findViewById(R.id.list_management_row_contact_name);
		TextView phoneNumberText = (TextView) row.findViewById(R.id.list_management_row_contact_phonenumber);

		resultText.setText(lListItem.getName());
		phoneNumberText.setText(lListItem.getNumber());

		handleClickAction(row, lListItem, pPosition);

		return row;
	}

	private void handleClickAction(View row, final GuardianDetails pGuardian, final int pPosition)
	{
		final GuardianListItemState guardianState;

		// Restore Guardian State if exists or create new GuardianState
		if (pGuardian.getTag() == null)
		{
			GuardianListItemState rowState = new GuardianListItemState();
			rowState.setPosition(pPosition);
			rowState.setSmsChecked(pGuardian.getGuardianType() != Guardian.Type.NOT_SET);
			rowState.setCallChecked(pGuardian.getGuardianType() == Guardian.Type.PRIMARY);
			pGuardian.setTag(rowState);
			guardianState = rowState;
		}
		else
		{
			guardianState = (GuardianListItemState) pGuardian.getTag();
		}

		// set up vars so they are in onClick scope
		final CheckBox smsBox = (CheckBox) row.findViewById(R.id.list_management_wizard_guardians_checkbox);
		// The position stored as tag lets the SMS listener, which receives this checkbox, find the
		// row it belongs to.
		smsBox.setTag(pPosition);

		// The checked state is set from the stored state every time, because a recycled row may
		// have shown another item before.
		smsBox.setChecked(guardianState.isSmsChecked());

		// set up event handler for clicking checkbox
		smsBox.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View pView)
			{
				guardianState.setSmsChecked(smsBox.isChecked());
				mSmsClickListener.onClick(smsBox);
			}
		});

		// Only the full guardians row layout has the call checkbox and the remove button, so other
		// layouts skip this block.
		if (mViewResourceId == R.layout.list_management_guardians_row)
		{
			final CheckBox callBox = (CheckBox) row.findViewById(R.id.list_management_wizard_guardians_call_checkbox);
			callBox.setTag(pPosition);

			callBox.setChecked(guardianState.isCallChecked());

			// keep the stored call state in sync with the checkbox
			callBox.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View pView)
				{
					guardianState.setCallChecked(callBox.isChecked());
					mCallClickListener.onClick(pView);
				}
			});

			row.findViewById(R.id.list_management_row_remove).setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// ArrayAdapter.remove drops the item from the backing list and refreshes the
					// list; the state stored in its tag goes with it.
					GuardiansMostCalledAdapter.this.remove(pGuardian);
				}
			});
		}
	}
}
