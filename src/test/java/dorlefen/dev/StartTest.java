/*
 * Checks what starting the app does, using the activity AppTest starts before each test. The first
 * test expects the database file, the grammar book with three categories, and each menu item
 * opening its own screen. The second edits the copied database, then starts MainActivity again to
 * show the copy is kept.
 */
package dorlefen.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.fragment.CheckFragment;
import dorlefen.dev.fragment.EverydayFragment;
import dorlefen.dev.fragment.FavoritesActivity;
import dorlefen.dev.fragment.GrammarBookActivity;
import dorlefen.dev.fragment.MainActivityOxford;
import dorlefen.dev.fragment.MainGrammarTest;
import dorlefen.dev.fragment.PassFragment;
import dorlefen.dev.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

	@Test
	public void firstStartCopiesTheDatabaseShowsTheGrammarBookAndTheMenuLeadsToEachScreen() {
		assertTrue(activity.getDatabasePath("TestGrammar1.sqlite").exists());
		assertTrue(shown() instanceof GrammarBookActivity);
		ListView categories = (ListView) activity.findViewById(R.id.lvGrammarBook);
		assertEquals(3, categories.getCount());
		assertEquals("Present simple", text(categories, 0, android.R.id.text1));
		assertEquals("Articles", text(categories, 2, android.R.id.text1));

		// Items and screens are matched by index, so a new menu item needs its class at the same
		// position; the class's simple name becomes the failure message.
		int[] items = { R.id.menu_grammar_test, R.id.menu_words, R.id.menu_favorites, R.id.menu_everyday,
				R.id.menu_check, R.id.menu_pass, R.id.menu_grammar_book };
		Class<?>[] screens = { MainGrammarTest.class, MainActivityOxford.class, FavoritesActivity.class,
				EverydayFragment.class, CheckFragment.class, PassFragment.class, GrammarBookActivity.class };
		for (int i = 0; i < items.length; i++) {
			assertTrue(screens[i].getSimpleName(), screens[i].isInstance(show(items[i])));
		}
	}

	@Test
	public void aLaterStartKeepsTheCopiedDatabase() {
		execSQL("UPDATE word SET type = 0 WHERE sword = 'cat'");
		// If this second start copied the database again, the update above would be lost and cat's
		// type would not read 0.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(0, type("cat"));
	}
}
