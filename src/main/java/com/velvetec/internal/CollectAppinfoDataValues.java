/*
 * Mutable holder for three long values and the exception, if any, met while producing them; all
 * start at zero and null. Callers fill the values one by one. clear resets all four fields, so a
 * reused holder carries nothing, not even an old error, into the next round.
 */
package com.velvetec.internal;

public final class CollectAppinfoDataValues {
    // Returns the second value.
    public final long getSecondValue() {
        return this.secondValue;
    }

    // Sets the second value.
    public final void setSecondValue(long value) {
        this.secondValue = value;
    }

    // Returns the recorded error.
    public final Exception getError() {
        return this.error;
    }

    // Returns the third value.
    public final long getThirdValue() {
        return this.thirdValue;
    }

    // Records an error.
    public final void setError(Exception exception) {
        this.error = exception;
    }

    // Returns the first value.
    public final long getFirstValue() {
        return this.firstValue;
    }

    // Sets the third value.
    public final void setThirdValue(long value) {
        this.thirdValue = value;
    }

    // Sets the first value.
    public final void setFirstValue(long value) {
        this.firstValue = value;
    }
    private long firstValue = 0x0L;
    private long secondValue = 0x0L;
    private long thirdValue = 0x0L;
    private Exception error;

    // Clears all values and the recorded error.
    public final void clear() {
        this.firstValue = 0x0L;
        this.thirdValue = 0x0L;
        this.secondValue = 0x0L;
        // Resetting the error along with the numbers lets a later getError of null mean no failure
        // since the last clear.
        this.error = null;
    }
}
