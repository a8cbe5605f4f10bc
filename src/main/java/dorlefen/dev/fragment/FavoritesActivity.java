/*
 * Shows the favorites list loaded from the database helper, filtered by a letter chosen in a
 * spinner and by text typed or spoken into a search box. Each spinner selection sets the shared
 * letter and starts the background loader, which replaces the list field and builds a fresh
 * adapter over it; typing then narrows that adapter through its filter. Voice input is started
 * through the host activity, and the chosen result is written into the search box, which drives
 * the same filter. Tapping a row flips its show flag, and the presenter calls back through the
 * view interface to drop a row and refresh the count shown by the host activity.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import dorlefen.dev.adapter.IsReadAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.main.IPresener;
import dorlefen.dev.main.IViewMain;
import dorlefen.dev.vo.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that also acts as the view side for the presenter, which is given this instance and
 * calls back into requestupdate and getAppContext.
 */
public class FavoritesActivity extends Fragment implements IViewMain{
	/*
	 * The authority of the Uri identifying this fragment.
	 */
	private static final String FAVORITES_AUTHORITY = "favorites";
	
	/*
	 * The scheme of the Uri identifying this fragment.
	 */
	private static final String FAVORITES_SCHEME = "favorites";
	
	/*
	 * The log identifier for this class and context
	 */
	public static final String TAG = FavoritesActivity.class.getSimpleName();
	
	/*
	 * A public Uri which can be used by parent activities to switch contents to
	 * this fragment.
	 */
	public static final Uri FAVORITES_URI = new Uri.Builder().scheme(
			FAVORITES_SCHEME).authority(FAVORITES_AUTHORITY).build();	
	
