/*
 * Builds the menu rows from the Item enum filtered by two flags and keeps the shown items in a
 * list parallel to the adapter rows. A tapped position maps back to its Item, which starts the
 * matching screen or calls the host activity. Once the fragment is attached, the flag setters
 * rebuild at once; before that, onActivityCreated builds the list with whatever flags were set.
 */
package com.calritia.app.bsafe.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calritia.app.bsafe.HistoryActivity;
import com.calritia.app.bsafe.ProfileActivity_;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.activites.MyPlansActivity_;
import com.calritia.app.bsafe.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The left menu of the home screen (hosted by menu_frame as fragment_menu_list): profile,
 * history, my plans (premium users only), go pro (while offered), help and log out. update()
 * rebuilds the list after either flag changes.
 */
public class MenuListFragment extends ListFragment {

	/**
	 * Declaration order is the row order; label is the string resource shown for the row.
	 */
	private enum Item {
		PROFILE(R.string.menu_item_profile),
		HISTORY(R.string.menu_item_history),
		MY_PLANS(R.string.menu_item_subscription),
		GO_PRO(R.string.get_premium),
		HELP(R.string.menu_item_help),
		LOG_OUT(R.string.menu_item_logout);

		final int label;

		Item(int label) {
			this.label = label;
		}
	}

	private boolean showGoPro;
	private boolean showPremiumPlans;
	/**
	 * Holds exactly the items behind the adapter's rows, in the same order, so a clicked position
	 * indexes it directly.
	 */
	private final List<Item> items = new ArrayList<Item>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		update();
	}

	public void setShowGoPro(boolean isShow) {
		showGoPro = isShow;
		update();
	}

	public void setShowPremiumPlans(boolean isPremium) {
		showPremiumPlans = isPremium;
		update();
	}

	/**
	 * Rebuilds the rows from the current flags; does nothing before the fragment is attached.
	 */
	public void update() {
		if (getActivity() == null) {
			return;
		}
		items.clear();
		List<String> labels = new ArrayList<String>();
		for (Item item : Item.values()) {
			// With both flags false the rows are profile, history, help and log out, so position 2
			// opens help.
			if ((item == Item.MY_PLANS && !showPremiumPlans) || (item == Item.GO_PRO && !showGoPro)) {
				continue;
			}
			items.add(item);
			labels.add(getString(item.label));
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, labels));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Positions outside the built list are ignored.
		if (position < 0 || position >= items.size()) {
			return;
		}
		switch (items.get(position)) {
		case PROFILE:
			Intent profile = new Intent(getActivity(), ProfileActivity_.class);
			profile.putExtra("com.calritia.bsafe.EXTRA_EDIT_USER_DATA", true);
			startActivity(profile);
			break;
		case HISTORY:
			startActivity(new Intent(getActivity(), HistoryActivity.class));
			break;
		case MY_PLANS:
			startActivity(new Intent(getActivity(), MyPlansActivity_.class));
			break;
		case GO_PRO:
			if (getActivity() instanceof SlidingMainActivity) {
				((SlidingMainActivity) getActivity()).onGoProClick(v);
			}
			break;
		case HELP:
			Intent help = new Intent(getActivity(), WebViewActivity.class);
			help.putExtra("com.calritia.bsafe.bsafe_INTENT_EXTRA_WEBVIEW_TYPE", 5);
			startActivity(help);
			break;
		case LOG_OUT:
			if (getActivity() instanceof SlidingMainActivity) {
				((SlidingMainActivity) getActivity()).onLogOut();
			}
			break;
		}
		// After any item the sliding menu is toggled, which closes it when the host is a
		// BaseSlidingActivity.
		if (getActivity() instanceof BaseSlidingActivity) {
			((BaseSlidingActivity) getActivity()).toggle();
		}
	}
}
