/*
 * Shows a filterable list of saved words, each row with its phonetic spelling, a remove button, a
 * read-aloud button and a meanings panel. Rows are drawn from `list`, which the remove button
 * shrinks and the filter replaces. A remove first calls the presenter and then drops the row. The
 * filter matches a case-insensitive substring of the word against `originalList`. One speech
 * engine is made in the constructor and set to US English in `onInit`, and each read tap reapplies
 * the speech rate stored in preferences.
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

/**
 * Adapter for passed-word rows. `list` is what is shown and counted. `originalList` is the source
 * that filtering searches. Both start as separate copies of `orders` that share the same Contact
 * objects.
 */
public class PassAdapter extends ArrayAdapter<Contact> implements Filterable , TextToSpeech.OnInitListener {
    private Context context;
    private List<Contact> list;
    private List<Contact> originalList;
    CountryFilter filter;  
    private SharedPreferences settings;
    /**
     * Speech rate for `setSpeechRate`; it falls back to 1.0 whenever reading the stored rate
     * throws.
     */
    private float fSpeechVoice = 1.0f;
    DBHelper db1;
    IPresener presenter;
    private final int  red= R.color.red ;
    private final int  orange= R.color.orange;
    private final int  blue= R.color.blue;
    private final int  yellow= R.color.yellow; 
    private final int  black= R.color.black;
	private TextToSpeech tts;
	
    public PassAdapter(Context context, int textViewResourceId, List<Contact> orders,IPresener presenter) {
        super(context, textViewResourceId, orders);
        this.context = context;
        this.presenter=presenter;
        // Copies are taken so that removing or filtering changes these two lists rather than the
        // `orders` list handed to the superclass.
        list = new ArrayList<Contact>();
        list.addAll(orders);
        originalList = new ArrayList<Contact>();
        originalList.addAll(orders);
        db1 =new DBHelper(context);
        // `settings` and `tts` are set only after `createDataBase` returns; if it throws, both
        // stay null and only the rate is reset.
        try {
            db1.createDataBase();
            settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // The engine starts asynchronously and reports back through this adapter's `onInit`.
            tts = new TextToSpeech(this.context, this); 
        }
         catch(Exception e)
         {
            e.getMessage();
            fSpeechVoice=1.0f;
         }
    }
 
    /**
     * Holder for the list items.
     */
    static class ViewHolder{
        TextView tvSword;
        TextView tvSphonetic;
        TextView tvSsummary;
        ImageButton ivRemove;
        Button ivRead;
    }
 
	/**
	 * Built on first request and reused after that, so filter state lasts as long as the adapter.
	 */
	public Filter getFilter() {
        if (filter == null){
            filter = new CountryFilter();
        }
        return filter;
    }
	
	/**
	 * The count comes from `list`, so removals and filter results decide how many rows appear, not
	 * the superclass's items.
	 */
	public int getCount() {
		return list.size();
	}
	public long getItemId(int position) {
		return position;
	}
	
	/**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The row's data comes from `list` at this position; the listeners below capture both `vo`
        // and `position`.
        final Contact vo = list.get(position);
        
        // A recycled row view is reused; a new one is inflated only when none is supplied.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_favo, null);
        }
        
        // A fresh holder is made on every bind and never stored on the view, so each lookup runs
        // again each time.
        holder = new ViewHolder();
        holder.tvSword =  (TextView) convertView.findViewById(R.id.tvSword);
        holder.tvSword.setText(vo.getSword());
        
        holder.tvSphonetic =  (TextView) convertView.findViewById(R.id.tvSPhonetic);
        // The phonetic text is wrapped in slashes, so "ab" is shown as "/ab/".
        holder.tvSphonetic.setText("/"+vo.getSphonetic()+"/");
        holder.ivRemove =  (ImageButton) convertView.findViewById(R.id.ivRemove);
        // The presenter is told first, with the item and the position captured when the row was
        // bound. Then the row is dropped from `list` and `originalList`.
        holder.ivRemove.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View view) {
        		presenter.isFov(vo,position);
        		list.remove(position);
        		originalList.remove(vo);
                notifyDataSetChanged();
        	}
        });
        
        holder.ivRead =  (Button) convertView.findViewById(R.id.ivRead);
        holder.ivRead.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View view) {
        		try {
        		// The rate is read again on every tap, so a changed setting applies to the next
        		// tap; a failed read falls back to 1.0.
        		fSpeechVoice = settings.getFloat("floatvoice", 1.0f);
				} catch(Exception e)
    	         {
    	            e.getMessage();
    	            fSpeechVoice=1.0f;
    	         }
        		String input = vo.getSword().trim();
        		tts.setSpeechRate(fSpeechVoice);
    	     	// QUEUE_FLUSH drops anything still queued, so only this word is spoken.
    	     	tts.speak(input, TextToSpeech.QUEUE_FLUSH, null);
        	}
        });
        
        RelativeLayout ll = (RelativeLayout)convertView.findViewById(R.id.llDetails);
        TextView tvmore = (TextView) convertView.findViewById(R.id.tvSmeanings);

        // Only an `intshow` of 1 shows the meanings panel; any other value hides it.
        if (vo.getIntshow() == 1) {
        	// Every "');" sequence is removed before the HTML is rendered, so "<b>x</b>');"
        	// becomes "<b>x</b>".
        	String str = vo.getSmeanings().replace("');","");
        	tvmore.setText(Html.fromHtml(str));
				ll.setVisibility(View.VISIBLE);
			} 
        else {
        	ll.setVisibility(View.GONE);
			}
        // Non-focusable buttons leave row clicks to the ListView.
        holder.ivRead.setFocusable(false);
        holder.ivRemove.setFocusable(false);
        return convertView;
        
    }

    public void onInit(int status)
    {
    	if (status == TextToSpeech.SUCCESS) {
			
			// A missing or unsupported language is only logged; later `speak` calls still happen.
			int result = tts.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			} 
		} 
    	else {
			Log.e("TTS", "Initilization Failed!");
		}
    }
    
    private class CountryFilter extends Filter
    {
    	protected FilterResults performFiltering(CharSequence constraint) {
    		// The query is lowercased once so that it compares case-insensitively with each
    		// lowercased word; "AP" matches "apple".
    		constraint = constraint.toString().toLowerCase();
	    	FilterResults result = new FilterResults();
	            if(constraint != null && constraint.toString().length() > 0)
	            {
	                    ArrayList<Contact> filteredItems = new ArrayList<Contact>();
	                    for(int i = 0, l = originalList.size(); i < l; i++)
	                    {
	                            Contact word = originalList.get(i);
	                            if(word.getSword().toLowerCase().contains(constraint))
	                            filteredItems.add(word);
	                    }
	                    result.count = filteredItems.size();
	                    result.values = filteredItems;
	            }
	            else
	            {
	                    // An empty query returns `originalList` itself, not a copy, so once
	                    // published `list` and `originalList` are the same object.
	                    synchronized(this)
	                    {
	                            result.values = originalList;
	                            result.count = originalList.size();
	                    }
	            }
	            return result;
    	}
	
	    @SuppressWarnings("unchecked")
	    protected void publishResults(CharSequence constraint, FilterResults results) {
	            // `list` takes the results, and the superclass's items are cleared and refilled
	            // with the same rows so they stay in step with `list`.
	            list = (ArrayList<Contact>)results.values;
	            notifyDataSetChanged();
	            clear();
	            for(int i = 0, l = list.size(); i < l; i++)
	            add(list.get(i));
	            notifyDataSetInvalidated();
	    }
	}
}
