package nortevik.lucky.patcher.user.root.download.activities;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import nortevik.lucky.patcher.user.root.download.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private SharedPreferences sharedPreferences;
  private MainActivity activity;

  @Before
  public void setUp() {
    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    sharedPreferences.edit().putString("userName", "Ann").putInt("count", 3).putBoolean("dark", true).commit();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** The shown rows, key to value. */
  private Map<String, String> rows() {
    RecyclerView rvSharedPreferences = (RecyclerView) activity.findViewById(R.id.rvSharedPreferences);
    Map<String, String> rows = new HashMap<>();
    for (int i = 0; i < rvSharedPreferences.getChildCount(); i++) {
      rows.put(((TextView) rvSharedPreferences.getChildAt(i).findViewById(R.id.tvKey)).getText().toString(),
          ((TextView) rvSharedPreferences.getChildAt(i).findViewById(R.id.tvValue)).getText().toString());
    }
    return rows;
  }

  @Test
  public void listsEveryStoredEntry() {
    Map<String, String> expected = new HashMap<>();
    expected.put("userName", "Ann");
    expected.put("count", "3");
    expected.put("dark", "true");
    assertEquals(expected, rows());
  }

}
