/*
 * Generic response wrapper that holds a status code, a message and a typed payload.
 */
package com.telsaria.quickacting.entity;

/**
 * 服务器返回的统一格式：code == 200 为成功
 */
public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;
}
