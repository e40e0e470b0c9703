package de.miletia.translator.api;

/**
 * Functional Interface to convert an argument to a string
 *
 * @param <ParamClass> the type of the objects this converter converts
 */
public interface IArgumentConverter<ParamClass> {

    /**
     * Convert a given object to a string
     *
     * @param object the object to convert
     *
     * @return a string representation of the object
     */
    String convert(ParamClass object);

    /**
     * Get the type of the object the implementation of this object converts
     *
     * @return the type class of the implementation
     */
    Class<ParamClass> getType();
}
