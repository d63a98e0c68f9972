/*
 * Installing this module sends every type the injector sees through Slf4jInjectionTypeListener, so
 * their Logger fields are filled after injection.
 */
package com.google.inject.slf4j;

import com.google.inject.AbstractModule;
import com.google.inject.matcher.Matchers;

/**
 * Module，向Injector注册Slf4jInjectionTypeListener，为所有类型的Logger字段注入SLF4J日志对象
 **/
public class Slf4jModule extends AbstractModule {

    @Override
    protected void configure() {
        //Matchers.any()表示监听所有类型
        bindListener(Matchers.any(), new Slf4jInjectionTypeListener());
    }

}
