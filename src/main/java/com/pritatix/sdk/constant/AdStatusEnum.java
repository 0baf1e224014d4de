/*
 * Ad event status codes, where getValue returns the integer code. For example, CLICK gives 4; the
 * codes skip 3.
 */
package com.pritatix.sdk.constant;

import com.pritatix.sdk.constant.base.BaseEnum;

public enum AdStatusEnum implements BaseEnum {
    SHOW(1),
    COMPLETE(2),
    CLICK(4),
    CLOSE(5),
    ERROR(6),
    PLAY_THIRD(7);

    int status;

    AdStatusEnum(int status) {
        this.status = status;
    }

    @Override
    public Integer getValue() {
        return this.status;
    }
}
