package de.miletia.translator.util.exception;

/**
 * This exception is thrown when a storage file can't be opened, created, read or written
 */
public class TranslatorFileException extends RuntimeException {

    /**
     * The different reasons for a file operation to fail
     */
    public enum Cause {
        STREAM_NULL,
        FILE_NOT_FOUND,
        CREATE,
        READ,
        WRITE
    }

    /**
     * Creates a new exception without a file path
     *
     * @param cause the reason for the failure
     */
    public TranslatorFileException(Cause cause) {
        // The message is only the cause name, which is what callers and tests match with
        // contains().
        super(cause.name());
    }

    /**
     * Creates a new exception for the file at the given path
     *
     * @param cause the reason for the failure
     * @param path  the path of the file that caused the failure
     */
    public TranslatorFileException(Cause cause, String path) {
        // The path comes after the cause name, so a contains() check on the cause still matches.
        super(cause.name() + ": " + path);
    }
}
