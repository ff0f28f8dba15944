/*
 * A class with no fields or methods, so an instance holds nothing beyond its type.
 */
package com.velreto.gwl.teacher.cn.activity.course.model;

public class CourseSuccess {
}
