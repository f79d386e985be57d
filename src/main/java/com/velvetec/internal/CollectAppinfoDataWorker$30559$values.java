package com.velvetec.internal;

public final class CollectAppinfoDataWorker$30559$values {
    // Returns the second value.
    public final long getCode() {
        return this.secondValue;
    }

    // Sets the second value.
    public final void CancelReason(long l) {
        this.secondValue = l;
    }

    // Returns the recorded error.
    public final Exception CancelReason() {
        return this.error;
    }

    // Returns the third value.
    public final long values() {
        return this.thirdValue;
    }

    // Records an error.
    public final void CancelReason(Exception exception) {
        this.error = exception;
    }

    // Returns the first value.
    public final long BuildConfig() {
        return this.firstValue;
    }

    // Sets the third value.
    public final void values(long l) {
        this.thirdValue = l;
    }

    // Sets the first value.
    public final void valueOf(long l) {
        this.firstValue = l;
    }
    private long firstValue = 0x0L;
    private long secondValue = 0x0L;
    private long thirdValue = 0x0L;
    private Exception error;

    // Clears all values and the recorded error.
    public final void valueOf() {
        this.firstValue = 0x0L;
        this.thirdValue = 0x0L;
        this.secondValue = 0x0L;
        this.error = null;
    }
}
