/*
 * Type annotation kept at runtime, so reflection can read it; it holds one required array of
 * classes.
 */
package com.bumptech.glide.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface a_2 {
  Class<?>[] OZ();
}
