/*
 * Supplies autocomplete suggestions from a database cursor: runQueryOnBackgroundThread fetches the
 * rows that match the typed text, and bindView shows each row's "string" column in the
 * spinnerTarget view of the inflated row. The cursor field c is static, so every instance shares
 * it, and each new query replaces the cursor an earlier one returned.
 */
package dorlefen.dev.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.main.DBHelper;

public class AutoCompleteCursorAdapter extends CursorAdapter implements
		Filterable {
	TextView txtDrName, txtDrugName, txtDrugManufacturer;

	int type = 0;
	/**
	 * Starts as null, so the first adapter is built with no cursor until a query has run.
	 */
	private static Cursor c;
	private int rowResID;
	Context context;
	
	int layout;
	
	
	/**
	 * The layout argument is not used; layout is always set to simple_list_row.
	 */
	public AutoCompleteCursorAdapter(Context context, int layout,int type) {
		super(context, c);
		this.context = context;
		this.layout=R.layout.simple_list_row;
        this.type=type;
        
	}

	public void bindView(View view, Context context, Cursor cursor) {
		txtDrName = (TextView) view.findViewById(R.id.spinnerTarget);
		txtDrName.setText(convertToString(cursor));
	}

	/**
	 * Reads the column named "string" by name, so any cursor given to this adapter must contain
	 * that column.
	 */
	public String convertToString(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("string")).toString();
	}

	@Override
	public long getItemId(int position) {

		// Returns the list position instead of a database row id.
		return position;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(layout, parent, false);
		txtDrName = (TextView) v.findViewById(R.id.spinnerTarget);
		return v;
	}

	// Generate the query on background thread
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		Cursor cursor;

		// A filter query provider, once set, takes priority over the database lookup.
		if (getFilterQueryProvider() != null) {
			cursor = getFilterQueryProvider().runQuery(constraint);
		} else {
			// With a null constraint no query runs and the last shared cursor is returned, which
			// is null if no query has run yet.
			if (constraint != null) {
				DBHelper db = new DBHelper(context);
				db.openDataBase();
				
				c = db.getCursorComplete(constraint.toString().trim(),type);
			}

			cursor = c;
		}

		return cursor;
	}

}
