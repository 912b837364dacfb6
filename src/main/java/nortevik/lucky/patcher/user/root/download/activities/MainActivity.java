package nortevik.lucky.patcher.user.root.download.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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

  private SharedPreferences sharedPreferences;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    List<SharedPreference> sharedPreferenceList = new ArrayList<>();
    for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
      sharedPreferenceList.add(new SharedPreference(entry.getKey(), String.valueOf(entry.getValue()),
          entry.getValue().getClass().getSimpleName().toLowerCase()));
    }

    RecyclerView rvSharedPreferences = (RecyclerView) findViewById(R.id.rvSharedPreferences);
    rvSharedPreferences.setLayoutManager(new LinearLayoutManager(this));
    rvSharedPreferences.setAdapter(new SharedPreferenceAdapter(this, sharedPreferenceList, this));
  }

  @Override
  public void saveSharedPreference(SharedPreference sharedPreference) {
  }

  /**
   * Shows the "no results" message when true, hides it when false.
   */
  public static void setResultsMessage(boolean show) {
  }

}
