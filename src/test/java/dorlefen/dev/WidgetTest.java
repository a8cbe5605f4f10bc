/*
 * Places the small and medium widgets through Robolectric's widget manager and checks their text
 * against the word table. The Launcher shadow, registered with @Config, turns a provider-wide
 * update into an update of every widget id, so getViewFor reflects each button press.
 */
package dorlefen.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.RemoteViews;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.widget.MyMediumWidgetProvider;
import dorlefen.dev.widget.MyWidgetProvider;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The launcher places the widgets (the app has started once and copied its database).
 */
@Config(shadows = WidgetTest.Launcher.class)
public class WidgetTest extends AppTest {

	/**
	 * The launcher's part that Robolectric leaves out: updateAppWidget(ComponentName, views) redraws
	 * every widget of that provider, as a device does.
	 */
	@Implements(AppWidgetManager.class)
	public static class Launcher extends ShadowAppWidgetManager {
		/**
		 * getAppWidgetIds gives the ids made by createWidget for this provider, and the id-array
		 * overload applies the views to each of them.
		 */
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	/**
	 * Takes the type 1 row's content and strips every tag, so "<b>n.</b> buku" becomes "n. buku"
	 * and can be compared with the widget's plain text.
	 */
	private String meaning(String sword) {
		return select("SELECT content FROM word WHERE sword = ? AND type = 1", sword).replaceAll("<[^>]+>", "");
	}

	private void pressAndSpeak(View widget, String sword) {
		widget.findViewById(R.id.btn_next).performClick();
		settle();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The shadow never starts the engine by itself; reporting SUCCESS to the init listener by
		// hand must make the widget speak, or the check below fails.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(sword, shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void theSmallWidgetShowsAWordToLearnAndItsButtonsChangeReadAndFinishIt() {
		ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(activity));
		int id = launcher.createWidget(MyWidgetProvider.class, R.layout.widget_demo);
		// The small widget puts the word and its meaning in one view, split at the newline into
		// shown[0] and shown[1].
		String[] shown = text(launcher.getViewFor(id), R.id.textView1).split("\n");
		assertEquals(meaning(shown[0]), shown[1]);

		launcher.getViewFor(id).findViewById(R.id.widget_button).performClick();
		settle();
		shown = text(launcher.getViewFor(id), R.id.textView1).split("\n");
		assertEquals(meaning(shown[0]), shown[1]);
		pressAndSpeak(launcher.getViewFor(id), shown[0]);

		// Finishing must set the word's type to 0 and move the widget on to a different word whose
		// meaning still matches.
		launcher.getViewFor(id).findViewById(R.id.btnFinish).performClick();
		settle();
		assertEquals(0, type(shown[0]));
		String[] next = text(launcher.getViewFor(id), R.id.textView1).split("\n");
		assertNotEquals(shown[0], next[0]);
		assertEquals(meaning(next[0]), next[1]);
	}

	@Test
	public void theMediumWidgetShowsTheWordAndItsMeaningApartAndReadsIt() {
		ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(activity));
		// The medium widget shows the word in textView1 and its meaning apart in textView2.
		View widget = launcher.getViewFor(launcher.createWidget(MyMediumWidgetProvider.class, R.layout.widget_demo));
		String sword = text(widget, R.id.textView1);
		assertEquals(meaning(sword), text(widget, R.id.textView2));
		pressAndSpeak(widget, sword);
	}
}
