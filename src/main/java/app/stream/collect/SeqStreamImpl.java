/*
 * Adapts a jOOλ Seq to SeqStream by handing it to the SeqBase constructor and adds nothing else.
 */
package app.stream.collect;

import org.jooq.lambda.Seq;

final class SeqStreamImpl<T> extends SeqBase<T> implements SeqStream<T> {
	SeqStreamImpl(Seq<T> seq) {
		super(seq);
	}
}
