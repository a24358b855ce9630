package app.stream.collect;

import java.util.List;

/**
 * Something whose elements can be collected (the supertype of {@link LazyStream} and {@link SeqStream}).
 */
public interface Sequence<T> {
	/** All elements, in order, as a new mutable list. */
	List<T> toList();
}
