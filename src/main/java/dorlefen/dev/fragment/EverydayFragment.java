/*
 * Shows daily words in batches from `get5Row` through a MainAdapter, rebuilding the adapter
 * whenever a new batch is loaded. Tapping a row flips its `intshow` flag and redraws the list. The
 * next button loads another batch. As the presenter's view, the fragment is told of a removed row
 * through `requestupdate`. It then drops that row, refreshes the count label, and once the batch
 * is empty fetches a new one in a background task behind a progress dialog.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.adapter.MainAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.main.IPresener;
import dorlefen.dev.main.IViewMain;
import dorlefen.dev.vo.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code Fragment} that contain information.
 * 
 */
public class EverydayFragment extends Fragment implements IViewMain
{
	
	private static final String EVERYDAY_SCHEME = "everyday";
	private static final String EVERYDAY_AUTHORITY = "everyday";
	public static final Uri EVERYDAY_URI = new Uri.Builder().scheme(EVERYDAY_SCHEME).authority(EVERYDAY_AUTHORITY).build();
	public static final String TAG = EverydayFragment.class.getSimpleName();
	private Activity activity;
	ListView lv;
	Cursor c ;
	List<Contact> arr;
	int intPosition= 0;
	private static String strAlpha = "";
	private MainAdapter adapter = null;
	DBHelper db1;
	IPresener presenter;
	private Button btnBack;
	private ImageButton btnNext,btnVoice,buttonClear;
	private int REQUEST_CODE = 2;
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=  inflater.inflate(R.layout.everyday_main, container, false);
		
		// Allowing everything means database work such as `getData` on the main thread is not
		// flagged by StrictMode.
		StrictMode.ThreadPolicy policy= new
		StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		activity = getActivity();
		btnBack = (Button)v.findViewById(R.id.btnBack);
		// The presenter gets this fragment as its view and is given to every adapter built here.
		presenter = new IPresener(this);
		db1 =new DBHelper(activity);
		arr= new ArrayList<Contact>();	
		lv = (ListView) v.findViewById(R.id.listView1);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setFocusable(false);
		lv.setFocusableInTouchMode(false);
		lv.setClickable(false);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Contact vo = arr.get(position);
				// A flag of 0 becomes 1 and any other value becomes 0, so 1 and 2 both become 0.
				if(vo.getIntshow()==0){vo.setIntshow(1);}
    			else{vo.setIntshow(0);}
    			arr.set(position, vo);
	            adapter.notifyDataSetChanged();
			}
		});
		btnNext = (ImageButton)v.findViewById(R.id.btnNext);
		btnNext.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			getData();
			}
		});
		btnBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
			}
		});
		getData();
		return v;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
	/**
	 * Each call fetches a new batch and builds a new adapter on it; if the fetch fails, an empty
	 * list is shown instead.
	 */
	public void getData()
	{
		try
		{
			arr = db1.get5Row();
		}
		catch(Exception e)
		{
			Log.i("category", String.valueOf(e.getMessage()));
			arr= new ArrayList<Contact>();
		}
		adapter = new MainAdapter(activity,R.layout.row_main,arr,presenter);
		lv.setAdapter(adapter);
	}

	@Override
	public void requestupdate(int position)
	{
			// The row is removed by the position the presenter reports.
			arr.remove(position);
			try
			{
				int count = db1.countisread();
				TextView textView = (TextView)activity.findViewById(R.id.tvCount);
				// The label shows 3141 minus the count returned, so a count of 141 shows "3000";
				// any failure here, such as a missing label, is swallowed.
				textView.setText(String.valueOf(3141 - count));
			}
			catch (Exception e)
			{
			
			}
	    // A new batch is fetched only when the last row of the current batch has been removed.
	    if(arr.size()==0)
	    new getContent().execute("");
	}

	@Override
	public Context getAppContext()
	{
		return activity;
	}
	
	
	class getContent extends AsyncTask<String, String, List<Contact>> 
	{
			ProgressDialog dialog;
	
			protected void onPreExecute(){
					dialog = new ProgressDialog(activity);
					dialog.setMessage("vui lòng đợi...");
					dialog.setCancelable(true);
					dialog.show();
			}

			@Override
			protected List<Contact> doInBackground(String... params)
			{
				try
				{
					// The task writes `arr` directly, and `onPostExecute` builds the adapter from
					// `arr` rather than from `result`.
					arr = db1.get5Row();
				}
				catch(Exception e)
				{
					Log.i("category", String.valueOf(e.getMessage()));
					arr= new ArrayList<Contact>();
				}
			return arr;
			}
				
			protected void onPostExecute(List<Contact> result){
					super.onPostExecute(result);
					// The dialog can be cancelled, so it is dismissed only if it is still showing.
					if(dialog.isShowing()){
						dialog.dismiss();
					}
					adapter = new MainAdapter(activity,R.layout.row_main,arr,presenter);
					lv.setAdapter(adapter);
				}
			 
			 
			 protected void onCancelled(){
				
			 }
	}

	@Override
	public void requestupdate(int pos, int actionID)
	{
	}
}
