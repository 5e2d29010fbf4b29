/*
 * Stand-in for the QuickSDK sign-in and billing SDK, which is not served to this build.
 */
package com.quicksdk.entity;

public class OrderInfo {

    private String cpOrderID;
    private String goodsName;
    private int count;
    private int amount;
    private String goodsID;
    private String extrasParams;
    private String goodsDesc;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }
}
