package de.miletia.translator.api;

import de.miletia.translator.util.exception.ArgumentConverterException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * This class is used for converting objects in the `tr` function to strings
 * <p>
 * The converters are registered and fetched using different classes.
 * <p>
 * The current implementation is not thread-safe!
 */
class ArgumentConverter {

    /**
     * The list of registered converters
     */
    private static HashMap<Class, IArgumentConverter> converters = new HashMap<>();

    /**
     * Registers a new converter
     *
     * @param clazz     the class indicating what kind of objects the converter responds to
     * @param converter the converter to register
     * @param <T>       the type that indicates what kind of object the converter responds to
     */
    public <T> void registerConverter(Class<T> clazz, IArgumentConverter<T> converter) {
        // A null class or converter is ignored without notice. Registering the same class again
        // replaces the earlier converter. The map is static, so every instance shares the same
        // registrations.
        if (clazz == null || converter == null)
            return;

        // Register the converter
        converters.put(clazz, converter);
    }

    /**
     * Convert an object to a string using the registered {@link IArgumentConverter}s
     * <p>
     * The list of registered converters is searched for the fitting/most specific ones and then used to
     * convert the object to a string
     *
     * @param object the object to convert
     * @param <T>    the type of the object to find a converter class for
     * @return a string representation of the object that was passed as an argument
     */
    public <T> String convert(T object) {
        // A null argument becomes an empty string, so its placeholder in a translation is replaced
        // by nothing.
        if (object == null)
            return "";

        // Get a list of all converter classes that match the object's type
        List<Class> matchingClasses = new ArrayList<>();
        // Matching uses isAssignableFrom, so a converter for a supertype or interface also serves
        // subclasses. The sort below puts more specific classes first. With converters for Number
        // and Integer, an Integer uses the Integer converter and a Long uses the Number one.
        matchingClasses.addAll(converters.keySet().stream().filter(aClass -> aClass.isAssignableFrom(object.getClass())).collect(Collectors.toList()));

        // If no converters were found using Class matching simply convert the object using `toString`
        if (matchingClasses.isEmpty())
            return object.toString();

        // Sort the list of matching class types to make the priority converter the first one in the list
        matchingClasses.sort((class1, class2) -> {
            // If the two classes are equal, don't do anything
            if (class1.equals(class2))
                return 0;

            // If class1 is assignable from class2, class1 has a lower priority
            if (class1.isAssignableFrom(class2))
                return 1;

            // If class2 is assignable from class1, class2 has a lower priority
            if (class2.isAssignableFrom(class1))
                return -1;

            // In any other case class1 is ranked first
            return -1;
        });

        // Use the converter that has been ranked as the most fitting one to convert the object to a string
        IArgumentConverter<T> converter = converters.get(matchingClasses.get(0));

        // If no converter is registered for the class, throw an exception
        if (converter == null)
            throw new ArgumentConverterException(object.getClass(), "No valid converter found!");

        // Execute the argument converter and check the returned value. If it is null, throw an exception
        String argument = converter.convert(object);
        // A null result is an error here; it is not replaced by "" or by toString.
        if (argument == null)
            throw new ArgumentConverterException(object.getClass(), "The converter returned an invalid result!");

        return argument;
    }

    /**
     * Check whether this converter is capable of converting objects of type `clazz`
     *
     * @param clazz the class type to verify
     * @return whether the current {@link IArgumentConverter} can convert objects of type `clazz`
     */
    public boolean hasConverter(Class<?> clazz) {
        // This is an exact key lookup. It returns false for Integer when only Number is
        // registered, even though convert would still use the Number converter.
        return converters.containsKey(clazz);
    }
}
