package dorlefen.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.adapter.LestionGrammarAdapter;
import dorlefen.dev.fragment.GrammarTestActivity;
import dorlefen.dev.vo.GrammarVO;
import dorlefen.dev.vo.LestionVO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GrammarTestTest extends AppTest {

	private ListView openLesson(int position) {
		ListView lessons = list(show(R.id.menu_grammar_test).getView());
		lessons.performItemClick(row(lessons, position), position, 0);
		settle();
		assertTrue(shown() instanceof GrammarTestActivity);
		return list(shown().getView());
	}

	private float stars(int lesson) {
		ListView lessons = list(show(R.id.menu_grammar_test).getView());
		return ((RatingBar) row(lessons, lesson).findViewById(R.id.ratingBar)).getRating();
	}

	/** Picks the right option of a question, or the one after it. */
	private void answer(ListView questions, int i, boolean right) {
		GrammarVO question = (GrammarVO) questions.getAdapter().getItem(i);
		int pick = question.getS1() == 1 ? 0 : question.getS2() == 1 ? 1 : 2;
		int[] options = { R.id.option1, R.id.option2, R.id.option3 };
		row(questions, i).findViewById(options[right ? pick : (pick + 1) % 3]).performClick();
		settle();
	}

	private String resultShown() {
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(result.isShowing());
		return shadowOf(result).getMessage().toString();
	}

	@Test
	public void aLessonIsTakenScoredAndItsBetterPercentGivesMoreStars() {
		assertEquals(0f, stars(0), 0f);
		ListView questions = openLesson(0);
		assertEquals(10, questions.getCount());
		assertEquals("10:00", text(activity.findViewById(R.id.content_frame), R.id.tvCountDown));
		// seven right, two wrong, one left open
		for (int i = 0; i < 9; i++) {
			answer(questions, i, i < 7);
		}


		activity.findViewById(R.id.ivNextQuestion).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You have 1 unfinished questions.Are you sure?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("result :7/10", resultShown());
		assertTrue(!row(questions, 0).findViewById(R.id.option1).isEnabled());
		assertEquals(2f, stars(0), 0f);
	}

	@Test
	public void theCountdownsEndShowsAndStoresTheResult() {
		ListView questions = openLesson(1);
		for (int i = 0; i < 5; i++) {
			answer(questions, i, true);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertEquals("result :5/10", resultShown());
		assertEquals(View.GONE, activity.findViewById(R.id.tvCountDown).getVisibility());
		assertEquals(1f, stars(1), 0f);
	}

	@Test
	public void aTestLeftBeforeItsCountdownEndsEndsNothing() {
		openLesson(0);
		show(R.id.menu_grammar_book);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void percentsGiveNoStarBelowFiftyOneBelowSeventyTwoBelowAHundredAndThreeAtAHundred() {
		double[] percents = { 40, 50, 69, 70, 90, 95, 100 };
		float[] stars = { 0, 1, 1, 2, 2, 2, 3 };
		List<LestionVO> lessons = new ArrayList<LestionVO>();
		for (double percent : percents) {
			LestionVO lesson = new LestionVO();
			lesson.setPercent(percent);
			lessons.add(lesson);
		}
		LestionGrammarAdapter adapter = new LestionGrammarAdapter(activity, lessons, 0);
		for (int i = 0; i < percents.length; i++) {
			View row = adapter.getView(i, null, content());
			assertEquals("percent " + percents[i], stars[i], ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0f);
		}
	}
}
