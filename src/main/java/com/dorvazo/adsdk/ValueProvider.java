package com.dorvazo.adsdk;

/**
 * 属性数值提供者
 * */
public interface ValueProvider {

    /**
     * 获得属性的值
     * @return 属性的值
     * */
    int getValue();
}
