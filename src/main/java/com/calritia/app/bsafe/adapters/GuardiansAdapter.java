/*
 * Backs a list of guardian contacts that is padded with a shared "tap to add" placeholder entry up
 * to a minimum number of rows, and drops that placeholder once the maximum number of contacts is
 * reached. The overridden add, remove and clear each re-run validateContactList, so changes made
 * through them re-balance the placeholders. getItemViewType separates contact rows from
 * placeholder rows, using different numbers for primary and other lists, and getView fills each
 * row to match. Tapping a row's remove button asks for confirmation and, except for SMS lists,
 * deletes the contact through the GuardianDao before taking it out of the list.
 */
package com.calritia.app.bsafe.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.dao.GuardianDao;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.UIUtilities;

import java.util.Comparator;
import java.util.List;

public class GuardiansAdapter extends ArrayAdapter<Guardian> implements View.OnClickListener
{

	private static final String TAG = "bSafe.GuardiansAdapter";

	/**
	 * View types returned by getItemViewType run from 0 to 4, so the count must be 5 to keep every
	 * returned type in range.
	 */
	private static final int TYPE_COUNT = 5;

	/**
	 * Compared with mType in removeContact; a list of this type drops contacts only from the
	 * adapter, without touching the database.
	 */
	public static final int TYPE_SMS = 3;

	final GuardianDao dbManager;
	private int mMaxNrOfContacts = 6;
	private int mMinNrOfContacts = 4;
	private int mType;
	private int mViewResourceId;
	Comparator<Guardian> mComperator;
	private LayoutInflater mInflater;

	private String mTapToAddString;
	private Context mContext;
	/**
	 * One shared placeholder instance that isTapContact recognises by equals or identity; the same
	 * object may be added several times to pad the list.
	 */
	private Guardian mAddTapContact;

	public GuardiansAdapter(Context pContext, GuardianDao dbManager, int pTextViewResourceId, List<Guardian> pObjects, Comparator<Guardian> pComparator, int pType,
			int pMinVal, int pMaxVal, String pTapText)
	{
		super(pContext, pTextViewResourceId, pObjects);

		mContext = pContext;
		mMinNrOfContacts = pMinVal;
		mMaxNrOfContacts = pMaxVal;
		mType = pType;
		mComperator = pComparator;

		mInflater = LayoutInflater.from(pContext);
		mViewResourceId = pTextViewResourceId;
		this.dbManager = dbManager;
		mTapToAddString = pTapText;
		// The placeholder must exist before validateContactList runs, because that method counts
		// and adds it.
		initTapToAddContact();
		validateContactList();
	}

	private void initTapToAddContact()
	{
		mAddTapContact = new Guardian();
		mAddTapContact.setDisplayName(mTapToAddString);
		// The largest possible int, so no other guardian's sort order can be higher.
		mAddTapContact.setSortOrder(Integer.MAX_VALUE);
	}

	private void validateContactList()
	{
		// Real contacts and placeholders are counted separately. Because this.add and this.remove
		// re-run this method, padding happens recursively: with min 4, 2 contacts and no
		// placeholder, the nested adds reach 2 contacts plus 3 placeholders, the innermost call
		// sees 5 rows, which is above the minimum, and removes one, leaving 4 rows.
		int contactOcc = getNrOfContacts();
		int addTapOcc = getCount() - contactOcc;

		// Fill up with "+" entries until the minimum number of rows is shown
		for (int i = contactOcc; i < (mMinNrOfContacts - addTapOcc); i++)
		{
			this.add(mAddTapContact);
		}

		// super.remove removes a single placeholder without re-running this method; e.g. with max
		// 6, six contacts plus one placeholder become just the six contacts.
		if ((contactOcc == mMaxNrOfContacts) && addTapOcc > 0)
		{
			// With the maximum number of contacts shown, the "+" entry is removed
			super.remove(mAddTapContact);
		}
		else if (contactOcc < mMinNrOfContacts)
		{
			// Below the minimum, a surplus "+" entry is removed
			if (contactOcc + addTapOcc > mMinNrOfContacts)
			{
				this.remove(mAddTapContact);
			}
		}
		else if ((contactOcc >= mMinNrOfContacts) && addTapOcc == 0)
		{
			// At or above the minimum without a "+" entry, add one
			this.add(mAddTapContact);
		}
	}

	/**
	 * Counts every entry that isTapContact does not match, so a null item also counts as a
	 * contact.
	 */
	private int getNrOfContacts()
	{
		int counter = 0;

		for (int i = 0; i < getCount(); i++)
		{
			Guardian item = getItem(i);
			if (!isTapContact(item))
			{
				counter++;
			}
		}
		return counter;
	}

	@Override
	public int getViewTypeCount()
	{
		return TYPE_COUNT;
	}

	/**
	 * A row counts as a placeholder when its display name equals the tap-to-add text, so the check
	 * is by value. Primary lists get 1 for contacts and 2 for placeholders, and other lists get 3
	 * and 4. A null item also gets the placeholder type, and 0 is only the starting value.
	 */
	@Override
	public int getItemViewType(int position)
	{
		int itemViewType = 0;
		Guardian item = getItem(position);
		if (item != null)
		{
			if (item.getDisplayName().equals(mTapToAddString))
			{
				itemViewType = getContactTypeAddToTap();
			}
			else
			{
				itemViewType = getContactTypeNormal();
			}
		}
		else if (item == mAddTapContact || item == null)
		{
			itemViewType = getContactTypeAddToTap();
		}
		else
		{
			itemViewType = getContactTypeNormal();
		}
		return itemViewType;
	}

