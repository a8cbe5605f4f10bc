/*
 * Lists favourite Contact entries, showing each word, its phonetic form between slashes and, when
 * expanded, its HTML meanings. Each row has a remove button, which sends isnotFov to the presenter
 * and drops the entry, and a read button, which speaks the word with TextToSpeech at a rate read
 * from the "setting" preferences. Two lists are kept: list holds what is displayed and
 * originalList holds the full set. CountryFilter builds a new displayed list from originalList and
 * copies it into the ArrayAdapter's own storage. The speech engine is created in the constructor
 * and set to US English in onInit.
 */
package dorlefen.dev.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.main.DBHelper;
import dorlefen.dev.main.IPresener;
import dorlefen.dev.vo.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IsReadAdapter extends ArrayAdapter<Contact> implements Filterable ,TextToSpeech.OnInitListener{

	private final int red = R.color.red;
	private final int orange = R.color.orange;
	private final int blue = R.color.blue;
	private final int yellow = R.color.yellow;
	private final int black = R.color.black;

	/**
	 * getCount and getView read this list; publishResults replaces it with each filter result.
	 */
	private List<Contact> list;
	/**
	 * The full set that every filter pass searches, so clearing the constraint brings back all
	 * entries that were not removed.
	 */
	private List<Contact> originalList;
	private Context context;
	IPresener presenter;
	DBHelper db1;
	private float fSpeechVoice=1.0f;
	private SharedPreferences settings;
	private TextToSpeech tts;

	public IsReadAdapter(Context context, int textViewResourceId,
			List<Contact> orders,IPresener presenter) {
		super(context, textViewResourceId, orders);
		this.context = context;
		this.presenter=presenter;

		// Both lists are new ArrayLists, so removals here do not change the caller's orders list
		// through these references.
		this.list = new ArrayList<Contact>();
		this.list.addAll(orders);

		originalList = new ArrayList<Contact>();
		originalList.addAll(orders);
		db1 = new DBHelper(context);
		// settings and tts are only assigned when createDataBase returns normally.
		try {
			db1.createDataBase();
			settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
			tts = new TextToSpeech(context, this);
		} catch (Exception e) {
			e.getMessage();
			fSpeechVoice=1.0f;
		}

	}

	Filter filter;

	/**
	 * Created on first request and reused for every later filter call.
	 */
	public Filter getFilter() {
		if (filter == null)
			filter = new CountryFilter();

		return filter;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView tvSword, tvSphonetic;
		ImageButton ivRemove;
		Button ivRead;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Contact vo = list.get(position);
		// A new holder is made on every call and not stored in a tag, so the views are looked up
		// on every bind.
		final ViewHolder holder = new ViewHolder();

		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.row_favo, null);
		}
		holder.tvSword = (TextView) convertView.findViewById(R.id.tvSword);
		holder.tvSword.setText(vo.getSword());

		holder.tvSphonetic = (TextView) convertView
				.findViewById(R.id.tvSPhonetic);
		// The phonetic value is wrapped in slashes, so "abc" shows as "/abc/".
		holder.tvSphonetic.setText("/" + vo.getSphonetic() + "/");

		
		holder.ivRemove = (ImageButton) convertView.findViewById(R.id.ivRemove);
		holder.ivRemove.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				presenter.isnotFov(vo, position);
				
				// The entry leaves list and originalList, so clearing a filter does not bring it
				// back.
				list.remove(position);
				originalList.remove(vo);
				notifyDataSetChanged();
			}
		});
		
		holder.ivRead = (Button) convertView.findViewById(R.id.ivRead);
		holder.ivRead.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				try {
					// The rate is read on every click, so a change in the settings applies to the
					// next word; a missing key gives 1.0, and any exception also falls back to
					// 1.0.
					fSpeechVoice = settings.getFloat("floatvoice", 1.0f);
				}catch(Exception e){
					e.getMessage();
					fSpeechVoice=1.0f;
				}
				
				String text = vo.getSword().trim();
				tts.setSpeechRate(fSpeechVoice);
				// QUEUE_FLUSH drops any speech still playing, so the new word starts at once.
				tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);

			}
		});
		
		RelativeLayout ll = (RelativeLayout) convertView.findViewById(R.id.llDetails);
		TextView tvmore = (TextView) convertView.findViewById(R.id.tvSmeanings);

		// The meanings panel is shown only when intshow is 1; each "');" is stripped before HTML
		// parsing, so "<b>x</b>');" becomes "<b>x</b>".
		if (vo.getIntshow() == 1) {
			String full1 = vo.getSmeanings().replace("');", "");
			tvmore.setText(Html.fromHtml(full1));

			ll.setVisibility(View.VISIBLE);
		} else {
			ll.setVisibility(View.GONE);
		}

		// Non-focusable buttons let the list row itself still receive item clicks.
		holder.ivRead.setFocusable(false);
		holder.ivRemove.setFocusable(false);
		
		return convertView;
	}
	
	@Override
	public void onInit(int status) {
		// TTS is successfully initialized
		if (status == TextToSpeech.SUCCESS) {
			// Setting speech language
			int result = tts.setLanguage(Locale.US);
			// If your device doesn't support language you set above
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {

				// An unsupported language is only logged; no other action is taken.
				Log.e("TTS", "This Language is not supported");
			} 

		} else {
			Log.e("TTS", "Initilization Failed!");
		}

	}

	private class CountryFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// Both sides are lowercased, so matching is a case-insensitive substring test: the
			// constraint "Go" matches both "good" and "Ago".
			constraint = constraint.toString().toLowerCase();

			FilterResults result = new FilterResults();
			if (constraint != null && constraint.toString().length() > 0) {

				ArrayList<Contact> filteredItems = new ArrayList<Contact>();

				for (int i = 0, l = originalList.size(); i < l; i++) {
					Contact word = originalList.get(i);

					if (word.getSword().toLowerCase()
							.contains(constraint))
						filteredItems.add(word);

				}

				result.count = filteredItems.size();
				result.values = filteredItems;
			} else {

				// An empty constraint returns originalList itself rather than a copy, so
				// afterwards list and originalList refer to the same object.
				synchronized (this) {
					result.values = originalList;
					result.count = originalList.size();
				}
			}

			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {

			// list is swapped first, then the ArrayAdapter's storage is cleared and refilled with
			// the same items, and the view is invalidated at the end.
			list = (ArrayList<Contact>) results.values;
			notifyDataSetChanged();

			clear();
			for (int i = 0, l = list.size(); i < l; i++)
				add(list.get(i));

			notifyDataSetInvalidated();
		}
	}
}
