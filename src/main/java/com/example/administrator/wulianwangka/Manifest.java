/*
 * Holds the push service permission name as a compile-time string constant.
 */
package com.example.administrator.wulianwangka;

/**
 * 个推权限
 **/

public final class Manifest {



    public static final class permission {

        public static final java.lang.String wulianwangka ="getui.permission.GetuiService.com.example.administrator.wulianwangka";

    }
}
