package app.stream.collect;

import java.util.List;

/**
 * Something whose elements can be collected (the supertype of {@link SeqStream}).
 */
public interface mn0<T> {
	/** All elements, in order, as a new mutable list. */
	List<T> toList();
}
