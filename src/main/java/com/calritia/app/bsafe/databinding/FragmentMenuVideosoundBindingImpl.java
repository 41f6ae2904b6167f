/*
 * Builds the fragment_menu_videosound binding. Here the root is itself a public field,
 * leftButtonsLayout, so no separate root field is kept. The inflated tree is mapped into five
 * slots: the root at 0 and the four check boxes at 1 to 4. Those slots are cast into the parent's
 * fields. The constructor clears the root's tag, registers the binding on the root and marks it
 * dirty. One lock-guarded bit then tracks whether a rebind is pending.
 */
package com.calritia.app.bsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calritia.app.bsafe.R;

public class FragmentMenuVideosoundBindingImpl extends FragmentMenuVideosoundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_center_me_onmap, 1);
        sViewsWithIds.put(R.id.main_share_location, 2);
        sViewsWithIds.put(R.id.main_sound_alarm, 3);
        // This table lists four ids, so the root has to take slot 0. That is why the size passed
        // below is five.
        sViewsWithIds.put(R.id.main_voice_activation, 4);
    }
    // listeners
    // Inverse Binding Event Handlers

    public FragmentMenuVideosoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMenuVideosoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, passed as leftButtonsLayout. Slots 1 to 4 already match the
        // parent's alphabetical order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            );
        // The tag is cleared on the root through its public field, after mapping has read it.
        this.leftButtonsLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because this binding tracks nothing else. Any nonzero value
                // makes hasPendingBindings true.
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
        // Reports success for any variable id and stores nothing.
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
            // Taking the flags and zeroing them in one locked step leaves hasPendingBindings false
            // afterwards.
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
