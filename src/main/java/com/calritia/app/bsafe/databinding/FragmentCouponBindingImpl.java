/*
 * Concrete binding for fragment_coupon that maps the view tree to numbered slots and passes them
 * to the abstract parent. A static table pairs view ids with slot numbers, mapBindings fills a
 * seven-slot array from the root, and the private constructor casts each slot to the type the
 * parent expects. No variables are declared, so the dirty flag serves only ViewDataBinding's
 * rebind cycle. invalidateAll sets one bit and requests a rebind, executeBindings clears the bit,
 * and hasPendingBindings reports whether it is still set.
 */
package com.calritia.app.bsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calritia.app.bsafe.R;

public class FragmentCouponBindingImpl extends FragmentCouponBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 2 to 6 are listed here; the constructor reads slot 0 as the root
        // RelativeLayout and slot 1 as the included progress layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.inputLayoutCoupon, 4);
        sViewsWithIds.put(R.id.inputCoupon, 5);
        sViewsWithIds.put(R.id.applyBtn, 6);
    }
    // included progress layout, absent when the view was not found
    @Nullable
    private final ProgressLayoutBinding mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView01;

    public FragmentCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 is one more than the highest slot number, 6; a table entry at 7 or
        // above would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 1 can be null, so the included binding is created only when that view exists, and
        // any use of mboundView0 must handle null.
        this.mboundView0 = (bindings[1] != null) ? ProgressLayoutBinding.bind((View) bindings[1]) : null;
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, which is no longer needed after mapping; setRootTag then
        // links the root back to this binding.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so one rebind pass runs; with nothing to bind, that pass only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * No variable ids exist, so every call reports success and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so a pending binding is reported until the constructor's
     * invalidateAll narrows the flag to 0x1 and executeBindings clears it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
