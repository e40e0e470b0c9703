package de.miletia.translator.api;

/**
 * This functional interface receives data about the registration process
 */
@FunctionalInterface
public interface IRegisterStatusCallback {

    /**
     * This method is executed after a registration is completed and the data is passed as parameters
     *
     * @param languageDuplicates    how many languages have already been registered
     * @param translationDuplicates how many translations have already been registered
     * @param originalDuplicates    how many original texts have already been registered
     */
    void onDuplicates(int languageDuplicates, int translationDuplicates, int originalDuplicates);

    /**
     * This method is the legacy method for the registration callback. It does not include the information about
     * duplicate original texts.
     *
     * @param languageDuplicates    how many languages have already been registered
     * @param translationDuplicates how many translations have already been registered
     */
    @Deprecated
    default void onDuplicates(int languageDuplicates, int translationDuplicates) {
        // Legacy callers are routed to the three-argument method with 0 original duplicates.
        // Implementations, including lambdas, only need to handle the three-argument form.
        onDuplicates(languageDuplicates, translationDuplicates, 0);
    }
}
