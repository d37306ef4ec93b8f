package com.dorvazo.adsdk.gd.pgo.info;

/**
 * 沿用 AEo 的代理服务实现
 */
public class Arfrts extends AEo {

}
