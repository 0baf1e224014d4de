/*
 * Configuration property keys, where getValue returns the key string. For example, CHANNEL_NO maps
 * to "channelType", not to its own name.
 */
package com.pritatix.sdk.constant;

import com.pritatix.sdk.constant.base.BaseEnum;

public enum PropertiesEnum implements BaseEnum {
    GAME("game"),
    GAME_NAME("gameName"),
    CHANNEL_NO("channelType"),
    EXIT_GAME("exitGame"),
    MEDIA("media");

    String key;

    PropertiesEnum(String key) {
        this.key = key;
    }

    @Override
    public Object getValue() {
        return key;
    }
}
