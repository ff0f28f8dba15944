/*
 * Converts a whole amount in fen, given as digits with an optional minus sign, to a yuan string.
 */
package com.velreto.gwl.teacher.cn.util;

import java.math.BigDecimal;

public class MoneyFormat {

    //分转换成元
    public static String toYuan(String money) throws Exception {
        //必须是整数纯数字 可带负号
        if (!money.matches("\\-?[0-9]+")) {
            throw new Exception("金额格式有误");
        } else {
            Long l_money = Long.valueOf(money);
            // Examples: "150" gives "1.5", "-5" gives "-0.05" and "100" gives "1". Digits beyond
            // the long range make Long.valueOf throw NumberFormatException.
            BigDecimal bigDecimal = BigDecimal.valueOf(l_money).divide(new BigDecimal(100));
            return bigDecimal.toString();
        }
    }
}
