/*
 * Shows a pending guardian request and lets the user accept or decline it. A CursorLoader queries
 * GuardianContentProvider for rows whose protector_status equals StatusType.REQUESTED.
 * onLoadFinished converts the cursor to Guardian objects, and loadInformation picks the entry at
 * visibleItem, shows its display name and starts LoadProfileImageTask. The profile image and
 * GuardianService errors arrive as Otto events, received only while the activity is registered
 * between onResume and onPause. A button click sends the chosen guardian to GuardianService with
 * an accept or decline action, opens SlidingMainActivity and finishes.
 */
package com.calritia.app.bsafe.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.enums.StatusType;
import com.calritia.app.bsafe.menu.SlidingMainActivity;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.providers.GuardianContentProvider;
import com.calritia.app.bsafe.services.GuardianService;
import com.calritia.app.bsafe.tasks.LoadProfileImageTask;
import com.calritia.app.bsafe.util.GuardianUtils;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.ListManager;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.ProfilePicUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingActivityModule;
import com.fizzbuzz.android.dagger.InjectingFragmentActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Module;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_request_friend)
public class RequestFriendActivity extends InjectingFragmentActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    private final static String TAG = RequestFriendActivity.class.getSimpleName();

    /**
     * Loader id passed to initLoader; any other loader in this activity would need a different id.
     */
    public static final int LIST_ID = 100;
    /**
     * Starts at 0 and is reassigned only by the clamping in loadInformation.
     */
    private int visibleItem = 0;
    /**
     * The request currently on screen; it stays null until the first non-empty load and is what an
     * accept or decline sends.
     */
    private Guardian guardian;

    // ################ VIEW ELEMENTS ###################
    @ViewById(R.id.activity_request_friend_img_profile_friend)
    ImageView imgProfileFriend;

    @ViewById(R.id.activity_request_friend_txt_wants_to_be_friend)
    TextView txtWants;

    @ViewById(R.id.activity_request_friend_txt_name_friend)
    TextView txtName_friend;

    @ViewById(R.id.activity_request_friend_accept_btn)
    Button btnAccept;

    @ViewById(R.id.activity_request_friend_decline_btn)
    Button btnDecline;

    @ViewById(R.id.activity_request_friend_txt_friend_request)
    TextView txtFriendRequest;
    // ############### END VIEW ELEMENTS ################

    @Inject ListManager mListManager;
    @Inject ProfilePicUtils mProfilePicUtils;
    @Inject GuardianUtils guardianUtils;
    @Inject ContentResolver contentResolver;
    @Inject ImageUtils imageUtils;
    @Inject ToastUtils toastUtils;
    @Inject Bus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLoader reuses an existing loader with this id across configuration changes instead
        // of querying again, and calls onCreateLoader only when none exists.
        getSupportLoaderManager().initLoader(LIST_ID, null, this);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Registering in onResume and unregistering in onPause limits event delivery to the
        // visible activity, so an image event posted while paused is missed.
        bus.register(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        bus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Subscribes to the GuardianServiceEvent *
     */
    @Subscribe
    public void subscribeGuardianServiceEvent(GuardianService.GuardianServiceEvent event) {
        toastUtils.showToast(event.getErrorMsg());
    }

    public void loadInformation(List<Guardian> guardiansRequest){
        // A null or empty list leaves the current name, image and guardian unchanged.
        if(guardiansRequest != null && !guardiansRequest.isEmpty()){

            // Clamps the index. With 3 requests and visibleItem 5, the test 3 > 5 fails and it
            // resets to 0, while visibleItem 1 stays 1. The next statement maps a negative index
            // to the last entry, so -1 with 3 requests becomes 2.
            visibleItem = (guardiansRequest.size() > visibleItem) ? visibleItem : 0;
            visibleItem = visibleItem < 0 ? guardiansRequest.size() - 1 : visibleItem;
            guardian = guardiansRequest.get(visibleItem);

            txtName_friend.setText(guardian.getDisplayName());
            // The task comes from the activity's object graph rather than new, so its injected
            // fields are filled before execute runs.
            LoadProfileImageTask task = getObjectGraph().get(LoadProfileImageTask.class);
            task.execute(guardian);
        }
    }

    /**
     * Called whenever the Profile Image has been delivered *
     */
    @Subscribe
    public void subscribeProfileImageEvent(LoadProfileImageTask.ProfileImageEvent event) {
        // A failed load leaves whatever image the view already showed.
        if (event.isSuccess()) {
            // The bitmap gets rounded corners and a border in the background1 colour before
            // display.
            Bitmap imgProf = imageUtils.getRoundedCornerBitmapWithBorder2(event.getBitmap(), getResources().getColor(R.color.background1));
            imgProfileFriend.setImageBitmap(imgProf);
        }
    }

    /**
     * Sends the decision first, then opens SlidingMainActivity and finishes this screen so Back
     * does not return to the request.
     */
    private void closeActivity(boolean replyFriend){
        sendGuardianInformation(replyFriend);

        Intent i = new Intent(this, SlidingMainActivity.class);
        startActivity(i);
        finish();
    }

    private void sendGuardianInformation(boolean acceptFriend){
        Intent intent = new Intent(this, GuardianService.class);
        // Passing the guardian as an extra requires Guardian to be Parcelable or Serializable for
        // this putExtra overload to apply.
        intent.putExtra("GuardianData", guardian);
        if(acceptFriend){
            // The action string selects what GuardianService does with the guardian, so it must
            // match the string the service checks.
            intent.setAction("AcceptGuardianRequest");
        }else{
            intent.setAction("DeclineGuardianRequest");
        }
        startService(intent);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Log.d(TAG, "onCreateLoader");

        // The selection formats to "protector_status = ?", with the REQUESTED status bound as an
        // argument rather than spliced into the text. Rows are ordered by sortorder ascending, and
        // the null projection returns all columns.
        CursorLoader mCurLoader = new CursorLoader(this, GuardianContentProvider.GuardianMetaData.CONTENT_URI, null,
                String.format("%s = ?", "protector_status"),
                new String[] { String.valueOf(StatusType.REQUESTED.status) },
                "sortorder ASC");

        return mCurLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cur) {
        Log.d(TAG, "onLoadFinished");
        // Each delivered cursor is converted in full and shown through loadInformation, which
        // keeps the previous display when the list has no guardians.
        loadInformation(Guardian.fromCursorList(cur));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) { }

    @Override
    @Click( { R.id.activity_request_friend_decline_btn, R.id.activity_request_friend_accept_btn })
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.activity_request_friend_decline_btn:
                closeActivity(false);
                break;
            case R.id.activity_request_friend_accept_btn:
                closeActivity(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected List<Object> getModules() {
        // Extends the parent's module list rather than replacing it, so the base modules stay in
        // the graph.
        List<Object> list = super.getModules();
        list.add(new RequestFriendModule());
        return list;
    }

    /**
     * Empty module: the annotation adds RequestFriendActivity_ and LoadProfileImageTask as
     * injection targets on top of BsafeModule and includes InjectingActivityModule.
     */
    @Module(injects = { RequestFriendActivity_.class, LoadProfileImageTask.class }, addsTo = BsafeModule.class, complete = false, library = true, includes = { InjectingActivityModule.class })
    public static class RequestFriendModule {

    }

}
