/*
 * Lists Contact entries, each showing its word, its phonetic form between slashes and, when
 * intshow is 1, its HTML meanings. Each row has a remove button, which sends isFov to the
 * presenter and drops the row, and a read button, which speaks the word with TextToSpeech at a
 * rate read from the "setting" preferences. list holds what is displayed and originalList holds
 * the full set. CountryFilter matches lowercased substrings against originalList and copies the
 * result into both list and the ArrayAdapter's storage.
 */
package dorlefen.dev.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.text.Html;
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

public class MainAdapter extends ArrayAdapter<Contact> implements Filterable,TextToSpeech.OnInitListener {

	/**
	 * getCount and getView read this list; each filter result replaces it.
	 */
	private List<Contact> list;
	private float fSpeechVoice=1.0f;

	/**
	 * The source for every filter pass; removals take entries out of it so they stay gone after
	 * filtering.
	 */
	private List<Contact> originalList;
	private Context context;
	IPresener presenter;
	DBHelper db1;
	private SharedPreferences settings;
	private TextToSpeech tts;

	public MainAdapter(Context context, int textViewResourceId,
			List<Contact> orders,IPresener presenter) {
		super(context, textViewResourceId, orders);
		this.context = context;

		this.list = new ArrayList<Contact>();
		this.list.addAll(orders);

		originalList = new ArrayList<Contact>();
		originalList.addAll(orders);
		this.presenter=presenter;
		
		db1 = new DBHelper(context);
		
		// settings and tts are assigned only when createDataBase returns normally.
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
	 * Created once, on the first request, and then reused.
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
	
	/**
	 * Inner, non-static class; each holder is cached on its row view so a recycled row skips the
	 * lookups.
	 */
	public  class ViewHolder{
	 	TextView tvSword,tvmore,tvSphonetic;
	 	ImageButton ivRemove;
	 	
	 	Button ivRead;
	 }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Contact vo = list.get(position);
		final ViewHolder holder;
		

		// Only a newly inflated row creates a holder; a recycled row reuses the holder from its
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.row_main, null);

			holder.tvSword = (TextView) convertView.findViewById(R.id.tvSword);
			holder.tvSphonetic = (TextView) convertView.findViewById(R.id.tvSPhonetic);
			holder.ivRemove = (ImageButton) convertView.findViewById(R.id.ivRemove);
			
			holder.ivRead = (Button) convertView.findViewById(R.id.ivRead);
			holder.tvmore = (TextView) convertView.findViewById(R.id.tvSmeanings);
			
			convertView.setTag(holder);
			
		} else
			holder = (ViewHolder) convertView.getTag();
		
		holder.tvSword.setText(vo.getSword());

		holder.tvSphonetic.setText("/" + vo.getSphonetic() + "/");
		// Listeners are replaced on every bind so the click acts on the item and position now
		// shown, not on the item the view held before.
		holder.ivRemove.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// The presenter gets isFov here; the favourites adapter sends isnotFov. The row is
				// then removed from list and originalList.
				presenter.isFov(vo, position);
				list.remove(position);
				originalList.remove(vo);
				notifyDataSetChanged();

			}
		});
		
		holder.ivRead.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				try {
					// The rate is re-read on each click, defaulting to 1.0 when the key is absent
					// or reading fails.
					fSpeechVoice = settings.getFloat("floatvoice", 1.0f);
				}catch(Exception e){
					e.getMessage();
					fSpeechVoice=1.0f;
				}
				
				String text = vo.getSword().trim();
				tts.setSpeechRate(fSpeechVoice);
				// QUEUE_FLUSH stops any word still being spoken before starting this one.
				tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);

			}
		});
		// Not cached in the holder, so it is looked up on every bind.
		RelativeLayout ll = (RelativeLayout) convertView.findViewById(R.id.llDetails);
	

		if (vo.getIntshow() == 1) {
			// Each "');" sequence is removed before HTML parsing; for example "<i>a</i>');"
			// becomes "<i>a</i>".
			String full1 = vo.getSmeanings().replace("');", "");
			holder.tvmore.setText(Html.fromHtml(full1));

			ll.setVisibility(View.VISIBLE);
		} else {
			ll.setVisibility(View.GONE);
		}

		// Non-focusable buttons keep list item clicks reaching the row.
		holder.ivRead.setFocusable(false);
		holder.ivRemove.setFocusable(false);
		
		return convertView;
	}

	@Override
	public void onInit(int status) {
		// TTS is successfully initialized
		if (status == TextToSpeech.SUCCESS) {
			// Setting speech language
			tts.setLanguage(Locale.US);
		}

	}

	private class CountryFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// Lowercasing both the constraint and each word makes "Ca" match "cat" and "Scan".
			constraint = constraint.toString().toLowerCase();

			FilterResults result = new FilterResults();

			// if constraint is empty return the original names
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

				// Locks on the filter itself while handing back originalList, the list object
				// itself, which list will then share.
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

			// The displayed list is swapped, then the ArrayAdapter's storage is cleared and
			// refilled with the same items before invalidating.
			list = (ArrayList<Contact>) results.values;
			notifyDataSetChanged();

			clear();
			for (int i = 0, l = list.size(); i < l; i++)
				add(list.get(i));

			notifyDataSetInvalidated();
		}
	}
}
