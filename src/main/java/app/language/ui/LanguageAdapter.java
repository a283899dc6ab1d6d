/*
 * Lists languages in a RecyclerView shown inside a dialog and applies the one the user taps.
 * setData supplies parallel arrays of display names and codes, plus the current code. Each row
 * shows a name and reveals its icon only when its code equals the selected one. A tap switches the
 * app locale through AppCompatDelegate using the normalized tag, saves the code through
 * SettingsManager and dismisses the dialog. setData must run before the list is laid out, because
 * getItemCount and binding both read its arrays.
 */
package app.language.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListItemBinding2;
import com.github.draralor.manager.SettingsManager;

public class LanguageAdapter extends RecyclerView.Adapter {
  private LayoutInflater inflater;
  private SettingsManager manager;
  private String[] names;
  private String[] codes;
  private Context context;
  private String selectedCode;
  private Dialog dialog;
  public LanguageAdapter(Context context, Dialog dialog){
    this.context = context;
    this.dialog = dialog;
    manager = SettingsManager.getInstance(context.getApplicationContext());
    this.inflater = LayoutInflater.from(this.context);
  }
  
  /**
   * Both arrays are read at the same position, so valueList must be at least as long as
   * languageList. A value that matches no entry leaves every icon hidden.
   */
  public void setData(String[] languageList, String[] valueList, String value){
    names = languageList;
    codes = valueList;
    selectedCode = value;
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ListItemBinding2 binding = ListItemBinding2.inflate(inflater);
    return new LanguageViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
    String name = names[position];
    // code must be non-null, because equals is called on it.
    String code = codes[position];
    if (code.equals(selectedCode)) {
      viewHolder.binding.iconImage.setVisibility(View.VISIBLE);
    } else {
      viewHolder.binding.iconImage.setVisibility(View.GONE);
    }
    viewHolder.binding.titleText.setText(name);
    viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The clicked code is kept in selectedCode so the adapter knows the current choice,
          // though the dialog is dismissed right after.
          selectedCode = code;
          // The locale gets the normalized tag, while manager.setLanguage stores the code exactly
          // as it appears in codes.
          AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(normalizeLanguageCode(code)));
          manager.setLanguage(code);
          dialog.dismiss();
        }
    });
  }

  @Override
  public int getItemCount() {
    return names.length;
  }
  // Maps the legacy ISO 639 codes in, iw and tl to the current tags id, he and fil.
  public static String normalizeLanguageCode(String code) {
    if (code.equals("in")) {
      return "id";
    } else if (code.equals("iw")) {
      return "he";
    } else if (code.equals("tl")) {
      return "fil";
    } else {
      return code;
    }
  }
  private static class LanguageViewHolder extends RecyclerView.ViewHolder {
    ListItemBinding2 binding;
    public LanguageViewHolder(ListItemBinding2 binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
