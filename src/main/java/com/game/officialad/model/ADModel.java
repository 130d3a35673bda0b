package com.game.officialad.model;

/**
 * One ad slot from the ad list response. JsonDecoder fills it from the lower-cased server JSON
 * through the public setters, so the names after "set" and "get" are lower-case, and JsonEncoder
 * writes it back through the getters.
 */
public class ADModel {

    /** Ad platform: 1 shows through the platform SDK, 2 only stores the code. */
    private int adplatform;
    /** Position type, which picks the helper that shows the ad. */
    private int positiontype;
    /** Position code of the slot. */
    private String positioncode;
    /** 1 when the slot may be loaded. */
    private int isload;
    /** Close-button flag. */
    private int isshowclose;
    /** Weight of the slot in the rotation. */
    private int proportion;

    public int getAdplatform() {
        return adplatform;
    }

    /**
     * Renaming an accessor changes the JSON key it reads or writes, since the codec goes by the
     * name.
     */
    public void setAdplatform(int adplatform) {
        this.adplatform = adplatform;
    }

    public int getPositiontype() {
        return positiontype;
    }

    public void setPositiontype(int positiontype) {
        this.positiontype = positiontype;
    }

    /**
     * Null when the response has no code; it is stored and passed on unchecked.
     */
    public String getPositioncode() {
        return positioncode;
    }

    public void setPositioncode(String positioncode) {
        this.positioncode = positioncode;
    }

    /**
     * An int field left unset stays 0, so a slot without isload counts as not loadable.
     */
    public int getIsload() {
        return isload;
    }

    public void setIsload(int isload) {
        this.isload = isload;
    }

    public int getIsshowclose() {
        return isshowclose;
    }

    public void setIsshowclose(int isshowclose) {
        this.isshowclose = isshowclose;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }
}
