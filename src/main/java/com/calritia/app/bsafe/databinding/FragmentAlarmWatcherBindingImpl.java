/*
 * Binds the alarm-watching layout to a WatchStreamViewModel and a WatchWrapper, and wires the SOS
 * turn-off button to a click callback. Each setter stores its variable, sets its dirty bit and
 * requests a rebind. executeBindings takes and clears the bits under the lock and attaches the
 * click listener only when the full-invalidation bit is set. On a click, the callback reads the
 * current watch and view model and asks the view model to close the stream identified by the
 * watch's hash.
 */
package com.calritia.app.bsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calritia.app.bsafe.R;

public class FragmentAlarmWatcherBindingImpl extends FragmentAlarmWatcherBinding implements com.calritia.app.bsafe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are not listed here: the root and the SOS button carry binding expressions
        // and are found by their binding tags instead of by id.
        sViewsWithIds.put(R.id.toolbarView, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.watchingViewAddress, 4);
        sViewsWithIds.put(R.id.primary_video_view, 5);
        sViewsWithIds.put(R.id.main_mapfragment, 6);
        sViewsWithIds.put(R.id.switch_map_stream, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.bottom_view, 9);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public FragmentAlarmWatcherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the two tagged views plus the eight id-bearing ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAlarmWatcherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.twilio.video.VideoView) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that marked these two views during mapping.
        this.mainStreamLayout.setTag(null);
        this.sosButtonTurnOff.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.calritia.app.bsafe.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, not the watch or viewModel bits; executeBindings acts only on
                // 0x4, so a full invalidation re-attaches the click listener.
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
        // Each known variable id goes to its setter; any other id stores nothing and returns
        // false, which tells the caller that the variable was not accepted.
        if (3 == variableId) {
            setViewModel((com.calritia.app.bsafe.modules.screen.streaming.WatchStreamViewModel) variable);
        }
        else if (4 == variableId) {
            setWatch((com.calritia.app.bsafe.modules.network.entities.response.WatchWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWatch(@Nullable com.calritia.app.bsafe.modules.network.entities.response.WatchWrapper Watch) {
        // No view is updated from watch in executeBindings; the click callback reads mWatch
        // directly, so a new watch takes effect on the next click even before the rebind runs.
        this.mWatch = Watch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable routes to this setter, so observers and setVariable
        // agree on it.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.calritia.app.bsafe.modules.screen.streaming.WatchStreamViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits 0x1 and 0x2 are cleared here as well but drive no view update, so after the
            // first pass setWatch and setViewModel leave the listener as it is.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.sosButtonTurnOff.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // watch.iwatch.hash
        java.lang.String watchIwatchHash = null;
        // watch
        com.calritia.app.bsafe.modules.network.entities.response.WatchWrapper watch = mWatch;
        // watch.iwatch
        com.calritia.app.bsafe.modules.network.entities.response.Watch watchIwatch = null;
        // viewModel
        com.calritia.app.bsafe.modules.screen.streaming.WatchStreamViewModel viewModel = mViewModel;

        // A null view model makes the click do nothing; a null watch, or one whose getIwatch()
        // returns null, still calls closeWatchStream, but with a null hash.
        if ((viewModel) != (null)) {
            if ((watch) != (null)) {
                watchIwatch = watch.getIwatch();
                if ((watchIwatch) != (null)) {
                    watchIwatchHash = watchIwatch.getHash();
                }
            }
            viewModel.closeWatchStream(watchIwatchHash);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): watch
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
