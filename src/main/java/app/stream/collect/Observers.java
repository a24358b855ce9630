package app.stream.collect;

/**
 * Hooks that see each element passing a peek; none is registered.
 */
final class Observers {
	private Observers() {
	}

	static void observe(Object element) {
	}
}
