/*
 * Holds a product id and an integer price that are handed to ChannelManager.pay and on to the
 * channel plugin.
 */
package com.lt.sdk.base.model;

/**
 * 支付参数
 */
public class PayParams {
    private String productId;
    private int price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
