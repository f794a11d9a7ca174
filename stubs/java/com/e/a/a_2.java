/*
 * Stand-in for the shrunk event class com.e.a.a_2 that the app posts on greenrobot EventBus:
 * a value and an int code.
 */
package com.e.a;

public class a_2 {
    private final Object value;
    private final int code;

    public a_2(Object value, int code) {
        this.value = value;
        this.code = code;
    }

    /** The code. */
    public int a() {
        return code;
    }

    /** The value. */
    public Object b() {
        return value;
    }
}
