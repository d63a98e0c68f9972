/*
 * Package-private type annotation kept in class files but not at runtime, holding two string
 * arrays that default to empty.
 */
package com.bumptech.glide.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
  @interface a_2 {
  String[] asq() default {};
  String[] asr() default {};
}
