package dorlefen.dev.utils;

import java.text.Normalizer;

public class AccentRemover {
	/**
	 * Strips the accents: "café" gives "cafe".
	 */
	public static String removeAccent(String s) {
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}
}
