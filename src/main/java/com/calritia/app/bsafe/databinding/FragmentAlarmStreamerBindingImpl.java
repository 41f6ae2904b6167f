/*
 * Concrete binding for fragment_alarm_streamer. sViewsWithIds assigns slots 1 to 13 to id-bearing
 * views, and slot 0 is the root, which becomes mainStreamLayout. The constructor casts these slots
 * into the base-class fields. setVariable routes the two numeric variable ids to typed setters
 * that only store the value. executeBindings just clears the dirty flags, so neither variable is
 * pushed into any view from this code.
 */
package com.calritia.app.bsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calritia.app.bsafe.R;

public class FragmentAlarmStreamerBindingImpl extends FragmentAlarmStreamerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. For example, R.id.timer goes to slot
        // 8, and the constructor casts bindings[8] to TextView for the timer field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.primary_video_view, 3);
        sViewsWithIds.put(R.id.main_center_me_on_map, 4);
        sViewsWithIds.put(R.id.call_fragment_container, 5);
        sViewsWithIds.put(R.id.main_mapfragment, 6);
        sViewsWithIds.put(R.id.switch_map_stream, 7);
        sViewsWithIds.put(R.id.timer, 8);
        sViewsWithIds.put(R.id.progress_layout, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.bottom_view, 11);
        sViewsWithIds.put(R.id.sos_button_turn_off, 12);
        sViewsWithIds.put(R.id.reconnecting_progress_bar, 13);
    }

    /**
     * Starts with every bit set, so the binding counts as pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    public FragmentAlarmStreamerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 14 slots, one for the root plus the 13 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAlarmStreamerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's alphabetical order, not slot order. Reordering
        // them or changing a cast would bind the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.twilio.video.VideoView) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's binding tag once it has been mapped.
        this.mainStreamLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty. requestRebind then schedules
                // executeBindings, which resets the flags to 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 2 or 3. A variable of the wrong type for a known id
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        // variable ids: 3 is viewModel, 2 is twilioCredentials
        if (3 == variableId) {
            setViewModel((com.calritia.app.bsafe.modules.screen.streaming.AlarmStreamViewModel) variable);
        }
        else if (2 == variableId) {
            setTwilioCredentials((com.calritia.app.bsafe.modules.network.entities.TwilioCredentials) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calritia.app.bsafe.modules.screen.streaming.AlarmStreamViewModel ViewModel) {
        // Stores the value without marking anything dirty or requesting a rebind.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setTwilioCredentials(@Nullable com.calritia.app.bsafe.modules.network.entities.TwilioCredentials twilioCredentials) {
        // Stores the value without marking anything dirty or requesting a rebind.
        this.mTwilioCredentials = twilioCredentials;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no change notifications to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flags; neither stored variable is read here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
