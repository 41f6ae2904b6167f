/*
 * Feeds a grid of guardian buttons in which each guardian's cell shows a picture, a name and an
 * optional status image, and one extra cell after them serves as an add button. getCount reports
 * one more than the guardian list, and getItem returns null past its end, which is how getView and
 * the listeners recognise the add cell. Clicks go to an OnGridClickedListener registered through
 * addOnClickListener, with the cell's guardian, or null, as the image view's tag.
 */
package com.calritia.app.bsafe.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.ui.view.listener.OnGridClickedListener;
import com.calritia.app.bsafe.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class GuardiansQuickAdapter extends BaseAdapter implements View.OnLongClickListener, View.OnClickListener
{
	@SuppressWarnings("unused")
	private final String TAG = getClass().getSimpleName();

	private Context mContext;

	private List<Guardian> guardians;
	private OnGridClickedListener clickListener = null;
	private ImageUtils imageHelper;
	private Bitmap addImage;

	/**
	 * Constructor
	 * 
	 * @param c
	 * @param iHelper
	 */
	public GuardiansQuickAdapter(Context c, ImageUtils iHelper)
	{
		mContext = c;
		guardians = new ArrayList<Guardian>();
		imageHelper = iHelper;

		// The plus image is decoded and bordered once here and then reused for every add cell.
		addImage = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.plus);
		addImage = imageHelper.getRoundedCornerBitmapWithBorder2(addImage, -1);
	}

	/**
	 * Inflates a guardian button for each item; the last position is the "add" button
	 */
	@Override
	public View getView(int position, View pConvertView, ViewGroup parent)
	{
		View v = pConvertView;

		if (v == null)
		{
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.guardian_button, null);
		}

		// Get Image and status image
		ImageView imageView = ((ImageView) v.findViewById(R.id.guardian_profile_image));
		ImageView vStatus = ((ImageView) v.findViewById(R.id.guardian_profile_status));
		TextView vName = ((TextView) v.findViewById(R.id.tv_guandian_name));

		final Guardian lGuar = getItem(position);
		if (lGuar != null)
		{
			vName.setText(lGuar.getDisplayName());
			// Fully opaque white.
			vName.setTextColor(Color.parseColor("#ffffffff"));
			imageView.setImageBitmap(lGuar.getProfilePic());

			// Check if there is something that should be displayed
			if (imageHelper.getStatusImage(lGuar) != null)
			{
				vStatus.setVisibility(View.VISIBLE);
				vStatus.setImageBitmap(imageHelper.getStatusImage(lGuar));
			}
			else
			{
				vStatus.setVisibility(View.GONE);
			}
		}
		else
		{ // "add" button
			imageView.setImageBitmap(addImage);
			vName.setText("");
			vStatus.setVisibility(View.GONE);
		}
		// Null for the add cell; the click and long-click handlers read this tag.
		imageView.setTag(lGuar);

		imageView.setOnLongClickListener(this);
		imageView.setOnClickListener(this);

		return v;
	}

	@Override
	public int getCount()
	{
		// Without a list there are no cells at all, not even the add cell; otherwise, for example,
		// 3 guardians give 4 cells.
		if (guardians == null)
		{
			return 0;
		}
		return guardians.size() + 1;
	}

	@Override
	public Guardian getItem(int position)
	{
		// Positions at or past the list size map to the add cell, which is returned as null.
		if (guardians.size() <= position)
		{
			return null;
		}
		return guardians.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public void addGuardian(Guardian guard)
	{
		// Every guardian added here is marked SECONDARY before it is shown.
		guard.setGuardianType(Guardian.Type.SECONDARY);
		guardians.add(guard);
		this.notifyDataSetChanged();
	}

	public void removeGuardian(Guardian guard)
	{
		// Does not call notifyDataSetChanged, so the grid shows the removal on its next refresh.
		guardians.remove(guard);
	}

	public int getGuardiansCount()
	{
		return guardians.size();
	}

	/**
	 * Returns the adapter's own list rather than a copy.
	 */
	public List<Guardian> getSelectedGuardians()
	{
		return guardians;
	}

	public void updateGuardians(List<Guardian> pGuardian)
	{
		// Keeps the caller's list by reference, so later changes the caller makes to it are what
		// the grid shows.
		this.guardians = pGuardian;
		this.notifyDataSetChanged();
	}

	public void addOnClickListener(OnGridClickedListener listener)
	{
		clickListener = listener;
	}

	@Override
	public boolean onLongClick(View view)
	{
		// Returns true, consuming the long press, for guardian cells, and false for the add cell,
		// leaving the event unhandled there.
		Guardian guardian = (Guardian) view.getTag();
		return guardian != null;
	}

	@Override
	public void onClick(View v)
	{
		if (clickListener != null)
		{
			clickListener.onGridClick(v);
		}
	}

	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
	}

}
