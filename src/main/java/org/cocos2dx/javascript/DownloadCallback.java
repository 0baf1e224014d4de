package org.cocos2dx.javascript;

// 回调
interface DownloadCallback {
    /**
     * 成功
     */
    void onSuccess(String content);

    /**
     * 失败
     */
    void onFailure(String content);
}
