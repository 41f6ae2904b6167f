package com.calritia.app.bsafe.ui.fakecall;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calritia.app.bsafe.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * This {@code Fragment} controls the UI for deciding when the fake call will initiate. It passes
 * this information to the hosting {@link FakeCallContext}.
 */
public class ChooseDelayFragment extends Fragment implements View.OnClickListener {

  private final String TAG = ChooseDelayFragment.class.getSimpleName();

  /**
   * A map that contains the ids of the delay buttons as keys and the delay time in seconds as
   * values.
   */
  private Map<Integer, Integer> mDelayMap;
  private EditText mNameEt;
  /**
   * Fetched in onCreate, so it is set before any click can arrive.
   */
  InputMethodManager mIm;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mIm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    initMap();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_fake_call_choose_time, container, false);
    v.findViewById(R.id.fake_call_btn_immediately).setOnClickListener(this);
    v.findViewById(R.id.fake_call_btn_30_sec).setOnClickListener(this);
    v.findViewById(R.id.fake_call_btn_5_min).setOnClickListener(this);
    v.findViewById(R.id.fake_call_btn_30_min).setOnClickListener(this);
    v.findViewById(R.id.fake_call_btn_1_hour).setOnClickListener(this);
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    mNameEt = (EditText) view.findViewById(R.id.fake_call_et_name);
    super.onViewCreated(view, savedInstanceState);
  }

  /** Initialize the {@code map} with id:s and delay times in seconds **/
  private void initMap() {
    mDelayMap = new HashMap<>();
    // -1 marks "call immediately". The other values are in seconds, for example 5 min = 300, 30
    // min = 1800, 1 hour = 3600.
    mDelayMap.put(R.id.fake_call_btn_immediately, -1);
    mDelayMap.put(R.id.fake_call_btn_30_sec, 30);
    mDelayMap.put(R.id.fake_call_btn_5_min, (int) TimeUnit.MINUTES.toSeconds(5));
    mDelayMap.put(R.id.fake_call_btn_30_min, (int) TimeUnit.MINUTES.toSeconds(30));
    mDelayMap.put(R.id.fake_call_btn_1_hour, (int) TimeUnit.HOURS.toSeconds(1));
  }

  public void hideKeybord(View view) {
    mIm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  @Override
  public void onClick(View v) {
    final int id = v.getId();
    // Clicks from views not in the map are ignored.
    if (mDelayMap.containsKey(id)) {
      // The name may be empty. It is passed on as typed.
      final String name = mNameEt.getText().toString();
      ((FakeCallContext) getActivity()).onDelayChosen(name, mDelayMap.get(id));
      // Hides the soft keyboard, which may still be open from the name field.
      hideKeybord(v);
    }
  }
}
