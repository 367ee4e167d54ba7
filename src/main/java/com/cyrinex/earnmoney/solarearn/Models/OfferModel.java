/*
 * The Firebase database maps this bean by its getter and setter names, so each pair must keep its
 * property name; isHide and setHide map to the key hide. When a key is absent, numbers default to
 * 0, text to null and hide to false.
 */
package com.cyrinex.earnmoney.solarearn.Models;

/**
 * One offer under Offer/&lt;keyId&gt; of the Firebase database, read back by its property names:
 * keyId, name, desc, imageLink, coin, link, extras (the steps shown before it starts),
 * extraTime (milliseconds it is verified for) and hide.
 */
public class OfferModel {
    private String keyId;
    private String name;
    private String desc;
    private String imageLink;
    private int coin;
    private String link;
    private String extras;
    /**
     * extraTime is a long because it holds milliseconds, which pass the int range after about 24.8
     * days.
     */
    private long extraTime;
    private boolean hide;

    /**
     * The database needs this empty public constructor to create an instance before it calls the
     * setters.
     */
    public OfferModel() {
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public long getExtraTime() {
        return extraTime;
    }

    public void setExtraTime(long extraTime) {
        this.extraTime = extraTime;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
