package app.stream.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements a partial collection gathered for one slot.
 */
final class Bucket {
	final List<Object> items = new ArrayList<>();
}
