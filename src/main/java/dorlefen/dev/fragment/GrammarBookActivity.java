/*
 * Lists grammar categories read from the database helper and moves to their details or to practice
 * through the host activity. A row tap stores the row's id under the key "cate" in a Bundle set as
 * the host intent's EXTRA_INTENT extra, where the details fragment reads it back, and then asks
 * the host to switch to the details Uri. Both moves do nothing unless the host is MainActivity.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.adapter.GrammarBookAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.main.MainActivity;
import dorlefen.dev.vo.GrrammarBookVO;

import java.util.ArrayList;
import java.util.List;

public class GrammarBookActivity extends Fragment {
	/*
	 * The authority of the Uri identifying this fragment.
	 */
	private static final String GRAMMAR_BOOK_AUTHORITY = "grammmarbook";
	
	/*
	 * The scheme of the Uri identifying this fragment.
	 */
	private static final String GRAMMAR_BOOK_SCHEME = "grammmarbook";
	
	/*
	 * The log identifier for this class and context
	 */
	public static final String TAG = GrammarBookActivity.class.getSimpleName();
	
	/*
	 * A public Uri which can be used by parent activities to switch contents to
	 * this fragment.
	 */
	public static final Uri GRAMMAR_BOOK_URI = new Uri.Builder().scheme(
			GRAMMAR_BOOK_SCHEME).authority(GRAMMAR_BOOK_AUTHORITY).build();	
	
	// An instance of our parent activity
	private Activity activity;
	ListView lv;
	int currentFirstVisibleItem;
	boolean loadingMore = false;
	int intPosition=0;
	DBHelper db1;
	ImageView ivNext;
	/**
	 * CreateData replaces this list rather than filling it, so the adapter must be created after
	 * that call, as it is below.
	 */
	private List<GrrammarBookVO> localArrayList;
	private GrammarBookAdapter adapter=null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.grammar_book, container, false);
		lv=(ListView)v.findViewById(R.id.lvGrammarBook);
		localArrayList=new ArrayList<GrrammarBookVO>();
		db1 = new DBHelper(getActivity());
		CreateData();
		adapter=new GrammarBookAdapter(getActivity(), localArrayList);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Reads the id by position from the same list the adapter shows.
				int value=localArrayList.get(position).getId();	
				Activity hostActivity = getActivity();
				if (hostActivity instanceof MainActivity) {
					MainActivity mainActivity = (MainActivity) hostActivity;
					// Pass the selected category to the details fragment through the activity intent
					Bundle b = new Bundle();
					b.putInt("cate", value);
					// Overwrites any earlier bundle under this extra, so the details screen sees
					// the most recently tapped category.
					mainActivity.getIntent().putExtra(Intent.EXTRA_INTENT, b);
					mainActivity.updateContent(GrammarBookDetails.GRAMMAR_BOOK_DETAILS_URI);

				}
				
				
			}
		});
		v.findViewById(R.id.btnGoToPractice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity hostActivity = getActivity();

				if (hostActivity instanceof MainActivity) {
					MainActivity mainActivity = (MainActivity) hostActivity;
					mainActivity.updateContent(MainGrammarTest.MAIN_GRAMMARTEST_URI);
				}
			}
		});
		return v;
		
	}
	
	// To hide keyboard
	public static void hideSoftKeyboard(Activity activity, int flags) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Needs a view that holds focus in the activity, because its window token identifies the
		// keyboard to hide.
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), flags);
	}
	

	public void CreateData(){
		// Loads every category row from the database in one call.
		localArrayList=db1.getCategoryBook();	
	}
}
