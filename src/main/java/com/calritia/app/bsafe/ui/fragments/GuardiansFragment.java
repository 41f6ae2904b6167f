/*
 * Support-library fragment that shows the user's guardians: pending guardian requests with accept
 * and decline, a grid of secondary guardians, a call guardian, and a suggested contact inside a
 * sliding drawer. Its dependencies are field-injected through InjectingFragment, with
 * GuardiansFragmentModule added in getModules. Guardian data arrives in two ways: a CursorLoader
 * over the guardian content provider, and a local SYNC_GUARDIANS_ACTION broadcast handled by
 * MyBroadcastReceiver. Both hand the data to GuardianController, and the overridden methods
 * initViews, setSuggestedContact and setSlidingDrawerVisibility redraw the views. Clicks are
 * passed to the controller, and the host activity must implement GuardianActivityListener.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.calritia.app.bsafe.AppConstants;
import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.adapters.GuardiansQuickAdapter;
import com.calritia.app.bsafe.beans.GuardianHolder;
import com.calritia.app.bsafe.beans.SuggestedContactsBean;
import com.calritia.app.bsafe.controllers.GuardianController;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.domain.GuardianDetails;
import com.calritia.app.bsafe.domain.premium.ServiceImageType;
import com.calritia.app.bsafe.exceptions.GuardianException;
import com.calritia.app.bsafe.loaders.SuggestedContactsLoader;
import com.calritia.app.bsafe.models.GuardianModel;
import com.calritia.app.bsafe.module.GuardiansFragmentModule;
import com.calritia.app.bsafe.providers.GuardianContentProvider;
import com.calritia.app.bsafe.remote.clients.Environment;
import com.calritia.app.bsafe.services.GuardianSyncService;
import com.calritia.app.bsafe.singletons.UserStatusSingleton;
import com.calritia.app.bsafe.tasks.DownloadImageTask;
import com.calritia.app.bsafe.threads.DownloadServerPicturesThread;
import com.calritia.app.bsafe.ui.view.BSafeHeader;
import com.calritia.app.bsafe.ui.view.CustomTextView;
import com.calritia.app.bsafe.ui.view.FullSizedGrid;
import com.calritia.app.bsafe.ui.view.GuardianCallView;
import com.calritia.app.bsafe.ui.view.GuardianRequestsLayout;
import com.calritia.app.bsafe.ui.view.listener.OnButtonsClickListener;
import com.calritia.app.bsafe.ui.view.listener.OnGridClickedListener;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ProfilePicUtils;
import com.fizzbuzz.android.dagger.InjectingFragment;

import java.util.List;

import javax.inject.Inject;

public class GuardiansFragment extends InjectingFragment implements
		OnButtonsClickListener, OnGridClickedListener, AppConstants, GuardianController.GuardianFragmentListener, android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

	/**
	 * Filled by GuardiansFragment$$InjectAdapter.injectMembers. These fields are package-private
	 * because that adapter assigns them directly.
	 */
	@Inject Context context;
    @Inject LocalBroadcastManager localBroadcastManager;
	@Inject GuardianController guardianController;
	@Inject GuardianModel guardianModel;
    @Inject ImageUtils imageUtils;
    @Inject ProfilePicUtils profilePicUtils;
	@Inject ContentResolver contentResolver;
	@Inject PreferenceUtils preferenceUtils;
	@Inject SuggestedContactsLoader suggestedContactsLoader;
	@Inject UserStatusSingleton mUserStatusSinglenton;
	 
	/**
	 * Non-null only between onAttach and onDetach.
	 */
	private GuardianActivityListener mListener;

	public static String SHOW_NEXT_BUTTON_KEY = "showNextButtonKey";

	private final String TAG = GuardiansFragment.class.getSimpleName();
	private GuardiansQuickAdapter adapter;
	
	/**
	 * Non-null only between onCreateView and onDestroyView. The update methods check it and only
	 * log when it is null.
	 */
	private View view ;
	private MyBroadcastReceiver mBroadcastReceiver;

	private TextView suggestedContactName;
	private TextView suggestedContactPhone;
	private ImageView suggestedContactImg;
	private Button suggestedContactAccept;
	private Button suggestedContactDecline;
	
	private SlidingDrawer gamificationDrawer;
	/**
	 * The two IDs keep the guardian cursor loader and the suggested-contacts loader separate in
	 * the LoaderManager.
	 */
	public static final int LIST_ID = 1;
	public static final int SUGGESTED_LOADER_ID = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is created once per fragment instance. Registration happens in
		// addBroadcastReceiver, which runs here and again in every onCreateView.
		mBroadcastReceiver = new MyBroadcastReceiver();
		addBroadcastReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_guardians_new, container, false);

		suggestedContactName = (TextView) view.findViewById(R.id.suggestedContactNameTxt);
		suggestedContactPhone = (TextView) view.findViewById(R.id.suggestedContactPhoneTxt);
		suggestedContactImg = (ImageView) view.findViewById(R.id.suggestedContactImg);
		suggestedContactAccept = (Button) view.findViewById(R.id.suggestedContactAccept);
		suggestedContactDecline = (Button) view.findViewById(R.id.suggestedContactDecline);
		
		gamificationDrawer = (SlidingDrawer) view.findViewById(R.id.SlidingDrawer);
		// In IS_LF builds the drawer is hidden here, the suggested-contacts loader is never
		// started, and setSlidingDrawerVisibility does nothing. Other builds open the drawer at
		// once.
		if (!BuildConfig.IS_LF) {
            gamificationDrawer.open();
		} else {
            gamificationDrawer.setVisibility(View.GONE);
		}
		
		// A tap on the premium banner is handled by this fragment's onClick.
		view.findViewById(R.id.go_premium_banner).setOnClickListener(this);
		
		addListenerOnSuggestContactAcceptButton();
		addListenerOnSuggestContactDeclineButton();
		
		// The receiver is registered again because onDestroyView unregisters it. That way a view
		// recreated from the back stack still gets sync broadcasts. Because addBroadcastReceiver
		// unregisters first, the calls from onCreate and onCreateView together still leave a
		// single registration.
		addBroadcastReceiver();
		
		return view;	
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "onActivityCreated");
		// The guardian list loader uses this fragment as its callbacks. The suggested-contacts
		// loader uses the inner LoaderSuggestedContacts class, because both need different
		// onLoadFinished handling.
		getLoaderManager().initLoader(LIST_ID, null, this);
		if (!BuildConfig.IS_LF) {
			getLoaderManager().initLoader(SUGGESTED_LOADER_ID, null, new LoaderSuggestedContacts());
		}
		
		// Starts a server sync each time the activity is created. The sync result comes back as
		// the SYNC_GUARDIANS_ACTION broadcast handled by MyBroadcastReceiver.
		Intent msgIntent = new Intent(getActivity().getApplicationContext(), GuardianSyncService.class);
		getActivity().startService(msgIntent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
		this.mBroadcastReceiver = null;
		this.adapter = null;
		// The controller is disposed before its reference is cleared. After this,
		// guardianController is null, which the receiver's null check allows for.
		guardianController.dispose();
		guardianModel = null;
		guardianController = null;
	}
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		// The cast throws ClassCastException if the hosting activity does not implement
		// GuardianActivityListener.
		mListener = (GuardianActivityListener) activity;
		isAttached = true;
	}	
	

	/**
	 * Set between onAttach and onDetach. initViews and setSlidingDrawerVisibility check it before
	 * touching getActivity().
	 */
	private boolean isAttached;
	@Override
	public void onDetach() {
		super.onDetach();
		isAttached = false;
		mListener = null;
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// Unregistering here stops broadcasts from reaching a fragment without views. Clearing the
		// view references makes the later view == null checks fall through to logging.
		removeBroadcastReceiver();
		view = null;
		suggestedContactName = null;
		suggestedContactPhone = null;
		suggestedContactImg = null;
		suggestedContactAccept = null;
		suggestedContactDecline = null;
		gamificationDrawer = null;
		gamificationDrawer = null;
	}
	
	public void showGoProView(boolean showGoPro) {
		// Called from outside the lifecycle, so it may arrive while no view exists. In that case
		// it only logs.
		if(view == null){
			Log.e(TAG, "View is null in showGoProView");
		}else{
			Button bannerBtn = (Button) view.findViewById(R.id.go_premium_banner);
			bannerBtn.setVisibility(showGoPro ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * Dialog results are passed on unchanged, so the controller decides what each button does.
	 */
	public void onDialogPositiveClick(DialogFragment dialog) {
		guardianController.onDialogPositiveClick(dialog);
	}
	
	/**
	 * Pass to the logic manager,his action will decide what to do with it.
	 */
	public void onDialogNegativeClick(DialogFragment dialog) {
		guardianController.onDialogNegativeClick(dialog);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super is not called. The controller alone handles every activity result, whatever the
		// request code.
		guardianController.onActivityResult(requestCode, resultCode, data);
	}
	

	/**
	 * Setup the adapters.
	 */
	@Override
	public void initViews() {
		Log.d(TAG,"SUGGESTED initViews welcome");
		// Before onAttach, after onDetach or while there is no view this does nothing.
		// getActivity() and view would not be usable then.
		if (!isAttached || view == null) {
			Log.d(TAG, "SUGGESTED guardian fragment is detached");
		} else {
			// Initialize requsted guardian layout.
	
			List<Guardian> requestedContacts = guardianModel.getRequestedContacts();
	
			GuardianRequestsLayout guardianlayout = (GuardianRequestsLayout) view
					.findViewById(R.id.requst_guardians_layout);
			guardianlayout.addOnButtonsClickListener(this);
			// A null list and an empty list both hide the requests layout.
			if (requestedContacts == null || requestedContacts.isEmpty()) {
				guardianlayout.setVisibility(View.GONE);
			} else {
				guardianlayout.setVisibility(View.VISIBLE);
				guardianlayout.setGuardiansRequests(requestedContacts);
			}
	
			// Triggers display of all items.
			FullSizedGrid grid = (FullSizedGrid) view.findViewById(R.id.guardians_sms_grid);
	
			grid.setExpanded(true);
	
			// The adapter is created only once per fragment and reused by later initViews calls.
			// Only its guardian list is replaced, and onDestroy clears it.
			if (adapter == null) {
				adapter = new GuardiansQuickAdapter(getActivity().getApplicationContext(), imageUtils);
				adapter.addOnClickListener(this);
			}
			adapter.updateGuardians(guardianModel.getSecondaryGuardians());
			grid.setAdapter(adapter);
	
			// Set the call guardian layout view.
			Guardian call = (Guardian) guardianModel.getCallGuardian();
			GuardianCallView callView = (GuardianCallView) view.findViewById(R.id.call_guardian_layout);
	
			// Without a call guardian the call view is hidden and gets no click listener.
			if (call == null) {
				callView.setVisibility(View.GONE);
			} else {
				callView.setVisibility(View.VISIBLE);
				callView.addOnGuardianClickListener(this);
				callView.setGuardian(call);
			}
		}
	}

	/**
	 * Pass to the logic manager, and he will decide what to do with it
	 */
	@Override
	public void onAcceptClick(Guardian guard) {

		guardianController.onAcceptClickThread(guard);
	}

	/**
	 * Pass to the logic manager, and he will decide what to do with it
	 */
	@Override
	public void onDeclineClick(Guardian guard) {

		guardianController.onDeclineGuardianThread(guard);
	}

	/**
	 * Pass to the logic manager, and he will decide what to do with it
	 */
	@Override
	public void onGridClick(View v) {
		guardianController.onGridClick(v);
	}

	public GuardiansQuickAdapter getAdapter() { 
		return adapter;
	}

	@Override
	public void setSuggestedContact(final GuardianDetails contact) {
		// There are three cases. With no view it only logs. With a contact the drawer is shown and
		// its name, number and picture fill the views. With null the drawer is hidden, the name
		// field gets a placeholder text, and the other views are hidden.
		if(view == null){
			Log.e(TAG, "setSuggestedContact, view is null");
		}else if(contact!=null){
			// The drawer visibility change is posted to the UI thread, but the text and visibility
			// updates below run on the calling thread.
			setSlidingDrawerVisibility(View.VISIBLE);
			suggestedContactName.setText(contact.getName());
			suggestedContactPhone.setText(contact.getNumber());
			suggestedContactImg.setImageBitmap(contact.getProfilePic());
			
			suggestedContactPhone.setVisibility(View.VISIBLE);
			suggestedContactImg.setVisibility(View.VISIBLE);
			suggestedContactAccept.setVisibility(View.VISIBLE);
			suggestedContactDecline.setVisibility(View.VISIBLE);
		}else{
			setSlidingDrawerVisibility(View.GONE);
			suggestedContactName.setText("Contact is null");
			suggestedContactPhone.setVisibility(View.GONE);
			suggestedContactImg.setVisibility(View.GONE);
			suggestedContactAccept.setVisibility(View.GONE);
			suggestedContactDecline.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Run on UI thread
	 * @param visibility - visibility to apply to the sliding drawer
	 */
	@Override
	public void setSlidingDrawerVisibility(final int visibility){
		// In IS_LF builds, and while detached, the requested visibility is dropped without any
		// effect.
		if(!BuildConfig.IS_LF){
			if (!isAttached) {
				Log.d(TAG, "guardian fragment is detached");
			} else {
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The view is checked again inside the runnable, because onDestroyView may
						// clear it before the posted code runs.
						if(view == null){
							Log.e(TAG, "View is null!");
						}else{
							View slidingDrawer = view.findViewById(R.id.SlidingDrawer);
							slidingDrawer.setVisibility(visibility);
						}
						
					}
				});
			}
		}
	}
	
	
	public class MyBroadcastReceiver extends BroadcastReceiver {

		/**
		 * The action must match the action the sync broadcast is sent with. CHANGED_BEAN_KEY names
		 * the extra that holds a GuardianHolder.
		 */
		public final static String SYNC_GUARDIANS_ACTION = "com.calritia.app.bsafe_SYNC_GUARDIANS_ACTION";
		public final static String CHANGED_BEAN_KEY = "changedBeanKey";


		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			Log.d(TAG, "received broadcase, action=" + action);

			// The extra is read and cast without a check, so the sender must always put a
			// GuardianHolder under CHANGED_BEAN_KEY.
			GuardianHolder holder = (GuardianHolder) intent.getExtras().get(CHANGED_BEAN_KEY);

			// Notify that the guardians data has changed.
			if (mListener != null) mListener.guardiansChanged(holder.getRequestedContacts().isEmpty());
			try {
				// guardianController is null after onDestroy, so late broadcasts are ignored. The
				// pictures thread starts only after the controller update succeeds.
				if(guardianController != null) {
					guardianController.updateViewAfterSyncWithServer(holder);
                    new DownloadServerPicturesThread(profilePicUtils).start();
				}
			} catch (GuardianException e) {
				Log.d(TAG, e.getMessage());
			}
		}
	}

	private void addBroadcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(MyBroadcastReceiver.SYNC_GUARDIANS_ACTION);
		// Unregistering first keeps repeated calls from registering the same receiver twice.
		localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        localBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
	}

	private void removeBroadcastReceiver() {
        localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
	}
	

	/**
	 * Replaces the injected controller. Later clicks, loader results and broadcasts all go to the
	 * new one.
	 */
	public void setGuardianController(GuardianController guardianController) {
		this.guardianController = guardianController;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Log.d(TAG, "onCreateLoader");
		// Queries the guardian provider's CONTENT_URI with all columns, no selection and no sort
		// order. The id is not checked, because only LIST_ID uses these callbacks.
		return new CursorLoader(getActivity(), GuardianContentProvider.GuardianMetaData.CONTENT_URI, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		Log.d(TAG, "onLoadFinished");
		// The cursor is turned into Guardian objects. The controller gets the full list, and the
		// activity gets the requested-guardians-empty flag computed from that same list.
		List<Guardian> guardians = Guardian.fromCursorList(cursor);
		guardianController.updateViewFromClient(guardians);
        mListener.guardiansChanged(Guardian.isRequestedGuardiansEmpty(guardians));
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		Log.d(TAG, "onLoaderReset");	
	}
	
	/**
	 * Listener for suggested contacts loader
	 */
	public class LoaderSuggestedContacts implements LoaderManager.LoaderCallbacks<SuggestedContactsBean> {
		
		/**
		 * Returns the injected loader instance instead of building a new one, so the LoaderManager
		 * manages that shared object.
		 */
		@Override
		public Loader<SuggestedContactsBean> onCreateLoader(int id,
				Bundle args) {
			Log.d(TAG, "onCreateLoader");
			return suggestedContactsLoader;
		}
		
		@Override
		public void onLoadFinished(Loader<SuggestedContactsBean> loader,
				SuggestedContactsBean data) {
			Log.d(TAG, "onLoadFinished");
			// The loaded bean goes straight to the controller, which decides what the
			// suggested-contact views show.
			guardianController.initSuggestedContacts(data);
		}

		@Override
		public void onLoaderReset(Loader<SuggestedContactsBean> loader) {
			Log.d(TAG, "suggested onLoaderReset");
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
        case R.id.go_premium_banner:
            // Passes dialog id 140 to the host activity, which creates and shows the dialog.
            mListener.showDialogWithId(140);
            break;
            
        case R.id.suggestedContactAccept:
            guardianController.acceptSuggestedContactThread();
            break;
		
		case R.id.suggestedContactDecline:
			guardianController.declineSuggestedContactThread();
			break;
	
		default:
		    break;
		}
	}
	
	/**
	 * The accept and decline buttons get their own anonymous listeners. These call the same
	 * controller methods as the matching cases in onClick.
	 */
	private void addListenerOnSuggestContactAcceptButton() {

		suggestedContactAccept.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				guardianController.acceptSuggestedContactThread(); 

			}
		});

	}

	private void addListenerOnSuggestContactDeclineButton() {

		suggestedContactDecline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				guardianController.declineSuggestedContactThread();
			}
		});

	}

	
	/**
	 * view is used without a null check, so this must only be called between onCreateView and
	 * onDestroyView. There are three branches: premium, the isIndian preference, and everything
	 * else. They differ in captions and in which logos are shown.
	 */
	public void setPremium(boolean isPremium) {

        Log.i(TAG, "set Premium method is launched");
		BSafeHeader bsafeHeader = (BSafeHeader) view.findViewById(R.id.header_guardians_fragment);
		GuardianCallView callView = (GuardianCallView) view.findViewById(R.id.call_guardian_layout);
		TextView secondaryCaption = (TextView) view.findViewById(R.id.secondary_guardians_tv);
		CustomTextView suggestedCaption = (CustomTextView) view.findViewById(R.id.suggested_guardians_caption);
		RelativeLayout safe4Logos = (RelativeLayout) view.findViewById(R.id.safe4_logos);
        
        // The call view is switched to emergency mode for premium users and back for everyone
        // else.
        callView.setEmergency(isPremium);
        
		if (isPremium) {
            bsafeHeader.setCaption(R.string.premium_caption_protected_by);
			secondaryCaption.setText(R.string.premium_caption_my_friends);
			suggestedCaption.setText(R.string.suggested_contacts);
			safe4Logos.setVisibility(View.VISIBLE);
			loadImageFromAccountStatus();
		} else if (preferenceUtils.isIndian()) {
			bsafeHeader.setCaption(R.string.menu_item_my_guardians);
			secondaryCaption.setText(R.string.social_safety_network);
			suggestedCaption.setText(R.string.suggested_guardians);
			safe4Logos.setVisibility(View.VISIBLE);
			// In this branch only the left logo is shown, with a fixed drawable. The right logo is
			// hidden.
			ImageView leftImage = (ImageView) view.findViewById(R.id.left_image_safe4_logos);
			ImageView rigthImage = (ImageView) view.findViewById(R.id.right_image_safe4_logos);
			rigthImage.setVisibility(View.GONE);
			leftImage.setImageResource(R.drawable.opera_logo_right);
			leftImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// Tapping the logo opens a fixed web address through any activity that handles
					// browsable VIEW intents.
					Intent myNewIntent = new Intent();
					myNewIntent.setAction(Intent.ACTION_VIEW);
					myNewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
					myNewIntent.setData(Uri.parse("http://opr.as/e17"));
					startActivity(myNewIntent);
				}
			});
		} else {
			bsafeHeader.setCaption(R.string.menu_item_my_guardians);
			secondaryCaption.setText(R.string.social_safety_network);
			suggestedCaption.setText(R.string.suggested_guardians);
			safe4Logos.setVisibility(View.GONE);
		}
	}

	/**
	 * Worked cases: with only the PROTECT1 URL, the left image is downloaded and the right one
	 * hidden. With both URLs, both images are downloaded, the right one becomes visible again and
	 * the separator is shown. With only PROTECT2, the right image and separator are shown and the
	 * left one is left unchanged. With neither, nothing changes.
	 */
	private void loadImageFromAccountStatus(){
        ImageView leftImage    = (ImageView) view.findViewById(R.id.left_image_safe4_logos);
        ImageView rigthImage   = (ImageView) view.findViewById(R.id.right_image_safe4_logos);
        View viewSeparate 	   = (View) 	 view.findViewById(R.id.view_separate_safe4_logos);
        
        String serviceImgUrl = mUserStatusSinglenton.getServiceImgUrl(ServiceImageType.SERVICE_PROTECT1);
        if(serviceImgUrl != null){
	        DownloadImageTask task = new DownloadImageTask(leftImage);
			task.execute(serviceImgUrl);
			rigthImage.setVisibility(View.GONE);
        }
        String serviceImgUrlProtect2 = mUserStatusSinglenton.getServiceImgUrl(ServiceImageType.SERVICE_PROTECT2);
        if(serviceImgUrlProtect2 != null){
			DownloadImageTask task = new DownloadImageTask(rigthImage);
			task.execute(serviceImgUrlProtect2);
			
			viewSeparate.setVisibility(View.VISIBLE);
			rigthImage.setVisibility(View.VISIBLE);
        }
	}
	
	@Override
	protected List<Object> getModules() {
		// The fragment's own module is added to the modules from the superclass, so its bindings
		// become available during injection.
		List<Object> list = super.getModules();
		list.add( new GuardiansFragmentModule() );
		return list;
	}
	
	public MyBroadcastReceiver getBroadcastReceiver(){
        // Throws outside testing mode, so production code cannot get the receiver this way.
        if(!Environment.isInTestingMode()){
            throw new IllegalStateException("Should only be invoked by tests");
        }
        return this.mBroadcastReceiver;
	}
	
	/**
	 * The hosting activity must implement this interface, because onAttach casts the activity to
	 * it.
	 */
	public interface GuardianActivityListener{
		
		void guardiansChanged(boolean isRequestedEmpty);	

		void showDialogWithId(int dialogId);
	}
}
