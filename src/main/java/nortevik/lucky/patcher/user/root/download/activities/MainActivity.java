/*
 * Lists every entry of the default shared preferences in a searchable list and writes edited
 * values back with their original type. onCreate snapshots the entries and hands them to the
 * adapter, with this activity as the save listener. It also routes each search keystroke to the
 * adapter's filter. The static no-results view is assigned in onCreate, so setResultsMessage needs
 * onCreate to have run first.
 */
package nortevik.lucky.patcher.user.root.download.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import nortevik.lucky.patcher.user.root.download.R;
import nortevik.lucky.patcher.user.root.download.adapters.SharedPreferenceAdapter;
import nortevik.lucky.patcher.user.root.download.listeners.SharedPreferenceSave;
import nortevik.lucky.patcher.user.root.download.model.SharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists every entry of the app's default shared preferences, and stores the edited ones.
 */
public class MainActivity extends Activity implements SharedPreferenceSave {

  /**
   * Static so that setResultsMessage can reach it without an activity reference; it holds the view
   * of the most recently created MainActivity.
   */
  private static TextView tvNoResults;
  private SharedPreferences sharedPreferences;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    List<SharedPreference> sharedPreferenceList = new ArrayList<>();
    for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
      // The type tag is the value's lower-cased simple class name, so an Integer 3 becomes value
      // "3" with type "integer", which is the string saveSharedPreference switches on.
      sharedPreferenceList.add(new SharedPreference(entry.getKey(), String.valueOf(entry.getValue()),
          entry.getValue().getClass().getSimpleName().toLowerCase()));
    }

    RecyclerView rvSharedPreferences = findViewById(R.id.rvSharedPreferences);
    rvSharedPreferences.setLayoutManager(new LinearLayoutManager(this));
    final SharedPreferenceAdapter sharedPreferenceAdapter = new SharedPreferenceAdapter(this, sharedPreferenceList, this);
    rvSharedPreferences.setAdapter(sharedPreferenceAdapter);

    tvNoResults = findViewById(R.id.tvNoResults);
    ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Filter.filter does its work off the main thread and publishes later, so the list updates
        // asynchronously after each keystroke.
        sharedPreferenceAdapter.getFilter().filter(charSequence);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
  }

  /**
   * Stores the edited value under its key, with the type it had. A number that doesn't parse is not
   * stored, and the preference shows the stored value again.
   */
  @Override
  public void saveSharedPreference(SharedPreference sharedPreference) {
    String key = sharedPreference.getKey();
    String value = sharedPreference.getValue();
    SharedPreferences.Editor editor = sharedPreferences.edit();
    try {
      // A type not matched by any case puts nothing, and apply then writes an empty edit.
      switch (sharedPreference.getType()) {
        case "integer": editor.putInt(key, Integer.parseInt(value)); break;
        case "long": editor.putLong(key, Long.parseLong(value)); break;
        case "float": editor.putFloat(key, Float.parseFloat(value)); break;
        case "boolean": editor.putBoolean(key, Boolean.parseBoolean(value)); break;
        case "string": editor.putString(key, value); break;
      }
      editor.apply();
    } catch (NumberFormatException e) {
      // The stored value stays.
    }
    // Rereads the stored value in every case, because apply updates the in-memory map at once.
    // After "42" for count this yields "42"; after "", the parse throws and it yields the old "3".
    sharedPreference.setValue(String.valueOf(sharedPreferences.getAll().get(key)));
  }

  /**
   * Shows the "no results" message when true, hides it when false.
   */
  public static void setResultsMessage(boolean show) {
    tvNoResults.setVisibility(show ? View.VISIBLE : View.GONE);
  }

}
