/*
 * Drives the word screens opened from the menu (all words, favourites and everyday words) and
 * checks rows, details, speech and voice input against the type column of the word table. Voice
 * input is faked by answering the intent the screen started for a result.
 */
package dorlefen.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.free.grammarbooken_malay.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

public class WordsTest extends AppTest {

	private String spoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	/** What the word screens wrote into the activity's tvCount. */
	private String count() {
		// Read from the activity, not the screen's view, so it shows what a screen wrote there
		// after a change.
		return ((TextView) activity.findViewById(R.id.tvCount)).getText().toString();
	}

	/**
	 * Answers the latest activity started for a result with RESULT_OK and the matches under
	 * EXTRA_RESULTS, as a recognizer would; the voice button must be clicked first, or there is no
	 * started intent to answer.
	 */
	private void voiceResult(String... matches) {
		Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList(matches)));
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
		settle();
	}

	@Test
	public void wordsListByLetterShowMeaningSpeakBecomeFavouritesAndTakeVoiceResults() {
		View screen = show(R.id.menu_words).getView();
		ListView list = list(screen);
		assertEquals(15, list.getCount());

		((Spinner) screen.findViewById(R.id.snSort)).setSelection(2);
		settle();
		// Spinner position 2 leaves two rows, compared as a set so their order does not matter.
		assertEquals(2, list.getCount());
		assertEquals(new HashSet<String>(Arrays.asList("book", "bread")),
				new HashSet<String>(Arrays.asList(text(list, 0, R.id.tvSword), text(list, 1, R.id.tvSword))));

		list.performItemClick(row(list, 0), 0, 0);
		settle();
		View first = row(list, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.llDetails).getVisibility());
		String word = text(first, R.id.tvSword);
		// Which of the two words comes first is not fixed, so the expected meaning follows the
		// word found.
		assertEquals(word.equals("book") ? "n. buku" : "n. roti", text(first, R.id.tvSmeanings));

		first.findViewById(R.id.ivRead).performClick();
		assertEquals(word, spoken());

		// Removing from the all-words list sets type 0, so the row leaves this list and tvCount is
		// rewritten.
		first.findViewById(R.id.ivRemove).performClick();
		settle();
		assertEquals(0, type(word));
		assertEquals(1, list.getCount());
		assertEquals("3140", count());

		screen.findViewById(R.id.btnVoice).performClick();
		voiceResult("bread");
		assertEquals("bread", text(screen, R.id.editText1));
		screen.findViewById(R.id.btnVoice).performClick();
		// A single match goes straight into the box; two matches must open a dialog to choose
		// from.
		voiceResult("bread", "breed");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void favouritesListTheFavouriteWordsAndRemoveSendsOneBackToLearn() {
		// Only these two rows get type 0, and the favourites list must show exactly them; removing
		// one sets it back to 1.
		execSQL("UPDATE word SET type = 0 WHERE sword IN ('cat', 'dog')");
		ListView list = list(show(R.id.menu_favorites).getView());
		assertEquals(2, list.getCount());
		String word = text(list, 0, R.id.tvSword);

		row(list, 0).findViewById(R.id.ivRemove).performClick();
		settle();
		assertEquals(1, type(word));
		assertEquals(1, list.getCount());
		assertEquals("1", count());
	}

	@Test
	public void everydayWordsListTenToLearnReloadOnNextAndBecomeFavourites() {
		View screen = show(R.id.menu_everyday).getView();
		ListView list = list(screen);
		assertEquals(10, list.getCount());
		Object before = list.getAdapter();
		screen.findViewById(R.id.btnNext).performClick();
		settle();
		// Next must build a new adapter rather than refill the old one, and again hold ten rows.
		assertNotSame(before, list.getAdapter());
		assertEquals(10, list.getCount());

		String word = text(list, 3, R.id.tvSword);
		row(list, 3).findViewById(R.id.ivRemove).performClick();
		settle();
		assertEquals(0, type(word));
		assertEquals(9, list.getCount());
		assertEquals("3140", count());
	}

	@Test
	public void theBoxKeepsTheWordsHoldingItsTextInAnyCaseAndAnEmptyBoxShowsAll() {
		View screen = show(R.id.menu_words).getView();
		TextView box = (TextView) screen.findViewById(R.id.editText1);
		// Two rows match "OO" though the words are stored in lower case, so the filter ignores
		// case; clearing empties the box and brings back all fifteen rows.
		box.setText("OO");
		settle();
		ListView list = list(screen);
		assertEquals(2, list.getCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.buttonClear).getVisibility());
		screen.findViewById(R.id.buttonClear).performClick();
		settle();
		assertEquals("", box.getText().toString());
		assertEquals(15, list.getCount());
	}
}
