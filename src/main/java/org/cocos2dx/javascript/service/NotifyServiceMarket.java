package org.cocos2dx.javascript.service;

/**
 * 集市（market）模块的离线通知
 */
public class NotifyServiceMarket extends NotifyService {
}
