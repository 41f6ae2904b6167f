/*
 * Concrete binding for the voice-activation layout. mapBindings fills a 24-slot array from the
 * root and an id-to-slot table, and the private constructor casts each slot into the parent's
 * fields. setVariable routes variable id 3 to setViewModel, which keeps the model in the inherited
 * field. A dirty-flag word guarded by this object's monitor tracks pending work: invalidateAll
 * sets it and schedules a rebind, and executeBindings clears it without pushing any values to the
 * views.
 */
package com.calritia.app.bsafe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public class FragmentVoiceActivationBindingImpl extends FragmentVoiceActivationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist in this layout, so there is no include table.
        sIncludes = null;
        // Slot 0 belongs to the root and slots 1 to 23 to the ids below. That gives 24 slots, the
        // size requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.step_one, 2);
        sViewsWithIds.put(R.id.step_one_title, 3);
        sViewsWithIds.put(R.id.step_one_hint, 4);
        sViewsWithIds.put(R.id.select_phrase, 5);
        sViewsWithIds.put(R.id.select_divider, 6);
        sViewsWithIds.put(R.id.button_select, 7);
        sViewsWithIds.put(R.id.step_one_and_half_number, 8);
        sViewsWithIds.put(R.id.step_one_and_half, 9);
        sViewsWithIds.put(R.id.step_one_and_half_title, 10);
        sViewsWithIds.put(R.id.step_one_and_half_hint, 11);
        sViewsWithIds.put(R.id.thresholder_seekBar, 12);
        sViewsWithIds.put(R.id.seekbar_shadow, 13);
        sViewsWithIds.put(R.id.step_two_number, 14);
        sViewsWithIds.put(R.id.step_two, 15);
        sViewsWithIds.put(R.id.step_two_title, 16);
        sViewsWithIds.put(R.id.step_two_hint, 17);
        sViewsWithIds.put(R.id.button_test, 18);
        sViewsWithIds.put(R.id.step_three_number, 19);
        sViewsWithIds.put(R.id.step_three, 20);
        sViewsWithIds.put(R.id.step_three_title, 21);
        sViewsWithIds.put(R.id.step_three_hint, 22);
        sViewsWithIds.put(R.id.main_voice_activation, 23);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentVoiceActivationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings places every view whose id is in sViewsWithIds into its slot and passes the
        // array on to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentVoiceActivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order. For example, buttonSelect is first and reads
        // slot 7 from the R.id.button_select entry, while mainVoiceActivation reads slot 23.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[18]
            , (android.widget.CheckBox) bindings[23]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.SeekBar) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The root RelativeLayout is in slot 0 since the id table has no entry for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag used while mapping, then setRootTag records this binding on the root so
        // the view resolves back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty flag so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock, like every other access to it. Any nonzero
                // value marks pending work.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Because the field starts as all ones, work is reported as pending until the
                // first executeBindings.
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.calritia.app.bsafe.modules.screen.voice_activation.VoiceActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calritia.app.bsafe.modules.screen.voice_activation.VoiceActivationViewModel ViewModel) {
        // Only stores the reference; the dirty flag is left as it is and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so returning false means changes inside the view
        // model never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag ends the pass. No expression reads mViewModel here, so the views
            // are not updated from it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
