/*
 * Joins LazyStream's default operations to SeqBase's delegation over one jOOλ Seq.
 */
package app.stream.collect;

import org.jooq.lambda.Seq;

final class LazySeq<T> extends SeqBase<T> implements LazyStream<T> {
	LazySeq(Seq<T> seq) {
		super(seq);
	}
}
