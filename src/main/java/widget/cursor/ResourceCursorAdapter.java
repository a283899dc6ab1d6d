/*
 * Cursor adapter base that builds both row and drop-down views by inflating layout resources,
 * leaving data binding to subclasses. The constructor uses one layout for both kinds of view and
 * fetches the system inflater once.
 */
package widget.cursor;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class ResourceCursorAdapter extends CursorAdapter {
    private int layoutId;
    private int dropDownLayoutId;
    private LayoutInflater inflater;

    public ResourceCursorAdapter(Context context, int layout, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        layoutId = layout;
        dropDownLayoutId = layout;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, and the list attaches
        // the returned view itself.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropDownLayoutId, parent, false);
    }
}
