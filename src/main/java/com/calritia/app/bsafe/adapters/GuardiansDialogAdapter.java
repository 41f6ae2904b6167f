/*
 * Binds guardians to rows that show a name and a phone number, using a single view type and
 * reusing recycled rows when given. Alongside the list it keeps three boolean arrays with one slot
 * per position of the initial list, holding checked, clickable and verified flags.
 */
package com.calritia.app.bsafe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;

import java.util.List;

public class GuardiansDialogAdapter extends ArrayAdapter<Guardian>
{
	@SuppressWarnings("unused")
	private static final String TAG = GuardiansDialogAdapter.class.getSimpleName();

	private int mViewResourceId;
	private LayoutInflater mInflater;
	boolean[] checkedTab;
	boolean[] verified;
	boolean[] clickableTab;

	public GuardiansDialogAdapter(Context pContext, int pTextViewResourceId, List<Guardian> pObjects)
	{
		super(pContext, pTextViewResourceId, pObjects);

		mInflater = LayoutInflater.from(pContext);
		mViewResourceId = pTextViewResourceId;
		// All three arrays take the size of the list passed here; every item starts unchecked,
		// unverified and clickable.
		clickableTab = new boolean[pObjects.size()];
		checkedTab = new boolean[pObjects.size()];
		verified = new boolean[pObjects.size()];
		for (int i = 0; i < checkedTab.length; i++)
		{
			checkedTab[i] = false;
			clickableTab[i] = true;
			verified[i] = false;
		}
	}

	@Override
	public int getViewTypeCount()
	{
		return 1;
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

		// The item comes from the list passed to the constructor, and the row's name and number
		// are taken from that guardian.
		Guardian lListItem = getItem(pPosition);

		TextView resultText = (TextView) row.findViewById(R.id.list_management_row_contact_name);
		TextView phoneNumberText = (TextView) row.findViewById(R.id.list_management_row_contact_phonenumber);

		resultText.setText(lListItem.getDisplayName());
		phoneNumberText.setText(lListItem.getPhoneNumber());

		handleClickAction(row, lListItem, pPosition);

		return row;
	}

	private void handleClickAction(View row, Guardian lListItem, int pPosition)
	{
		throw new RuntimeException("TODO Fix this R.id.list_management_row_checkbox");
	}

	private boolean containsNumber(String pNumber, List<Guardian> pList)
	{
		boolean tempbool = false;
		for (Guardian guardian : pList)
		{
			if (guardian.getPhoneNumber().equals(pNumber))
			{
				tempbool = true;
				break;
			}
		}
		return tempbool;
	}
}
