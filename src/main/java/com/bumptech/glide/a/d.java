/*
 * Method annotation kept in class files, with an int, a string and two boolean elements; the int
 * defaults to 0, the same value as dzt.
 */
package com.bumptech.glide.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface d {
  int dzt = 0;
  int dzu = 1;
  int dzv = 2;

  int asm() default 0;

  String asn() default "";

  boolean aso() default false;

  boolean asp() default false;
}
