/*
 * Single callback through which a Company model is handed to the implementer.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import com.velreto.gwl.teacher.cn.activity.setting.model.Company;

public interface CompanyView {
    void showCompany(Company company);
}
