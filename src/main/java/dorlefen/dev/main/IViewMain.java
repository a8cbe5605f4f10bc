package dorlefen.dev.main;

import android.content.Context;

/**
 * A screen that IPresener reports back to: requestupdate(position) after a word changed its type,
 * requestupdate(position, choice) after an option of a grammar question was picked.
 */
public interface IViewMain {
	void requestupdate(int position);

	void requestupdate(int position, int choice);

	Context getAppContext();
}
