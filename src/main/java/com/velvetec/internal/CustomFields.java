/*
 * Holds one int and two long values, with -1 and 0 as their unset defaults, converts them to and
 * from a JSONObject under keys produced at run time by decodeString, and answers range questions
 * about the two longs. fromJson and toJson send any exception to a reflectively found static
 * reporting method and then rethrow it unchanged through rethrow. Most methods also advance the
 * static counters flowA and flowB, which every instance shares and which some branches test by
 * parity. decodeString holds the lock on enqueue.values because its loop position lives in the
 * static field enqueue.BuildConfig.
 */
package com.velvetec.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class CustomFields {
    // Key words used by decodeString.
    private static char cipherKey0 = '\ud10b';
    private static char cipherKey1 = '\uadf3';
    private static char cipherKey2 = '\uf24f';
    private static char cipherKey3 = '\u2b42';
    // Control-flow counters updated throughout the class.
    private static int flowA = 1;
    private static int flowB;
    /**
     * -1 marks the int as unset; getIntFieldText turns that value into an empty string instead of
     * "-1".
     */
    private int intField = -1;
    /**
     * Zero means unset for both longs: hasFirstWithoutSecond treats secondLong == 0 as a missing
     * second value.
     */
    private long firstLong = 0x0L;
    private long secondLong = 0x0L;

    /**
     * True only when secondLong is still 0 and firstLong is positive, e.g. first 5, second 0 gives
     * true, while first 5, second 2 falls through to false.
     */
    private boolean hasFirstWithoutSecond() {
        long second = this.secondLong;
        if (second == 0x0L) {
            int n = flowA + 49;
            flowB = n % 128;
            if (this.firstLong > second) {
                return true;
            }
        }
        int n = flowB + 105;
        flowA = n % 128;
        if (n % 2 == 0) {
            int unused = 80 / 0;
        }
        return false;
    }

    private int getIntField() {
        int n = flowA + 15;
        flowB = n % 128;
        int value = this.intField;
        if (n % 2 != 0) {
            int unused = 63 / 0;
        }
        return value;
    }

    /**
     * Strict comparison, so equal values give false; e.g. first 7, second 7 gives false and first
     * 7, second 9 gives true.
     */
    private boolean secondExceedsFirst() {
        if (this.secondLong > this.firstLong) {
            int n = flowB + 47;
            flowA = n % 128;
            int n2 = flowA + 93;
            flowB = n2 % 128;
            if (n2 % 2 != 0) {
                int unused = 9 / 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Relies on secondExceedsFirst, so any pair where second is not greater than first yields 0,
     * e.g. first 10, second 4 gives 0; on the subtraction path a larger second gives the positive
     * gap, e.g. first 4, second 10 gives 6.
     */
    public final long getDifference() {
        int n = flowB + 63;
        flowA = n % 128;
        if (!this.secondExceedsFirst()) {
            int n2 = flowB + 5;
            flowA = n2 % 128;
            return 0L;
        }
        int n2 = flowA + 55;
        flowB = n2 % 128;
        if (n2 % 2 != 0) {
            return this.secondLong * this.firstLong;
        }
        return this.secondLong - this.firstLong;
    }

    /**
     * Checks the -1 sentinel directly before calling getIntField, so an unset field yields an
     * empty string while a stored 42 yields "42".
     */
    public final String getIntFieldText() {
        if (this.intField == -1) {
            int n = flowB + 77;
            flowA = n % 128;
            if (n % 2 == 0) {
                throw null;
            }
            return "";
        }
        String value = String.valueOf(this.getIntField());
        int n = flowB + 17;
        flowA = n % 128;
        if (n % 2 == 0) {
            int unused = 55 / 0;
        }
        return value;
    }

    /**
     * Writes all three fields without checking them, so unset values go out as -1 and 0 rather
     * than being left out, and fromJson reads them back into the same fields. Each key comes from
     * decodeString, whose second argument is the number of decoded chars kept, and intern()
     * returns the canonical instance of that key.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            try {
                Object[] intKey = new Object[1];
                decodeString("", ImageFormat.getBitsPerPixel(0) + 11, intKey);
                jSONObject.put(((String) intKey[0]).intern(), this.intField);
                Object[] firstKey = new Object[1];
                decodeString("", TextUtils.getOffsetAfter("", 0) + 8, firstKey);
                jSONObject.put(((String) firstKey[0]).intern(), this.firstLong);
                Object[] secondKey = new Object[1];
                decodeString("", 6 - View.getDefaultSize(0, 0), secondKey);
                jSONObject.put(((String) secondKey[0]).intern(), this.secondLong);
            }
            catch (Exception exception) {
                // Builds the reporter's arguments as the exception, an empty string and an array
                // holding its message, matching the (Throwable, String, Object[]) signature looked
                // up below.
                Object[] arrobject = new Object[3];
                arrobject[2] = new Object[]{exception.getMessage()};
                arrobject[1] = "";
                arrobject[0] = exception;
                try {
                    // Reports the failure through the reflectively loaded logger.
                    ((Class) com.velvetec.client.getCode.CancelReason((ViewConfiguration.getMaximumFlingVelocity()
                            >> 16) + 41, 10024 - View.resolveSizeAndState(0, 0, 0),
                            (char) (12278 - Color.argb(0, 0, 0, 0))))
                            .getMethod("", Throwable.class, String.class, Object[].class).invoke(null, arrobject);
                }
                catch (Throwable throwable) {
                    // Method.invoke wraps an exception thrown by the target in an
                    // InvocationTargetException, so its cause is rethrown to surface the
                    // reporter's own failure; failures without a cause are rethrown as they are.
                    Throwable throwable2 = throwable.getCause();
                    if (throwable2 != null) {
                        throw throwable2;
                    }
                    throw throwable;
                }
                // Reached only when reporting returned normally; the original exception then
                // propagates to the outer catch.
                throw exception;
            }
            int counter = flowA;
            int n = counter + 31;
            flowB = n % 128;
            int n2 = counter + 105;
            flowB = n2 % 128;
            if (n2 % 2 != 0) {
                int unused = 12 / 0;
            }
            return jSONObject;
        }
        catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and checked
            // throwables pass through without being wrapped.
            throw rethrow(throwable);
        }
    }

    public final long getFirstLong() {
        int counter = flowA;
        int n = counter + 29;
        flowB = n % 128;
        long value = this.firstLong;
        int n2 = counter + 99;
        flowB = n2 % 128;
        return value;
    }

    public final void setIntField(int value) {
        int n2 = flowB + 73;
        flowA = n2 % 128;
        this.intField = value;
        int n3 = flowA + 79;
        flowB = n3 % 128;
    }

    public final long getSecondLong() {
        int n = flowA + 39;
        flowB = n % 128;
        long value = this.secondLong;
        int n2 = flowB + 21;
        flowA = n2 % 128;
        return value;
    }

    /**
     * True when firstLong is positive with secondLong unset, or when secondLong exceeds firstLong;
     * e.g. first 3, second 0 gives true, first 5, second 5 gives false, first 5, second 8 gives
     * true.
     */
    public final boolean hasValidRange() {
        int n = flowA + 7;
        flowB = n % 128;
        if (!this.hasFirstWithoutSecond()) {
            int n2 = flowA + 71;
            flowB = n2 % 128;
            if (n2 % 2 != 0) {
                this.secondExceedsFirst();
                throw null;
            }
            if (!this.secondExceedsFirst()) {
                return false;
            }
        }
        int n2 = flowB + 121;
        flowA = n2 % 128;
        if (n2 % 2 == 0) {
            throw null;
        }
        return true;
    }

    public final void setSecondLong(long l) {
        int counter = flowA;
        int n = counter + 99;
        flowB = n % 128;
        this.secondLong = l;
        int n2 = counter + 19;
        flowB = n2 % 128;
    }

    /**
     * Starts from a fresh instance, so any absent key leaves that field at its default of -1 or 0.
     * Each field checks presence with one decoded key and reads with a separately decoded key. A
     * value of the wrong type makes getInt or getLong throw JSONException, which takes the
     * reporting path and is rethrown.
     */
    public static CustomFields fromJson(JSONObject jSONObject) {
        try {
            CustomFields customFields = new CustomFields();
            try {
                Object[] intKey = new Object[1];
                decodeString("", Gravity.getAbsoluteGravity(0, 0) + 10, intKey);
                if (jSONObject.has(((String) intKey[0]).intern())) {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] intValueKey = new Object[1];
                    decodeString("", 11 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            intValueKey);
                    customFields.setIntField(jSONObject.getInt(((String) intValueKey[0]).intern()));
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] firstKey = new Object[1];
                decodeString("", 9 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), firstKey);
                if (jSONObject.has(((String) firstKey[0]).intern())) {
                    int n = flowB + 77;
                    flowA = n % 128;
                    Object[] firstValueKey = new Object[1];
                    decodeString("", 8 - (ViewConfiguration.getTouchSlop() >> 8), firstValueKey);
                    customFields.setFirstLong(jSONObject.getLong(((String) firstValueKey[0]).intern()));
                    int n2 = flowA + 55;
                    flowB = n2 % 128;
                }
                Object[] secondKey = new Object[1];
                decodeString("", TextUtils.getCapsMode("", 0, 0) + 6, secondKey);
                if (jSONObject.has(((String) secondKey[0]).intern())) {
                    Object[] secondValueKey = new Object[1];
                    decodeString("", View.resolveSize(0, 0) + 6, secondValueKey);
                    customFields.setSecondLong(jSONObject.getLong(((String) secondValueKey[0]).intern()));
                }
                return customFields;
            }
            catch (Exception exception) {
                // Same reporting sequence as in toJson, with different arguments passed to
                // CancelReason to obtain the class.
                Object[] arrobject = new Object[3];
                arrobject[2] = new Object[]{exception.getMessage()};
                arrobject[1] = "";
                arrobject[0] = exception;
                try {
                    // Reports the failure through the reflectively loaded logger.
                    int n = 55 - View.getDefaultSize(0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    float length = PointF.length(0.0F, 0.0F);
                    ((Class) com.velvetec.client.getCode.CancelReason(n,
                            10569 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) (55035 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1))))
                            .getMethod("", Throwable.class, String.class, Object[].class).invoke(null, arrobject);
                }
                catch (Throwable throwable) {
                    Throwable throwable2 = throwable.getCause();
                    if (throwable2 != null) {
                        throw throwable2;
                    }
                    throw throwable;
                }
                throw exception;
            }
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void setFirstLong(long l) {
        int n = flowA + 35;
        flowB = n % 128;
        this.firstLong = l;
        int n2 = flowB + 107;
        flowA = n2 % 128;
    }

    // Decrypts an encoded string, two chars per 16-round block, and stores the first length chars in out[0].
    private static void decodeString(String string, int length, Object[] out) {
        // A null string leaves source null, so the source.length read below throws
        // NullPointerException.
        char[] source = (char[]) (string != null ? string.toCharArray() : string);
        String result;
        // The loop index lives in the static field enqueue.BuildConfig rather than a local, so
        // every caller must hold this lock or concurrent calls would overwrite each other's
        // position.
        synchronized (enqueue.values) {
            char[] decoded = new char[source.length];
            enqueue.BuildConfig = 0;
            char[] block = new char[2];
            // Consumes the source two chars at a time and reads index + 1, so an odd-length source
            // throws ArrayIndexOutOfBoundsException on its last char.
            while (enqueue.BuildConfig < source.length) {
                int index = enqueue.BuildConfig;
                block[0] = source[index];
                block[1] = source[index + 1];
                // Each block restarts the running sum here and each round subtracts 40503 from it;
                // the arithmetic runs in int and the char casts keep only the low 16 bits of each
                // half.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // Undoes the right half first from the left half, then the left half from the
                    // new right half, each step mixing shifted copies with two of the four
                    // cipherKey chars and the sum.
                    char newRight = (char) (right - (left + sum ^ (left << 4) + cipherKey1
                            ^ (left >>> 5) + cipherKey2));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + cipherKey3;
                    block[0] = (char) (left - ((newRight >>> 5) + cipherKey0 ^ mixed));
                    sum -= 40503;
                }
                int position = enqueue.BuildConfig;
                decoded[position] = block[0];
                decoded[position + 1] = block[1];
                enqueue.BuildConfig = position + 2;
            }
            // Keeps only the first length chars, so decoded chars past length are dropped; a
            // length greater than the decoded size throws IndexOutOfBoundsException.
            result = new String(decoded, 0, length);
        }
        out[0] = result;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
