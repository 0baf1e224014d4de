package org.cocos2dx.javascript.service;

/**
 * mop 模块的离线通知
 */
public class NotifyServiceMop extends NotifyService {
}
