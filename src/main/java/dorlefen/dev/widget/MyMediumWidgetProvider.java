/*
 * Fills the medium home-screen widget with one word from the database: the word goes into one text
 * view and its meaning, parsed as HTML, into another. onUpdate builds the RemoteViews, the fill
 * step sets the text and the click intents, and pushWidgetUpdate applies the views to every
 * instance of this provider. The button intents broadcast actions that a separate receiver
 * handles.
 */
package dorlefen.dev.widget;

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

public class MyMediumWidgetProvider extends AppWidgetProvider {

	private RemoteViews remoteViews;
	private DBHelper db;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		db = new DBHelper(context);
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.widget_demo);
		// This call already pushes the filled views once; the widget_button listener is then set
		// again and the views are pushed a second time.
		updateWidgetPictureAndButtonListener(context);
		remoteViews.setOnClickPendingIntent(R.id.widget_button,
				buildButtonPendingIntent(context));
		pushWidgetUpdate(context, remoteViews);
	}

	private void updateWidgetPictureAndButtonListener(Context context) {
		db = new DBHelper(context);

		List<Contact> arr = db.getWordWidget();
		// Only the first returned row is shown, so an empty list throws here.
		String content = arr.get(0).getSmeanings();

		// Removes every "');" sequence from the stored meaning before it is parsed as HTML.
		content = content.replace("');", "");

		remoteViews.setTextViewText(R.id.textView1, arr.get(0).getSword());
		remoteViews.setTextViewText(R.id.textView2,
				Html.fromHtml(content));
		remoteViews.setOnClickPendingIntent(R.id.widget_button,
				buildButtonPendingIntent(context));
		remoteViews.setOnClickPendingIntent(R.id.btn_next,
				read(context, arr.get(0).getSword()));
		pushWidgetUpdate(context.getApplicationContext(), remoteViews);
	}

	public static PendingIntent buildButtonPendingIntent(Context context) {

		Intent intent = new Intent();
		intent.setAction("app.free.grammarbooken_malay.intent.action.CHANGE_PICTURE");

		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static PendingIntent read(Context context, String sword) {

		Intent intent = new Intent();
		intent.setAction("app.free.grammarbooken_malay.intent.action.READ");
		intent.putExtra("sword", sword);
		// The action and request code are the same on every call, so FLAG_UPDATE_CURRENT makes the
		// newest word replace the sword extra of the existing PendingIntent.
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static void pushWidgetUpdate(Context context,
			RemoteViews remoteViews) {
		// Targets every instance of this provider, not only the ids passed to onUpdate.
		ComponentName myWidget = new ComponentName(context,
				MyMediumWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(myWidget, remoteViews);
	}
}
