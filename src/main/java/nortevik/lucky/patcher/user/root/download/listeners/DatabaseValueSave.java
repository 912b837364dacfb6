/*
 * Callback for persisting an edited value carried in a SharedPreference object.
 */
package nortevik.lucky.patcher.user.root.download.listeners;

import nortevik.lucky.patcher.user.root.download.model.SharedPreference;

public interface DatabaseValueSave {

  public void saveDatabaseValue(SharedPreference sharedPreference);

}
