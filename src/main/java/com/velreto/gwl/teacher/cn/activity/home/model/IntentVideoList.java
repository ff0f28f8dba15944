/*
 * Holds only a constant spelling out this class's fully qualified name.
 */
package com.velreto.gwl.teacher.cn.activity.home.model;

public class IntentVideoList {
    public final static String PACKAGE = "com.velreto.gwl" + ".teacher" + ".cn" + ".activity.home.model.IntentVideoList";
}
