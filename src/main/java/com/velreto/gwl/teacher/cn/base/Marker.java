/*
 * Empty interface with no members, usable only as a type tag.
 */
package com.velreto.gwl.teacher.cn.base;

public interface Marker {
}
