package de.miletia.translator.api;

import de.miletia.translator.core.Translation;

import java.util.List;

/**
 * This interface holds functions to interact with data about an original text
 */
public interface IOriginalText {

    /**
     * Get the untranslated text
     *
     * @return the original text
     */
    String getText();

    /**
     * Get a list of all known translations
     *
     * @return a list of all translations in the dictionary
     */
    List<Translation> getTranslations();

    /**
     * Get the original text as a translation element to allow for comparisons between different texts
     *
     * @return the original text as a translation
     */
    Translation getOriginal();

    /**
     * Merge this dictionary entry with another one.
     *
     * @param entry the entry that has to be merged with this one
     *
     * @return The number of operations done (added translations, replaced old translations etc.)
     */
    int merge(IOriginalText entry);

    /**
     * Add a translation to the dictionary
     *
     * @param language   the translation's language
     * @param translated the translated text
     * @param replaceable should the translation be replaced if another translation is added later
     */
    void addTranslation(String language, String translated, boolean replaceable);

    /**
     * Returns a Translation for the given language
     *
     * @param language the language to get a translation for
     * @return the translation for that language
     */
    Translation getTranslation(String language);

    /**
     * Checks whether a translation is present
     *
     * @param language the language to check
     * @return true, if the translation is present
     */
    boolean hasTranslation(String language);


    /**
     * Checks whether the text param is also the text for this instance of IOriginalText
     *
     * @param text the text to compare with
     *
     * @return TRUE if this instance holds the same text
     */
    boolean equals(String text);
}
