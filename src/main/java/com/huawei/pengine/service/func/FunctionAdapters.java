package com.huawei.pengine.service.func;

import app.stream.collect.function.Action;
import app.stream.collect.function.Consumer1;
import app.stream.collect.function.Consumer2;
import app.stream.collect.function.Consumer3;
import app.stream.collect.function.Consumer4;
import app.stream.collect.function.Consumer5;
import app.stream.collect.function.Consumer6;
import app.stream.collect.function.Function1;
import app.stream.collect.function.Function2;
import app.stream.collect.function.Function3;
import app.stream.collect.function.Function4;
import app.stream.collect.function.Function5;
import app.stream.collect.function.Function6;
import app.stream.collect.function.Supplier0;
import app.stream.collect.tuple.Hex;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.Quad;
import app.stream.collect.tuple.Quint;
import app.stream.collect.tuple.Single;
import app.stream.collect.tuple.Triple;
import app.stream.collect.tuple.TupleFactory;
import app.stream.collect.tuple.Unit;

import org.jooq.lambda.tuple.Tuple6;
import org.jooq.lambda.tuple.Tuple2;

import com.huawei.pengine.util2.Assert;

import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * 和 Stream 无关的函数式适配器
 *
 */
public final class FunctionAdapters {
    /**
     * Holds static helpers only. Every adapter passes f to Assert.assertNotNull before wrapping
     * it, so the check happens when the adapter is built, not each time the returned function is
     * applied.
     */
    private FunctionAdapters() {
    }

    /**
     * {@link Action} 转 {@link Consumer}
     *
     * @param f 输入 Action
     * @return 转换后的 Consumer
     */
    public static Consumer<Unit> asConsumer(Action f) {
        Assert.assertNotNull(f);
        // Each Consumer and Function adapter below takes a single tuple that carries all the
        // arguments. This lets an N-argument function be used where a one-argument Consumer1 or
        // Function1 is expected.
        return TupleFactory.fromAction(f);
    }

    /**
     * {@link Consumer1} 转为 {@link Consumer1<Single>}
     *
     * @param f   输入 Consumer1
     * @param <A> 一元 Tuple 参数类型，实际为 A
     * @return 转 Comsumer1 Tuple
     */
    public static <A> Consumer1<Single<A>> tuple1Consumer(Consumer1<A> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromConsumer1(f);
    }

    /**
     * {@link Consumer2} 转为 {@link Consumer1<Pair>}
     *
     * @param f   输入 Consumer2
     * @param <A> Consumer2 第一个参数
     * @param <B> Consumer2 第二个参数
     * @return 转 Comsumer1 Tuple
     */
    public static <A, B> Consumer1<Pair<A, B>> tuple2Consumer(Consumer2<A, B> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromConsumer2(f);
    }

    /**
     * {@link Consumer3} 转为 {@link Consumer1<Triple>}
     *
     * @param f   输入 Consumer3
     * @param <A> Consumer3 第一个参数
     * @param <B> Consumer3 第二个参数
     * @param <C> Consumer3 第三个参数
     * @return 转 Comsumer1 Tuple
     */
    public static <A, B, C> Consumer1<Triple<A, B, C>> tuple3Consumer(Consumer3<A, B, C> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromConsumer3(f);
    }

    /**
     * {@link Consumer4} 转为 {@link Consumer1<Quad>}
     *
     * @param f   输入 Consumer4
     * @param <A> Consumer4 第一个参数
     * @param <B> Consumer4 第二个参数
     * @param <C> Consumer4 第三个参数
     * @param <D> Consumer4 第四个参数
     * @return 转 Comsumer1 Tuple
     */
    public static <A, B, C, D> Consumer1<Quad<A, B, C, D>> tuple4Consumer(Consumer4<A, B, C, D> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromConsumer4(f);
    }

    /**
     * {@link Consumer5} 转为 {@link Consumer1<Quint>}
     *
     * @param f   输入 Consumer5
     * @param <A> Consumer5 第一个参数
     * @param <B> Consumer5 第二个参数
     * @param <C> Consumer5 第三个参数
     * @param <D> Consumer5 第四个参数
     * @param <E> Consumer5 第五个参数
     * @return 转 Comsumer1 Tuple
     */
    public static <A, B, C, D, E> Consumer1<Quint<A, B, C, D, E>> tuple5Consumer(Consumer5<A, B, C, D, E> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromConsumer5(f);
    }

    /**
     * {@link Consumer6} 转为 {@link Consumer1<Hex>}
     *
     * @param f   输入 Consumer 6
     * @param <A> Consumer6 第一个参数
     * @param <B> Consumer6 第二个参数
     * @param <C> Consumer6 第三个参数
     * @param <D> Consumer6 第四个参数
     * @param <E> Consumer6 第五个参数
     * @param <F> Consumer6 第六个参数
     * @return 转 Comsumer1 Tuple
     */
    public static <A, B, C, D, E, F> Consumer1<Hex<A, B, C, D, E, F>> tuple6Consumer(Consumer6<A, B, C, D, E, F> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromConsumer6(f);
    }

