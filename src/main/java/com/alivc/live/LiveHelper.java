/*
 * Empty utility holder whose private constructor blocks instantiation from outside the class.
 */
package com.alivc.live;

public final class LiveHelper {
    private LiveHelper() {}
}
