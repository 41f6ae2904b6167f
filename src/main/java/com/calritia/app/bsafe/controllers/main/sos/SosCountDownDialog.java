/*
 * Non-cancelable dialog with no title that shows the seconds left in the SOS countdown. Dagger
 * fills the string helper and event bus through the module that getModules appends. While the
 * dialog is resumed it listens on the bus for SosCountdownService tick events, rewrites the
 * seconds line on each tick and dismisses itself when a tick reports the countdown finished. The
 * cancel button stops that service and closes the dialog.
 */
package com.calritia.app.bsafe.controllers.main.sos;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.services.SosCountdownService;
import com.calritia.app.bsafe.util.StringsUtils;
import com.fizzbuzz.android.dagger.InjectingDialogFragment;
import com.fizzbuzz.android.dagger.InjectingFragmentModule;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Module;

import java.util.List;

import javax.inject.Inject;

public class SosCountDownDialog extends InjectingDialogFragment implements View.OnClickListener {
  private final String TAG = SosCountDownDialog.class.getSimpleName();

  public static final String ARG_COUNT_SEC = "ARG_COUNT_SEC";
  public static final String KEY_COUNT_SEC = "KEY_COUNT_SEC";

  @Inject
  StringsUtils mStringsUtils;
  @Inject
  Bus mBus;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setStyle(STYLE_NO_TITLE, 0);
    // Back presses and outside touches cannot close it, so it closes only from the cancel button
    // or a finished tick.
    setCancelable(false);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Ticks posted while the dialog is paused are not delivered, because it is registered only
    // between onResume and onPause.
    mBus.register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    mBus.unregister(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_alarm_countdown, container);
    String secStr;
    // On recreation this restores the exact text saved in onSaveInstanceState, which may already
    // be the formatted string from a tick.
    if (savedInstanceState != null) {
      secStr = savedInstanceState.getString(KEY_COUNT_SEC);
    } else {
      int sec = getArguments().getInt(ARG_COUNT_SEC);
      // On first display the raw number is shown, for example 10 becomes "10". Later ticks replace
      // it with the formatted string resource.
      secStr = sec + "";
    }
    view.findViewById(R.id.alarm_dialog_cancel_button).setOnClickListener(this);
    TextView seconds = (TextView) view.findViewById(R.id.alarm_dialog_line2);
    seconds.setText(secStr);
    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The displayed text is saved verbatim, so onCreateView can put it back without knowing the
    // current second count.
    outState.putString(KEY_COUNT_SEC, ((TextView) getView().findViewById(R.id.alarm_dialog_line2)).getText().toString());
  }

  @Subscribe
  public void subscribeSosCountDownTickEvent(SosCountdownService.SosCountDownTickEvent event) {
    updateCount(event.getSeconds());
    if (event.isFinished()) {
      // The final count is written first and only then is the dialog dismissed.
      dismiss();
    }
  }

  public void updateCount(int sec) {
    TextView seconds = (TextView) getView().findViewById(R.id.alarm_dialog_line2);
    seconds.setText(secText(sec));
  }

  private String secText(long secUntilFinished) {
    return mStringsUtils.getString(R.string.dialog_alarm_line2_seconds, secUntilFinished);
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    if (viewId == R.id.alarm_dialog_cancel_button) {
      // Stopping the service ends the countdown, so no further ticks arrive.
      getActivity().stopService(new Intent(getActivity(), SosCountdownService.class));
      dismiss();
    }
  }

  @Override
  protected List<Object> getModules() {
    // The module is appended to the inherited list so this fragment's graph can inject its fields.
    List<Object> modules = super.getModules();
    modules.add(new SosCountDownDialogModule());
    return modules;
  }

  @Module(injects = SosCountDownDialog.class,
          includes = InjectingFragmentModule.class,
          complete = false,
          library = false
  )
  public class SosCountDownDialogModule {

  }
}
