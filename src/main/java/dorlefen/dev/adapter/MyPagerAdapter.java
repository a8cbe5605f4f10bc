/*
 * Feeds a fragment pager with one MyFragment per GrammarBookDetailsVO, passing the page's url
 * under "current_page" and using the page title as its tab title. Because getItemPosition always
 * returns POSITION_NONE, every fragment is rebuilt whenever notifyDataSetChanged is called.
 */
package dorlefen.dev.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import dorlefen.dev.fragment.MyFragment;
import dorlefen.dev.vo.GrammarBookDetailsVO;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

	private List<GrammarBookDetailsVO> pages;
	/**
	 * Holds only the fragment that getItem built most recently.
	 */
	private MyFragment myFragment;
	private List<MyFragment> listf;
	public MyPagerAdapter(FragmentManager fm,List<GrammarBookDetailsVO> ar) {

		super(fm);

		pages =ar;
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is built on every call, with the url as its only argument.
		myFragment = new MyFragment();
		Bundle data = new Bundle();
		data.putString("current_page", pages.get(position).getUrl());
		
		myFragment.setArguments(data);
		return myFragment;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pages.get(position).getTitle();
	}
	
	  @Override
	    public int getItemPosition(Object object) {
	        // Marks every existing fragment as changed, so the pager recreates them after
	        // notifyDataSetChanged.
	        return POSITION_NONE;
	    }
	
}
