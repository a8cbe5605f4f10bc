package dorlefen.dev.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.adapter.PassAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.main.IPresener;
import dorlefen.dev.main.IViewMain;
import dorlefen.dev.vo.Contact;

import java.util.List;

/**
 * Lists the passed words (type 2). Their remove button sends a word back to the favourites.
 */
public class PassFragment extends Fragment implements IViewMain {
	private static final String PASS_SCHEME = "pass";
	private static final String PASS_AUTHORITY = "pass";
	public static final Uri PASS_URI = new Uri.Builder().scheme(PASS_SCHEME).authority(PASS_AUTHORITY).build();
	public static final String TAG = PassFragment.class.getSimpleName();
	List<Contact> arr;
	private PassAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView lv = new ListView(getActivity());
		arr = new DBHelper(getActivity()).getPassCheck("");
		adapter = new PassAdapter(getActivity(), R.layout.row_favo, arr, new IPresener(this));
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Shows or hides the word's meaning.
				Contact vo = arr.get(position);
				if (vo.getIntshow() == 0) {
					vo.setIntshow(1);
				} else {
					vo.setIntshow(0);
				}
				adapter.notifyDataSetChanged();
			}
		});
		return lv;
	}

	@Override
	public void requestupdate(int position) {
		arr.remove(position);
	}

	@Override
	public void requestupdate(int position, int choice) {
	}

	@Override
	public Context getAppContext() {
		return getActivity();
	}
}
