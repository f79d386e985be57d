/*
 * Static front for array helpers: each method passes its arguments unchanged to a same-named
 * method in ArraysKtBase or ArraysUtil and returns the result, adding no logic of its own.
 * Joining, indexing, single-element access, sorting, list and ByteString conversion, and contains
 * go to ArraysKtBase. asList, copying, filling, plus and sortWith go to ArraysUtil. Overloads
 * differ only by element type or by the extra mask and marker arguments.
 */
package collect.util;

import java.util.Comparator;
import java.util.List;

public abstract class ArraysKt extends ArraysKtBase {
    /**
     * The target class is named explicitly because an unqualified call here would resolve to this
     * class's own method with the same arguments and recurse without end. All eight trailing
     * arguments, mask and marker included, pass through unchanged, so any defaulting happens in
     * the target.
     */
    public static String joinToString$default(byte[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, kotlin.jvm.functions.Function1 transform, int mask, Object marker) {
        return ArraysKtBase.joinToString$default(array, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static String joinToString$default(int[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, kotlin.jvm.functions.Function1 transform, int mask, Object marker) {
        return ArraysKtBase.joinToString$default(array, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static String joinToString$default(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, kotlin.jvm.functions.Function1 transform, int mask, Object marker) {
        return ArraysKtBase.joinToString$default(array, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }


    public static int lastIndex(Object[] array) {
        return ArraysKtBase.lastIndex(array);
    }

    public static Object elementAt(Object[] array, int index) {
        return ArraysKtBase.elementAt(array, index);
    }

    public static char single(char[] array) {
        return ArraysKtBase.single(array);
    }

    public static Object singleOrNull(Object[] array) {
        return ArraysKtBase.singleOrNull(array);
    }

    public static List sorted(Comparable[] array) {
        return ArraysKtBase.sorted(array);
    }

    public static List toMutableList(Object[] array) {
        return ArraysKtBase.toMutableList(array);
    }

    public static List sortedDescending(Object[] array) {
        return ArraysKtBase.sortedDescending(array);
    }

    /**
     * Routed to ArraysUtil, not to ArrayListUtil in this package, so changing one does not affect
     * the other.
     */
    public static List asList(Object[] array) {
        return ArraysUtil.asList(array);
    }

    public static Object[] copyInto(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysUtil.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * copyInto$default exists for byte, float and int arrays, while the plain copyInto overloads
     * cover Object, byte and int arrays; float arrays have no plain overload here.
     */
    public static byte[] copyInto$default(byte[] array, byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return ArraysUtil.copyInto$default(array, destination, destinationOffset, startIndex, endIndex, mask, marker);
    }

    public static byte[] copyInto(byte[] array, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysUtil.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    public static float[] copyInto$default(float[] array, float[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return ArraysUtil.copyInto$default(array, destination, destinationOffset, startIndex, endIndex, mask, marker);
    }

    public static int[] copyInto$default(int[] array, int[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return ArraysUtil.copyInto$default(array, destination, destinationOffset, startIndex, endIndex, mask, marker);
    }

    public static int[] copyInto(int[] array, int[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysUtil.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysUtil.copyOfRange(array, fromIndex, toIndex);
    }

    public static Object[] copyOfRange(Object[] array, int fromIndex, int toIndex) {
        return ArraysUtil.copyOfRange(array, fromIndex, toIndex);
    }

    /**
     * fill$default covers only Object arrays, while plain fill covers Object and int arrays.
     */
    public static void fill$default(Object[] array, Object element, int fromIndex, int toIndex, int mask, Object marker) {
        ArraysUtil.fill$default(array, element, fromIndex, toIndex, mask, marker);
    }

    public static void fill(Object[] array, Object element, int fromIndex, int toIndex) {
        ArraysUtil.fill(array, element, fromIndex, toIndex);
    }

    public static void fill(int[] array, int element, int fromIndex, int toIndex) {
        ArraysUtil.fill(array, element, fromIndex, toIndex);
    }

    /**
     * One overload takes a single element and the other an array. Passing an Object[] as the
     * second argument selects the array overload, because it is the more specific match.
     */
    public static Object[] plus(Object[] array, Object element) {
        return ArraysUtil.plus(array, element);
    }

    public static Object[] plus(Object[] array, Object[] elements) {
        return ArraysUtil.plus(array, elements);
    }

    /**
     * Returns nothing, so any effect must be observed through the array argument.
     */
    public static void sortWith(Object[] array, Comparator comparator, int fromIndex, int toIndex) {
        ArraysUtil.sortWith(array, comparator, fromIndex, toIndex);
    }

    public static boolean contains(Object[] array, Object element) {
        return ArraysKtBase.contains(array, element);
    }

    public static List toList(Object[] array) {
        return ArraysKtBase.toList(array);
    }

    public static okio.ByteString toByteString(byte[] array) {
        return ArraysKtBase.toByteString(array);
    }

}
