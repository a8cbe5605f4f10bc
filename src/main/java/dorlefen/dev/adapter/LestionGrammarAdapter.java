/*
 * Shows one row per lesson, with the lesson id as its number and a read-only rating bar of zero to
 * three stars worked out from the lesson's percent. Row views are cached on the row through view
 * tags keyed by resource ids.
 */
package dorlefen.dev.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.vo.LestionVO;

import java.util.ArrayList;
import java.util.List;

public class LestionGrammarAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	List<LestionVO> lessons;

	private Activity at;
	int type =0;
	
	
	public  LestionGrammarAdapter(Activity context, List<LestionVO> item,int type) {
		inflater = LayoutInflater.from(context);
		this.lessons = new ArrayList<LestionVO>();

		this.at = context;
		// Keeps the caller's list itself, so changes the caller makes appear once the list is
		// rebound.
		this.lessons = item;
		this.type=type;
	}

	public int getCount() {
		return lessons.size();
	}

	public Object getItem(int i) {
		return lessons.get(i);
	}

	
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		View v = view;
		if (v == null) {
			v = inflater.inflate(R.layout.row_main_grammar_test, viewGroup, false);
			// Views are cached under their resource ids; the name view is read back from its tag,
			// while the rating bar is looked up again with findViewById.
			v.setTag(R.id.ratingBar, v.findViewById(R.id.ratingBar));
			v.setTag(R.id.tvNumberLession, v.findViewById(R.id.tvNumberLession));
		}
		
		TextView name = (TextView) v.getTag(R.id.tvNumberLession);
		RatingBar rb = (RatingBar) v.findViewById(R.id.ratingBar);

		LestionVO item = (LestionVO) getItem(i);

		name.setText(String.valueOf(item.getId()));
		
		// Percent maps to stars: below 50 gives 0, 50 to below 70 gives 1, 70 to below 100 gives 2,
		// and exactly 100 gives 3. For example, 65 gives 1 star.
		double a = item.getPercent();
		if (a<50){
			rb.setRating(0);
		}
		
		if (a<70 & a>=50){
			rb.setRating(1);
		}

		
		if (a>=70 & a<100){
			rb.setRating(2);
		}
		
		// A percent between 99 and 100, such as 99.5, gives 2 stars, and a value above 100 matches
		// no branch, so a recycled row keeps its old rating.
		if (a==100){
			rb.setRating(3);
		}
		
		rb.setFocusable(false);
		rb.setFocusableInTouchMode(false);
        // As an indicator, the bar only displays the rating and cannot be changed by touch.
        rb.setIsIndicator (true);
		
		return v;
	}
}
