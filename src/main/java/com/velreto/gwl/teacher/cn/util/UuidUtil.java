/*
 * Returns a random UUID with its four hyphens removed, which leaves 32 hex characters.
 */
package com.velreto.gwl.teacher.cn.util;

import java.util.UUID;

public class UuidUtil {

    public static String generateUuid(){
        String uuid= UUID.randomUUID().toString();
        uuid=uuid.replaceAll("-", "");
        return uuid;

    }
}
