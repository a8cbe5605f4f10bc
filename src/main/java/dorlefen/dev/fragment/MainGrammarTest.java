package dorlefen.dev.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import dorlefen.dev.adapter.LestionGrammarAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.main.MainActivity;
import dorlefen.dev.vo.LestionVO;

import java.util.List;

/**
 * Lists the grammar test lessons with their stars. Tapping one opens GrammarTestActivity.
 */
public class MainGrammarTest extends Fragment {
	private static final String MAIN_GRAMMARTEST_AUTHORITY = "maingrammartest";
	private static final String MAIN_GRAMMARTEST_SCHEME = "maingrammartest";
	public static final Uri MAIN_GRAMMARTEST_URI = new Uri.Builder().scheme(
			MAIN_GRAMMARTEST_SCHEME).authority(MAIN_GRAMMARTEST_AUTHORITY).build();
	public static final String TAG = MainGrammarTest.class.getSimpleName();
	private List<LestionVO> arr;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView lv = new ListView(getActivity());
		arr = new DBHelper(getActivity()).getLestionGrammar();
		lv.setAdapter(new LestionGrammarAdapter(getActivity(), arr, 0));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Activity hostActivity = getActivity();
				if (hostActivity instanceof MainActivity) {
					MainActivity mainActivity = (MainActivity) hostActivity;
					// The lesson rides on the host activity's intent, where GrammarTestActivity
					// reads it.
					Bundle b = new Bundle();
					b.putInt("cate", arr.get(position).getId());
					b.putDouble("percent", arr.get(position).getPercent());
					mainActivity.getIntent().putExtra(Intent.EXTRA_INTENT, b);
					mainActivity.updateContent(GrammarTestActivity.GRAMMARTEST_URI);
				}
			}
		});
		return lv;
	}
}
