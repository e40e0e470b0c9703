package de.miletia.translator.core;

import de.miletia.translator.api.IDictionary;
import de.miletia.translator.api.IOriginalText;
import de.miletia.translator.util.AXmlStorageFile;
import de.miletia.translator.util.exception.TranslatorFileException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A file that holds languages and texts with their translations as XML
 * <p>
 * Opened for reading, the file is read at once; opened for writing, a dictionary is saved using {@link #write(IDictionary)}
 */
public final class DictionaryFile extends AXmlStorageFile {

    private static final String DICTIONARY = "dictionary";
    /**
     * Also used as the attribute name that holds a translation's language key, both when reading
     * and when writing.
     */
    private static final String LANGUAGE = "language";
    private static final String TEXT = "text";
    private static final String TRANSLATION = "translation";

    /**
     * The languages read from the file
     */
    private final List<Language> languages = new ArrayList<>();

    /**
     * The texts read from the file
     */
    private final List<OriginalText> entries = new ArrayList<>();

    /**
     * Reads a dictionary from a stream
     *
     * @param inputStream the stream to read the dictionary from
     * @throws TranslatorFileException STREAM_NULL
     * @throws TranslatorFileException READ
     */
    public DictionaryFile(InputStream inputStream) {
        super(inputStream);
        // Everything is parsed here, so the lists are complete once the constructor returns.
        read();
    }

    /**
     * Opens a stream to write a dictionary to
     *
     * @param outputStream the stream to write the dictionary to
     * @throws TranslatorFileException STREAM_NULL
     */
    public DictionaryFile(OutputStream outputStream) {
        // Nothing is read, so both lists stay empty on a file opened for writing.
        super(outputStream);
    }

    /**
     * Reads a dictionary from an existing file
     *
     * @param file the file to read
     * @throws TranslatorFileException FILE_NOT_FOUND
     * @throws TranslatorFileException READ
     */
    public DictionaryFile(File file) {
        super(file);
        read();
    }

    /**
     * Reads a dictionary from an existing file (OPEN) or creates a file to write a dictionary to (CREATE)
     *
     * @param file   the file to open
     * @param action whether to open or create the file
     * @throws TranslatorFileException FILE_NOT_FOUND
     * @throws TranslatorFileException CREATE
     * @throws TranslatorFileException READ
     */
    public DictionaryFile(File file, Action action) {
        super(file, action);
        read();
    }

    /**
     * Get the languages that were read from the file
     *
     * @return the languages of the file
     */
    public List<Language> getLanguages() {
        return languages;
    }

    /**
     * Get the texts and their translations that were read from the file
     *
     * @return the entries of the file
     */
    public List<OriginalText> getEntries() {
        return entries;
    }

    /**
     * Reads the languages and texts of the file, if it was opened for reading
     */
    private void read() {
        // Without an input stream there is nothing to parse, and both lists stay empty.
        if (getDataFileInStream() == null)
            return;

        // try-with-resources closes the stream after parsing, even when parsing fails.
        try (InputStream in = getDataFileInStream()) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            // Any other root element is rejected, even if it holds valid language or text
            // elements.
            if (!root.getTagName().equals(DICTIONARY))
                throw new TranslatorFileException(TranslatorFileException.Cause.READ);

            // getElementsByTagName searches all descendants in document order, so nested language
            // elements count as well.
            NodeList languageNodes = root.getElementsByTagName(LANGUAGE);
            for (int i = 0; i < languageNodes.getLength(); i++) {
                Element language = (Element) languageNodes.item(i);
                languages.add(new Language(language.getAttribute("key"), language.getAttribute("name")));
            }

            NodeList textNodes = root.getElementsByTagName(TEXT);
            for (int i = 0; i < textNodes.getLength(); i++) {
                Element text = (Element) textNodes.item(i);
                OriginalText entry = new OriginalText(text.getAttribute("original"));

                // Only translations inside this text element are searched, so translations are
                // never mixed between texts.
                NodeList translationNodes = text.getElementsByTagName(TRANSLATION);
                for (int j = 0; j < translationNodes.getLength(); j++) {
                    Element translation = (Element) translationNodes.item(j);
                    // getTextContent keeps leading and trailing whitespace and decodes entities.
                    // parseBoolean gives false for anything but "true", including a missing
                    // attribute.
                    entry.addTranslation(translation.getAttribute(LANGUAGE), translation.getTextContent(),
                            Boolean.parseBoolean(translation.getAttribute("replaceable")));
                }

                entries.add(entry);
            }
        } catch (TranslatorFileException e) {
            // Rethrown as is, so the catch below does not wrap it a second time.
            throw e;
        } catch (Exception e) {
            // The stream could not be read or holds no valid XML
            throw new TranslatorFileException(TranslatorFileException.Cause.READ);
        }
    }

    /**
     * Writes the languages and texts of a dictionary to the file
     *
     * @param dictionary the dictionary to write
     * @throws TranslatorFileException WRITE
     */
    public void write(IDictionary dictionary) {
        // The stream is closed even when building or writing the document fails.
        try (OutputStream out = getDataFileOutStream()) {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = document.createElement(DICTIONARY);
            document.appendChild(root);

            // Languages are written before texts, in the dictionary's iteration order, so reading
            // the file back gives the same order.
            for (Language language : dictionary.getLanguages()) {
                Element element = document.createElement(LANGUAGE);
                element.setAttribute("key", language.getLanguageKey());
                element.setAttribute("name", language.getLanguageName());
                root.appendChild(element);
            }

            for (IOriginalText entry : dictionary.getEntries()) {
                Element text = document.createElement(TEXT);
                // Attribute values and text are stored raw; the serializer escapes markup
                // characters, so read() gets the same strings back.
                text.setAttribute("original", entry.getText());

                for (Translation translation : entry.getTranslations()) {
                    Element element = document.createElement(TRANSLATION);
                    element.setAttribute(LANGUAGE, translation.getLanguage());
                    // Writes "true" or "false", which read() parses back with parseBoolean.
                    element.setAttribute("replaceable", String.valueOf(translation.isReplaceable()));
                    element.setTextContent(translation.getTranslated());
                    text.appendChild(element);
                }

                root.appendChild(text);
            }

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Indenting only adds whitespace between elements. read() looks elements up by name
            // and reads attributes, so it never sees that whitespace.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(out));
        } catch (Exception e) {
            // The dictionary could not be written to the stream
            throw new TranslatorFileException(TranslatorFileException.Cause.WRITE);
        }
    }
}
