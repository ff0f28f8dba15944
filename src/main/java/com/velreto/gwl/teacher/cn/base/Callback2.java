package com.velreto.gwl.teacher.cn.base;

/**
 * Callback with a single method that takes no arguments and returns nothing.
 */
public interface Callback2<T> {
    void execute();
}
