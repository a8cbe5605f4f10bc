/*
 * Lists Contact rows from the database, narrowed by a letter picked in a spinner and then by text
 * typed or spoken into a filter box. Each spinner selection runs the getContent task, which shows
 * a progress dialog and queries getAllContacts off the UI thread into arr. When the query ends,
 * the task attaches a new MainAdapter and enables the filter box. Typing feeds the adapter's
 * filter, voice input arrives through onActivityResult and lands in the same box, and tapping a
 * row toggles its intshow value. The presenter calls requestupdate(int) to drop a row and refresh
 * a counter in the host activity's layout.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.adapter.MainAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.main.IPresener;
import dorlefen.dev.main.IViewMain;
import dorlefen.dev.vo.Contact;

import java.util.ArrayList;
import java.util.List;

public class MainActivityOxford extends Fragment implements IViewMain {
	private static final String SMS_AUTHORITY = "sms";
	private static final String SMS_SCHEME = "sms";
	public static final Uri SMS_URI = new Uri.Builder().scheme(SMS_SCHEME)
			.authority(SMS_AUTHORITY).build();
	public static final String TAG = MainActivityOxford.class.getSimpleName();
	Cursor c;
	private ImageButton btnVoice;
	private Activity activity;
	private ImageButton buttonClear;
	int intPosition = 0;
	private MainAdapter adapter = null;
	private EditText etFilter;
	private final int REQUEST_CODE = 2;
	ListView lv;
	/**
	 * Static, so the selected letter is shared by every instance; getContent passes it as the
	 * query argument.
	 */
	private static String strAlpha = "";
	List<Contact> arr;
	DBHelper db1;

	IPresener presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.sms, container, false);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		activity = getActivity();
		presenter = new IPresener(this);
		etFilter = (EditText) v.findViewById(R.id.editText1);
		// Stays disabled until getContent's onPostExecute has built the adapter that onTextChanged
		// filters through.
		etFilter.setEnabled(false);
		// Failures while opening or creating the database are caught, so the rest of the view is
		// still wired up.
		try {
			db1 = new DBHelper(activity);
			db1.createDataBase();
		} catch (Exception e) {
			e.getMessage();
		}

		buttonClear = (ImageButton) v.findViewById(R.id.buttonClear);
		buttonClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing the text reruns the adapter filter with an empty string through the
				// text watcher, and the keyboard is offered again for new input.
				etFilter.requestFocus();
				InputMethodManager mgr = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(etFilter, InputMethodManager.SHOW_IMPLICIT);
				etFilter.setText("");
			}
		});

		arr = new ArrayList<Contact>();
		lv = (ListView) v.findViewById(R.id.listView1);

		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setFocusable(false);
		lv.setFocusableInTouchMode(false);
		lv.setClickable(false);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
					// Toggles intshow between 0 and 1, so any value other than 0 becomes 0; the
					// same object is written back and notifyDataSetChanged redraws the list.
					Contact vo = arr.get(position);
					if (vo.getIntshow() == 0) {
						vo.setIntshow(1);
					} else {
						vo.setIntshow(0);
					}
					arr.set(position, vo);
					adapter.notifyDataSetChanged();
			}
		});
		btnVoice = (ImageButton) v.findViewById(R.id.btnVoice);
		btnVoice.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					// Asks for a single free-form result in US English; the intent is started from
					// the host activity with REQUEST_CODE, so the answer is expected in
					// onActivityResult with code 2.
					Intent intent1 = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent1.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
							RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					intent1.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "EN-US");
					intent1.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
					intent1.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now");
					intent1.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
					getActivity().startActivityForResult(intent1,REQUEST_CODE);
				} catch (Exception e1) {
					// no speech recognizer installed: offer the store page
					AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
					builder1.setMessage("Thiết bị chưa được cài Google Voice Search."
									+ "Để sử dụng được chức năng tìm kiếm bằng giọng nói bạn phải cài đặt 'google voice search'.");
					builder1.setCancelable(true);
					builder1.setPositiveButton("Đồng ý",new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog,int id) {Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.voicesearch"));startActivity(browserIntent);dialog.cancel();} });
					builder1.setNegativeButton("Không", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog,int id) {dialog.cancel();} });
					AlertDialog alert11 = builder1.create();
					alert11.show();
				}

			}
		});
		final Spinner spinner = (Spinner) v.findViewById(R.id.snSort);
		ArrayAdapter<CharSequence> adaptersort = ArrayAdapter
				.createFromResource(activity, R.array.strarrayalopha,
						android.R.layout.simple_spinner_item);
		adaptersort
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spinner.setAdapter(adaptersort);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long rowId) {
				// The entry "All" is passed to the query as an empty string and any other entry as
				// its own text; each selection starts a fresh getContent task.
				int index = parent.getSelectedItemPosition();
				String[] letters = activity.getResources().getStringArray(
						R.array.strarrayalopha);
				if (letters[index].equals("All")) {
					strAlpha = "";
				} else {
					strAlpha = letters[index];
				}
				new getContent().execute("");
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		etFilter.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				// The clear button is shown only while the box holds text.
				if (s.length() > 0) {
					buttonClear.setVisibility(View.VISIBLE);
				} else {
					buttonClear.setVisibility(View.GONE);
				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every change filters the current adapter's rows, relying on the adapter created
				// in onPostExecute.
				MainActivityOxford.this.adapter.getFilter().filter(s.toString());
			}
		});

		etFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				boolean handled = false;
				// Only the search action is consumed: the keyboard is hidden and true is returned,
				// while other actions return false so default handling runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager inputMethodManager = (InputMethodManager) activity
							.getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager
							.hideSoftInputFromWindow(activity.getCurrentFocus()
									.getWindowToken(), 0);
					handled = true;
				}
				return handled;
			}

		});
		return v;
	}

	/**
	 * Loads the contacts for strAlpha in the background and rebuilds the list on the UI thread;
	 * the string passed to execute is not read.
	 */
	class getContent extends AsyncTask<String, String, List<Contact>> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(activity);
			dialog.setMessage("vui lòng đợi...");
			dialog.setCancelable(true);
			dialog.show();
		}

		@Override
		protected List<Contact> doInBackground(String... params) {
			try {
				// Writes arr from the background thread; on any exception arr becomes an empty
				// list, so onPostExecute always receives a non-null list.
				arr = db1.getAllContacts(strAlpha);
			} catch (Exception e) {
				Log.i("category", String.valueOf(e.getMessage()));
				arr = new ArrayList<Contact>();
			}
			return arr;

		}

		protected void onPostExecute(List<Contact> result) {
			super.onPostExecute(result);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// Uses the field arr assigned in doInBackground rather than the result parameter, and
			// clearing the box resets any earlier text filter before input is enabled.
			adapter = new MainAdapter(activity, R.layout.row_main, arr,presenter);
			lv.setAdapter(adapter);
			etFilter.setText("");
			etFilter.setEnabled(true);
		}

		protected void onCancelled() {

		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes with bits above the lower 16 go to the superclass; REQUEST_CODE results arrive
		// with those bits clear and are handled below.
		int fragmentindex = requestCode >> 16;
		if (fragmentindex != 0) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE:
			// Without result data nothing is changed.
			if (data == null) {
				break;
			}
			ArrayList<String> textMatchList = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Exactly one match goes straight into the filter box, which triggers the text filter;
			// zero or several matches open a picker dialog instead.
			if (textMatchList.size() == 1) {
				etFilter.setText(textMatchList.get(0));
			} else {
				// several matches: let the user pick one
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("Ý của bạn là");
				final ListView modeList = new ListView(activity);
				ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(activity,android.R.layout.simple_list_item_1,android.R.id.text1, textMatchList);
				modeList.setAdapter(modeAdapter);
				builder.setView(modeList);
				final Dialog dialog = builder.create();
				dialog.show();
				// Picking a match fills the filter box and closes the dialog.
				modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,int position, long rowId) {
						etFilter.setText(textMatchList.get(position));
						dialog.dismiss();
					}
				});
			}
		default:
			break;
		}
	}
	
	public void requestupdate(int position) {
		// Removes the row from arr and shows 3141 minus the database's countisread value in the
		// activity's tvCount view, e.g. a count of 41 shows 3100; errors while counting or
		// updating the view are ignored.
		arr.remove(position);
		try {
			int count = db1.countisread();
			TextView textView = (TextView) activity.findViewById(R.id.tvCount);
			textView.setText(String.valueOf(3141 - count));
		} catch (Exception e) {
		}
	}

	@Override
	public Context getAppContext() {
		// Returns the activity captured in onCreateView.
		return activity;
	}

	@Override
	public void requestupdate(int position, int pos1) {
		
	}

	

}
