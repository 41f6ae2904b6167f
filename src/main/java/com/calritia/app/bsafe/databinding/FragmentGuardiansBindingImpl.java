/*
 * Connects a GuardiansViewModel to the guardians screen by passing the current value of its
 * guardians LiveData to the connection RecyclerView through ExtensionsKt.setRecyclerViewData.
 * Three dirty bits are shared under the object lock: 0x1 when the LiveData changes, 0x2 when a
 * view model is set, and 0x4 for invalidateAll. setViewModel, onFieldChange and invalidateAll only
 * set bits and request a rebind; executeBindings takes and clears all of them together.
 */
package com.calritia.app.bsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calritia.app.bsafe.BR;
import com.calritia.app.bsafe.R;

public class FragmentGuardiansBindingImpl extends FragmentGuardiansBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the hint needs an id entry. The RecyclerView at slot 1 carries a binding expression
        // and is found through the tag the layout compiler put on it.
        sViewsWithIds.put(R.id.addConnectionsHint, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    // Inverse Binding Event Handlers

    public FragmentGuardiansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGuardiansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because one observable, the guardians LiveData, is tracked as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.connectionRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit reserved for invalidateAll. On its own it still matches the 0x7
                // mask in executeBindings, so everything is recomputed.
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
        boolean variableSet = true;
        // Only id 3 is handled, and it is routed to setViewModel; any other id returns false. The
        // cast throws if a non-null value is not a GuardiansViewModel.
        if (3 == variableId) {
            setViewModel((com.calritia.app.bsafe.modules.screen.guardians.GuardiansViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calritia.app.bsafe.modules.screen.guardians.GuardiansViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the change to property listeners before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the guardians LiveData registered in executeBindings.
                return onChangeViewModelGuardians((androidx.lifecycle.MutableLiveData<java.util.List<com.calritia.app.bsafe.modules.screen.guardians.GuardiansAdapter.ConnectionItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGuardians(androidx.lifecycle.MutableLiveData<java.util.List<com.calritia.app.bsafe.modules.screen.guardians.GuardiansAdapter.ConnectionItem>> ViewModelGuardians, int fieldId) {
        // Only a whole-object change sets 0x1; other field ids return false and leave the flags
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calritia.app.bsafe.modules.screen.guardians.GuardiansViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.calritia.app.bsafe.modules.screen.guardians.GuardiansAdapter.ConnectionItem>> viewModelGuardians = null;
        java.util.List<com.calritia.app.bsafe.modules.screen.guardians.GuardiansAdapter.ConnectionItem> viewModelGuardiansGetValue = null;

        // Any of the three bits leads here. For example, setViewModel(null) sets 0x2,
        // viewModelGuardians stays null, registration 0 is dropped and the RecyclerView receives a
        // null list.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelGuardians = viewModel.getGuardians();
                }
                // Called even with null, so the old LiveData stops being observed when the view
                // model is swapped or cleared.
                updateLiveDataRegistration(0, viewModelGuardians);

                if (viewModelGuardians != null) {
                    viewModelGuardiansGetValue = viewModelGuardians.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.calritia.app.bsafe.modules.utils.ExtensionsKt.setRecyclerViewData(this.connectionRecyclerView, viewModelGuardiansGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.guardians
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
