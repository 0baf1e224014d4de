/*
 * Single-method callback. It may be invoked on a background thread, as in
 * `SdkConfigManager.initConfig`.
 */
package com.pritatix.sdk.callback;

/**
 * 异步结果回调
 */
public interface Callable<T> {
    void call(T result);
}
