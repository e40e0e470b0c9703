package de.miletia.translator.core;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import java.beans.ConstructorProperties;

/**
 * This class represents a single translation of a text
 */
@Getter
@EqualsAndHashCode
public final class Translation implements Comparable<Translation> {

    /**
     * The key of the language of this translation
     */
    private final String language;

    /**
     * The translated text
     */
    private String translated;

    /**
     * Whether this translation may be replaced by another one
     */
    private final boolean replaceable;

    public Translation(String language, String translated) {
        this(language, translated, false);
    }

    /**
     * Generated equals and hashCode cover all three fields, including translated, which
     * setTranslation can change.
     */
    @ConstructorProperties({"language", "translated", "replaceable"})
    public Translation(String language, String translated, boolean replaceable) {
        this.language = language;
        this.translated = translated;
        this.replaceable = replaceable;
    }

    /**
     * An empty language key, as used for OriginalText's original, or empty text counts as
     * untranslated. A null value throws NullPointerException.
     */
    public boolean isTranslated() {
        return !language.isEmpty() && !translated.isEmpty();
    }

    /**
     * Set a new translation
     *
     * @param translation the translation to set
     * @return true, if the translation was changed
     */
    public boolean setTranslation(String translation) {
        // A non-replaceable translation never changes. Setting the same text returns false, so
        // merge counts only real changes.
        if (!isReplaceable() || translation.equals(translated))
            return false;

        this.translated = translation;
        return true;
    }

    @Override
    public int compareTo(Translation translation) {
        int languageOrder = language.compareTo(translation.getLanguage());
        // Sorts by language key, then by translated text.
        return languageOrder != 0 ? languageOrder : translated.compareTo(translation.getTranslated());
    }
}