    /**
     * {@link Supplier0} 转为 {@link Function1<Unit, R>}
     *
     * @param f   输入 Supplier0
     * @param <R> Supplier0 返回类型
     * @return 转 Function1 Tuple
     */
    public static <R> Function1<Unit, R> supplierToFunction(Supplier0<R> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromSupplier0(f);
    }

    /**
     * {@link Function1} 转为 {@link Function1<Single, R>}
     *
     * @param f   输入 Function1
     * @param <A> Function1 第一个参数
     * @param <R> Function1 返回类型
     * @return 转换后的 {@link Function1<Single, R>}
     */
    public static <A, R> Function1<Single<A>, R> function1Tuple(Function1<A, R> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromFunction1(f);
    }

    /**
     * {@link Function2} 转为 {@link Function1< Pair >}
     *
     * @param f   输入 Function2
     * @param <A> Function2 第一个参数
     * @param <B> Function2 第二个参数
     * @param <R> Function2 返回值
     * @return 转换后的 Tuple 2 Function
     */
    public static <A, B, R> Function1<Pair<A, B>, R> function2Tuple(Function2<A, B, R> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromFunction2(f);
    }

    /**
     * {@link Function3} 转为 {@link Function1< Triple >}
     *
     * @param f   输入 Function3
     * @param <A> Function3 第一个参数
     * @param <B> Function3 第二个参数
     * @param <C> Function3 第三个参数
     * @param <R> Function3 返回值
     * @return 转换后的 Tuple 3 Function
     */
    public static <A, B, C, R> Function1<Triple<A, B, C>, R> function3Tuple(Function3<A, B, C, R> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromFunction3(f);
    }

    /**
     * {@link Function4} 转为 {@link Function1< Quad >}
     *
     * @param f   输入 Function4
     * @param <A> Function4 第一个参数
     * @param <B> Function4 第二个参数
     * @param <C> Function4 第三个参数
     * @param <D> Function4 第四个参数
     * @param <R> Function4 返回值
     * @return 转换后的 Tuple 4 Function
     */
    public static <A, B, C, D, R> Function1<Quad<A, B, C, D>, R> function4Tuple(Function4<A, B, C, D, R> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromFunction4(f);
    }

    /**
     * {@link Function5} 转为 {@link Function1< Quint >}
     *
     * @param f   输入 Function5
     * @param <A> Function5 第一个参数
     * @param <B> Function5 第二个参数
     * @param <C> Function5 第三个参数
     * @param <D> Function5 第四个参数
     * @param <E> Function5 第五个参数
     * @param <R> Function5 返回值
     * @return 转换后的 Tuple 5 Function
     */
    public static <A, B, C, D, E, R> Function1<Quint<A, B, C, D, E>, R> function5Tuple(Function5<A, B, C, D, E, R> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromFunction5(f);
    }

    /**
     * {@link Function6} 转为 {@link Function1<Hex>}
     *
     * @param f   输入 Function6
     * @param <A> Function6 第一个参数
     * @param <B> Function6 第二个参数
     * @param <C> Function6 第三个参数
     * @param <D> Function6 第四个参数
     * @param <E> Function6 第五个参数
     * @param <F> Function6 第六个参数
     * @param <R> Function6 返回值
     * @return 转换后的 Tuple 6 Function
     */
    public static <A, B, C, D, E, F, R> Function1<Hex<A, B, C, D, E, F>, R> function6Tuple(
            Function6<A, B, C, D, E, F, R> f) {
        Assert.assertNotNull(f);
        return TupleFactory.fromFunction6(f);
    }

    /**
     * 将柯里化的函数转为 BiFunction
     *
     * @param f   输入 Function1<A,Function1<B,R>>
     * @param <A> Function1<A,Function1<B,R>> 的第一个参数
     * @param <B> Function1<A,Function1<B,R>> 的第二个参数
     * @param <R> Function1<A,Function1<B,R>> 的返回值类型
     * @return 转换后的 BiFunction
     */
    public static <A, B, R> BiFunction<A, B, R> curry2(Function1<A, Function1<B, R>> f) {
        Assert.assertNotNull(f);
        // f.apply(a) is evaluated on every call, and nothing is cached for a repeated a. Example:
        // with f = a -> b -> a * 10 + b, curry2(f).apply(2, 3) gives 23. A null inner function
        // returned by f.apply(a) throws NullPointerException.
        return (a, b) -> f.apply(a).apply(b);
    }

    /**
     * 将柯里化的函数转为 BiPredicate
     *
     * @param <A> BiPredicate 的第一个参数
     * @param <B> BiPredicate 的第二个参数
     * @param f   输入 Function1<A, Function1<B, Boolean>>
     * @return 转换后的 BiPredicate
     */
    public static <A, B> BiPredicate<A, B> curry2Predicate(Function1<A, Function1<B, Boolean>> f) {
        Assert.assertNotNull(f);
        // The inner function's Boolean is unboxed to boolean, so a null result throws
        // NullPointerException instead of counting as false.
        return (a, b) -> f.apply(a).apply(b);
    }

