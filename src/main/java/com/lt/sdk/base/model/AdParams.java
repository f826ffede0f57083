/*
 * Carries one ad result: the reported ad type, the instance type, an error message on failure and,
 * for video, whether a reward was earned. Setters return this, so a result can be built in one
 * chain, as AdHandler.report does.
 */
package com.lt.sdk.base.model;

/**
 * 广告结果参数
 */
public class AdParams {
    private AdType type;
    private AdInstType instType;
    private String errorMsg;
    private boolean reward;

    public AdType getType() {
        return type;
    }

    public AdParams setType(AdType type) {
        this.type = type;
        return this;
    }

    public AdInstType getInstType() {
        return instType;
    }

    public AdParams setInstType(AdInstType instType) {
        this.instType = instType;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public AdParams setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public boolean isReward() {
        return reward;
    }

    public AdParams setReward(boolean reward) {
        this.reward = reward;
        return this;
    }
}
