/*
 * Connects the delay screen's views to FakeCallChooseDelayViewModel in both directions. Edits to
 * the name field flow back through an inverse-binding listener into setFakeCallEtName. Each picker
 * change calls the matching save…DelayTime method with the new value, and a schedule-button click
 * calls onDelayChosen. In the other direction, executeBindings copies getFakeCallEtName into the
 * text field. State lives in mDirtyFlags: setters and invalidateAll set bits under the object
 * lock, requestRebind schedules executeBindings, and that method takes and clears the bits before
 * choosing which views to touch.
 */
package com.calritia.app.bsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calritia.app.bsafe.R;

/**
 * Implementing both callback Listener interfaces lets four small listener objects report back
 * here, each tagged with a source id.
 */
public class FragmentFakeCallChooseDelayBindingImpl extends FragmentFakeCallChooseDelayBinding implements com.calritia.app.bsafe.generated.callback.OnValueChangeListener.Listener, com.calritia.app.bsafe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression; they take slots 6 to 11 of the array
        // mapBindings fills, after the tagged views in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.set_data, 10);
        sViewsWithIds.put(R.id.fake_call_input_layout_name, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.widget.NumberPicker.OnValueChangeListener mCallback3;
    /**
     * Source ids: 1 hours picker, 2 minutes picker, 3 seconds picker, 4 schedule button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.widget.NumberPicker.OnValueChangeListener mCallback1;
    @Nullable
    private final android.widget.NumberPicker.OnValueChangeListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener fakeCallEtNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text watcher installed in executeBindings reports a change. It reads the
        // field's current text and pushes it into the view model, or drops it if no view model is
        // set.
        @Override
        public void onChange() {
            // Inverse of viewModel.getFakeCallEtName()
            //         is viewModel.setFakeCallEtName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fakeCallEtName);
            // localize variables for thread safety
            // viewModel
            com.calritia.app.bsafe.modules.screen.fake_call.FakeCallChooseDelayViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setFakeCallEtName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentFakeCallChooseDelayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 12 slots: the root, name field, three
        // pickers and button at 0 to 5, and the ids from sViewsWithIds at 6 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentFakeCallChooseDelayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.NumberPicker) bindings[2]
            , (android.widget.NumberPicker) bindings[3]
            , (android.widget.NumberPicker) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Clears the binding tags that mapBindings used to locate these views; setRootTag then
        // marks the root with this binding.
        this.buttonSchedule.setTag(null);
        this.fakeCallEtName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickerHours.setTag(null);
        this.pickerMinutes.setTag(null);
        this.pickerSeconds.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.calritia.app.bsafe.generated.callback.OnValueChangeListener(this, 3);
        // Each wrapper is built once with this binding and the source id that the
        // _internalCallback methods below act on.
        mCallback4 = new com.calritia.app.bsafe.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.calritia.app.bsafe.generated.callback.OnValueChangeListener(this, 1);
        mCallback2 = new com.calritia.app.bsafe.generated.callback.OnValueChangeListener(this, 2);
        // Marks everything dirty so the first executeBindings both attaches the listeners and
        // fills the name field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the full-refresh bit, and executeBindings' 0x3
                // checks treat it as covering the view-model bit as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; before the first pass the
            // field is all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id this layout maps to the view model; any other id is reported as not
        // handled.
        if (3 == variableId) {
            setViewModel((com.calritia.app.bsafe.modules.screen.fake_call.FakeCallChooseDelayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calritia.app.bsafe.modules.screen.fake_call.FakeCallChooseDelayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the view-model bit, so the next pass refreshes the name text without
            // re-attaching listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's viewModel property, then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because the constructor registered zero observable fields.
        // The name text is therefore re-read only when the view model is replaced or on a full
        // invalidation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the bits under the lock, so bits set by another thread after this
            // point trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.calritia.app.bsafe.modules.screen.fake_call.FakeCallChooseDelayViewModel viewModel = mViewModel;
        // viewModel.getFakeCallEtName()
        java.lang.String viewModelFakeCallEtName = null;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Example: after setViewModel alone, dirtyFlags is 0x1. 0x1 & 0x3 is non-zero, so the name
        // is read, while 0x1 & 0x2 is zero, so the listeners are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelFakeCallEtName = viewModel.getFakeCallEtName();
            }
        }

        // The listeners depend on nothing in the view model, so they are attached only on a full
        // invalidation. A null view model is tolerated because every callback checks for it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonSchedule.setOnClickListener(mCallback4);
            // Only the after-change inverse listener is supplied; the before, on and after text
            // callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fakeCallEtName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fakeCallEtNameandroidTextAttrChanged);
            androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this.pickerHours, mCallback1, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this.pickerMinutes, mCallback2, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this.pickerSeconds, mCallback3, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either bit; with a null view model, viewModelFakeCallEtName stays null and
            // null is passed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fakeCallEtName, viewModelFakeCallEtName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnValueChange(int sourceId , android.widget.NumberPicker callbackArg_0, int callbackArg_1, int callbackArg_2) {
        // localize variables for thread safety
        switch(sourceId) {
            // callbackArg_2 is the picker's new value and callbackArg_1 the old one, which is
            // ignored. For example, scrolling the hours picker from 1 to 2 calls
            // saveHoursDelayTime(2). The minutes and seconds cases follow the same pattern.
            case 1: {
                // viewModel
                com.calritia.app.bsafe.modules.screen.fake_call.FakeCallChooseDelayViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.saveHoursDelayTime(callbackArg_2);
                }
                break;
            }
            case 2: {
                // viewModel
                com.calritia.app.bsafe.modules.screen.fake_call.FakeCallChooseDelayViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.saveMinutesDelayTime(callbackArg_2);
                }
                break;
            }
            case 3: {
                // viewModel
                com.calritia.app.bsafe.modules.screen.fake_call.FakeCallChooseDelayViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.saveSecondsDelayTime(callbackArg_2);
                }
                break;
            }
        }
    }
    /**
     * Ignores sourceId and the clicked view because the schedule button is the only click source;
     * does nothing when no view model is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.calritia.app.bsafe.modules.screen.fake_call.FakeCallChooseDelayViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onDelayChosen();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
