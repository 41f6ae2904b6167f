/*
 * Shows where the user checked in: the full address text and its accuracy, or a failure message
 * when no address is available. newInstance puts the address both in the field and in the
 * arguments bundle. onCreateView uses the field when it is set and otherwise rebuilds the Address
 * from the bundle, which is the case after the system recreates the fragment. onDestroy then drops
 * the address and view references.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Address;

/**
 * Shows the check-in address and its accuracy. The address is kept in a field set through
 * setAddress, and in the arguments bundle, from which a recreated fragment reads it back.
 */
public class ImHereCheckInFragment extends Fragment {
	private final String TAG = ImHereCheckInFragment.class.getSimpleName();
	private TextView mAdressTv;
	private TextView mAdressAccuracyTv;
	private Address mAddress;

	/**
	 * The dialog id is always stored, but the address keys are written only for a non-null
	 * address; onCreateView uses the absence of "full_address" to skip rebuilding.
	 */
	public static ImHereCheckInFragment newInstance(int id, Location location, Address address) {
		ImHereCheckInFragment frg = new ImHereCheckInFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("dialog_id", id);
		if (address != null) {
			bundle.putString("full_address", address.getFullAddress());
			bundle.putInt("accuracy", address.getAccuracy());
		}
		frg.setArguments(bundle);
		// The field is filled as well, so the first onCreateView reads the address without going
		// through the bundle.
		frg.setAddress(address);
		return frg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_im_here_checked_in, container, false);
		v.measure(0, 0);

		mAdressTv = (TextView) v.findViewById(R.id.fragment_im_here_address_tv);
		mAdressAccuracyTv = (TextView) v.findViewById(R.id.fragment_im_here_address_accuracy);
		// After recreation the field starts null, so the address is rebuilt from its full text and
		// accuracy, but only if "full_address" was saved.
		if (getAddress() == null && getArguments().containsKey("full_address")) {
			setAddress(new Address(getArguments().getString("full_address"), getArguments().getInt("accuracy")));
		}
		Address address = getAddress();
		// A null address and an empty address string are both treated as a failed lookup, and the
		// accuracy line is hidden.
		if (getAddress() == null || TextUtils.isEmpty(address.getFullAddress())) {
			mAdressTv.setText(getString(R.string.im_here_check_in_getting_address_failed));
			mAdressAccuracyTv.setVisibility(View.GONE);
		} else {
			mAdressTv.setText(address.getFullAddress());
			// The integer accuracy is passed as the format argument of the accuracy string.
			mAdressAccuracyTv.setText(getString(R.string.im_here_checked_in_address_accuracy, address.getAccuracy()));
		}

		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAddress = null;
		mAdressTv = null;
		mAdressAccuracyTv = null;
	}

	public Address getAddress() {
		return mAddress;
	}

	public void setAddress(Address mAddress) {
		this.mAddress = mAddress;
	}
}
