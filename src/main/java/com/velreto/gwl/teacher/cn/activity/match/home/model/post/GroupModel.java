/*
 * Adds nothing to BaseResponse, so it carries only the envelope fields.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.model.post;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class GroupModel extends BaseResponse {
}
