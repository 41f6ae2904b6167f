/*
 * Builds the fragment_sales binding. The inflated tree is mapped into six slots, with the root
 * RelativeLayout at 0 and the five ids at 1 to 5. Those slots are cast into the parent's fields in
 * the parent's own order. Construction clears the root's tag, registers this binding on the root
 * and marks it dirty. A single dirty bit, read and written only under the instance lock, then
 * tells hasPendingBindings whether executeBindings still has to run.
 */
package com.calritia.app.bsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calritia.app.bsafe.R;

public class FragmentSalesBindingImpl extends FragmentSalesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow layout order, not field order. Example: premiumYearPrice is 1 and
        // closeAction is 5.
        sViewsWithIds.put(R.id.premiumYearPrice, 1);
        sViewsWithIds.put(R.id.premiumGetPremiumBtn, 2);
        sViewsWithIds.put(R.id.termsOfUse, 3);
        sViewsWithIds.put(R.id.privacyPolicy, 4);
        sViewsWithIds.put(R.id.closeAction, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    // Inverse Binding Event Handlers

    public FragmentSalesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root slot plus five ids. Adding a view to the table means raising
        // this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSalesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent lists closeAction first, so bindings[5] leads. Next come the button at 2, the
        // price at 1, privacy at 4 and terms at 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared after mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write and the read-and-clear in executeBindings from
                // interleaving.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen in one locked step, so a concurrent invalidateAll is
            // either seen here or left pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
