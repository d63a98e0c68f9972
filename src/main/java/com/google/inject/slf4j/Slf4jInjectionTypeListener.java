/*
 * For each type the injector encounters, finds the fields that type itself declares whose type is
 * SLF4J Logger or a subtype of it, and makes them reflectively writable. It then registers one
 * injection listener per such field. After an instance finishes injection, that listener stores a
 * logger named after the encountered raw type into the field.
 */
package com.google.inject.slf4j;

import com.google.inject.ProvisionException;
import com.google.inject.TypeLiteral;
import com.google.inject.spi.InjectionListener;
import com.google.inject.spi.TypeEncounter;
import com.google.inject.spi.TypeListener;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 为类型中的Logger字段注册注入监听，注入完成后为其设置SLF4J日志对象
 **/

class Slf4jInjectionTypeListener implements TypeListener {


    @Override
    public <I> void hear(final TypeLiteral<I> type, TypeEncounter<I> encounter) {
        //获取当前类型声明的所有属性
        for (final Field field : type.getRawType().getDeclaredFields()) {
            //判断获取当前属性的类型是否是Logger
            if (Logger.class.isAssignableFrom(field.getType())) {
                // Access is opened once, when the type is encountered, so that later writes to
                // private fields in afterInjection succeed on every instance.
                field.setAccessible(true);
                //注入完成后设置Logger
                encounter.register(new InjectionListener<I>() {
                    @Override
                    public void afterInjection(I injectee) {
                        try {
                            field.set(injectee, LoggerFactory.getLogger(type.getRawType()));
                        } catch (IllegalAccessException e) {
                            // The checked reflection failure is wrapped in Guice's unchecked
                            // ProvisionException, so it surfaces as a failure to provide the
                            // instance.
                            throw new ProvisionException("Unable to inject SLF4J logger", e);
                        }
                    }
                });
            }
        }
    }

}
