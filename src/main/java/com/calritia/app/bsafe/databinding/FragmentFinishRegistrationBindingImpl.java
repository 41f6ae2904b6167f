/*
 * Concrete binding for the registration form. It locates the form's views by tag and id, copies
 * the four strings of the view model's CreateUserInput into the name, phone and password fields,
 * and drives the loading overlay from the isLoading LiveData. Four inverse listeners write typed
 * text back into CreateUserInput. Changes are tracked as bits in mDirtyFlags: bit 0 (0x1) the
 * isLoading value, bit 1 (0x2) a new view model, bit 2 (0x4) a full invalidation. Setters and
 * observers OR bits in and request a rebind; executeBindings takes and clears them under the lock
 * and refreshes only the views those bits touch.
 */
package com.calritia.app.bsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.calritia.app.bsafe.BR;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.modules.screen.auth.finish_registration.FinishRegistrationViewModel;

public class FragmentFinishRegistrationBindingImpl extends FragmentFinishRegistrationBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 5 (the root, the two name
     * fields, phone, password and the overlay) are not listed here and are located by their tags
     * instead. Slots 6 to 23 are the id-only views below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo_img, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.first_name_error, 8);
        sViewsWithIds.put(R.id.last_name_error, 9);
        sViewsWithIds.put(R.id.phone_number_block, 10);
        sViewsWithIds.put(R.id.linearLayout_phone, 11);
        sViewsWithIds.put(R.id.phone_number_spinner, 12);
        sViewsWithIds.put(R.id.enter_number_et_error, 13);
        sViewsWithIds.put(R.id.textView_phone_title_error, 14);
        sViewsWithIds.put(R.id.password_block, 15);
        sViewsWithIds.put(R.id.enter_pass_error, 16);
        sViewsWithIds.put(R.id.see_password, 17);
        sViewsWithIds.put(R.id.verification_code_block, 18);
        sViewsWithIds.put(R.id.verification_code_et, 19);
        sViewsWithIds.put(R.id.verification_code_error, 20);
        sViewsWithIds.put(R.id.send_code_again, 21);
        sViewsWithIds.put(R.id.send_code_again_seconds, 22);
        sViewsWithIds.put(R.id.next_btn, 23);
    }
    /**
     * The layout root, held in slot 0 and not exposed as a public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * 24 is the array size for slots 0 to 23; mapBindings fills each slot with its matching view.
     */
    public FragmentFinishRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentFinishRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the isLoading LiveData observed in executeBindings. Each
        // array index is cast to the type the base constructor expects, so changing a view's type
        // in the layout requires a matching cast here.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[19]
            );
        // These views carried tags so mapBindings could find them; clearing the tags frees the tag
        // slot on each view.
        this.enterNumberEt.setTag(null);
        this.enterPassEt.setTag(null);
        this.firstNameEt.setTag(null);
        this.lastNameEt.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Queues the first full bind, which draws the initial values and installs the text
        // watchers.
        invalidateAll();
    }

    /**
     * Sets only bit 2. The 0x7 and 0x6 masks in executeBindings both match it, and it also opens
     * the watcher block, so one full pass refreshes the text, the watchers and the overlay.
     * Assigning instead of OR-ing loses nothing, because 0x4 already covers every block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports any unread bit as pending work, under the same lock the writers of mDirtyFlags use.
     */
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
     * Variable id 3 is the view model, the same id passed to notifyPropertyChanged. Any other id
     * returns false, telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((FinishRegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 1, so the next pass re-reads CreateUserInput and re-points the isLoading observer
     * at the new view model. Bit 2 is not set, so the existing watchers stay; they read mViewModel
     * when they fire anyway. Passing null empties the four fields and drops the LiveData observer.
     */
    public void setViewModel(@Nullable FinishRegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Local field 0 is the isLoading LiveData registered in executeBindings; no other id is
     * tracked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives as BR._all and sets only bit 0, so the next pass redraws the
     * overlay but leaves the typed text alone. Returning true lets the base class schedule that
     * pass.
     */
    private boolean onChangeViewModelIsLoading(MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The bits are copied and zeroed under the lock, so a change arriving during the pass sets
     * fresh bits for the following pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCreateUserInputFirstName = null;
        com.calritia.app.bsafe.modules.models.domain.CreateUserInput viewModelCreateUserInput = null;
        java.lang.String viewModelCreateUserInputPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.String viewModelCreateUserInputPhoneNumber = null;
        com.calritia.app.bsafe.modules.screen.auth.finish_registration.FinishRegistrationViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = false;
        java.lang.String viewModelCreateUserInputLastName = null;

        // Any bit, even bit 0 alone, requires reading isLoading, because the LiveData is fetched
        // from the view model again on each pass.
        if ((dirtyFlags & 0x7L) != 0) {


                // The form strings are read only for bit 1 or bit 2; with a null view model or a
                // null CreateUserInput they stay null.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.createUserInput
                            viewModelCreateUserInput = viewModel.getCreateUserInput();
                        }

                        if (viewModelCreateUserInput != null) {
                            // read viewModel.createUserInput.firstName
                            viewModelCreateUserInputFirstName = viewModelCreateUserInput.getFirstName();
                            // read viewModel.createUserInput.password
                            viewModelCreateUserInputPassword = viewModelCreateUserInput.getPassword();
                            // read viewModel.createUserInput.phoneNumber
                            viewModelCreateUserInputPhoneNumber = viewModelCreateUserInput.getPhoneNumber();
                            // read viewModel.createUserInput.lastName
                            viewModelCreateUserInputLastName = viewModelCreateUserInput.getLastName();
                        }
                }
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.get_isLoading();
                }
                // Re-points observer slot 0 at the current LiveData. With a null view model this
                // passes null, and the previous observer is dropped.
                updateLiveDataRegistration(0, viewModelIsLoading);


                // A missing LiveData or a null value unboxes to false; for example, a view model
                // whose isLoading was never set gives the overlay false.
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
        }
        // Bit 0 alone (0x1 & 0x6 is 0) skips this block, so a loading toggle never rewrites what
        // the user typed. setText leaves a field untouched when its content already matches, which
        // keeps a value written by an inverse listener from looping back.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enterNumberEt, viewModelCreateUserInputPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enterPassEt, viewModelCreateUserInputPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEt, viewModelCreateUserInputFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEt, viewModelCreateUserInputLastName);
        }
        // Watchers are attached only on a full invalidation. The listeners read mViewModel when
        // they fire, so replacing the view model needs no reinstall.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.enterNumberEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, enterNumberEtTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.enterPassEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, enterPassEtTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameEtTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameEtTextChanged);
        }
        // Uses the same 0x7 mask as the read above, so the overlay is refreshed whenever isLoading
        // was re-read.
        if ((dirtyFlags & 0x7L) != 0) {

            com.calritia.app.bsafe.modules.utils.ExtensionsKt.bindVisibility(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue);
        }
    }
    /**
     * Copies the phone field's text into CreateUserInput after each edit; with a null view model
     * or a null CreateUserInput the edit is dropped. No dirty bit is set, so the write does not
     * cause the text to be rebound.
     */
    private androidx.databinding.InverseBindingListener enterNumberEtTextChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.createUserInput.phoneNumber
            //         is viewModel.createUserInput.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(enterNumberEt);
            // viewModel.createUserInput
            com.calritia.app.bsafe.modules.models.domain.CreateUserInput viewModelCreateUserInput = null;
            // viewModel
            FinishRegistrationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.createUserInput != null
            boolean viewModelCreateUserInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The input object is fetched on every edit, so a replaced CreateUserInput
                // receives later edits.
                viewModelCreateUserInput = viewModel.getCreateUserInput();

                viewModelCreateUserInputJavaLangObjectNull = (viewModelCreateUserInput) != (null);
                if (viewModelCreateUserInputJavaLangObjectNull) {




                    viewModelCreateUserInput.setPhoneNumber(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the phone listener, writing the password field through setPassword.
     */
    private androidx.databinding.InverseBindingListener enterPassEtTextChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.createUserInput.password
            //         is viewModel.createUserInput.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(enterPassEt);
            // viewModel.createUserInput
            com.calritia.app.bsafe.modules.models.domain.CreateUserInput viewModelCreateUserInput = null;
            // viewModel
            FinishRegistrationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.createUserInput != null
            boolean viewModelCreateUserInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCreateUserInput = viewModel.getCreateUserInput();

                viewModelCreateUserInputJavaLangObjectNull = (viewModelCreateUserInput) != (null);
                if (viewModelCreateUserInputJavaLangObjectNull) {




                    viewModelCreateUserInput.setPassword(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path, writing the first name field through setFirstName.
     */
    private androidx.databinding.InverseBindingListener firstNameEtTextChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.createUserInput.firstName
            //         is viewModel.createUserInput.setFirstName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameEt);
            // viewModel.createUserInput
            com.calritia.app.bsafe.modules.models.domain.CreateUserInput viewModelCreateUserInput = null;
            // viewModel
            FinishRegistrationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.createUserInput != null
            boolean viewModelCreateUserInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCreateUserInput = viewModel.getCreateUserInput();

                viewModelCreateUserInputJavaLangObjectNull = (viewModelCreateUserInput) != (null);
                if (viewModelCreateUserInputJavaLangObjectNull) {




                    viewModelCreateUserInput.setFirstName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path, writing the last name field through setLastName; no rebind follows the write.
     */
    private androidx.databinding.InverseBindingListener lastNameEtTextChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.createUserInput.lastName
            //         is viewModel.createUserInput.setLastName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameEt);
            // viewModel.createUserInput
            com.calritia.app.bsafe.modules.models.domain.CreateUserInput viewModelCreateUserInput = null;
            // viewModel
            FinishRegistrationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.createUserInput != null
            boolean viewModelCreateUserInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCreateUserInput = viewModel.getCreateUserInput();

                viewModelCreateUserInputJavaLangObjectNull = (viewModelCreateUserInput) != (null);
                if (viewModelCreateUserInputJavaLangObjectNull) {




                    viewModelCreateUserInput.setLastName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
