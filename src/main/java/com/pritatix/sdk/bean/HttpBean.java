/*
 * Base for request bodies. Each subclass supplies its target address through `getHttpUrl`.
 */
package com.pritatix.sdk.bean;

/**
 * 一次请求的内容，子类给出请求地址
 */
public abstract class HttpBean {
    protected String url;

    public abstract String getHttpUrl();
}
