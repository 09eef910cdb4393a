// Stand-in for the renamed kotlin.sequences.Sequence.
package d7

interface j_2<T> : Sequence<T>
