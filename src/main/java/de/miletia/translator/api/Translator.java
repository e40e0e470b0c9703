package de.miletia.translator.api;

import de.miletia.translator.core.Dictionary;
import de.miletia.translator.core.Language;

import java.util.regex.Matcher;

/**
 * This static class is the primary interface for interacting with the module
 */
@SuppressWarnings("unused")
public final class Translator {

    /**
     * The converter class
     */
    private final static ArgumentConverter argumentConverter = new ArgumentConverter();

    /**
     * The private static dictionary instance that is used to hold all data
     */
    private static IDictionary dictionary = new Dictionary();

    /**
     * Get the dictionary that is used by the translator
     *
     * @return the dictionary to translate with
     */
    public static IDictionary getDictionary() {
        // After resetDictionary and before setDictionary this returns null.
        return dictionary;
    }

    /**
     * Change the dictionary used for the translation methods currently only a single instance of it is allowed
     *
     * @param dictionary the new dictionary implementation to use
     *
     * @see #resetDictionary()
     */
    public static void setDictionary(IDictionary dictionary) {
        // The new dictionary is stored only when the current one is null. The field starts as a
        // Dictionary, so without an earlier resetDictionary the call is ignored silently.
        if (Translator.dictionary == null)
            Translator.dictionary = dictionary;
    }

    /**
     * Reset the currently saved dictionary instance by setting it to null, which allows a new dictionary to be set
     * using {@link #setDictionary(IDictionary)}.
     */
    public static void resetDictionary() {
        // While null, tr with a non-null language key returns the original text with its
        // placeholders filled. Overloads that need the default language throw
        // NullPointerException.
        Translator.dictionary = null;
    }

    /* ---------------------------- */
    /* DICTIONARY INTERACTION UTILS */
    /* ---------------------------- */

    /**
     * Get a language from the dictionary by its key
     *
     * @param languageKey the key of the language to return
     *
     * @return a Language with the given language code
     */
    public static Language getLanguage(String languageKey) {
        return getDictionary().getLanguage(languageKey);
    }

    /**
     * Returns the default language set in the dictionary
     *
     * @return a language object of the default language in the operating dictionary
     */
    public static Language getDefaultLanguage() {
        return getDictionary().getDefaultLanguage();
    }

    /* -------------------------------- */
    /* ARGUMENT CONVERTER USING METHODS */
    /* -------------------------------- */

    /**
     * Use the argument converter to convert an object to a string
     * <p>
     * Check {@link ArgumentConverter#convert(Object)} for more information
     *
     * @param object an object to convert
     *
     * @return a string representation of the object
     */
    public static <T> String convert(T object) {
        return argumentConverter.convert(object);
    }

    /* -------------------------- */
    /* TRANSLATION CALL FUNCTIONS */
    /* -------------------------- */

    /**
     * Translate a string using the default language
     *
     * @param originalText the string to translate
     *
     * @return the translated string
     */
    public static String tr(String originalText) {
        return tr(getDefaultLanguage(), originalText);
    }

    /**
     * Translate a string using the language provided
     *
     * @param language     a language to translate the string to
     * @param originalText the string to translate
     *
     * @return the translated string
     */
    public static String tr(Language language, String originalText) {
        // A null language falls back to the dictionary's default language.
        if (language == null)
            language = getDefaultLanguage();

        return tr(language.getLanguageKey(), originalText);
    }

    /**
     * Translate a string using a given language key
     *
     * @param language     a language code to translate the string to
     * @param originalText the string to translate
     *
     * @return the translated string
     */
    public static String tr(String language, String originalText) {
        // With no arguments, no placeholder is replaced and any "##" stays in the result.
        return tr(language, originalText, new Object[0]);
    }

    /**
     * Translate a string using the default  language and a list of arguments
     *
     * @param originalText the string to translate
     * @param args         a list of additional arguments
     *
     * @return the translated string
     */
    public static String tr(String originalText, Object... args) {
        // A call with exactly two strings binds to tr(String language, String originalText), not
        // to this method. A single String argument therefore needs an explicit language.
        return tr(getDefaultLanguage(), originalText, args);
    }

    /**
     * Translate a string using the a given language and a list of arguments
     *
     * @param language     a language to translate the string to
     * @param originalText the string to translate
     * @param args         a list of additional arguments
     *
     * @return the translated string
     */
    public static String tr(Language language, String originalText, Object... args) {
        if (language == null)
            language = getDefaultLanguage();

        return tr(language.getLanguageKey(), originalText, args);
    }

    /**
     * Translate a string using a given language and a list of arguments.
     *
     * Like {@link #tr(Language, String, Object...)} but uses the argument {@link ILanguageProvider#getLanguage()}
     * for translation
     *
     * @param languageProvider an ILanguageProvider to translate the string to
     * @param originalText the string to translate
     * @param args         a list of additional arguments
     *
     * @return the translated string
     */
    public static String tr(ILanguageProvider languageProvider, String originalText, Object... args) {
        // A null provider throws NullPointerException.
        return tr(languageProvider.getLanguage(), originalText, args);
    }


    /**
     * Translate a string using a given language and a list of arguments
     *
     * @param language     a language code to translate the string to
     * @param originalText the string to translate
     * @param args         a list of additional arguments
     *
     * @return the translated string
     */
    public static String tr(String language, String originalText, Object... args) {
        // Get the default language code if the language parameter is null
        if (language == null)
            language = getDefaultLanguage().getLanguageKey();

        // With no dictionary the original text is used unchanged. IDictionary.getTranslation
        // returns the original text when no translation is known, so unknown texts still get their
        // placeholders filled.
        String translation = (getDictionary() == null) ? originalText : getDictionary().getTranslation(language,
                originalText).getTranslated();

        // Replace all of the string's placeholder arguments with their string valued arguments from the method param
        for (Object arg : args) {
            // Each argument fills the next remaining "##" from left to right. For example, "## of
            // ##" with arguments 3 and 5 gives "3 of 5". Surplus arguments are dropped and
            // unfilled placeholders stay. quoteReplacement keeps "$" and "\" in the converted text
            // literal. A converted value that itself contains "##" becomes the target of the
            // following argument.
            String replacement = argumentConverter.convert(arg);

            // Replace the first found occurrence of the _ARG_ wildcard in the string
            translation = translation.replaceFirst(IDictionary._ARG_, Matcher.quoteReplacement(replacement));
        }

        return translation;
    }

    /* ------------------- */
    /* STATIC CONVERTER UTIL */
    /* ------------------- */

    /**
     * Register a new converter to convert a type to a string. Converters are used to convert an object parameter to a string.
     *
     * The {@link IDictionary#_ARG_} is used to abstract any object to a string type.
     *
     * @param clazz     the class of the converter
     * @param converter an implementation of the converter class
     * @param <T>       the expected type as a generic
     *
     * @see IArgumentConverter
     * @see Translator#convert(Object)
     */
    public static <T> void registerConverter(Class<T> clazz, IArgumentConverter<T> converter) {
        // Registrations are stored statically and apply to every translation in the process.
        argumentConverter.registerConverter(clazz, converter);
    }

    /**
     * Returns whether a converter for a given class has been registered
     *
     * @param clazz the target class of the converter to check
     *
     * @return whether a converter has been registered for the given class
     */
    public static boolean hasConverter(Class<?> clazz) {
        // Only an exact class match counts here, not a registered supertype.
        return argumentConverter.hasConverter(clazz);

    }
}
