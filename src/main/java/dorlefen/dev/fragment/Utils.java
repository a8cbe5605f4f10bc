package dorlefen.dev.fragment;

import android.content.Context;

public class Utils {
	/**
	 * The speech rate kept as "floatvoice" in the "setting" preferences, 1.0 until one is saved.
	 */
	public static float getSpeechRate(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getFloat("floatvoice", 1.0f);
	}
}
