/*
 * Static front for map helpers: each method forwards its arguments unchanged to MapsUtil or
 * MapsBuilder and returns the result. mapCapacity, unmodifiableMap, emptyMap and the single-pair
 * mapOf go to MapsUtil. Every other method, emptyMapDefault included, goes to MapsBuilder.
 */
package collect.util;

import java.util.Map;

public abstract class MapsKt extends MapsBase {
    public static int mapCapacity(int expectedSize) {
        return MapsUtil.mapCapacity(expectedSize);
    }

    public static Map unmodifiableMap(Map map) {
        return MapsUtil.unmodifiableMap(map);
    }

    public static Map emptyMap() {
        return MapsUtil.emptyMap();
    }

    /**
     * A call with exactly one Pair picks this overload over the vararg one, because Java prefers
     * fixed arity, so it reaches MapsUtil rather than MapsBuilder.
     */
    public static Map mapOf(kotlin.Pair pair) {
        return MapsUtil.mapOf(pair);
    }

    public static Map mapOf(kotlin.Pair... pairs) {
        return MapsBuilder.mapOf(pairs);
    }

    public static Map hashMapOf(kotlin.Pair... pairs) {
        return MapsBuilder.hashMapOf(pairs);
    }

    public static Map plus(Map map, Map other) {
        return MapsBuilder.plus(map, other);
    }

    public static Map plus(Map map, kotlin.Pair pair) {
        return MapsBuilder.plus(map, pair);
    }

    public static Map toMap(Iterable iterable) {
        return MapsBuilder.toMap(iterable);
    }

    public static Map putAll(Iterable iterable, Map destination) {
        return MapsBuilder.putAll(iterable, destination);
    }

    public static Map emptyMapDefault() {
        return MapsBuilder.emptyMapDefault();
    }

    public static Object getOrImplicit(Map map, Object key) {
        return MapsBuilder.getOrImplicit(map, key);
    }

    /**
     * Map does not extend Iterable, so a Map argument always selects this overload rather than
     * toMap(Iterable).
     */
    public static Map toMap(Map map) {
        return MapsBuilder.toMap(map);
    }

    public static Map toSortedMap(Map map) {
        return MapsBuilder.toSortedMap(map);
    }

}
