package nortevik.lucky.patcher.user.root.download.utils;

import android.content.Context;

/**
 * The app's own preferences, created once by the application.
 */
public class AppPreferences {

  /**
   * Keeps no state; the context is not stored.
   */
  public AppPreferences(Context context) {
  }

}
