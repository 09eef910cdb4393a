/*
 * Abstract integer random source whose shared default forwards every call to one instance built by
 * a platform factory during class initialization.
 */
package app.random;

import java.io.Serializable;

import platform.RandomSourceFactory;

public abstract class RandomSource {
    public static final DefaultRandomSource DEFAULT = new DefaultRandomSource();
    public static final RandomSource FACTORY_SOURCE = RandomSourceFactory.INSTANCE.create();


    public abstract int nextInt();

    public abstract int nextInt(int max);

    public static final class DefaultRandomSource extends RandomSource implements Serializable {
        @Override
        public final int nextInt() {
            // FACTORY_SOURCE is assigned after DEFAULT, but it is only read here, once
            // initialization has finished.
            return FACTORY_SOURCE.nextInt();
        }

        @Override
        public final int nextInt(int max) {
            return FACTORY_SOURCE.nextInt(max);
        }
    }
}
