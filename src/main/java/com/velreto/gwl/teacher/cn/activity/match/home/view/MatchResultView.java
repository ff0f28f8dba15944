/*
 * Declares the single callback through which a view receives a raw BaseResponse from a match
 * request.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.view;

import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public interface MatchResultView extends Marker {
	void showResponse(BaseResponse data);
}
