// Stand-in for the renamed kotlin.Function.
package m6;

public interface a_2<R> extends kotlin.Function<R> {
}
