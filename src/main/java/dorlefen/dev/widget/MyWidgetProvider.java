/*
 * Drives the main widget: each update shows one word and its HTML meaning and wires three buttons
 * to broadcasts for next word, read aloud and finish, which MyWidgetIntentReceiver handles.
 * onUpdate also schedules a repeating alarm that sends the same next-word broadcast, so the
 * content changes without user input. pushWidgetUpdate applies the views to every instance of this
 * provider, and the receiver calls these static helpers for its own refreshes.
 */
package dorlefen.dev.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.RemoteViews;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.main.DBHelper;
import dorlefen.dev.vo.Contact;

import java.util.List;

public class MyWidgetProvider extends AppWidgetProvider {

	private RemoteViews remoteViews;
	private DBHelper db;
	/**
	 * This is the interval between alarm refreshes: 300 s times 1000 gives 300000 ms, or five
	 * minutes.
	 */
	private long refreshSeconds = 300;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		db = new DBHelper(context);
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.widget_demo);
		updateWidgetPictureAndButtonListener(context);
		remoteViews.setOnClickPendingIntent(R.id.widget_button,
				buildButtonPendingIntent(context));
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// refresh the widget content every refreshSeconds seconds
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000
				* 3), (refreshSeconds * 1000),
				buildButtonPendingIntent(context));

		pushWidgetUpdate(context, remoteViews);
	}

	private void updateWidgetPictureAndButtonListener(Context context) {
		db = new DBHelper(context);

		List<Contact> arr = db.getWordWidget();
		// Only the first row is used, so an empty list throws here.
		String content = arr.get(0).getSmeanings();

		content = content.replace("');", "");

		content = "<b>" + arr.get(0).getSword() + "</b><br>" + content;
		remoteViews.setTextViewText(R.id.textView1, Html.fromHtml(content));
		remoteViews.setOnClickPendingIntent(R.id.widget_button,
				buildButtonPendingIntent(context));
		remoteViews.setOnClickPendingIntent(R.id.btn_next,
				read(context, arr.get(0).getSword()));
		remoteViews.setOnClickPendingIntent(R.id.btnFinish,
				isFinish(context, arr.get(0).get_id()));

		pushWidgetUpdate(context.getApplicationContext(), remoteViews);
	}

	public static PendingIntent buildButtonPendingIntent(Context context) {

		Intent intent = new Intent();
		intent.setAction("app.free.grammarbooken_malay.intent.action.CHANGE_PICTURE");

		// All builders share request code 0 but differ in action, so each yields its own
		// PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras when the same action is built
		// again.
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static PendingIntent read(Context context, String sword) {

		Intent intent = new Intent();
		intent.setAction("app.free.grammarbooken_malay.intent.action.READ");
		intent.putExtra("sword", sword);
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static PendingIntent isFinish(Context context, int id) {

		Intent intent = new Intent();
		intent.setAction("app.free.grammarbooken_malay.intent.action.FINISH");
		// The receiver reads this back with a default of 0.
		intent.putExtra("id", id);
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static void pushWidgetUpdate(Context context,
			RemoteViews remoteViews) {
		ComponentName myWidget = new ComponentName(context,
				MyWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(myWidget, remoteViews);
	}
}
