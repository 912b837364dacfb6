package nortevik.lucky.patcher.user.root.download.model;

/**
 * One shared preference entry: its key, its value as text and its type, the value's class name in
 * lower case ("integer", "long", "float", "boolean", "string").
 */
public class SharedPreference {

  private String key;
  /**
   * Mutable, so a row shows the stored text after a save.
   */
  private String value;
  /**
   * Has to match a case in MainActivity.saveSharedPreference or edits are never stored.
   */
  private String type;

  public SharedPreference(String key, String value, String type) {
    this.key = key;
    this.value = value;
    this.type = type;
  }

  public String getKey() {
    return key;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getType() {
    return type;
  }

}
