/*
 * Exercises the SeqStream and LazyStream helpers on a fixed list of (app, day, amount) rows:
 * grouping with downstream collectors, outer and inner joins, and sums, averages and keyed
 * extremes. Each test builds its streams fresh from USAGE and checks results by value and by
 * order.
 */
package app.stream.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple3;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class StreamGroupJoinSumTest {
	/**
	 * Rows are (app, day, amount). The a.app/mon pair occurs twice, and the amounts add up to 65.
	 */
	private static final List<Tuple3<String, String, Long>> USAGE = Arrays.asList(
		Tuple.tuple("b.app", "mon", 30L), Tuple.tuple("a.app", "mon", 10L), Tuple.tuple("b.app", "tue", 5L), Tuple.tuple("a.app", "mon", 20L));

	@Test
	public void groupingKeepsFirstSeenKeysAndAppliesTheDownstreamCollector() {
		// Groups come out in the order their keys first appear, so b.app comes before a.app. Its
		// total is 30 + 5 = 35, and a.app's is 10 + 20 = 30.
		List<Tuple2<String, Long>> totals = SeqStream.ofIterable(USAGE).grouped(t -> t.v1, Collectors.summingLong(t -> t.v3)).toList();
		assertEquals(Arrays.asList(Tuple.tuple("b.app", 35L), Tuple.tuple("a.app", 30L)), totals);

		// grouped streams: each group is read again as a stream, as the rules sum per group
		List<Tuple2<String, Long>> days = SeqStream.ofIterable(USAGE).grouped(t -> t.v1).map(g -> Tuple.tuple(g.v1, g.v2.countDistinctBy(t -> t.v2))).toList();
		assertEquals(Arrays.asList(Tuple.tuple("b.app", 2L), Tuple.tuple("a.app", 1L)), days);

		// tuples are value keys: (app, day) groups the two a.app/mon rows together
		Map<Tuple2<String, String>, Long> perDay = SeqStream.ofIterable(USAGE).groupBy(t -> Tuple.tuple(t.v1, t.v2), Collectors.counting());
		// Three distinct (app, day) keys exist: (b.app, mon), (a.app, mon) and (b.app, tue).
		assertEquals(Long.valueOf(2L), perDay.get(Tuple.tuple("a.app", "mon")));
		assertEquals(3, perDay.size());

		// LazyStream's groupBy returns a list of pairs. With a collector, mon counts rows 0, 1 and
		// 3, and tue counts row 2.
		List<Pair<String, Long>> pairs = LazyStream.of(USAGE).groupBy(t -> t.v2, Collectors.counting()).toList();
		assertEquals(Arrays.asList(TupleFactory.pair("mon", 3L), TupleFactory.pair("tue", 1L)), pairs);
		// Without a collector it returns a map, and each group keeps its rows in source order.
		Map<String, List<Tuple3<String, String, Long>>> byApp = LazyStream.of(USAGE).groupBy(t -> t.v1);
		assertEquals(Arrays.asList(USAGE.get(1), USAGE.get(3)), byApp.get("a.app"));
	}

	@Test
	public void outerJoinsPutNullOnTheMissingSideAndInnerJoinDropsIt() {
		List<String> labels = Arrays.asList("mon", "wed");
		// Every left row is kept. Row 2 has day tue, which matches no label, so its right side is
		// null.
		List<Tuple2<Tuple3<String, String, Long>, String>> left = SeqStream.ofIterable(USAGE).leftOuterJoin(labels.stream(), (t, l) -> t.v2.equals(l)).toList();
		assertEquals(4, left.size());
		assertEquals("mon", left.get(0).v2);
		assertNull(left.get(2).v2);

		List<Tuple2<Tuple3<String, String, Long>, String>> right = SeqStream.ofIterable(USAGE).rightOuterJoin(labels.stream(), (t, l) -> t.v2.equals(l)).toList();
		// Labels drive the output here. mon pairs with three rows, and wed pairs with none, so it
		// comes with a null left.
		assertEquals(Arrays.asList("mon", "mon", "mon", "wed"), SeqStream.ofIterable(right).map(t -> t.v2).toList());
		assertNull(right.get(3).v1);

		// Only the three mon rows find a partner.
		assertEquals(3L, SeqStream.ofIterable(USAGE).innerJoin(labels.stream(), (t, l) -> t.v2.equals(l)).count());
		// Only index 0 satisfies length 3 == i + 3. Both three-letter labels pair with it, and
		// index 1 joins nothing.
		List<Pair<String, Integer>> joined = LazyStream.of(labels).leftJoin(LazyStream.range(0, 2), (l, i) -> l.length() == i + 3).toList();
		assertEquals(Arrays.asList(TupleFactory.pair("mon", 0), TupleFactory.pair("wed", 0)), joined);
		// In the right join, index 0 yields two pairs and index 1 a third pair with a null first.
		assertNull(LazyStream.of(labels).rightJoin(LazyStream.range(0, 2), (l, i) -> l.length() == i + 3).toList().get(2).first);
	}

	@Test
	public void sumsAreZeroWhenEmptyAndKeyedExtremesUseTupleOrder() {
		assertEquals(65L, SeqStream.ofIterable(USAGE).sumLong(t -> t.v3));
		assertEquals(0L, SeqStream.<Tuple3<String, String, Long>>empty().sumLong(t -> t.v3));
		assertEquals(0, LazyStream.<Long>empty().sumInt(Long::intValue));
		// 65 over four rows gives 16.25.
		assertEquals(16.25, SeqStream.ofIterable(USAGE).average(t -> t.v3), 1e-9);
		assertEquals(65.0, LazyStream.of(USAGE).sumDouble(t -> t.v3), 1e-9);
		assertEquals(Optional.of(65L), SeqStream.ofIterable(USAGE).map(t -> t.v3).sum());
		// Only mon and tue occur, so the day hashes give two distinct keys.
		assertEquals(2L, LazyStream.of(USAGE).countDistinct(t -> t.v2.hashCode()));

		// (app, amount) pairs compare field by field: the largest app name first, then the amount
		assertEquals(Optional.of(USAGE.get(0)), SeqStream.ofIterable(USAGE).maxBy(t -> Tuple.tuple(t.v1, t.v3)));
		assertEquals(Optional.of(5L), SeqStream.ofIterable(USAGE).minOf(t -> t.v3));
		// Pairs sort by amount first, so the reversed order puts 30 (row 0) before 20 (row 3).
		List<Tuple3<String, String, Long>> top = SeqStream.ofIterable(USAGE).sortedBy(t -> TupleFactory.pair(t.v3, t.v1), Comparator.reverseOrder()).limit(2).toList();
		assertEquals(Arrays.asList(USAGE.get(0), USAGE.get(3)), top);
		// The list toList returns accepts an add.
		top.add(USAGE.get(1));
		assertTrue(SeqStream.ofIterable(Collections.emptyList()).isEmpty());
		assertFalse(SeqStream.ofIterable(USAGE).isEmpty());
	}
}
