package de.miletia.translator.util;

import de.miletia.translator.util.exception.TranslatorFileException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each constructor sets exactly one stream, input for reading or output for writing. The other
 * getter then returns null.
 */
public abstract class AXmlStorageFile {

    private InputStream dataFileInStream = null;
    private OutputStream dataFileOutStream = null;

    /**
     * Enum class that holds the different options to open a dataFile object
     *
     * <p>
     * OPEN -> opens an existing file
     * CREATE -> creates a new file
     * </p>
     */
    public enum Action {
        OPEN,
        CREATE
    }

    /**
     * Uses the InputStream (read mode) to open the DATA_FILE
     *
     * @param inputStream the stream to read the data file from
     * @throws TranslatorFileException STREAM_NULL
     */
    public AXmlStorageFile(InputStream inputStream) {
        // Throw an exception if the inputStream is null
        if (inputStream == null)
            throw new TranslatorFileException(TranslatorFileException.Cause.STREAM_NULL);

        dataFileInStream = inputStream;
    }

    /**
     * Uses the OutputStream (write mode) to open the DATA_FILE
     *
     * @throws TranslatorFileException STREAM_NULL
     */
    public AXmlStorageFile(OutputStream outputStream) {
        // Check if the passed outputStream is null
        if (outputStream == null)
            throw new TranslatorFileException(TranslatorFileException.Cause.STREAM_NULL);

        dataFileOutStream = outputStream;
    }

    /**
     * Open a file object
     *
     * @param file the file to open using an input stream
     */
    public AXmlStorageFile(File file) {
        // A file passed without an action is opened for reading.
        this(file, AXmlStorageFile.Action.OPEN);
    }

    /**
     * Open a file object
     *
     * <p>
     * OPEN -> opens an existing file
     * CREATE -> create a new file
     * </p>
     *
     * @throws TranslatorFileException FILE_NOT_FOUND
     * @throws TranslatorFileException CREATE
     */
    public AXmlStorageFile(File file, Action action) {
        // A null action throws NullPointerException.
        switch (action) {
            case OPEN:
                // Throw an exception if the file does not exist
                if (!file.exists())
                    throw new TranslatorFileException(TranslatorFileException.Cause.FILE_NOT_FOUND,
                            file.getAbsolutePath());

                // A file that exists but cannot be opened, such as a directory, is also reported
                // as FILE_NOT_FOUND.
                try {
                    // Try to open an InputStream
                    dataFileInStream = new FileInputStream(file);
                } catch (FileNotFoundException fnfe) {
                    // Throw a FILE_NOT_FOUND exception
                    throw new TranslatorFileException(TranslatorFileException.Cause.FILE_NOT_FOUND,
                            file.getAbsolutePath());
                }

                break;
            case CREATE:
                // createNewFile returning false for an existing file is ignored. FileOutputStream
                // then truncates that file, so CREATE overwrites existing content.
                // FileNotFoundException is a subclass of IOException, so it must be caught first
                // or it would be reported as CREATE.
                try {
                    //  Try to prepare the file system
                    file.createNewFile();

                    // Open an OutputStream to the file
                    dataFileOutStream = new FileOutputStream(file);
                } catch (FileNotFoundException fnfe) {
                    // Throw a FILE_NOT_FOUND exception
                    throw new TranslatorFileException(TranslatorFileException.Cause.FILE_NOT_FOUND,
                            file.getAbsolutePath());
                } catch (IOException e) {
                    // Throw a CREATE exception if an IOException occurred
                    throw new TranslatorFileException(TranslatorFileException.Cause.CREATE,
                            file.getAbsolutePath());
                }

                break;
        }
    }

    /**
     * The constructors throw instead of leaving both streams null, so a constructed instance
     * normally reports true.
     */
    public boolean isUsable() {
        return this.dataFileOutStream != null || this.dataFileInStream != null;
    }

    protected InputStream getDataFileInStream() {
        return dataFileInStream;
    }

    protected OutputStream getDataFileOutStream() {
        return dataFileOutStream;
    }
}
