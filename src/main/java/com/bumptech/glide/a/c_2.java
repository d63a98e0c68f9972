/*
 * Type annotation kept in class files but not at runtime, with one string element whose default is
 * GlideApp.
 */
package com.bumptech.glide.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface c_2 {
    String asl() default "GlideApp";
}
