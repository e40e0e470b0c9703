/*
 * Keeps the languages and texts of every registered dictionary file in insertion-ordered maps,
 * keyed by language key and by original text, and answers lookups from them. Registering a file
 * adds languages and texts that are new and keeps the first language seen for each key. For a text
 * that is already known, it folds the incoming translations into the known entry through merge. It
 * counts each kind of clash along the way and reports the three counts to a callback once the
 * whole file is in. getTranslation falls back to the entry's original, and for an unknown text to
 * a fresh untranslated Translation.
 */
package de.miletia.translator.core;

import de.miletia.translator.api.IDictionary;
import de.miletia.translator.api.IRegisterStatusCallback;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The dictionary that is used by the {@link de.miletia.translator.api.Translator} unless another one is set
 */
public final class Dictionary implements IDictionary {

    /**
     * The registered languages by their language key
     */
    private final Map<String, Language> languages = new LinkedHashMap<>();

    /**
     * The known texts by their original text
     */
    private final Map<String, OriginalText> entries = new LinkedHashMap<>();

    /**
     * Passes a callback that ignores the counts, so callers who don't need them still go through
     * the one merging path.
     */
    @Override
    public void registerDictionaryFile(DictionaryFile dictionaryFile) {
        registerDictionaryFile(dictionaryFile, (languageDuplicates, translationDuplicates, originalDuplicates) -> {
        });
    }

    @Override
    public void registerDictionaryFile(DictionaryFile dictionaryFile, IRegisterStatusCallback registerStatusCallback) {
        // The counters are local, so each call reports only the clashes of the file just
        // registered, not a running total.
        int languageDuplicates = 0;
        int translationDuplicates = 0;
        int originalDuplicates = 0;

        for (Language language : dictionaryFile.getLanguages()) {
            // The first registered language with a key stays
            if (languages.putIfAbsent(language.getLanguageKey(), language) != null)
                languageDuplicates++;
        }

        for (OriginalText entry : dictionaryFile.getEntries()) {
            // putIfAbsent keeps the known entry and returns it, so later merges always go into the
            // object that was registered first.
            OriginalText known = entries.putIfAbsent(entry.getText(), entry);

            // A new text is added as it is
            if (known == null)
                continue;

            // A text counts once as a duplicate however many of its translations clash; clashing
            // translations are counted separately below.
            originalDuplicates++;
            // The counting must happen before merge, because after merging the known entry would
            // report every incoming language as present. Example: known Save has de, incoming Save
            // has de and fr, so this adds 1.
            for (Translation translation : entry.getTranslations()) {
                if (known.hasTranslation(translation.getLanguage()))
                    translationDuplicates++;
            }

            known.merge(entry);
        }

        // Runs after all languages and texts are in, and is called even when all three counts are
        // zero.
        registerStatusCallback.onDuplicates(languageDuplicates, translationDuplicates, originalDuplicates);
    }

    @Override
    public boolean hasLanguage(String languageKey) {
        return languages.containsKey(languageKey);
    }

    @Override
    public Language getLanguage(String languageKey) {
        return languages.get(languageKey);
    }

    @Override
    public boolean addLanguage(String languageKey, String languageName) {
        // Returns false and keeps the existing name when the key is already taken.
        return languages.putIfAbsent(languageKey, new Language(languageKey, languageName)) == null;
    }

    @Override
    public boolean hasAnyTranslation(String originalText) {
        OriginalText entry = entries.get(originalText);
        // A known text with no translations, such as a bare text element from a file, counts as
        // having none.
        return entry != null && !entry.getTranslations().isEmpty();
    }

    @Override
    public boolean hasAnyTranslation(String originalText, String language) {
        OriginalText entry = entries.get(originalText);
        return entry != null && entry.hasTranslation(language);
    }

    @Override
    public Collection<Language> getLanguages() {
        // LinkedHashMap views keep registration order, which is also the order
        // DictionaryFile.write puts into a file.
        return languages.values();
    }

    @Override
    public Collection<OriginalText> getEntries() {
        return entries.values();
    }

    @Override
    public Translation getTranslation(String language, String originalText) {
        OriginalText entry = entries.get(originalText);

        // An unknown text is returned untranslated
        if (entry == null)
            return new Translation("", originalText);

        // A known text that lacks the wanted language yields its own original rather than another
        // language's translation, so the caller sees the text unchanged.
        return entry.hasTranslation(language) ? entry.getTranslation(language) : entry.getOriginal();
    }
}
