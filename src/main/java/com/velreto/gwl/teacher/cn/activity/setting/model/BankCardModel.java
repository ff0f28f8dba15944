/*
 * Adds nothing to BaseResponse, so it carries only the envelope fields.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class BankCardModel extends BaseResponse {
}
