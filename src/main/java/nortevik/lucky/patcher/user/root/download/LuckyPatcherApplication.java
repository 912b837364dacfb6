/*
 * Creates one AppPreferences when the application process starts and hands it out through a static
 * getter, which returns null until onCreate has run.
 */
package nortevik.lucky.patcher.user.root.download;

import android.app.Application;

import nortevik.lucky.patcher.user.root.download.utils.AppPreferences;

/**
 * Application class, creating the app's preferences once.
 */
public class LuckyPatcherApplication extends Application {

  private static AppPreferences appPreferences;

  @Override
  public void onCreate() {
    super.onCreate();
    appPreferences = new AppPreferences(this);
  }

  public static AppPreferences getAppPreferences() {
    return appPreferences;
  }

}
