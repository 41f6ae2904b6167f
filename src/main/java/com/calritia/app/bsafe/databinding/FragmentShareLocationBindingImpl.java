/*
 * Concrete binding for the share-location layout. A static table maps view ids to slots, and the
 * public constructor has the base class walk the root view and fill an 18-slot array. The private
 * constructor then casts each slot to its widget type and hands it to the parent. Binding state is
 * one dirty-flag word guarded by this object's monitor: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it. No variables are stored and
 * no fields are observed, so a rebind writes nothing to the views.
 */
package com.calritia.app.bsafe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public class FragmentShareLocationBindingImpl extends FragmentShareLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included inside this one, so there is no include table.
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is reserved for the root view. The highest slot,
        // 17, is why mapBindings is asked for 18 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.select_guardians, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.button_start, 8);
        sViewsWithIds.put(R.id.screen_shadow, 9);
        sViewsWithIds.put(R.id.send_sms_switch, 10);
        sViewsWithIds.put(R.id.send_sms_text, 11);
        sViewsWithIds.put(R.id.send_sms_icon, 12);
        sViewsWithIds.put(R.id.sms_dialog_top_part, 13);
        sViewsWithIds.put(R.id.sms_title_text, 14);
        sViewsWithIds.put(R.id.sms_description_text, 15);
        sViewsWithIds.put(R.id.sms_got_it, 16);
        sViewsWithIds.put(R.id.sms_dialog_bottom_part, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentShareLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root, places each view whose id appears in
        // sViewsWithIds at its slot, and the array goes straight to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentShareLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, buttonStart
        // comes first and reads slot 8 because R.id.button_start was mapped to 8.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Slot 0 holds the root RelativeLayout, which has no entry in the id table.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the mapping step used to find this view. setRootTag then records this
        // binding on the root, so later lookups on the same view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is touched only inside blocks synchronized on this, so invalidateAll,
        // hasPendingBindings and executeBindings see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value the field
            // is given.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled here: nothing is stored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind. There are no expressions to evaluate, so the
            // views keep whatever the fragment sets on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
