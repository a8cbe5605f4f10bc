package dorlefen.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.fragment.EverydayFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

public class CheckTest extends AppTest {
	/** The sounds played, as the raw resources' names. */
	private final List<String> played = new ArrayList<String>();

	private View startCheck() {
		execSQL("UPDATE word SET type = 0 WHERE _id <= 5");
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				for (int sound : new int[] { R.raw.hello, R.raw.dung, R.raw.sai }) {
					if (source.equals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + sound))) {
						played.add(activity.getResources().getResourceEntryName(sound));
					}
				}
				return new ShadowMediaPlayer.MediaInfo(300, 0);
			}
		});
		View screen = show(R.id.menu_check).getView();
		assertEquals("hello", played.get(played.size() - 1));
		return screen;
	}

	/** The word asked, as the answer button shows it. */
	private String asked(View screen) {
		screen.findViewById(R.id.btnAnwer).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.llAnswer).getVisibility());
		return text(screen, R.id.tvAnwerSword);
	}

	private void check(View screen, String spelling) {
		((EditText) screen.findViewById(R.id.etInputWord)).setText(spelling);
		screen.findViewById(R.id.btnCheck).performClick();
	}

	private int smile(View screen) {
		return shadowOf(((ImageView) screen.findViewById(R.id.ivSmile)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aRightSpellingPassesTheWordWhichPassedWordsListAndSendBackToFavourites() {
		View screen = startCheck();
		String word = asked(screen);
		assertTrue(text(screen, R.id.tvAnwerSpell).matches("/.+/"));
		check(screen, word);
		assertEquals(View.GONE, screen.findViewById(R.id.llAnswer).getVisibility());
		assertEquals("dung", played.get(played.size() - 1));
		assertEquals(R.drawable.dung, smile(screen));
		assertEquals(2, type(word));

		screen.findViewById(R.id.btnNextWorld).performClick();
		String next = asked(screen);
		assertEquals(next, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText();
		screen.findViewById(R.id.ivReadTextCheck).performClick();
		assertEquals(next, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		screen.findViewById(R.id.ivCheckCLearText).performClick();
		assertEquals("", text(screen, R.id.etInputWord));

		ListView passed = list(show(R.id.menu_pass).getView());
		assertEquals(1, passed.getCount());
		assertEquals(word, text(passed, 0, R.id.tvSword));
		row(passed, 0).findViewById(R.id.ivRead).performClick();
		assertEquals(word, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		row(passed, 0).findViewById(R.id.ivRemove).performClick();
		settle();
		assertEquals(0, type(word));
		assertEquals(0, passed.getCount());
	}

	@Test
	public void aWrongSpellingPlaysSaiAndChangesNothing() {
		View screen = startCheck();
		String word = asked(screen);
		check(screen, word + "x");
		assertEquals("sai", played.get(played.size() - 1));
		assertEquals(R.drawable.sai, smile(screen));
		assertEquals(0, type(word));
	}

	@Test
	public void leavingTheSpellingCheckShutsItsSpeechDown() {
		startCheck();
		TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
		show(R.id.menu_grammar_book);
		assertTrue(shadowOf(speech).isShutdown());
	}

	@Test
	public void withFewerThanFiveFavouritesTheDialogLeadsToEverydayWords() {
		show(R.id.menu_check);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(shown() instanceof EverydayFragment);
	}
}
