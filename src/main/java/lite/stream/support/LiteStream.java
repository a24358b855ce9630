package lite.stream.support;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * A light view of a list for finding the first element that matches.
 */
public final class LiteStream<T> {
	private final List<T> list;

	private LiteStream(List<T> list) {
		this.list = list;
	}

	public static <T> LiteStream<T> of(List<T> list) {
		return new LiteStream<>(list);
	}

	/** The first element that matches; empty when none does. */
	public Optional<T> firstMatch(Predicate<? super T> predicate) {
		return list.stream().filter(predicate).findFirst();
	}
}
