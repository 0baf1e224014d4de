package com.pritatix.sdk;

/**
 * SDK常量
 */
public class SdkConstant {
    /**
     * 激活日志改用 wlan0 网卡硬件地址作为 mac 的游戏
     */
    public static final String[] NEW_MAC_GAMES = {"dungeon2"};
}
