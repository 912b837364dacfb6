/*
 * Lists key/value preference entries in a RecyclerView, opens an edit dialog when a row is tapped,
 * and filters rows by key. onCreateViewHolder inflates a row and onBindViewHolder fills in its key
 * and value text, then attaches the click handler. When the dialog is confirmed, the new value is
 * written into the same SharedPreference object and passed to the SharedPreferenceSave listener,
 * and the list is redrawn. The filter keeps the first full list in appListSearch and swaps appList
 * for the matches, so item count and binding both work on the filtered rows.
 */
package nortevik.lucky.patcher.user.root.download.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import nortevik.lucky.patcher.user.root.download.LuckyPatcherApplication;
import nortevik.lucky.patcher.user.root.download.R;
import nortevik.lucky.patcher.user.root.download.activities.MainActivity;
import nortevik.lucky.patcher.user.root.download.listeners.SharedPreferenceSave;
import nortevik.lucky.patcher.user.root.download.model.SharedPreference;
import nortevik.lucky.patcher.user.root.download.utils.AppPreferences;
import nortevik.lucky.patcher.user.root.download.utils.UtilsDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferenceAdapter extends RecyclerView.Adapter<SharedPreferenceAdapter.AppViewHolder> implements Filterable{

  /**
   * Rows currently shown; replaced by each filter result, so it can be a subset of the full list.
   */
  private List<SharedPreference> appList;
  /**
   * Full list used for searching, captured on the first filter run and null until then; it is the
   * same list object appList held at that moment.
   */
  private List<SharedPreference> appListSearch;
  private Context context;
  private AppPreferences appPreferences;
  /**
   * Receives each edited entry to persist it; the adapter itself only changes the in-memory
   * object.
   */
  private SharedPreferenceSave sharedPreferenceSavelistener;

  /**
   * ViewHolder class used to cache all the views for an particular list item.
   * The purpose of this class is to avoid the use of "findViewById" in our
   * adapter's onBindViewHolder method.
   */
  public static class AppViewHolder extends RecyclerView.ViewHolder {

    protected TextView tvKey;
    protected TextView tvValue;
    protected LinearLayout llSharedPreference;

    /**
     * A public constructor that needs to be defined to extend the RecyclerView.ViewHolder class.
     *
     * @param v A View object that corrosponds to our list item.
     */
    public AppViewHolder(View v) {
      super(v);
      tvKey = v.findViewById(R.id.tvKey);
      tvValue = v.findViewById(R.id.tvValue);
      llSharedPreference = v.findViewById(R.id.llSharedPreference);
    }

  }

  public SharedPreferenceAdapter(SharedPreferenceSave sharedPreferenceSavelistener, List<SharedPreference> appList, Context context) {
    this.appList = appList;
    this.context = context;
    this.appPreferences = LuckyPatcherApplication.getAppPreferences();
    this.sharedPreferenceSavelistener = sharedPreferenceSavelistener;
  }

  @Override
  public int getItemCount() {
    return this.appList.size();
  }

  /**
   * Clears the list object in place, so a list the caller passed to the constructor is emptied
   * too.
   */
  public void clear() {
    appList.clear();
    notifyDataSetChanged();
  }

  /**
   * Binds the preference at the given position to the view holder.
   *
   * @param appViewHolder
   * @param i
   */
  @Override
  public void onBindViewHolder(AppViewHolder appViewHolder, int i) {

    final SharedPreference sharedPreference = appList.get(i);

    appViewHolder.tvKey.setText(sharedPreference.getKey());
    appViewHolder.tvValue.setText(sharedPreference.getValue());

    setButtonEvents(appViewHolder, sharedPreference);

  }

  private void setButtonEvents(AppViewHolder appViewHolder, final SharedPreference sharedPreference) {

    // The listener is set on every bind, replacing the one from a recycled row, so the dialog
    // always edits the entry now bound.
    appViewHolder.llSharedPreference.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MaterialDialog.Builder materialDialogBuilder = UtilsDialog.showEditKeyValue(context, sharedPreference);
        materialDialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            // Reads the text field even for booleans, because the switch writes its state into
            // that hidden field.
            EditText etValue = (EditText) dialog.findViewById(R.id.etValue);

            // Mutates the bound object in place, so the row shows the new value once
            // notifyDataSetChanged redraws it.
            sharedPreference.setValue(etValue.getText().toString());
            sharedPreferenceSavelistener.saveSharedPreference(sharedPreference);
            notifyDataSetChanged();

          }
        });
        final MaterialDialog materialDialog = materialDialogBuilder.build();
        // The dialog must be built before its views can be looked up and prefilled.
        final EditText etValue = (EditText) materialDialog.findViewById(R.id.etValue);
        etValue.setText(sharedPreference.getValue());

        //For editing a number
        if (sharedPreference.getType().contains("int") || sharedPreference.getType().contains("long")) {
          etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (sharedPreference.getType().contains("float")) {
          etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        //For editing a boolean
        final Switch scBoolean = (Switch) materialDialog.findViewById(R.id.scBoolean);
        // For booleans the text field is hidden; the switch starts from parseBoolean of the value
        // (anything but "true", ignoring case, is false) and copies "true" or "false" into the
        // field the positive callback reads.
        if(sharedPreference.getType().contains("boolean")) {
          etValue.setVisibility(View.GONE);
          scBoolean.setVisibility(View.VISIBLE);
          scBoolean.setChecked(Boolean.parseBoolean(sharedPreference.getValue()));
          scBoolean.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
              etValue.setText((checked) ? "true" : "false");
            }
          });
        }

        materialDialog.show();
      }
    });

  }

  /**
   * This method returns our filter.
   *
   * @return Filter
   */
  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence charSequence) {

        FilterResults oReturn = new FilterResults();
        List<SharedPreference> results = new ArrayList<>();

        // The first call saves the full list, so later queries search every entry rather than the
        // previous matches.
        if(appListSearch == null) {
          appListSearch = appList;
        }

        // A null query returns results with count 0.
        if(charSequence != null) {
          if(appListSearch != null && appListSearch.size() > 0) {
            for(SharedPreference appInfo: appListSearch) {
              // Case-insensitive substring match on the key only, e.g. "vol" matches
              // "Volume_Level"; an empty query matches every entry.
              if(appInfo.getKey().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                results.add(appInfo);
              }
            }
          }
          oReturn.values = results;
          oReturn.count = results.size();
        }

        return oReturn;

      }

      @Override
      protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

        // Shows MainActivity's no-results message when the count is 0 and hides it otherwise.
        if(filterResults.count > 0) {
          MainActivity.setResultsMessage(false);
        }
        else {
          MainActivity.setResultsMessage(true);
        }

        // Replaces the displayed rows; the full list stays in appListSearch.
        appList = (ArrayList<SharedPreference>) filterResults.values;
        notifyDataSetChanged();

      }
    };
  }

  @Override
  public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

    // attachToRoot is false because RecyclerView adds the view itself; the parent still supplies
    // layout params.
    View appAdapterView = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.shared_preference_item, viewGroup, false);
    return new AppViewHolder(appAdapterView);

  }

}
