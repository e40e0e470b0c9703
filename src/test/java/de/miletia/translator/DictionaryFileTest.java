/*
 * Checks that a dictionary written through DictionaryFile reads back with the same languages,
 * texts, translations and order, including spaces, line breaks and XML special characters. It also
 * checks that the read file still translates through Translator. A second test checks that a
 * missing file, a null stream, text that is not XML, and XML without a dictionary root each raise
 * TranslatorFileException.
 */
package de.miletia.translator;

import de.miletia.translator.api.Translator;
import de.miletia.translator.core.Dictionary;
import de.miletia.translator.core.DictionaryFile;
import de.miletia.translator.core.OriginalText;
import de.miletia.translator.util.AXmlStorageFile;
import de.miletia.translator.util.exception.TranslatorFileException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import static de.miletia.translator.TranslatorTest.file;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DictionaryFileTest {

    @Test
    void aWrittenDictionaryReadsBackTheSame(@TempDir File dir) {
        Dictionary dictionary = new Dictionary();
        // The original has leading and trailing spaces and a real line break from &#10; in the
        // attribute; these must survive the round trip for the tr lookup below to find the entry.
        // The fr translation is empty.
        dictionary.registerDictionaryFile(file("<dictionary><language key='de' name='Deutsch'/>"
                + "<language key='fr' name='Français'/><text original=' Hello ##,&#10; &lt;world> &amp; &quot;you&quot;! '>"
                + "<translation language='de' replaceable='true'> Hallo ##,\n &lt;Welt> &amp; \"du\"! </translation>"
                + "<translation language='fr' replaceable='false'></translation></text>"
                + "<text original='Untranslated'/></dictionary>"));
        // Entries keep insertion order, so the first entry is the Hello text.
        OriginalText text = dictionary.getEntries().iterator().next();
        File file = new File(dir, "dictionary.xml");

        // CREATE makes a new file to write to, and write closes its stream when done, so the file
        // is complete before it is read back.
        new DictionaryFile(file, AXmlStorageFile.Action.CREATE).write(dictionary);
        DictionaryFile read = new DictionaryFile(file);

        // List.copyOf turns the collection view into a list, so equality compares the elements one
        // by one in order.
        assertEquals(List.copyOf(dictionary.getLanguages()), read.getLanguages());
        assertEquals("Français", read.getLanguages().get(1).getLanguageName());
        assertEquals(List.copyOf(dictionary.getEntries()), read.getEntries());
        assertEquals(text.getTranslations(), read.getEntries().get(0).getTranslations());
        assertTrue(read.getEntries().get(1).getTranslations().isEmpty());

        // setDictionary only takes effect after resetDictionary, so the reset comes first; this
        // way tr sees only the read-back file.
        Translator.resetDictionary();
        Translator.setDictionary(new Dictionary());
        Translator.getDictionary().registerDictionaryFile(read);
        // The ## placeholder is filled with "you", and the escaped characters come back as a plain
        // <, & and quotes.
        assertEquals(" Hallo you,\n <Welt> & \"du\"! ", Translator.tr("de", text.getText(), "you"));
        // Reset again so that later tests don't inherit this dictionary.
        Translator.resetDictionary();
        Translator.setDictionary(new Dictionary());
    }

    @Test
    void fileErrorsNameTheirCause(@TempDir File dir) {
        TranslatorFileException missing = assertThrows(TranslatorFileException.class,
                () -> new DictionaryFile(new File(dir, "missing.xml")));
        assertTrue(missing.getMessage().contains("FILE_NOT_FOUND"));

        TranslatorFileException noStream = assertThrows(TranslatorFileException.class,
                () -> new DictionaryFile((InputStream) null));
        assertTrue(noStream.getMessage().contains("STREAM_NULL"));

        // Both unparseable text and XML whose root is not dictionary fail inside the reading
        // constructor.
        assertThrows(TranslatorFileException.class, () -> file("no xml"));
        assertThrows(TranslatorFileException.class, () -> file("<language key='de' name='Deutsch'/>"));
    }
}
