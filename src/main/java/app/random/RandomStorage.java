/*
 * Each thread's first get() builds its own Random, so threads never contend on a shared one.
 */
package app.random;

import java.util.Random;

/**
 * Keeps one {@link Random} per thread, created on the thread's first use.
 */
public final class RandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
