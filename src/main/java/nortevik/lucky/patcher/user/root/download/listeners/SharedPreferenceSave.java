/*
 * Callback that persists an edited preference; the adapter calls it after confirmation.
 */
package nortevik.lucky.patcher.user.root.download.listeners;

import nortevik.lucky.patcher.user.root.download.model.SharedPreference;

public interface SharedPreferenceSave {

  public void saveSharedPreference(SharedPreference sharedPreference);

}
