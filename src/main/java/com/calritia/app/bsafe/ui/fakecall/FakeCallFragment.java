/*
 * Shows the incoming fake call screen, with the caller name taken from the fragment arguments
 * under CALLER_NAME_KEY. The hosting activity must implement FakeCallContext, because every button
 * casts getActivity to it. Answer notifies the host and then swaps the two-button layout for the
 * one-button layout. Reject and hang-up both report onHangUpFakeCall.
 */
package com.calritia.app.bsafe.ui.fakecall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.util.Log;

/**
 * This {@code Fragment} is displayed when the fake call rings.
 * It controls the user interface for answering and rejecting fake phone calls.
 * This fragment communicates with the hosting activity through {@link FakeCallContext}.
 */
public class FakeCallFragment extends Fragment implements View.OnClickListener {
  private final String TAG = getClass().getSimpleName();
  public static final String CALLER_NAME_KEY = "callerNameKey";
  private TextView mTvCaller;
  private String mCallerName = "";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_fake_call_incall, container, false);
    // Arguments must be set; without the key, the name stays an empty string.
    if (getArguments().containsKey(CALLER_NAME_KEY)) {
      mCallerName = (String) getArguments().get(CALLER_NAME_KEY);
    }
    mTvCaller = (TextView) v.findViewById(R.id.fake_call_tv_caller_name);
    // mTvCaller must be found before this call, since setCallerName writes into it.
    setCallerName();

    v.findViewById(R.id.fake_call_btn_answer).setOnClickListener(this);
    v.findViewById(R.id.fake_call_btn_reject).setOnClickListener(this);
    v.findViewById(R.id.fake_call_btn_hangup).setOnClickListener(this);
    return v;
  }

  private void setCallerName() {
    Log.d(TAG, "setCallerName=" + mCallerName);
    mTvCaller.setText(mCallerName);
  }

  private void showCallAnsweredLayout() {
    // This relies on getView, so it only works after onCreateView has returned the view.
    getView().findViewById(R.id.fake_call_tv_incoming_header).setVisibility(View.INVISIBLE);
    getView().findViewById(R.id.fake_call_2_btn_layout).setVisibility(View.GONE);
    getView().findViewById(R.id.fake_call_1_btn_layout).setVisibility(View.VISIBLE);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // The host is notified before the layout changes.
      case R.id.fake_call_btn_answer:
        ((FakeCallContext) getActivity()).onAnswerFakeCall();
        showCallAnsweredLayout();
        break;
      // Reject falls through to hang-up, so both send the same callback.
      case R.id.fake_call_btn_reject:
      case R.id.fake_call_btn_hangup:
        ((FakeCallContext) getActivity()).onHangUpFakeCall();
        break;
    }
  }
}
