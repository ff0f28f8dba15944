/*
 * Holds one int tab, which is 0 when the no-argument constructor is used; no getter reads it.
 */
package com.velreto.gwl.teacher.cn.activity.home.model;

public class SwichEex {
    private int tab;

    public SwichEex() {
    }

    public SwichEex(int tab) {
        this.tab = tab;
    }
}
