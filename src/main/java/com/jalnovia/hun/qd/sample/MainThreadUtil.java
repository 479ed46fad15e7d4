package com.jalnovia.hun.qd.sample;

import com.jalnovia.hun.qd.MainApplication;

/**
 * Contains utility methods for interacting with the main thread.
 */
public class MainThreadUtil {
  /**
   * Helper method to post a {@link Runnable} to the main thread handler.
   */
  public static void runOnMainThread(Runnable runnable) {
    // Handler.post always queues the runnable, so it never runs inline, even when called on the
    // target thread.
    MainApplication.mainHandler.post(runnable);
  }
}
