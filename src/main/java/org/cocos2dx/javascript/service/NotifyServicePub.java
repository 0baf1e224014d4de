package org.cocos2dx.javascript.service;

/**
 * 公共（pub）模块的离线通知
 */
public class NotifyServicePub extends NotifyService {
}
