package de.miletia.translator.api;

import de.miletia.translator.core.Language;

/**
 * If getLanguage returns null, Translator.tr falls back to the default language.
 */
public interface ILanguageProvider {

    /**
     * Returns the Language object to translate the string to
     *
     * @return translation language
     */
    public Language getLanguage();
}
