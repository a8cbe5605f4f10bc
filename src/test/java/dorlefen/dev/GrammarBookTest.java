package dorlefen.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.fragment.GrammarBookDetails;
import dorlefen.dev.fragment.MainGrammarTest;

import java.io.InputStream;

import org.junit.Test;

public class GrammarBookTest extends AppTest {

	@Test
	public void aCategoryOpensItsPagesAndThePracticeButtonTheGrammarTests() throws Exception {
		ListView categories = (ListView) activity.findViewById(R.id.lvGrammarBook);
		categories.performItemClick(row(categories, 1), 1, 1);
		settle();
		assertTrue(shown() instanceof GrammarBookDetails);

		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		PagerAdapter pages = pager.getAdapter();
		assertEquals(3, pages.getCount());
		assertEquals("Form", pages.getPageTitle(0));
		assertEquals("Regular and irregular verbs", pages.getPageTitle(1));
		WebView page = (WebView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
		String url = shadowOf(page).getLastLoadedUrl();
		assertEquals("file:///android_asset/grammar/past_simple_form.html", url);
		InputStream asset = activity.getAssets().open(url.substring("file:///android_asset/".length()));
		assertTrue(asset.read() > 0);
		asset.close();

		show(R.id.menu_grammar_book).getView().findViewById(R.id.btnGoToPractice).performClick();
		settle();
		assertTrue(shown() instanceof MainGrammarTest);
	}
}
