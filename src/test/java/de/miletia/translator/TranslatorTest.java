/*
 * Tests the static Translator facade against a dictionary holding one text in German and English.
 * Each test starts and ends by resetting the Translator and installing a fresh Dictionary, because
 * the facade's dictionary is static state shared across tests and setDictionary only works after a
 * reset. The tests cover the forms of tr and their fallbacks, filling ## placeholders through
 * registered argument converters, and when setDictionary takes effect.
 */
package de.miletia.translator;

import de.miletia.translator.api.IArgumentConverter;
import de.miletia.translator.api.ILanguageProvider;
import de.miletia.translator.api.Translator;
import de.miletia.translator.core.Dictionary;
import de.miletia.translator.core.DictionaryFile;
import de.miletia.translator.core.Language;
import de.miletia.translator.util.exception.ArgumentConverterException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class TranslatorTest {

    static final String XML = "<dictionary><language key='de' name='Deutsch'/><language key='en' name='English'/>"
            + "<text original='Hello ##!'><translation language='de' replaceable='false'>Hallo ##!</translation>"
            + "<translation language='en' replaceable='false'>Hi ##!</translation></text></dictionary>";

    /**
     * Builds a DictionaryFile from an XML string read as UTF-8; the other test classes use it too.
     */
    static DictionaryFile file(String xml) {
        return new DictionaryFile(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @BeforeEach
    void registerDictionary() {
        Translator.resetDictionary();
        Translator.setDictionary(new Dictionary());
        // XML is registered after the fresh dictionary is set, so each test sees exactly one known
        // text.
        Translator.getDictionary().registerDictionaryFile(file(XML));
    }

    @AfterEach
    void resetDictionary() {
        Translator.resetDictionary();
        Translator.setDictionary(new Dictionary());
    }

    @Test
    void translatesInEachFormAndFallsBackToTheOriginal() {
        Language german = Translator.getLanguage("de");
        // A provider returning German exercises the tr form that takes its language from an
        // ILanguageProvider.
        ILanguageProvider provider = () -> german;

        // Without a language, tr is expected to give the English text here, and with no arguments
        // the ## stays as it is.
        assertEquals("Hi ##!", Translator.tr("Hello ##!"));
        assertEquals("Hallo ##!", Translator.tr("de", "Hello ##!"));
        assertEquals("Hallo ##!", Translator.tr(german, "Hello ##!"));
        assertEquals("Hallo World!", Translator.tr(provider, "Hello ##!", "World"));
        // fr is not in XML, so the original comes back; an unknown text also comes back unchanged.
        assertEquals("Hello ##!", Translator.tr("fr", "Hello ##!"));
        assertEquals("Unknown ##", Translator.tr("de", "Unknown ##"));
    }

    interface Named {
    }

    /**
     * Animal sits between Named and its subclasses, so the choice of converter can be checked at
     * several depths; its toString is the fallback when no converter is registered.
     */
    static class Animal implements Named {
        @Override
        public String toString() {
            return "toString";
        }
    }

    static class Dog extends Animal {
    }

    static class Cat extends Animal {
    }

    /**
     * Wraps a lambda as an IArgumentConverter for the given type.
     */
    static <T> IArgumentConverter<T> converter(Class<T> type, Function<T, String> convert) {
        return new IArgumentConverter<>() {
            @Override
            public String convert(T object) {
                return convert.apply(object);
            }

            @Override
            public Class<T> getType() {
                return type;
            }
        };
    }

    @Test
    void fillsPlaceholdersWithTheMostSpecificConverter() {
        // Before any converter is registered, the argument is turned into text by its toString.
        assertEquals("Unknown toString", Translator.tr("de", "Unknown ##", new Animal()));

        Translator.registerConverter(Named.class, converter(Named.class, named -> "named"));
        Translator.registerConverter(Dog.class, converter(Dog.class, dog -> "dog"));
        Translator.registerConverter(Animal.class, converter(Animal.class, animal -> "animal"));
        // A converter that returns null makes tr throw ArgumentConverterException, which is
        // checked at the end.
        Translator.registerConverter(Cat.class, converter(Cat.class, cat -> null));

        // Dog uses its own converter rather than Animal's, Animal uses its own, and the anonymous
        // Named falls back to the interface converter. null becomes an empty string, and the fifth
        // ## stays because there are only four arguments.
        assertEquals("dog animal named  ##", Translator.tr("en", "## ## ## ## ##", new Dog(), new Animal(),
                new Named() {
                }, null));
        // A $ or backslash in an argument is inserted literally, not read as replacement syntax.
        assertEquals("Hallo $1\\!", Translator.tr("de", "Hello ##!", "$1\\"));
        assertThrows(ArgumentConverterException.class, () -> Translator.tr("de", "Hello ##!", new Cat()));
    }

    @Test
    void setDictionaryTakesEffectOnlyAfterReset() {
        Dictionary other = new Dictionary();
        // While a dictionary is installed, setDictionary has no effect and lookups still use the
        // old one.
        Translator.setDictionary(other);
        assertEquals("Hallo ##!", Translator.tr("de", "Hello ##!"));

        // After the reset, the new empty dictionary takes over, so the text is no longer
        // translated.
        Translator.resetDictionary();
        Translator.setDictionary(other);
        assertSame(other, Translator.getDictionary());
        assertEquals("Hello ##!", Translator.tr("de", "Hello ##!"));
    }
}
