/*
 * Holds its own qualified name; MainActivity also subscribes to this type.
 */
package com.velreto.gwl.teacher.cn.activity.home.model;

/**
 * EventBus Key
 */
public class SwichMine {
    public final static String PACKAGE = "com.velreto.gwl" + ".teacher" + ".cn" + ".activity.home.model.SwichMine";
}
