package dorlefen.dev.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.adapter.MyPagerAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.utils.AppPreferences;
import dorlefen.dev.vo.GrammarBookDetailsVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the grammar details of the category whose id arrives on the host activity's
 * intent.
 */
public class GrammarBookDetails extends Fragment {
	/*
	 * The authority of the Uri identifying this fragment.
	 */
	private static final String GRAMMAR_DETAILS_BOOK_AUTHORITY = "grammmarbookdetails";
	
	/*
	 * The scheme of the Uri identifying this fragment.
	 */
	private static final String GRAMMAR_BOOK_DETAILS_SCHEME = "grammmarbookdetails";
	
	/*
	 * The log identifier for this class and context
	 */
	public static final String TAG = GrammarBookDetails.class.getSimpleName();
	
	/*
	 * A public Uri which can be used by parent activities to switch contents to
	 * this fragment.
	 */
	public static final Uri GRAMMAR_BOOK_DETAILS_URI = new Uri.Builder().scheme(
			GRAMMAR_BOOK_DETAILS_SCHEME).authority(GRAMMAR_DETAILS_BOOK_AUTHORITY).build();	
	
	// An instance of our parent activity
	private Activity activity;
	ListView lv;
	int currentFirstVisibleItem;
	boolean loadingMore = false;
	int intPosition=0;
	ImageView ivNext;
	private DBHelper db1;
	private List<GrammarBookDetailsVO> localArrayList;
	private FragmentManager fm;
	private MyPagerAdapter pagerAdapter;
	private ViewPager pager;

	private AppPreferences store;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.grammar_booke_details, container, false);
		db1 = new DBHelper(getActivity());
		store = new AppPreferences(getActivity());
		pager = (ViewPager) v.findViewById(R.id.pager);
		fm = getActivity().getSupportFragmentManager();
		localArrayList= new ArrayList<GrammarBookDetailsVO>();
		// The selected category is passed in through the activity intent
		Bundle b = getActivity().getIntent().getBundleExtra(Intent.EXTRA_INTENT);
		// With no bundle, the pager gets an empty list.
		if (b != null) {
			try {
				localArrayList.clear();

				// getInt returns 0 when the "cate" key is absent.
				int cate=b.getInt("cate");	
				// If the query throws, the assignment is skipped and the pager shows the empty
				// list.
				localArrayList=db1.getListGrammarBookDetails(cate);
			} catch (Exception e) {
				 
			}
		}

		pagerAdapter=new MyPagerAdapter(fm, localArrayList);
		pager.setAdapter(pagerAdapter);					
		pagerAdapter.notifyDataSetChanged();	
		return v;
		
	}
}
