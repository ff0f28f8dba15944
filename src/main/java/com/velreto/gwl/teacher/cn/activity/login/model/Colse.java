/*
 * A class with no fields or methods, so an instance carries nothing but its type.
 */
package com.velreto.gwl.teacher.cn.activity.login.model;

public class Colse {
}
