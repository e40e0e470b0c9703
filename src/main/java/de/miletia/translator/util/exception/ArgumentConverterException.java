package de.miletia.translator.util.exception;

/**
 * This exception is thrown when an argument of a `tr` call can't be converted to a string
 */
public class ArgumentConverterException extends RuntimeException {

    /**
     * Creates a new exception for an object that could not be converted
     *
     * @param clazz  the class of the object that could not be converted
     * @param reason why the object could not be converted
     */
    public ArgumentConverterException(Class<?> clazz, String reason) {
        // getName gives the binary name, so a nested class shows with a $ separator.
        super("Could not convert an argument of type " + clazz.getName() + ": " + reason);
    }
}
