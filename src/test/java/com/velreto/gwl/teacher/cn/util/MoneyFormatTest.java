package com.velreto.gwl.teacher.cn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The track bundle's price (track_price, in fen) is shown in yuan by the pay dialog. */
public class MoneyFormatTest {

    @Test
    public void fenBecomeYuan() throws Exception {
        assertEquals("19.9", MoneyFormat.toYuan("1990"));
    }

    @Test
    public void nonIntegerAmountIsRefused() {
        try {
            MoneyFormat.toYuan("19.9");
            fail("a non-integer amount must throw");
        } catch (Exception expected) {
            assertEquals("金额格式有误", expected.getMessage());
        }
    }
}
