/*
 * Declares the home screen's ad request by token and its paged media request.
 */
package com.velreto.gwl.teacher.cn.activity.home.header;

public interface AdContract {

    void loadAdplay(String token);

    void loadMedia(String page, String limit);

}
