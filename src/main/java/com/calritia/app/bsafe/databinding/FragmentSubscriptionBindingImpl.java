/*
 * Concrete binding for the subscription layout. The base class's mapBindings collects the root
 * plus each view listed in a static id-to-slot table into a 14-slot array, and the private
 * constructor casts those slots into the parent's fields. A single dirty-flag word, read and
 * written under this object's lock, records whether a rebind is pending. invalidateAll raises it
 * and schedules a rebind, and executeBindings lowers it without touching any view.
 */
package com.calritia.app.bsafe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.app.bsafe.R;

public class FragmentSubscriptionBindingImpl extends FragmentSubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so the include table is empty.
        sIncludes = null;
        // Slots 1 to 13 are handed out here with slot 0 left for the root, which is why
        // mapBindings is asked for 14 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.billing_plan_title, 3);
        sViewsWithIds.put(R.id.billing_plan_description, 4);
        sViewsWithIds.put(R.id.next_date_title, 5);
        sViewsWithIds.put(R.id.iv_double_subs, 6);
        sViewsWithIds.put(R.id.next_date_description, 7);
        sViewsWithIds.put(R.id.btn_get_premium, 8);
        sViewsWithIds.put(R.id.btn_manage_subs, 9);
        sViewsWithIds.put(R.id.btn_use_voucher, 10);
        sViewsWithIds.put(R.id.btn_manage_store_subs, 11);
        sViewsWithIds.put(R.id.btn_manage_operator_subs, 12);
        sViewsWithIds.put(R.id.tv_disclaimer, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings is forwarded unchanged to the private constructor, which
        // depends on the slot numbers fixed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent constructor's parameter order. For example,
        // billingPlanDescription is first and reads slot 4, matching the
        // R.id.billing_plan_description entry.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[13]
            );
        // The root RelativeLayout sits in slot 0 because it has no id entry in the table.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag used during mapping is cleared, and setRootTag stores this binding on the root
        // so the view can be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Lock on this so the flag update cannot interleave with a concurrent read in
        // hasPendingBindings or reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a binding reports pending work until
            // executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true whatever the variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no property change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes the pass; no view properties are written because the
            // layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
