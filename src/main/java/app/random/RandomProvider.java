/*
 * Both draws call getRandom() afresh each time, so a subclass decides which Random serves each
 * call; nextInt(max) throws IllegalArgumentException for a max of zero or less.
 */
package app.random;

import java.util.Random;

/**
 * A RandomSource whose numbers come from the {@link Random} that {@link #getRandom()} supplies.
 */
public abstract class RandomProvider extends RandomSource {
    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int max) {
        return getRandom().nextInt(max);
    }
}
