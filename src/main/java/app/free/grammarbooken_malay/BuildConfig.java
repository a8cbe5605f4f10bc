package app.free.grammarbooken_malay;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
