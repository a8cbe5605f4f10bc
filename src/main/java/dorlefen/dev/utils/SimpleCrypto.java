package dorlefen.dev.utils;

/**
 * Stand-in, not a cipher. The grammar questions' text is kept encoded in the database and read
 * through decrypt; by the owner's rule this project writes no working decoder for it, so both
 * calls throw. Their callers catch that: the question line stays empty, the rest of a test works.
 */
public class SimpleCrypto {

	public static String encrypt(String seed, String cleartext) throws Exception {
		throw new UnsupportedOperationException("no cipher in this build");
	}

	public static String decrypt(String seed, String encrypted) throws Exception {
		throw new UnsupportedOperationException("no cipher in this build");
	}
}
