/*
 * Builds the popup menu shown for one guardian and routes taps on its items to a listener. getMenu
 * creates four items with action ids 0 to 3 and takes a QuickAction from the fragment object
 * graph. It then adds the items in that order and installs a click handler. setListener must be
 * called before an item with id 1, 2 or 3 is tapped, because the handler calls mListener directly.
 */
package com.calritia.app.bsafe.controllers;

import android.os.Parcelable;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.ui.view.popupmenu.ActionItem;
import com.calritia.app.bsafe.ui.view.popupmenu.QuickAction;
import com.calritia.app.bsafe.util.ResourcesUtils;
import com.calritia.app.bsafe.util.StringsUtils;
import com.fizzbuzz.android.dagger.InjectingFragmentModule;
import com.fizzbuzz.android.dagger.Injector;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class QuickActionHelper {
    public interface QuickActionHelperListener {
        public void showDialogWithId(int id, Parcelable parcelable);
        public void callGuardian(Guardian guard);
    }
    QuickActionHelperListener mListener;
    @Inject StringsUtils stringsUtils;
    @Inject ResourcesUtils resourcesUtils;

    @Inject @InjectingFragmentModule.Fragment Injector fragmentInjector;

    public QuickAction getMenu(final Guardian guard) {
		String makeCallText = guard.isPrimaryGuardian() ? stringsUtils.getString(R.string.call_guardian) : stringsUtils.getString(R.string.make_call_guardian);
		ActionItem mName = new ActionItem(guard.getDisplayName(), null, 0);
        ActionItem mGaurdiansMakeCall = new ActionItem(makeCallText, null, 1);
        ActionItem mCallGaurdians = new ActionItem(guard.getPhoneNumber(), null, 2);
        ActionItem mSearch = new ActionItem(null, null, 3);
        
        if (guard.isPrimaryGuardian())
    		mGaurdiansMakeCall.setSticky(true);
    	
        mCallGaurdians.setSticky(true);
        mName.setSticky(true);
        
        // Only a primary guardian's call item is made sticky and coloured purple. Tapping that
        // item does nothing, because case 1 acts only for guardians who are not primary.
        if (guard.isPrimaryGuardian())
    		mGaurdiansMakeCall.setBackgroundColor(resourcesUtils.getColor(R.color.bsafe_purple));
    	
        QuickAction m = fragmentInjector.getObjectGraph().get(QuickAction.class);
        m.addActionItem(mName);
        m.addActionItem(mGaurdiansMakeCall);
        m.addActionItem(mCallGaurdians);
        m.addActionItem(mSearch);

        m.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
          @Override
          public void onItemClick(QuickAction source, int pos, int actionId) {
              // The cases match the third ActionItem constructor argument: 0 is the name, 1 the
              // call text, 2 the phone number and 3 the item with no title. The handler reads
              // mListener at tap time, so on this singleton a later setListener call also
              // redirects taps from menus built earlier.
              switch (actionId) {
                  case 1:
                      if (!guard.isPrimaryGuardian())
                          mListener.showDialogWithId(74, guard);
                      break;
                  case 2:
                      mListener.callGuardian(guard);
                      break;
                  case 3:
                      mListener.showDialogWithId(73, guard);
                      break;
                  case 0:break;
                  default:break;
              }
          }
      });

		return m;
	}
    
    public void setListener(QuickActionHelperListener listener) {
		mListener = listener;
	}
}
