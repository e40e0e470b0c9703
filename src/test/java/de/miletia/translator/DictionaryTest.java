/*
 * Checks that registering a second dictionary file merges it into the first. It covers the
 * duplicate counts reported to the callback, which language name and which translations win, the
 * fallbacks for missing translations, and how addLanguage treats keys that are already taken. A
 * second test checks that Translation orders by language key first and then by translated text.
 */
package de.miletia.translator;

import de.miletia.translator.core.Dictionary;
import de.miletia.translator.core.Translation;
import org.junit.jupiter.api.Test;

import static de.miletia.translator.TranslatorTest.file;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DictionaryTest {

    @Test
    void registeringMergesFilesAndCountsDuplicates() {
        Dictionary dictionary = new Dictionary();
        // The first file marks Save as replaceable and Open as not, which decides below which
        // translation the second file may overwrite.
        dictionary.registerDictionaryFile(file("<dictionary><language key='de' name='Deutsch'/>"
                + "<text original='Save'><translation language='de' replaceable='true'>Sichern</translation></text>"
                + "<text original='Open'><translation language='de' replaceable='false'>Öffnen</translation></text>"
                + "<text original='Close'/></dictionary>"));

        // An array lets the lambda record the counts, since a lambda cannot assign local
        // variables.
        int[] duplicates = new int[3];
        dictionary.registerDictionaryFile(file("<dictionary><language key='de' name='German'/>"
                        + "<language key='fr' name='Français'/>"
                        + "<text original='Save'><translation language='de' replaceable='false'>Speichern</translation>"
                        + "<translation language='fr' replaceable='false'>Enregistrer</translation></text>"
                        + "<text original='Open'><translation language='de' replaceable='false'>Aufmachen</translation>"
                        + "</text></dictionary>"),
                (languages, translations, originals) -> {
                    duplicates[0] = languages;
                    duplicates[1] = translations;
                    duplicates[2] = originals;
                });

        // Expected counts: one language (de again, while fr is new), two translations (Save de and
        // Open de, while Save fr is new), and two texts (Save and Open).
        assertArrayEquals(new int[]{1, 2, 2}, duplicates);
        // The first name registered for de stays, so German is dropped.
        assertEquals("Deutsch", dictionary.getLanguage("de").getLanguageName());
        // The replaceable Sichern gives way to Speichern, while the non-replaceable Öffnen below
        // keeps its place despite Aufmachen.
        assertEquals("Speichern", dictionary.getTranslation("de", "Save").getTranslated());
        assertEquals("Enregistrer", dictionary.getTranslation("fr", "Save").getTranslated());
        assertEquals("Öffnen", dictionary.getTranslation("de", "Open").getTranslated());
        // Open has no fr translation, so its original comes back marked untranslated.
        assertFalse(dictionary.getTranslation("fr", "Open").isTranslated());
        assertEquals("Open", dictionary.getTranslation("fr", "Open").getTranslated());
        assertTrue(dictionary.hasAnyTranslation("Open", "de"));
        assertFalse(dictionary.hasAnyTranslation("Open", "fr"));
        assertTrue(dictionary.hasAnyTranslation("Save"));
        // Close is known but has no translations at all.
        assertFalse(dictionary.hasAnyTranslation("Close"));
        // fr came in with the second file, so adding it again fails; it gives a third language.
        assertFalse(dictionary.addLanguage("fr", "French"));
        assertTrue(dictionary.addLanguage("it", "Italiano"));
        assertEquals(3, dictionary.getLanguages().size());
    }

    @Test
    void translationsOrderByLanguageThenText() {
        // The German Translation sorts before the French one whatever the text, and Sichern sorts
        // before Speichern within de.
        Translation german = new Translation("de", "Sichern");
        assertTrue(german.compareTo(new Translation("fr", "Enregistrer")) < 0);
        assertTrue(german.compareTo(new Translation("de", "Speichern")) < 0);
        assertTrue(new Translation("fr", "Enregistrer").compareTo(german) > 0);
    }
}
