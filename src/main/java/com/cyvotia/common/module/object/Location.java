/*
 * Carries one location entry, a code and its meaning, as listed by CommonDao.selectLocation.
 * PROVINCE and CITY are static constants and play no part in an instance's state.
 */
package com.cyvotia.common.module.object;

/**
 * 地点
 */
public class Location {
//省级区域Code
    public static final String PROVINCE = "CCEED_JYQY_PROVINCE";
//    城市区域Code
    public static final String CITY = "CCEED_JYQY_CITY";

//    地点Code
    private String lookCode;
//    地点名称（含义）
    private String meaning;

    public String getLookCode() {
        return lookCode;
    }

    public void setLookCode(String lookCode) {
        this.lookCode = lookCode;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
