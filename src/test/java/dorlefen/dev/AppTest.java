package dorlefen.dev;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.free.grammarbooken_malay.R;

import dorlefen.dev.main.MainActivity;

import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts MainActivity on a fresh data folder, as a user opens the app, and drives it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected MainActivity activity;

	@Before
	public void start() {
		// The screens' AsyncTasks run on the calling thread; their results still wait for the looper.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable command) {
				command.run();
			}
		});
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
	}

	/** Runs the main looper until the list filters, which answer from their own thread, are done. */
	protected void settle() {
		for (int i = 0; i < 6; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected Fragment show(int menuItem) {
		shadowOf(activity).clickMenuItem(menuItem);
		settle();
		return shown();
	}

	protected Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** The row views of a list, laid out as on a screen. */
	protected View row(ListView list, int position) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(position);
	}

	protected String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected String text(ListView list, int position, int id) {
		return text(row(list, position), id);
	}

	/** The screen's list: listView1, or the list that a screen's view wraps. */
	protected ListView list(View root) {
		View found = root.findViewById(R.id.listView1);
		return (ListView) (found != null ? found : ((ViewGroup) root).getChildAt(0));
	}

	private SQLiteDatabase database() {
		return SQLiteDatabase.openDatabase(activity.getDatabasePath("TestGrammar1.sqlite").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/** The first column of the first row that a query finds in the app's copy of the database. */
	protected String select(String sql, String... args) {
		SQLiteDatabase db = database();
		Cursor c = db.rawQuery(sql, args);
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return value;
	}

	/** The type of a word: 1 to learn, 0 favourite, 2 passed. */
	protected int type(String sword) {
		return Integer.parseInt(select("SELECT type FROM word WHERE sword = ?", sword));
	}

	protected void execSQL(String sql) {
		SQLiteDatabase db = database();
		db.execSQL(sql);
		db.close();
	}

	protected ViewGroup content() {
		return (ViewGroup) activity.findViewById(R.id.content_frame);
	}
}
