package com.github.draralor.manager;

/**
 * @description 管理器基类
 */
public abstract class BaseManager {
}
