/*
 * Declares an empty model class with no fields or methods.
 */
package com.velreto.gwl.teacher.cn.plugin.model;

public class ResetModel {
}
