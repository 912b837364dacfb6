package nortevik.lucky.patcher.user.root.download.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import nortevik.lucky.patcher.user.root.download.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
    shadowOf(getMainLooper()).idle();
    RecyclerView rvSharedPreferences = (RecyclerView) activity.findViewById(R.id.rvSharedPreferences);
    Map<String, String> rows = new HashMap<>();
    for (int i = 0; i < rvSharedPreferences.getChildCount(); i++) {
      View row = rvSharedPreferences.getChildAt(i);
      rows.put(((TextView) row.findViewById(R.id.tvKey)).getText().toString(),
          ((TextView) row.findViewById(R.id.tvValue)).getText().toString());
    }
    return rows;
  }

  /** Taps the row of the given key and returns the dialog that it opens. */
  private MaterialDialog tapRow(String key) {
    RecyclerView rvSharedPreferences = (RecyclerView) activity.findViewById(R.id.rvSharedPreferences);
    for (int i = 0; i < rvSharedPreferences.getChildCount(); i++) {
      View row = rvSharedPreferences.getChildAt(i);
      if (((TextView) row.findViewById(R.id.tvKey)).getText().toString().equals(key)) {
        row.performClick();
      }
    }
    return (MaterialDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void listsEveryStoredEntry() {
    Map<String, String> expected = new HashMap<>();
    expected.put("userName", "Ann");
    expected.put("count", "3");
    expected.put("dark", "true");
    assertEquals(expected, rows());
  }

  @Test
  public void savesAnIntAsAnIntAndShowsIt() {
    MaterialDialog dialog = tapRow("count");
    ((EditText) dialog.findViewById(R.id.etValue)).setText("42");
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    assertEquals(42, sharedPreferences.getInt("count", 0));
    assertEquals("42", rows().get("count"));
  }

  @Test
  public void savesABooleanThroughTheSwitch() {
    MaterialDialog dialog = tapRow("dark");
    dialog.findViewById(R.id.scBoolean).performClick();
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    assertFalse(sharedPreferences.getBoolean("dark", true));
    assertEquals("false", rows().get("dark"));
  }

  @Test
  public void keepsTheStoredNumberWhenTheFieldIsEmpty() {
    MaterialDialog dialog = tapRow("count");
    ((EditText) dialog.findViewById(R.id.etValue)).setText("");
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    assertEquals(3, sharedPreferences.getInt("count", 0));
    assertEquals("3", rows().get("count"));
  }

}
