package de.miletia.translator.api;

import de.miletia.translator.core.DictionaryFile;
import de.miletia.translator.core.Language;
import de.miletia.translator.core.Translation;

import java.util.Collection;

/**
 * This interface is used by {@link Translator} and defines in what way data of an implementation is fetched
 */
public interface IDictionary {

    /**
     * This string must be used at all times to signify an argument
     */
    String _ARG_ = "##";

    /**
     * The default language that is used by the Translator
     */
    Language DEFAULT_LANGUAGE = new Language("en", "English");

    /**
     * Returns the default language, when no other language was set
     *
     * @return the default language
     */
    default Language getDefaultLanguage() {
        // Implementations that do not override this return the shared DEFAULT_LANGUAGE with key
        // "en". Translator falls back to this language whenever tr gets a null Language or
        // language key, or no language at all. Overriding it therefore changes the fallback for
        // every such call. While the Translator's dictionary is null, this cannot be reached, and
        // those calls throw NullPointerException.
        return DEFAULT_LANGUAGE;
    }

    /**
     * Registers a sparse set of translations
     *
     * @param dictionaryFile {@link DictionaryFile} - The translation(s) to register
     */
    void registerDictionaryFile(DictionaryFile dictionaryFile);

    /**
     * Registers a sparse set of translations and also outputs the normal DictionaryFile registration as well as
     * a callback about the number of duplicates during the registration process
     *
     * @param dictionaryFile         {@link DictionaryFile} - The translation(s) to register
     * @param registerStatusCallback the callback to receive data about the number of duplicates
     * @see IRegisterStatusCallback
     */
    void registerDictionaryFile(DictionaryFile dictionaryFile, IRegisterStatusCallback registerStatusCallback);

    /**
     * Returns whether a language with the given language code is registered
     *
     * @param languageKey the language code of the language to check
     * @return true if the language is registered
     */
    boolean hasLanguage(String languageKey);

    /**
     * Returns the language with the given language key
     *
     * @param languageKey the language code of the language to return
     * @return the language with the given language code
     */
    Language getLanguage(String languageKey);

    /**
     * Adds a language with the given language key and name
     *
     * @param languageKey  the language code of the language to add
     * @param languageName the name of the language
     * @return true, if the language was added
     */
    boolean addLanguage(String languageKey, String languageName);

    /**
     * Checks whether this dictionary has ANY translation for the given original text
     *
     * @param originalText the original text
     * @return true, if the dictionary holds any translation for the given original text
     */
    boolean hasAnyTranslation(String originalText);

    /**
     * Checks whether this dictionary has an untranslated string
     *
     * @param originalText the original text
     * @param language     the language to check
     * @return true, if the text has not been translated to the given language yet
     */
    boolean hasAnyTranslation(String originalText, String language);

    /**
     * Returns a list of all the languages that are registered
     *
     * @return a list of languages registered
     */
    Collection<Language> getLanguages();

    /**
     * Returns the IDictionaryEntries of this dictionary. Each entry represents the knowledge about one text
     *
     * @return a list of data about all translated and untranslated texts in the dictionary
     */
    Collection<? extends IOriginalText> getEntries();

    /**
     * Get the translation for the given originalText from the given language. When the translation is not known, the
     * returned translation object will not be translated and contain the `originalText` in the translation field.
     *
     * @param language     the language to translate the string to
     * @param originalText the text to translate
     * @return a Translation representing information about the original text and its translation
     */
    Translation getTranslation(String language, String originalText);
}
