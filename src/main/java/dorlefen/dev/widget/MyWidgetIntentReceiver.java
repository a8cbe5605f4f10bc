/*
 * Handles the broadcasts sent by the widget buttons and by the alarm. CHANGE_PICTURE reloads a
 * word into the main widget, and FINISH marks the word's record by id and then reloads. READ
 * starts a TextToSpeech engine whose onInit callback speaks the word saved in the text field.
 * Reloading uses MyWidgetProvider's static intent builders and pushes to MyWidgetProvider
 * instances, so the medium widget is not refreshed here.
 */
package dorlefen.dev.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.Html;
import android.widget.RemoteViews;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.fragment.Utils;
import dorlefen.dev.main.DBHelper;
import dorlefen.dev.vo.Contact;

import java.util.List;
import java.util.Locale;

public class MyWidgetIntentReceiver extends BroadcastReceiver implements
		OnInitListener {

	private TextToSpeech tts;

	private static final String ACTION_CHANGE_PICTURE = "app.free.grammarbooken_malay.intent.action.CHANGE_PICTURE";
	private static final String ACTION_READ = "app.free.grammarbooken_malay.intent.action.READ";
	private static final String ACTION_FINISH = "app.free.grammarbooken_malay.intent.action.FINISH";
	private String text;
	RemoteViews remoteViews;
	private DBHelper db;
	private static int clickCount = 0;
	/**
	 * Kept so that onInit, which gets no context, can read the speech rate.
	 */
	private Context ct;

	@Override
	public void onReceive(Context context, Intent intent) {
		ct = context;
		if (intent.getAction().equals(ACTION_CHANGE_PICTURE)) {
			updateWidgetPictureAndButtonListener(context);
		}

		if (intent.getAction().equals(ACTION_READ)) {
			// A new engine is created for each READ broadcast; speaking waits for onInit, which
			// uses the text stored on the next line.
			tts = new TextToSpeech(context.getApplicationContext(), this);
			text = intent.getStringExtra("sword");
		} 
		if (intent.getAction().equals(ACTION_FINISH)) {
			try {
				// Defaults to 0 if the intent carries no id.
				int id = intent.getIntExtra("id", 0);
				db = new DBHelper(context);
				db.updatefavbyid(id);
			} catch (Exception e) {
				e.getMessage();
			}
			updateWidgetPictureAndButtonListener(context);
		}

	}

	private void updateWidgetPictureAndButtonListener(Context context) {
		db = new DBHelper(context);

		List<Contact> arr = db.getWordWidget();
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.widget_demo);
		String content = arr.get(0).getSmeanings();
		content = content.replace("');", "");
		// For the word "run" and the meaning "to move');", this gives "<b>run</b><br>to move".
		content = "<b>" + arr.get(0).getSword() + "</b><br>" + content;
		remoteViews.setTextViewText(R.id.textView1, Html.fromHtml(content));
		remoteViews.setOnClickPendingIntent(R.id.widget_button,
				MyWidgetProvider.buildButtonPendingIntent(context));
		remoteViews.setOnClickPendingIntent(R.id.btn_next, MyWidgetProvider.read(context,
				arr.get(0).getSword()));
		remoteViews.setOnClickPendingIntent(R.id.btnFinish, MyWidgetProvider.isFinish(
				context, arr.get(0).get_id()));

		MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), remoteViews);
	}
	
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			int result = tts.setLanguage(Locale.US);

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
			} else {

			}
			// Blank text is not spoken. The speech rate falls back to 1 if reading it throws, and
			// QUEUE_FLUSH drops any speech still queued.
			if (!text.trim().equals("")) {
				float speechRate = 1;
				try {
					speechRate = Utils.getSpeechRate(ct);
				} catch (Exception e) {
				}
				tts.setSpeechRate(speechRate);
				tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
			}
		}
	}

}
