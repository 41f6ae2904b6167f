package com.calritia.app.bsafe.generated.callback;

/**
 * A NumberPicker value listener that forwards the change, with the id of the picker it was set
 * on, to the binding that owns it.
 */
public final class OnValueChangeListener implements android.widget.NumberPicker.OnValueChangeListener {
    final Listener mListener;
    final int mSourceId;

    public OnValueChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onValueChange(android.widget.NumberPicker callbackArg_0, int callbackArg_1, int callbackArg_2) {
        mListener._internalCallbackOnValueChange(mSourceId , callbackArg_0, callbackArg_1, callbackArg_2);
    }

    public interface Listener {
        void _internalCallbackOnValueChange(int sourceId , android.widget.NumberPicker callbackArg_0, int callbackArg_1, int callbackArg_2);
    }
}
