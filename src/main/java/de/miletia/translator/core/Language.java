/*
 * Describes a language by its key and display name; two Language objects are equal whenever their
 * keys match, whatever their names, and hashCode follows the key so both agree in hash-based
 * collections.
 */
package de.miletia.translator.core;

import java.beans.ConstructorProperties;

public final class Language {
    private final String languageKey;
    private String languageName;

    @Override
    public String toString() {
        // Returns the display name rather than the key, so string output shows the readable name.
        return languageName;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Language)) {
            return false;
        }

        Language lang = (Language) obj;
        return lang.getLanguageKey().equals(languageKey);
    }


    @Override
    public int hashCode() {
        return languageKey.hashCode();
    }

    public String getLanguageKey() {
        return languageKey;
    }

    public String getLanguageName() {
        return languageName;
    }

    @ConstructorProperties({"languageKey", "languageName"})
    public Language(String languageKey, String languageName) {
        this.languageKey = languageKey;
        this.languageName = languageName;
    }
}
