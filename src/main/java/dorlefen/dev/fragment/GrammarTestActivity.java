/*
 * Runs a timed grammar test over questions loaded from the database for a category taken from the
 * host activity's intent. onCreateView reads the category and previous percentage, fills the list
 * through loadQuestions and starts a ten-minute countdown. The adapter reports each answer back
 * through requestupdate, which keeps the three choice flags of each GrammarVO in arr. The test
 * ends either when the user confirms through the next button or when the countdown finishes. Both
 * paths rebuild the adapter with its last flag true, score arr with getResult and getPercent, and
 * store the percentage only when it beats the saved one.
 */
package dorlefen.dev.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.adapter.GrammarTestAdapter;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.main.IPresener;
import dorlefen.dev.main.IViewMain;
import dorlefen.dev.vo.GrammarVO;

import java.util.ArrayList;
import java.util.List;

public class GrammarTestActivity extends Fragment implements IViewMain {
	private static final String GRAMMARTEST_AUTHORITY = "grammartest";
	private static final String GRAMMARTEST_SCHEME = "grammartest";
	public static final Uri GRAMMARTEST_URI = new Uri.Builder().scheme(
			GRAMMARTEST_SCHEME).authority(GRAMMARTEST_AUTHORITY).build();
	public static final String TAG = GrammarTestActivity.class.getSimpleName();
	private IPresener presenter;
	private GrammarTestAdapter adapter = null;
	/**
	 * Used only as the denominator in the text getResult returns; getPercent divides by the list
	 * size instead.
	 */
	private int numberquestion = 10;
	ListView lv;
	ListView lv1;
	int intPosition = 0;
	private List<GrammarVO> arr;
	ImageView ivNext;
	private Activity activity;
	private TextView tvCountDown;
	/**
	 * Static, so one timer reference is shared by every instance of this fragment; both
	 * end-of-test paths cancel it and then set it to null.
	 */
	public static CountDownTimer countdown;
	long totalTimeCountInMilliseconds;
	long timeBlinkInMilliseconds;
	boolean blink;
	DBHelper db1;
	ImageView ivStartTest;
	private RadioButton rb10;
	private RadioButton rb20;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.grammar_test_activity, container,
				false);
		// Lets this fragment run database calls on the UI thread, such as createDataBase and
		// loadQuestions, without StrictMode flagging them.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		activity = getActivity();
		presenter = new IPresener(this);
		db1 = new DBHelper(activity);
		// Failures of createDataBase are caught and set aside, so the view is still built.
		try {
			db1.createDataBase();
		} catch (Exception e) {
			e.getMessage();
		}
		// Ten minutes (600000 ms) for the whole test, with the blink phase covering the last 30000
		// ms.
		totalTimeCountInMilliseconds = 10 * 60 * 1000;
		timeBlinkInMilliseconds = 30 * 1000;

		arr = new ArrayList<GrammarVO>();
		lv = (ListView) v.findViewById(R.id.listView1);
		ivNext = (ImageView) v.findViewById(R.id.ivNextQuestion);
		tvCountDown = (TextView) v.findViewById(R.id.tvCountDown);
		ivNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String s = "";
				// The confirm text depends on the unanswered count, e.g. 3 blank questions give
				// "You have 3 unfinished questions.Are you sure?".
				int count = getNumberNotCheck();
				if (count > 0) {
					s = "You have " + count
							+ " unfinished questions.Are you sure?";
				} else {
					s = "Are you sure?";
				}
				new AlertDialog.Builder(getActivity())
						.setTitle("Finish Test")
						.setMessage(s.trim())
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										// The adapter is rebuilt with the flag true; loadQuestions
										// builds it with false.
										adapter = new GrammarTestAdapter(
												activity,
												R.layout.row_grammar_test, arr,
												presenter, true);
										lv.setAdapter(adapter);
										// Cancelling and nulling the shared timer stops further
										// ticks and lets onDestroyView skip its cancel.
										countdown.cancel();
										countdown = null;
										tvCountDown
												.setVisibility(View.GONE);
										tvCountDown.setText("");
										ivNext.setVisibility(View.GONE);
										String msg = getResult();
										double percent = getPercent();
										// Only an improvement is stored: with currentpercent 60.0
										// a score of 70.0 is saved, while 60.0 or 50.0 leaves the
										// database untouched.
										if (percent > currentpercent) {
											db1.updatePercent(id, percent);

										}
										AlertDialog.Builder alert = new AlertDialog.Builder(
												getActivity());
										alert.setTitle("Result Test");
										alert.setMessage(msg);
										alert.setNegativeButton("Cancel",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int whichButton) {

													}
												});
										alert.show();
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {

									}
								}).show();
			}
		});
		// The category and previous percentage arrive in a Bundle under Intent.EXTRA_INTENT;
		// without that Bundle no questions load, no timer starts and the next button and countdown
		// text are not made visible here.
		Bundle b = getActivity().getIntent()
				.getBundleExtra(Intent.EXTRA_INTENT);
		if (b != null) {
			id = b.getInt("cate");
			currentpercent = b.getDouble("percent");
			loadQuestions(id);
			ivNext.setVisibility(View.VISIBLE);
			tvCountDown.setVisibility(View.VISIBLE);
			// Ticks every 500 ms for 600000 ms, and each tick redraws the remaining time as
			// minutes and seconds.
			countdown = new CountDownTimer(totalTimeCountInMilliseconds, 500) {

				public void onTick(long leftTimeInMilliseconds) {

					long seconds = leftTimeInMilliseconds / 1000;

					// blink the countdown during the last seconds
					if (leftTimeInMilliseconds < timeBlinkInMilliseconds) {
						if (blink) {
							tvCountDown.setVisibility(View.VISIBLE);
						} else {
							tvCountDown.setVisibility(View.INVISIBLE);
						}
						// Flipping on every 500 ms tick makes the text alternate between visible
						// and invisible, each state lasting one tick.
						blink = !blink;
					}

					// Example: 125400 ms left gives 125 seconds, shown as "02:05".
					tvCountDown.setText(String.format("%02d", seconds / 60)
							+ ":" + String.format("%02d", seconds % 60));

				}

				public void onFinish() {
					// Same ending as the confirm dialog's Yes path, except that this result dialog
					// has no button.
					adapter = new GrammarTestAdapter(activity,
							R.layout.row_grammar_test, arr, presenter, true);
					lv.setAdapter(adapter);
					countdown.cancel();
					countdown = null;
					tvCountDown.setVisibility(View.GONE);
					tvCountDown.setText("");
					ivNext.setVisibility(View.GONE);
					String msg = getResult();
					double percent = getPercent();
					if (percent > currentpercent) {
						db1.updatePercent(id, percent);
					}
					AlertDialog.Builder alert = new AlertDialog.Builder(
							getActivity());
					alert.setTitle("Result Test");
					alert.setMessage(msg);
					alert.show();
				}

			};
			countdown.start();
		}
		return v;
	}

	/**
	 * Counts questions with none of the three choice flags set, e.g. 10 questions with 7 answered
	 * return 3.
	 */
	public int getNumberNotCheck() {
		int count = 0;
		for (int i = 0; i < arr.size(); i++) {
			GrammarVO vo = arr.get(i);
			if (!vo.isChecked1() && !vo.isChecked2() && !vo.isChecked3()) {
				count++;
			}

		}
		return count;
	}

	/**
	 * Adds one for each checked choice whose matching S value is 1; for example 7 such hits give
	 * "result :7/10", because the denominator is numberquestion, not arr.size().
	 */
	public String getResult() {
		int count = 0;
		for (int i = 0; i < arr.size(); i++) {
			GrammarVO vo = arr.get(i);
			if (vo.isChecked1() && vo.getS1() == 1) {
				count++;
			}
			if (vo.isChecked2() && vo.getS2() == 1) {
				count++;
			}
			if (vo.isChecked3() && vo.getS3() == 1) {
				count++;
			}

		}
		return "result :" + count + "/" + numberquestion;
	}

	/**
	 * Counts the same hits as getResult and returns them as a percentage of arr.size(), e.g. 7 of
	 * 10 gives 70.0; for an empty list the float division yields NaN, which fails the caller's
	 * greater-than test, so nothing is saved.
	 */
	public double getPercent() {
		int count = 0;
		for (int i = 0; i < arr.size(); i++) {
			GrammarVO vo = arr.get(i);
			if (vo.isChecked1() && vo.getS1() == 1) {
				count++;
			}
			if (vo.isChecked2() && vo.getS2() == 1) {
				count++;
			}
			if (vo.isChecked3() && vo.getS3() == 1) {
				count++;
			}
		}
		float g = (float) count / arr.size();
		return 100 * g;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes with any bits above the lower 16 set go to the superclass; the rest are
		// not handled here.
		int fragmentindex = requestCode >> 16;
		if (fragmentindex != 0) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
	}

	/**
	 * If the query throws, arr keeps its earlier list; an adapter is attached only when at least
	 * one question is present, and during the test its last flag is false.
	 */
	public void loadQuestions(int cate) {
		try {
			arr = db1.getGrammarTestByCate(cate);
		} catch (Exception e) {
			Log.i("category", String.valueOf(e.getMessage()));
		}
		if (arr.size() > 0) {
			adapter = new GrammarTestAdapter(activity,
					R.layout.row_grammar_test, arr, presenter, false);
			lv.setAdapter(adapter);
		}
	}

	/**
	 * Hides the keyboard using the window token of the activity's focused view, so some view must
	 * hold focus when this is called.
	 */
	public static void hideSoftKeyboard(Activity activity, int flags) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), flags);
	}
	int count;
	int currentFirstVisibleItem;
	boolean loadingMore = false;
	/**
	 * Category id and previous percentage, read from the intent Bundle and used when the test ends
	 * to decide whether to call updatePercent.
	 */
	int id = 0;
	double currentpercent = 0.0;

	public void FinishTest() {

	}

	/**
	 * A test that is left ends its countdown with its view.
	 */
	@Override
	public void onDestroyView() {
		// After either ending path the shared timer is already null, so only a still-running
		// countdown is cancelled here.
		if (countdown != null) {
			countdown.cancel();
		}
		super.onDestroyView();
	}

	@Override
	public void requestupdate(int position) {

	}

	@Override
	public Context getAppContext() {
		// Returns the host activity, which is null while the fragment is not attached.
		return getActivity();
	}

	@Override
	public void requestupdate(int position, int choice) {
		// Marks exactly one of the three choices for the question at position, e.g. choice 2 sets
		// only checked2, while any other choice value leaves the flags unchanged; the object is
		// written back and notifyDataSetChanged redraws the rows. Any exception, such as a
		// position outside the list, is caught and dropped.
		try {
			GrammarVO vo = arr.get(position);
			if (choice == 1) {
				vo.setChecked1(true);
				vo.setChecked2(false);
				vo.setChecked3(false);
			}
			if (choice == 2) {
				vo.setChecked1(false);
				vo.setChecked2(true);
				vo.setChecked3(false);
			}
			if (choice == 3) {
				vo.setChecked1(false);
				vo.setChecked2(false);
				vo.setChecked3(true);
			}
			arr.set(position, vo);
			adapter.notifyDataSetChanged();
		} catch (Exception ex) {

		}
	}


}
