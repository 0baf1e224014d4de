package com.pritatix.sdk.constant.base;

/**
 * An enum whose constants carry a value.
 */
public interface BaseEnum {
    /**
     * The value each constant stands for; its type is up to the enum.
     */
    Object getValue();
}
