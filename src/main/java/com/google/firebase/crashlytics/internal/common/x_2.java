package com.google.firebase.crashlytics.internal.common;

/** Interface used for providing the current time. */
public interface x_2 {
  /**
   * Returns the current time in milliseconds.
   */
  long getCurrentTimeMillis();
}
