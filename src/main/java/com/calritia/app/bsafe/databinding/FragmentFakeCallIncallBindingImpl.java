/*
 * Drives the in-call screen from two inputs: setCallerName text goes to nameCall, and the view
 * model's callTimeText LiveData goes to timeTv. Each setter sets its own bit in mDirtyFlags and
 * schedules executeBindings. The LiveData is registered as observable field 0, so its changes come
 * back through onFieldChange, set bit 0x1 and trigger another pass. executeBindings then masks
 * those bits to rewrite only the text views whose sources changed. No listeners are attached here;
 * the buttons are exposed only as fields.
 */
package com.calritia.app.bsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calritia.app.bsafe.BR;
import com.calritia.app.bsafe.R;

public class FragmentFakeCallIncallBindingImpl extends FragmentFakeCallIncallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions take slots 3 to 16; slots 0 to 2 hold the root,
        // nameCall and timeTv.
        sViewsWithIds.put(R.id.call_layout, 3);
        sViewsWithIds.put(R.id.avatar_call, 4);
        sViewsWithIds.put(R.id.cancel_call_button, 5);
        sViewsWithIds.put(R.id.answer_button, 6);
        sViewsWithIds.put(R.id.answer_layout, 7);
        sViewsWithIds.put(R.id.avatar_answer, 8);
        sViewsWithIds.put(R.id.name_answer, 9);
        sViewsWithIds.put(R.id.mobile_answer, 10);
        sViewsWithIds.put(R.id.cancel_answer_button, 11);
        sViewsWithIds.put(R.id.add_call_textView, 12);
        sViewsWithIds.put(R.id.add_call_imageView, 13);
        sViewsWithIds.put(R.id.hold_textView, 14);
        sViewsWithIds.put(R.id.mute_textView, 15);
        sViewsWithIds.put(R.id.note_textView, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentFakeCallIncallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the three tagged views plus the fourteen id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentFakeCallIncallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to find the two bound text views; setRootTag then marks
        // the root with this binding.
        this.nameCall.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; both masks in executeBindings include it, so one
                // pass rewrites both text views.
                mDirtyFlags = 0x8L;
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
        // Ids 1 and 3 map to the caller name and the view model; any other id returns false.
        if (1 == variableId) {
            setCallerName((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.calritia.app.bsafe.modules.screen.fake_call.FakeCallDialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallerName(@Nullable java.lang.String CallerName) {
        this.mCallerName = CallerName;
        synchronized(this) {
            // Bit 0x2 falls only under mask 0xa, so a name change rewrites nameCall and leaves the
            // LiveData registration alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.calritia.app.bsafe.modules.screen.fake_call.FakeCallDialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls under mask 0xd, so swapping the view model re-reads callTimeText and
            // moves the observer to the new LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field; the cast holds because
                // updateLiveDataRegistration(0, …) only ever places callTimeText there.
                return onChangeViewModelCallTimeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCallTimeText(androidx.lifecycle.LiveData<java.lang.String> ViewModelCallTimeText, int fieldId) {
        // Marks the time text dirty on any change notice and returns true, which lets the base
        // class schedule a rebind.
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
        java.lang.String callerName = mCallerName;
        com.calritia.app.bsafe.modules.screen.fake_call.FakeCallDialViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCallTimeText = null;
        java.lang.String viewModelCallTimeTextGetValue = null;

        // 0xd is 0x1 | 0x4 | 0x8: the LiveData changed, the view model was replaced, or everything
        // was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.getCallTimeText() : null
                    viewModelCallTimeText = (viewModel != null) ? viewModel.getCallTimeText() : null;
                    // Re-registering on each pass replaces the previous observer; with a null view
                    // model it registers null, which drops the old LiveData. LiveData is only
                    // observed once a lifecycle owner has been set on the binding.
                    updateLiveDataRegistration(0, viewModelCallTimeText);

                    // getValue is null until the LiveData holds a value, and timeTv then receives
                    // null text.
                    if (viewModelCallTimeText != null) {
                        // read viewModel.getCallTimeText().getValue()
                        viewModelCallTimeTextGetValue = viewModelCallTimeText.getValue();
                    }
        }
        // Example: after setCallerName alone, dirtyFlags is 0x2. 0x2 & 0xd is 0, so the LiveData
        // is not touched, while 0x2 & 0xa is non-zero, so only nameCall is rewritten.
        if ((dirtyFlags & 0xaL) != 0) {

            this.nameCall.setText(callerName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.timeTv.setText(viewModelCallTimeTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.callTimeText
        flag 1 (0x2L): callerName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
