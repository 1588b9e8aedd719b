package com.google.firebase.crashlytics.internal.common;

/** Interface used for providing the current time. */
public interface CurrentTimeProvider {
  /**
   * Returns the current time in milliseconds.
   */
  long getCurrentTimeMillis();
}
