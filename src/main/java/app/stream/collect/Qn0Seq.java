package app.stream.collect;

import org.jooq.lambda.Seq;

final class Qn0Seq<T> extends SeqBase<T> implements SeqStream<T> {
	Qn0Seq(Seq<T> seq) {
		super(seq);
	}
}
