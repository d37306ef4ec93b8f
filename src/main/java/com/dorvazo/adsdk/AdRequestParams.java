/*
 * Wraps a public AdRequest together with a slot type. At construction it copies the request's code
 * id, size, bid floor and extra options, so later reads come from these copies. The session id and
 * a replacement option map are supplied afterwards through setters.
 */
package com.dorvazo.adsdk;

import com.dorvazo.adsdk.api.AdRequest;

import java.io.Serializable;
import java.util.Map;

/**
 * 对外向的 AdRequest 进一步封装，添加一些只在内部使用的参数
 */
public class AdRequestParams implements Serializable {
    private final int slotType;
    private final String codeId;

    private int width;
    private int height;
    private int bidFloor;
    private String sessionId;
    private Map<String, Object> extOption;

    public AdRequest request;
    public long timestamp;

    /**
     * The request must be non-null because its getters are called directly. Width, height and bid
     * floor are copied as primitives, so later changes on the request do not show here.
     */
    public AdRequestParams(AdRequest request, int slotType) {
        this.request = request;
        this.slotType = slotType;
        this.codeId = request.getCodeId();
        this.width = request.getWidth();
        this.height = request.getHeight();
        this.bidFloor = request.getBidFloor();
        this.extOption = request.getExtOption();
    }

    public String getCodeId() {
        return codeId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setExtOption(Map<String, Object> extOption) {
        this.extOption = extOption;
    }

    public int getSlotType() {
        return slotType;
    }

    public int getBidFloor() {
        return bidFloor;
    }

    public int getHeight() {
        return height;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Map<String, Object> getExtOption() {
        return extOption;
    }

    public int getWidth() {
        return width;
    }
}
