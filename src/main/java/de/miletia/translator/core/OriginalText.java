/*
 * Holds one source text with its translations, kept in a list that is searched by language key,
 * where lookups return the first match or null. addTranslation replaces an existing entry only
 * when that entry is replaceable, and merge takes another entry for the same text, updating this
 * entry's replaceable translations and adding languages it lacks, counting each change. Equality
 * and hashing follow the text alone.
 */
package de.miletia.translator.core;

import de.miletia.translator.api.IOriginalText;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

@Data
public final class OriginalText implements IOriginalText {

    /**
     * @see IOriginalText#getText()
     */
    private String text;

    /**
     * @see IOriginalText#getTranslation(String)
     */
    private List<Translation> translations;

    /**
     * @see IOriginalText#getOriginal()
     */
    private Translation original;

    public OriginalText(String text) {
        this(text, new ArrayList<>());
    }

    public OriginalText(String text, List<Translation> translationList) {
        this.text = text;
        this.translations = translationList;
        // The original is stored as a translation with an empty language key, so its isTranslated
        // reports false.
        this.original = new Translation("", text);
    }

    public boolean equals(String text) {
        return this.text.equals(text);
    }

    @Override
    public int merge(IOriginalText entry) {
        int merged = 0;

        // Entries with a different text are ignored, and merge returns zero.
        if (entry.equals(this.text)) {
            // Merge both entries of changes
            for (Translation tr : this.getTranslations()) {
                Translation otherTranslation = entry.getTranslation(tr.getLanguage());

                // The other entry has no translation for this language
                if (otherTranslation == null)
                    continue;

                String newTranslation = otherTranslation.getTranslated();

                // This counts only when this translation is replaceable and the new text differs;
                // an identical text returns false and adds nothing.
                if (tr.setTranslation(newTranslation))
                    merged++;
            }

            // Add missing translations to the entry's translations list
            for (Translation tr : entry.getTranslations()) {
                if (!this.hasTranslation(tr.getLanguage())) {
                    this.addTranslation(tr.getLanguage(), tr.getTranslated(), tr.isReplaceable());
                    merged++;
                }
            }
        }
        return merged;
    }

    /*----------------*/
    /* TRANSLATION OP */
    /*----------------*/

    public void addTranslation(String language, String translation, boolean replaceable) {
        Translation tr = this.getTranslation(language);

        // A non-replaceable translation already present is kept, and the new text is dropped.
        if (tr != null && !tr.isReplaceable())
            return;

        // When no translation exists for the language yet, this removal finds nothing, so the add
        // below acts as a plain insert.
        this.translations.remove(tr);
        this.translations.add(new Translation(language, translation, replaceable));
    }

    public Translation getTranslation(String language) {
        Optional<Translation> translation = this.translations.stream()
                .filter(trans -> trans.getLanguage().equals(language))
                .findFirst();

        if (!translation.isPresent()) {
            return null;
        }

        return translation.get();
    }

    public boolean hasTranslation(String language) {
        return this.getTranslation(language) != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OriginalText)) {
            return false;
        }

        return ((OriginalText) obj).getText().equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

}
