/*
 * Robolectric tests of MainActivity against three seeded preferences. They cover listing, typed
 * saving through the edit dialog, keeping the stored value when a number does not parse, filtering
 * by key with the no-results message, and clearing the adapter. The helpers find rows by their
 * tvKey text after idling the main looper, so each query sees work posted by clicks and filtering.
 * tapRow relies on the row click showing the dialog synchronously.
 */
package nortevik.lucky.patcher.user.root.download.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import nortevik.lucky.patcher.user.root.download.R;
import nortevik.lucky.patcher.user.root.download.adapters.SharedPreferenceAdapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private SharedPreferences sharedPreferences;
  private MainActivity activity;

  @Before
  public void setUp() {
    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    // commit writes synchronously, so the entries exist before the activity's onCreate reads
    // getAll.
    sharedPreferences.edit().putString("userName", "Ann").putInt("count", 3).putBoolean("dark", true).commit();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** The shown rows, by key. */
  private Map<String, View> rows() {
    // Runs queued main-thread work, such as layout passes and published filter results, before the
    // children are read.
    shadowOf(getMainLooper()).idle();
    RecyclerView rvSharedPreferences = activity.findViewById(R.id.rvSharedPreferences);
    Map<String, View> rows = new HashMap<>();
    // Counts only children attached to the RecyclerView, so the map reflects the rows currently
    // laid out rather than the adapter's full list.
    for (int i = 0; i < rvSharedPreferences.getChildCount(); i++) {
      View row = rvSharedPreferences.getChildAt(i);
      rows.put(((TextView) row.findViewById(R.id.tvKey)).getText().toString(), row);
    }
    return rows;
  }

  private String value(String key) {
    return ((TextView) rows().get(key).findViewById(R.id.tvValue)).getText().toString();
  }

  /** Taps the row of the given key and returns the dialog that it opens. */
  private MaterialDialog tapRow(String key) {
    rows().get(key).performClick();
    return (MaterialDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void listsEveryStoredEntry() {
    assertEquals(3, rows().size());
    assertEquals("Ann", value("userName"));
    assertEquals("3", value("count"));
    assertEquals("true", value("dark"));
  }

  @Test
  public void savesAnIntAsAnIntAndShowsIt() {
    MaterialDialog dialog = tapRow("count");
    ((EditText) dialog.findViewById(R.id.etValue)).setText("42");
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    // The default 0 differs from both the old 3 and the new 42, so a missing key cannot pass.
    assertEquals(42, sharedPreferences.getInt("count", 0));
    assertEquals("42", value("count"));
  }

  @Test
  public void savesABooleanThroughTheSwitch() {
    MaterialDialog dialog = tapRow("dark");
    // One click toggles the switch, and the assertions expect the stored true to become false.
    dialog.findViewById(R.id.scBoolean).performClick();
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    assertFalse(sharedPreferences.getBoolean("dark", true));
    assertEquals("false", value("dark"));
  }

  @Test
  public void keepsTheStoredNumberWhenTheFieldIsEmpty() {
    MaterialDialog dialog = tapRow("count");
    ((EditText) dialog.findViewById(R.id.etValue)).setText("");
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    // Integer.parseInt("") throws NumberFormatException, so saveSharedPreference stores nothing
    // and the row shows the stored 3 again.
    assertEquals(3, sharedPreferences.getInt("count", 0));
    assertEquals("3", value("count"));
  }

  /** Types the query into the search field and waits, bounded, for that many rows. */
  private Map<String, View> search(String query, int expectedRows) throws InterruptedException {
    ((EditText) activity.findViewById(R.id.etSearch)).setText(query);
    // Tries at most 200 rounds of 10 ms, about two seconds. rows() idles the looper each round so
    // that asynchronously published filter results land. On timeout the current rows are returned,
    // and the caller's assertion fails.
    for (int i = 0; i < 200 && rows().size() != expectedRows; i++) {
      Thread.sleep(10);
    }
    return rows();
  }

  @Test
  public void filtersRowsByKeyIgnoringCase() throws InterruptedException {
    View tvNoResults = activity.findViewById(R.id.tvNoResults);
    assertEquals(View.GONE, tvNoResults.getVisibility());
    // NAME matches userName case-insensitively and matches neither count nor dark.
    assertEquals(Collections.singleton("userName"), search("NAME", 1).keySet());
    assertEquals(View.GONE, tvNoResults.getVisibility());
    assertTrue(search("nothing", 0).isEmpty());
    assertEquals(View.VISIBLE, tvNoResults.getVisibility());
    // An empty query restores all three rows and hides the message again.
    assertEquals(3, search("", 3).size());
    assertEquals(View.GONE, tvNoResults.getVisibility());
  }

  @Test
  public void clearEmptiesTheRows() {
    RecyclerView rvSharedPreferences = activity.findViewById(R.id.rvSharedPreferences);
    ((SharedPreferenceAdapter) rvSharedPreferences.getAdapter()).clear();
    // rows() idles the looper first, so the relayout after clear has run before the count is
    // checked.
    assertTrue(rows().isEmpty());
  }

}
