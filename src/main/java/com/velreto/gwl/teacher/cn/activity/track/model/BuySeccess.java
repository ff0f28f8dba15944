/*
 * Has no fields or methods; an instance carries nothing beyond its type.
 */
package com.velreto.gwl.teacher.cn.activity.track.model;

public class BuySeccess {
}
