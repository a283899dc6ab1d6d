/*
 * Shows a centred dialog with no window title, listing languages in a one-column grid. Its rows
 * come from a LanguageAdapter that is also given this dialog. showLanguageDialog fills it from the
 * language_names and language_codes string arrays and the language stored in SettingsManager.
 * updateLanguage marks the matching code, falling back to English, and then moves selection and
 * focus to that row. Focus is retried every 100 ms until the row's view holder exists.
 */
package com.github.draralor.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import app.ids.AttrIds;
import app.ids.LayoutIds;
import app.ids.MiscIds;

import app.language.ui.LanguageAdapter;

import com.github.draralor.manager.SettingsManager;

import res.R;

public class LanguageDialog extends Dialog {
    private LanguageAdapter mLanguageAdapter;
    private TextView mTitleTextView;
    private VerticalGridView mVerticalGridView;

    public LanguageDialog(Context context) {
        super(context, R.style.dialog);

        this.init(context);
    }

    /**
     * The view holder exists only after the grid has laid out that row, so a null result posts
     * another try on the grid 100 ms later, and this repeats until the row appears.
     */
    private void focusPosition(final int position) {
        RecyclerView.ViewHolder viewHolder = mVerticalGridView.findViewHolderForAdapterPosition(position);
        if (viewHolder == null || viewHolder.itemView == null) {
            // the item is not laid out yet, retry later
            mVerticalGridView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusPosition(position);
                }
            }, 100);
        } else {
            viewHolder.itemView.requestFocus();
        }
    }

    /**
     * From API 24 the configuration holds a LocaleList and its first entry is returned; earlier
     * versions only have the single locale field.
     */
    private static Locale getLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }

    /**
     * Reads the device-wide configuration from Resources.getSystem(), so any locale applied to the
     * app itself does not affect the result.
     */
    public static Locale getSystemLanguage() {
        return getLocale(Resources.getSystem().getConfiguration());
    }

    private void init(Context context) {
        // The layout is inflated without a parent, so its root loses its own layout params; the
        // setContentView call at the end of init supplies WRAP_CONTENT instead. The title-less
        // window feature has to be requested before that setContentView call.
        @SuppressLint("InflateParams")
        ViewGroup layout = (ViewGroup) ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(MiscIds.dialog_language, null);

        // request a window without the title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mTitleTextView = layout.findViewById(LayoutIds.title_text);
        mVerticalGridView = layout.findViewById(LayoutIds.language_grid);
        // A single column makes the grid a vertical list with one language per row.
        mVerticalGridView.setNumColumns(1);

        //set the window params
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);

        // keep the dialog open on outside touches
        this.setCanceledOnTouchOutside(false);

        // The adapter is attached before it has any data; the rows appear once updateLanguage
        // calls setData.
        mLanguageAdapter = new LanguageAdapter(context, this);
        mVerticalGridView.setAdapter(mLanguageAdapter);

        this.setContentView(layout, new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The Activity serves as the dialog's context. The stored language may be null or not in the
     * list; updateLanguage then falls back to English, because equals(null) is false for every
     * code.
     */
    public static void showLanguageDialog(Activity activity) {
        LanguageDialog languageDialog = new LanguageDialog(activity);
        languageDialog.updateLanguage(
                activity.getResources().getStringArray(AttrIds.language_names),
                activity.getResources().getStringArray(AttrIds.language_codes),
                SettingsManager.getInstance(activity.getApplicationContext()).getLanguage()
        );
        languageDialog.show();
    }

    /**
     * languageNames and languageIds are parallel arrays indexed by row, and no id may be null.
     * Example: with ids {"de","en","fr"}, "fr" selects row 2. With "it" nothing matches, so the
     * adapter is told "en" and row 1 is selected. If "en" is missing as well, row 0 is used. With
     * duplicate ids the last match wins.
     */
    public void updateLanguage(String[] languageNames, String[] languageIds, String defaultLanguage) {
        int selectedPosition = -1;
        int englishPosition = 0;
        for (int index = 0; index < languageIds.length; index++) {
            if (languageIds[index].equals(defaultLanguage)) {
                selectedPosition = index;
            }
            if ("en".equals(languageIds[index])) {
                englishPosition = index;
            }
        }

        // fall back to English when the current language is not listed
        if (selectedPosition < 0) {
            defaultLanguage = "en";
            selectedPosition = englishPosition;
        }

        // The adapter gets the code that may have been swapped for English, so the row it marks is
        // the same row that receives selection and focus.
        mLanguageAdapter.setData(languageNames, languageIds, defaultLanguage);
        if (selectedPosition >= 0) {
            // Moving the grid's selection brings the row into view; focusPosition then focuses the
            // row's view once that view exists.
            mVerticalGridView.setSelectedPosition(selectedPosition);
            focusPosition(selectedPosition);
        }
    }
}
