/*
 * Supplies phone-prefix choices to a spinner, built from two string-array resources, from one
 * caller-given code, or later from a list of Country objects. Every list built from resources or
 * countries starts with a default entry whose prefix is the marker "-1", and both view methods
 * show the localized default text for that entry instead of a prefix. The closed view shows only
 * the prefix, and the drop-down shows "(prefix) name". The two find methods map a prefix or an ISO
 * code back to a list position so a caller can select it.
 */
package com.calritia.app.bsafe.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrefixAdapter extends BaseAdapter {

	LayoutInflater mInflater;
	
	String defaultPrefixString; 

	List<PhonePrefix> mPhonePrefixes;

	/**
	 * One list entry: prefix is what the views display and what prefix searches match, code is
	 * what the ISO lookup matches, and name appears only in drop-down rows.
	 */
	public static class PhonePrefix {
		private String prefix;
		private String code;
		private String name;

		public PhonePrefix(String prefix, String code, String name) {
			this.prefix = prefix;
			this.code = code;
			this.name = name;
		}
		
		/**
		 * True only for the "-1" prefix that buildDefaultPrefix creates; a null prefix counts as
		 * not default.
		 */
		public boolean isDefault() {
			if (prefix != null && prefix.equalsIgnoreCase("-1"))
				return true;
			else return false;
		}

		// / <summary>
		// / Prefix
		// / </summary>
		public String getPrefix() {
			return prefix;
		}

		// / <summary>
		// / Nemecko, Kypr, Turecko
		// / </summary>
		public String getName() {
			return name;
		}

		// / <summary>
		// / DE, CY, TR
		// / </summary>
		public String getCode() {
			return code;
		}

		@Override
		public String toString() {
			return String.format("prefix = %s, code = %s, name = %s", prefix, code, name);
		}
	}

	/**
	 * Creates whole list of countries
	 */
	public PrefixAdapter(Context context) {
		this(context, null);
	}

	/**
	 * if non empty countryCode is provided that creates one selection specified
	 * by that country
	 */
	public PrefixAdapter(Context context, String countryCode) {
		mInflater = LayoutInflater.from(context);
		//default value getting here 
		defaultPrefixString = context.getString(R.string.prefixadapter_default_prefix); 
		
		mPhonePrefixes = new ArrayList<PhonePrefix>();
		// A non-empty code gives a one-entry list with that value as prefix and no code or name,
		// so no default entry is added and findPositionByCountryISO cannot match it.
		if (countryCode != null && !countryCode.isEmpty()) {
			PhonePrefix phonePrefix = new PhonePrefix(countryCode, null, null);
			mPhonePrefixes.add(phonePrefix);
		} else {
			String[] countryNames = context.getResources().getStringArray(R.array.country_names);
			String[] countryPfxs = context.getResources().getStringArray(R.array.country_iso_phone_codes_array);
			
			mPhonePrefixes.add(buildDefaultPrefix());
			
			// Names and prefix entries are paired by index, so the prefix array needs at least as
			// many entries as the name array. Each entry must hold a '|' with the ISO code before
			// it and the prefix after it, or the indexing below throws.
			for (int i = 0; i < countryNames.length; i++) {
				String[] iso_pfx = countryPfxs[i].split("\\|");
				String iso = iso_pfx[0];
				String pfx = iso_pfx[1];						
				mPhonePrefixes.add(new PhonePrefix(pfx, iso, countryNames[i]));
			}
		}
	}

	@Override
	public int getCount() {
		return mPhonePrefixes.size();
	}

	@Override
	public PhonePrefix getItem(int position) {
		PhonePrefix phonePrefix = mPhonePrefixes.get(position);
		return phonePrefix;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		// Reuses the recycled view when one is given; the cast below holds because the platform
		// layout's root is a TextView.
		if (convertView == null) {
			view = mInflater.inflate(android.R.layout.simple_spinner_item, parent,
					false);
		} else {
			view = convertView;
		}

		TextView txtView = (TextView) view;

		PhonePrefix phonePrefix = getItem(position);
		
		if (phonePrefix.isDefault()) { 
			txtView.setText(defaultPrefixString);
		} else {	
			txtView.setText(phonePrefix.getPrefix());
		}

		return view;
	}

	@Override
	@SuppressLint("NewApi")
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view;

		if (convertView == null) {
			view = mInflater.inflate(
						  android.R.layout.simple_spinner_dropdown_item
						, null
						);
		} else {
			view = convertView;
		}

		CheckedTextView txtView = (CheckedTextView) view;
		// Removes the check mark that the platform drop-down layout would draw, leaving only the
		// text.
		txtView.setCheckMarkDrawable(null);

		PhonePrefix phonePrefix = getItem(position);
		
		if (phonePrefix.getPrefix().equalsIgnoreCase("-1")) {
			       txtView.setText(defaultPrefixString);	
		} else {	
				   txtView.setText(String.format("(%s) %s"
						, phonePrefix.getPrefix()
						, phonePrefix.getName()
						));
		}
			

		return view;
	}

	public int findPositionByPrefix(String pfx) {
		// Adds a leading "+" when it is missing, so "420" and "+420" both search for "+420". Only
		// stored prefixes that start with "+" can match, and pfx must not be null. The method
		// returns the first matching index, or -1.
		if (!pfx.startsWith("+"))
			pfx = "+" + pfx;
		for (int i = 0; i < mPhonePrefixes.size(); i++) {
			PhonePrefix phonePrefix = mPhonePrefixes.get(i);
			if (phonePrefix.getPrefix().equalsIgnoreCase(pfx))
				return i;
		}
		return -1;
	}
	
	public String getPrefix(int index) {
		 PhonePrefix prefixObj = mPhonePrefixes.get(index);
		 return prefixObj != null ? prefixObj.getPrefix(): "";
	}

	public void addSupportedCountries(List<Country> supported) {
		// A null or empty list leaves the current entries untouched. Otherwise every entry,
		// including any the constructor added, is replaced by a new default entry followed by the
		// given countries in order.
		if (supported == null || supported.isEmpty())
			return;
		clearPredefinedCountries();
		
		mPhonePrefixes.add(buildDefaultPrefix());
		for (Country c: supported) {
			String name = c.getName();
			String code = c.getCode();
			String prefix = c.getPrefix();
			mPhonePrefixes.add(new PhonePrefix(prefix, code, name));
		}

	}

	private PhonePrefix buildDefaultPrefix() {
		return new PhonePrefix("-1","","Select");
	}

	private void clearPredefinedCountries() {
		mPhonePrefixes.clear();
	}

	public int findPositionByCountryISO(String iso) {
		if (iso == null || iso.isEmpty()) return -1; 
		
		// The comparison ignores case, and the early return above keeps the default entry's empty
		// code from ever matching.
		String s = iso.toLowerCase(Locale.getDefault());
		for (int i = 0; i < mPhonePrefixes.size(); i++) {
			PhonePrefix phonePrefix = mPhonePrefixes.get(i);
			if (s.equalsIgnoreCase(phonePrefix.getCode()))
				return i;
		}
		return -1;
	}

}
