package nortevik.lucky.patcher.user.root.download.utils;

import android.content.Context;

import nortevik.lucky.patcher.user.root.download.R;
import nortevik.lucky.patcher.user.root.download.model.SharedPreference;

import com.afollestad.materialdialogs.MaterialDialog;

public class UtilsDialog {

  /**
   * Builds the dialog that edits a preference's value: the key as title, a custom view holding
   * etValue and scBoolean, and save and cancel buttons.
   */
  public static MaterialDialog.Builder showEditKeyValue(Context context, SharedPreference sharedPreference) {
    // The builder is returned unshown, so the caller attaches the save handler and shows it. False
    // means the custom view is not wrapped in a scroll view.
    return new MaterialDialog.Builder(context)
        .title(sharedPreference.getKey())
        .customView(R.layout.dialog_edit_value, false)
        .positiveText(R.string.save)
        .negativeText(R.string.cancel);
  }

}
