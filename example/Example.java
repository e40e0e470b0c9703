import de.miletia.translator.api.Translator;
import de.miletia.translator.core.DictionaryFile;

import java.io.File;
import java.util.Arrays;

/**
 * Translates one text with a dictionary file
 * <p>
 * Usage: java -cp target/classes example/Example.java DICTIONARY_FILE LANGUAGE_KEY TEXT [ARGUMENT...]
 */
public class Example {

    public static void main(String[] args) {
        DictionaryFile dictionaryFile = new DictionaryFile(new File(args[0]));
        Translator.getDictionary().registerDictionaryFile(dictionaryFile,
                (languageDuplicates, translationDuplicates, originalDuplicates) -> System.out.println(
                        "Duplicates: " + languageDuplicates + " languages, " + translationDuplicates
                                + " translations, " + originalDuplicates + " texts"));

        // The cast passes the remaining arguments as the varargs array itself, so each one fills a
        // placeholder in order rather than all arriving as one argument.
        System.out.println(Translator.tr(args[1], args[2], (Object[]) Arrays.copyOfRange(args, 3, args.length)));
    }
}
