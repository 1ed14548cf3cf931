package com.galderen.movie.activity.main.fragment.self.view;

import com.galderen.movie.entity.user.UserResult;

/**
 * All presenter failures arrive as loadingError, with no detail about which request failed.
 */
public interface SelfPageView {

    /**
     * 获取用户数据成功
     * @param userResult 用户数据
     */
    void getUserData(UserResult userResult);

    /**
     * 获取国际用户数据成功
     * @param userResult 用户数据
     */
    void getInternationalUserDataSuccess(UserResult userResult);

    /**
     * 数据加载错误
     */
    void loadingError();

    /**
     * 扫码登陆电视成功
     */
    void submitTvLoginSuccess();
}
