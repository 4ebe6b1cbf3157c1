package com.sellanor.ludocity.utils.rxbus;

/**
 * RxBus 订阅事件 接口
 *
 * @ClassName: ISubcribe
 */
public interface ISubcribe<T> {
    /**
     * 返回的事件结果
     */
    public void onEvent(MessageEvent<T> result);
}