	// An instance of our parent activity which we will need to interact with
	private Activity activity;
	/**
	 * Rows currently backing the list; the loader replaces the whole list, while row taps and
	 * removals change it in place.
	 */
	List<Contact> arr;
	ListView lv;
	private EditText etFilter;
	private ImageButton btnVoice;
	private IPresener presenter;
	int intPosition=0;
	/**
	 * Letter passed to the favorites query, set to empty when the spinner shows All; being static,
	 * it is shared by every instance of this fragment.
	 */
	private static String strAlpha="";
	DBHelper db1;
	private ImageButton buttonClear;
	/**
	 * Rebuilt on every load, so the listeners read it through this field rather than keeping their
	 * own reference.
	 */
	private IsReadAdapter adapter=null;
	/**
	 * The voice search's request code; onActivityResult takes the results under this label.
	 */
	private final int REQUEST_CODE=2;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.sms, container, false);
		// Relaxes the main thread's StrictMode policy, so the database setup below can run on this
		// thread without policy violations.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		
		activity = getActivity();
		presenter=new IPresener(this);
         etFilter=(EditText)v.findViewById(R.id.editText1);
		 try {
			// Creates the helper and its database up front so the loader's queries have something
			// to read.
			db1 = new DBHelper(activity);
			db1.createDataBase();
		} catch (Exception e) {
			e.getMessage();
		}
		 
		 buttonClear=(ImageButton) v.findViewById(R.id.buttonClear);
		 buttonClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Focuses the box and asks for the soft keyboard before clearing, so the user can
				// type a new filter at once; the empty text also hides this button through the
				// text watcher.
				etFilter.requestFocus();
		    	InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    	mgr.showSoftInput(etFilter, InputMethodManager.SHOW_IMPLICIT);
				etFilter.setText("");
			}
		});
		arr=new ArrayList<Contact>();
		lv=(ListView)v.findViewById(R.id.listView1);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Toggle whether the item's content is shown
				Contact vo=arr.get(position);
				// Any value other than 0 becomes 0, so the flag alternates between 0 and 1, and
				// the adapter redraws the row to show or hide its content.
				if(vo.getIntshow()==0){
					vo.setIntshow(1);
				}
				else{
					vo.setIntshow(0);
					
				}
				arr.set(position, vo);
				adapter.notifyDataSetChanged();
			}
		});
		 btnVoice=(ImageButton)v.findViewById(R.id.btnVoice);
		 btnVoice.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
				        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				        
				        // Given an hint to the recognizer about what the user is going to say
				        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
	            
				        // Language to recognize
				        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "EN-US"); 
				        // Ask for partial results, show a prompt and return a single result
				        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
				        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now");
				        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);

	                   // Launched from the host activity, so the result comes back with the plain
	                   // request code 2 rather than one tagged with a fragment index.
	                   getActivity().startActivityForResult(intent, REQUEST_CODE);
					} catch (Exception e) {
				           // Reached when no installed app handles the speech intent and the
				           // launch throws; the dialog offers to open the store page for the voice
				           // search app.
				           AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
				            builder1.setMessage("Thiết bị chưa được cài Google Voice Search.Để sử dụng được chức năng tìm kiếm bằng giọng nói bạn phải cài đặt 'google voice search'.");
				            builder1.setCancelable(true);
				            builder1.setPositiveButton("Đồng ý",
				                    new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int id) {
											Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.voicesearch"));
											startActivity(browserIntent);
											dialog.cancel();
										}
				                    });
				            builder1.setNegativeButton(
				                    "Không",
				                    new DialogInterface.OnClickListener() {
				                        @Override
				                        public void onClick(DialogInterface dialog, int id) {
				                            dialog.cancel();
				                        }
				                    });
				            AlertDialog alert11 = builder1.create();
				            alert11.show();
					}

				}
			});
		Spinner spinner=(Spinner)v.findViewById(R.id.snSort);
		ArrayAdapter<CharSequence> adaptersort = ArrayAdapter.createFromResource(activity, R.array.strarrayalopha,
                android.R.layout.simple_spinner_item);

		// Specify the layout to use when the list of choices appears
		adaptersort.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Apply the adapter to the spinner
		spinner.setAdapter(adaptersort);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int index=parent.getSelectedItemPosition();
		        String[] letters=activity.getResources().getStringArray(R.array.strarrayalopha);
		        // The position indexes the same string array that feeds the spinner. Only the
		        // assignment sits inside the else, so the loader below runs for every selection,
		        // All included.
		        if(letters[index].equals("All"))
		        	strAlpha="";
		        else
			        strAlpha=letters[index];
			        // This is the only place the loader starts, so the list is filled only once
			        // the spinner delivers a selection.
			        new getContent().execute("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		etFilter.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is visible only while the box holds text.
				if (s.length() > 0) {
					buttonClear.setVisibility(View.VISIBLE);
				}
				else{
					buttonClear.setVisibility(View.GONE);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every edit re-filters the current adapter, including the reset to empty text
				// done after each load.
				adapter.getFilter().filter(s.toString());	
			}
		});
		etFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
		        // Only the search action hides the keyboard and counts as handled; other actions
		        // return false and get default handling.
		        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		        	InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		    		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		            handled = true;
		        }
		        return handled;
			}
		});
		
		return v;
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// The support library puts a fragment index in the upper 16 bits of request codes started
		// from a fragment, and those go to the superclass. For the voice request, 2 >> 16 is 0, so
		// it falls through to the switch below.
		int fragmentindex = requestCode >> 16;
		if (fragmentindex != 0) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			switch (requestCode) {
			case REQUEST_CODE:
				// A recognition that returns no data leaves the box unchanged.
				if (data == null) {
					break;
				}
				ArrayList<String> textMatchList = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);	
				if (textMatchList.size() == 1) {
					// A single match goes straight into the filter box
					etFilter.setText(textMatchList.get(0));
				} else {
					// Any result count other than one shows a pick list; choosing an entry fills
					// the box and closes the dialog.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setTitle("Ý của bạn là");
					final ListView modeList = new ListView(activity);
					ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(
							activity, android.R.layout.simple_list_item_1,
							android.R.id.text1, textMatchList);
					modeList.setAdapter(modeAdapter);
					builder.setView(modeList);
					final Dialog dialog = builder.create();
					dialog.show();
					modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							etFilter.setText(textMatchList
									.get(position));
							dialog.dismiss();
						}
					});
				}

				break;
			default:
				break;
			}
		}
	}
	/**
	 * Loader that shows a progress dialog, queries favorites for the current letter off the main
	 * thread, then rebuilds the adapter on the main thread.
	 */
	class getContent extends AsyncTask<String, String, List<Contact>>{
		ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(activity);
			dialog.setMessage("vui lòng đợi...");
			dialog.setCancelable(true);
			dialog.show();
		}
		@Override
		protected void onCancelled() {

		}
		@Override
		protected List<Contact> doInBackground(String... params) {
			try{
				// Replaces the shared list instead of filling it, so the adapter built afterwards
				// must be given the new list; a query error leaves an empty list instead.
				arr=db1.getFavorites(strAlpha);
			}catch(Exception ex) {
				Log.i("category",String.valueOf(ex.getMessage()));
				arr=new ArrayList<Contact>();
				
			}
			return arr;
		}
		@Override
		protected void onPostExecute(List<Contact> result) {
			super.onPostExecute(result);
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			// A new adapter is built over the replaced list, and clearing the box afterwards
			// resets its filter through the text watcher.
			adapter=new IsReadAdapter(activity,R.layout.row_main, arr, presenter);
			lv.setAdapter(adapter);
			etFilter.setText("");
			
		}


		
	}
	@Override
	public void requestupdate(int position) {
		// Drops the row from the backing list, then reads the count from the database and writes
		// it into a text view owned by the host activity; any failure in that refresh is ignored.
		arr.remove(position);
		try {
			int count=db1.countisread();
			TextView textView=(TextView)activity.findViewById(R.id.tvCount);
			textView.setText(String.valueOf(count));
		} catch (Exception e) {
		}
		
		
	}
	@Override
	public Context getAppContext() {
		// Gives the presenter the host activity as its context.
		return activity;
	}
	@Override
	public void requestupdate(int position, int pos1) {
		
	}
}
