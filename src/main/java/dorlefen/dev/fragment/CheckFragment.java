/*
 * Runs a spelling quiz over the words returned by `getDataCheck`, stepping through them with
 * `index`. With fewer than five words, a dialog that cannot be cancelled offers to switch to the
 * daily word screen. Otherwise a greeting sound plays. Check compares the typed text with the
 * current word, plays a right or wrong sound, blinks the smiley, and on a match marks the word in
 * the database. Answer fills the answer panel. Next moves to the next word, reloads the list once
 * the end is passed, and speaks the word. The speech engine is created with the view and shut down
 * with it.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.main.DBHelper;
import dorlefen.dev.main.MainActivity;
import dorlefen.dev.vo.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * {@code Fragment} that contain information.
 * 
 */
public class CheckFragment extends Fragment implements
		TextToSpeech.OnInitListener
{
	private DBHelper  db ;
	/**
	 * Words under test; the whole list is replaced from the database each time `index` runs past
	 * its end.
	 */
	List<Contact> listcheck;
	/**
	 * Index of the current word in `listcheck`. Every button handler reads
	 * `listcheck.get(index)`, so it has to stay below the list size.
	 */
	private int index=0;
	private EditText etInputWord;
	private ImageView ivReadTextCheck;
	private ImageView ivSmile;
	private TextView tvSpell,tvSword,tvSmear;
	private LinearLayout llAnswer;
	public static final String TAG = CheckFragment.class.getSimpleName();
	private TextToSpeech myTTS;
	private float fSpeechVoice = 1.0f;
	/**
	 * Each sound gets a new player that releases itself on completion; this field holds only the
	 * most recent one.
	 */
	private MediaPlayer mPlayer;
	/**
	 * Built at the end of `onCreateView` and restarted on the smiley after every check.
	 */
	private AlphaAnimation anim ;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		
		View v = inflater.inflate(R.layout.check_main, container, false);
		etInputWord = (EditText)v.findViewById(R.id.etInputWord);
		ivReadTextCheck = (ImageView)v.findViewById(R.id.ivReadTextCheck);
		ivSmile= (ImageView) v.findViewById(R.id.ivSmile);
		tvSpell = (TextView)v.findViewById(R.id.tvAnwerSpell);
		tvSword = (TextView)v.findViewById(R.id.tvAnwerSword);
		tvSmear= (TextView)v.findViewById(R.id.tvSmear);
		llAnswer= (LinearLayout)v.findViewById(R.id.llAnswer);
		// The answer panel starts hidden and is shown only by the answer button.
		llAnswer.setVisibility(LinearLayout.GONE);
		// The engine is ready only after `onInit` runs, where the language is set.
		myTTS = new TextToSpeech(getActivity(), this);
		db= new DBHelper(getActivity());
		listcheck= new ArrayList<Contact>();
		// The empty list created just above is replaced by the database result.
		listcheck=db.getDataCheck();
		// The threshold is 5: four words bring up the dialog, five play the greeting. The buttons
		// below are wired in both cases.
		if(listcheck.size()<5){
		AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
		.create();
		alertDialog.setTitle("Message");
		alertDialog.setMessage("There are not enough words, you need have 5 words in Oxford Complete");
		alertDialog.setIcon(R.drawable.social_send_now);
		alertDialog.setCancelable(false);
		alertDialog.setButton("Học thêm từ", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				Activity a = getActivity();
				// The dialog button switches screens only when the host is a MainActivity; with
				// any other host the tap does nothing.
				if (a instanceof MainActivity)
				{
					MainActivity mainActivity = (MainActivity) a;
					mainActivity.updateContent(EverydayFragment.EVERYDAY_URI);
				}
			}
		});
		// show alert
		alertDialog.show();
		}
		else{
		mPlayer = MediaPlayer.create(getActivity(),R.raw.hello);
		mPlayer.start();
		mPlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener(){
		public void onCompletion(MediaPlayer mp)
		{
		// Each player is released when its sound finishes.
		mp.release();
		}});
		}
		v.findViewById(R.id.btnCheck).setOnClickListener(new View.OnClickListener()
		{		
			@Override
			public void onClick(View v)
			{
				// Any answer still shown is cleared before the new attempt is judged.
				hideAnswer();
				try
				{	
					// `getCurrentFocus` returns null when no view has focus; the exception that
					// causes is swallowed and the handler carries on.
					InputMethodManager inputManager = (InputMethodManager)  getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 			 
	                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);	
				}
				catch (Exception e)
				{
					
				}
			String input = etInputWord.getText().toString().trim();
			String word = listcheck.get(index).getSword().trim();
			// Both sides are trimmed, but the match is exact and case-sensitive, so "Apple" typed
			// for "apple" is judged wrong.
			if (word.equals(input))
			{
				mPlayer = MediaPlayer.create(getActivity(),R.raw.dung);
				mPlayer.start();
				mPlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener(){
				public void onCompletion(MediaPlayer mp)
				{
				mp.release();
				}});
				ivSmile.setImageResource(R.drawable.dung);
				ivSmile.startAnimation(anim);
				// Only a correct answer updates the database, by the word's id; `listcheck` keeps
				// the word until the next reload.
				db.updateIsCheckById(listcheck.get(index).get_id());
				
				
			}
			else
			{
				
				mPlayer = MediaPlayer.create(getActivity(),R.raw.sai);
				mPlayer.start();
				mPlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener(){
				public void onCompletion(MediaPlayer mp)
				{
				mp.release();
				}});
				ivSmile.setImageResource(R.drawable.sai);
				ivSmile.startAnimation(anim);
			}
			}
		});
		v.findViewById(R.id.btnAnwer).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				showAnswer();
				try
				{
					InputMethodManager inputManager = (InputMethodManager)  getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 			 
	                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);	
				}
				catch (Exception e)
				{
					
				}
			// The answer comes from the current word. Its meaning has "');" stripped and is
			// rendered as HTML, as in the list adapter.
			tvSpell.setText("/"+listcheck.get(index).getSphonetic()+"/");
			tvSword.setText(listcheck.get(index).getSword());
			String strS = listcheck.get(index).getSmeanings().replace("');","");
			tvSmear.setText(Html.fromHtml(strS));
			}
		});
		v.findViewById(R.id.btnNextWorld).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				etInputWord.setText("");
				hideAnswer();
				try
				{
					InputMethodManager inputManager = (InputMethodManager)  getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 			 
	                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);	
				}
				catch (Exception e)
				{
					
				}
				
			// With five words and `index` at 4, the step makes it 5, which reloads the list and
			// resets `index` to 0.
			index = index + 1;
			ivSmile.setImageResource(R.drawable.khoitao);
			if(index>=listcheck.size(	))
    		  {
    			  listcheck= db.getDataCheck();
    			  index=0;
    			  // An empty reload shows the dialog. The `get(0)` below then throws inside the
    			  // try, so nothing is spoken.
    			  if(listcheck.size()==0){
    					AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
    					.create();
    					alertDialog.setTitle("Thông Báo");
    					alertDialog.setMessage("Số lượng từ yêu thích đã hết vui lòng học thêm");
    					alertDialog.setIcon(R.drawable.social_send_now);
    					alertDialog.setCancelable(false);
    					alertDialog.setButton("Học thêm từ", new DialogInterface.OnClickListener()
    					{
    						public void onClick(DialogInterface dialog, int which)
    						{
    							Activity a = getActivity();
    							if (a instanceof MainActivity)
    							{
    								MainActivity mainActivity = (MainActivity) a;
    								mainActivity.updateContent(EverydayFragment.EVERYDAY_URI);
    							}
    						}
    					});
    					// show alert
    					alertDialog.show();
				
			}
    		  }
    		try{
			String input = listcheck.get(index).getSword();
			 // The rate is fetched again before each word is spoken, so a new setting takes effect
			 // on the next word.
			 fSpeechVoice = Utils.getSpeechRate(getActivity());
			 myTTS.setSpeechRate(fSpeechVoice);
			 myTTS.speak(input.trim(), TextToSpeech.QUEUE_FLUSH, null);

			 }
			 catch(Exception ex){}
			}
		});
		ivReadTextCheck.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				hideAnswer();
				try
				{
					InputMethodManager inputManager = (InputMethodManager)  getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 			 
	                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);	
				}
				catch (Exception e)
				{
					
				}
				// Unlike the next button, this read runs outside any try, so `index` must point
				// into `listcheck`.
				String input = listcheck.get(index).getSword();
				 fSpeechVoice = Utils.getSpeechRate(getActivity());
				 myTTS.setSpeechRate(fSpeechVoice);
				 myTTS.speak(input.trim(), TextToSpeech.QUEUE_FLUSH, null);
			}
		});
		v.findViewById(R.id.ivCheckCLearText).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Clearing resets the input and the smiley but leaves the answer panel as it is.
				etInputWord.setText("");	
				ivSmile.setImageResource(R.drawable.khoitao);
				
			}
		});
		
		try {
			// Alpha goes from 1 to 0 in 300 ms, then repeats 3 times in reverse, which gives 4
			// passes and 1200 ms: out, in, out, in.
			anim = new AlphaAnimation(1.0f, 0.0f);
			anim.setDuration(300); 
	        anim.setInterpolator(new LinearInterpolator());
	        anim.setRepeatCount(3); 
	        anim.setRepeatMode(Animation.REVERSE);
	        // This start makes the smiley blink when the screen opens; the check handler reuses
	        // the same animation.
	        ivSmile.startAnimation(anim);
			}
			catch(Exception ss){}
		return v;
	}
	
	/**
	 * {@link Uri} that identifies this fragment.
	 */
	private static final String CHECK_SCHEME = "menu";
	private static final String CHECK_AUTHORITY = "check";
	
	public static final Uri CHECK_URI = new Uri.Builder()
			.scheme(CHECK_SCHEME).authority(CHECK_AUTHORITY).build();

	public void onInit(int status)
	{
		if (status == TextToSpeech.SUCCESS) {
			
			int result = myTTS.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			} 
		} 
		else {
			Log.e("TTS", "Initilization Failed!");
		}
		
	}
		 
	private int MY_DATA_CHECK_CODE = 0;

	/**
	 * The speech engine is made with the view, so it is shut down with it.
	 */
	@Override
	public void onDestroyView() {
		myTTS.shutdown();
		super.onDestroyView();
	}
	
	public void showAnswer()
	{
		llAnswer.setVisibility(LinearLayout.VISIBLE);
	}
	
	/**
	 * The text fields are blanked as well, so an earlier answer cannot show up the next time the
	 * panel opens.
	 */
	public void hideAnswer()
	{
		llAnswer.setVisibility(LinearLayout.GONE);
		tvSpell.setText("");
		tvSword.setText("");
		tvSmear.setText("");
	}
}
