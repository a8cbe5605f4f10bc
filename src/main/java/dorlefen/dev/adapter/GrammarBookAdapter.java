package dorlefen.dev.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dorlefen.dev.vo.GrrammarBookVO;

import java.util.List;

/**
 * Shows the title of each grammar category.
 */
public class GrammarBookAdapter extends ArrayAdapter<GrrammarBookVO> {

	public GrammarBookAdapter(Activity context, List<GrrammarBookVO> item) {
		super(context, android.R.layout.simple_list_item_1, item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvTitle = (TextView) super.getView(position, convertView, parent);
		tvTitle.setText(getItem(position).getTitle());
		return tvTitle;
	}
}
