package com.calritia.app.bsafe.ui.fakecall;

public interface FakeCallContext {
  void onAnswerFakeCall();

  void onHangUpFakeCall();

  void onCancelFakeCall();

  /**
   *
   * @param callerName name shown for the fake caller
   * @param delay in seconds
   */
  void onDelayChosen(String callerName, int delay);
}
