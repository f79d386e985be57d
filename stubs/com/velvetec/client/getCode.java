// Stand-in for the VelveTec client's obfuscated class getCode (a geolocation-compliance SDK; not a
// public artifact), the vendor's hidden-string loader. Hidden strings stay hidden: it decodes nothing
// and always returns null, so its callers in com.velvetec.internal.CustomFields are non-working by
// design (they only have to compile).
package com.velvetec.client;

public final class getCode {
    private getCode() {
    }

    public static Object CancelReason(int a, int b, char c) {
        return null;
    }
}