    /**
     * 将柯里化的函数转为 BinaryOperator
     *
     * @param f   输入 Function1<A, Function1<A, A>>
     * @param <A> Function1<A, Function1<A, A>> 的第一个参数
     * @return 转换后的 BinaryOperator
     */
    public static <A> BinaryOperator<A> curry2Operator(Function1<A, Function1<A, A>> f) {
        Assert.assertNotNull(f);
        // Both operands and the result share type A. For f = a -> b -> a + b, apply(4, 5) gives 9.
        return (a, b) -> f.apply(a).apply(b);
    }

    /**
     * 将一个形如 A -> Consumer1<B> 的函数转为一个 Pair Consumer
     *
     * @param f   输入 Function1<A, Consumer1<B>>
     * @param <A> Consumer 第一个参数
     * @param <B> Consumer 第二个参数
     * @return 转换后的 Consumer1 Pair
     */
    public static <A, B> Consumer1<Pair<A, B>> uncurryConsumer(Function1<A, Consumer1<B>> f) {
        Assert.assertNotNull(f);
        return (pair) -> {
            // pair.first selects the consumer and pair.second is passed to it. The consumer
            // returned by f is not kept, so f runs again for each pair.
            f.apply(pair.first).accept(pair.second);
        };
    }

    /**
     * 拆分一个 Function2
     *
     * @param f   输入 Function1<A,Function1<B,R>>
     * @param <A> Function1<A,Function1<B,R>> 的第一个参数
     * @param <B> Function1<A,Function1<B,R>> 的第二个参数
     * @param <R> Function1<A,Function1<B,R>> 的返回值类型
     * @return 拆分后的 Function1
     */
    public static <A, B, R> Function1<Pair<A, B>, R> uncurry2(Function1<A, Function1<B, R>> f) {
        Assert.assertNotNull(f);
        // This has the same shape as curry2, but the two arguments arrive packed in one Pair. For
        // f = a -> b -> a - b, a Pair of 7 and 2 gives 5.
        return (pair) -> f.apply(pair.first).apply(pair.second);
    }

    /**
     * {@link Function2} 转为 {@link Function1<Tuple2>}
     *
     * @param f   输入 Function2
     * @param <A> Function2 第一个参数
     * @param <B> Function2 第二个参数
     * @param <R> Function2 返回值
     * @return 转换后的 Tuple2 Function
     */
    public static <A, B, R> Function1<Tuple2<A, B>, R> pairFunction(Function2<A, B, R> f) {
        Assert.assertNotNull(f);
        return (pair) -> f.apply(pair.v1, pair.v2);
    }

    /**
     * {@link Function6} 转为 {@link Function1<Tuple6>}
     *
     * @param f   输入 Function6
     * @param <A> Function6 第一个参数
     * @param <B> Function6 第二个参数
     * @param <C> Function6 第三个参数
     * @param <D> Function6 第四个参数
     * @param <E> Function6 第五个参数
     * @param <F> Function6 第六个参数
     * @param <R> Function6 返回值
     * @return 转换后的 Tuple6 Function
     */
    public static <A, B, C, D, E, F, R> Function1<Tuple6<A, B, C, D, E, F>, R> toFunction(
            Function6<A, B, C, D, E, F, R> f) {
        Assert.assertNotNull(f);
        return (tuple) -> f.apply(tuple.v1, tuple.v2, tuple.v3, tuple.v4, tuple.v5, tuple.v6);
    }

    /**
     * 拆分一个 Function2, 参数为 Tuple2
     *
     * @param f   输入 Function1<A,Function1<B,R>>
     * @param <A> Function1<A,Function1<B,R>> 的第一个参数
     * @param <B> Function1<A,Function1<B,R>> 的第二个参数
     * @param <R> Function1<A,Function1<B,R>> 的返回值类型
     * @return 拆分后的 Function1
     */
    public static <A, B, R> Function1<Tuple2<A, B>, R> uncurryFunction(Function1<A, Function1<B, R>> f) {
        Assert.assertNotNull(f);
        return (pair) -> f.apply(pair.v1).apply(pair.v2);
    }

    /**
     * 将柯里化的判断函数转为 BiPredicate
     *
     * @param f   输入 Function1<A, Function1<B, Boolean>>
     * @param <A> BiPredicate 的第一个参数
     * @param <B> BiPredicate 的第二个参数
     * @return 转换后的 BiPredicate
     */
    public static <A, B> BiPredicate<A, B> uncurry(Function1<A, Function1<B, Boolean>> f) {
        Assert.assertNotNull(f);
        return (a, b) -> f.apply(a).apply(b);
    }

    /**
     * 转为一个 Predicate
     *
     * @param f   Predicate 函数
     * @param <A> Predicate 参数
     * @return Predicate 函数
     */
    public static <A> Predicate<A> toPredicate(Function1<A, Boolean> f) {
        Assert.assertNotNull(f);
        // The method reference unboxes the Boolean returned by f, so test() throws
        // NullPointerException when f returns null.
        return f::apply;
    }
}
