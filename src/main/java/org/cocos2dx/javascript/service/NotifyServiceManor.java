package org.cocos2dx.javascript.service;

/**
 * 庄园（manor）模块的离线通知
 */
public class NotifyServiceManor extends NotifyService {
}
