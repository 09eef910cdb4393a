package app.random;

import java.util.Random;

/**
 * Random implementation that stores a {@link Random} instance
 */
public final class StoredRandom extends RandomProvider {
    public final RandomStorage implStorage = new RandomStorage();


    //public methods

    /**
     * Specialization of {@link RandomProvider#getRandom()} that returns the stored {@link Random} instance supplied by the {@link RandomStorage}.
     *
     * @return the stored {@link Random} instance.
     */
    @Override
    public final Random getRandom() {
        return implStorage.get();
    }
}