	private int getContactTypeNormal()
	{
		if (mType == Guardian.Type.PRIMARY.type)
			return 1;

		return 3;
	}

	private int getContactTypeAddToTap()
	{
		if (mType == Guardian.Type.PRIMARY.type)
			return 2;

		return 4;
	}

	/**
	 * ListView hands a recycled view only to positions with the same view type. Placeholder rows,
	 * whose name, number and button are hidden here, are therefore not reused for contact rows,
	 * which do not reset that visibility.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row;

		if (convertView == null)
		{
			row = mInflater.inflate(mViewResourceId, null);

		}
		else
		{
			row = convertView;

		}

		Guardian contact = getItem(position);
		ImageButton btn = (ImageButton) row.findViewById(R.id.list_management_row_remove);
		btn.setOnClickListener(this);
		TextView resultText = (TextView) row.findViewById(R.id.list_management_row_contact_name);
		TextView phoneNumberText = (TextView) row.findViewById(R.id.list_management_row_contact_phonenumber);
		View devider = row.findViewById(R.id.list_management_devider);

		int ContactType = getItemViewType(position);

		switch (ContactType)
		{
			case 1:
			case 3:
				// Normal Contact
				resultText.setText(contact.getDisplayName());
				phoneNumberText.setText(contact.getPhoneNumber());
				btn.setOnClickListener(this);
				// The remove button's tag carries the contact that onClick passes on to
				// removeContact.
				btn.setTag(contact);
				row.setTag(R.id.list_management_row_contact_name, ContactType);
				devider.setVisibility(View.VISIBLE);
				break;
			case 2:
			case 4:
				// TextContacts "Tap here to add..."
				btn.setVisibility(View.GONE);
				phoneNumberText.setVisibility(View.GONE);
				resultText.setVisibility(View.GONE);
				row.setTag(contact);
				row.setTag(R.id.list_management_row_contact_name, ContactType);

				TextView addContact = (TextView) row.findViewById(R.id.list_management_row_add_contact);
				addContact.setText(mTapToAddString);
				addContact.setVisibility(View.VISIBLE);
				devider.setVisibility(View.GONE);
				break;
		}

		return row;
	}

	@Override
	public void onClick(View v)
	{
		// Only remove buttons register this listener, and their tag is the contact set in getView.
		final Guardian lContact = (Guardian) v.getTag();
		removeContact(lContact);
	}

	/**
	 * Both paths show a confirmation dialog first; the negative button is given no listener here,
	 * so only the positive button acts.
	 */
	private void removeContact(final Guardian pContact)
	{

		// Ask if contact should be removed
		if (mType == TYPE_SMS)
		{
			showSmsRemoveDialog(pContact);
		}
		else
		{
			DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface arg0, int arg1)
				{

					// Remove numbers from the database
					try
					{
						dbManager.removeContactFromList(pContact);
					}
					catch (GuardianException e)
					{
						Log.e(TAG, e.getMessage());
						Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
						return;
					}

					// This runs only when the database call succeeded, so the row stays if it
					// threw.
					GuardiansAdapter.this.remove(pContact);
				}
			};
			AlertDialog dialog = UIUtilities.prepareDialog(mContext, R.string.list_management_remove_contact_header, R.string.list_management_remove_contact_text,
					R.string.list_management_positive_button, R.string.list_management_negative_button, positiveClickListener, null);
			dialog.show();
		}
	}

	private void showSmsRemoveDialog(final Guardian pContact)
	{

		DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1)
			{
				// Only the row is dropped; remove also re-runs validateContactList, so the
				// placeholders are re-balanced.
				GuardiansAdapter.this.remove(pContact);
			}
		};
		AlertDialog dialog = UIUtilities.prepareDialog(mContext, R.string.share_dialog_remove_header, R.string.share_dialog_remove_text, R.string.list_management_positive_button,
				R.string.list_management_negative_button, positiveClickListener, null);
		dialog.show();
	}

	@Override
	public void clear()
	{
		super.clear();
		// After clearing, validation pads the empty list with placeholders up to the minimum.
		validateContactList();
	}

	@Override
	public void remove(Guardian object)
	{
		super.remove(object);
		validateContactList();
	}

	public boolean isTapContact(Guardian pContact)
	{
		// Matches by equals first and falls back to identity.
		return (pContact != null && (pContact.equals(mAddTapContact))) || (pContact == mAddTapContact);
	}

	@Override
	public void add(Guardian object)
	{
		// Null is ignored, and a guardian equal to one already present is not added again.
		// Placeholders are skipped in that check, so several of them can be added for padding.
		// Each successful add re-runs validateContactList.
		if (object != null)
		{
			for (int i = 0; i < this.getCount(); i++)
			{
				Guardian item = getItem(i);
				if (item != null && !isTapContact(item))
				{
					if (item.equals(object))
					{
						return;
					}
				}
			}
			super.add(object);
			validateContactList();
		}
	}
}
