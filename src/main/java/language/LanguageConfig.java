/*
 * The two pairs of constants name the same key and default, so either spelling reads the same
 * stored value.
 */
package language;

/**
 * Where the chosen app language is stored: an int under one cache key, absent (the system
 * default) until the user picks one.
 */
public class LanguageConfig {
    public static final String languageKey = "language_mode";
    public static final int systemDefault = -1;

    public static final String KEY_LANGUAGE = languageKey;
    public static final int DEFAULT_LANGUAGE = systemDefault;
}
