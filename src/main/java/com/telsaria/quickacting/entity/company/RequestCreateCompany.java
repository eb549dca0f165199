/*
 * Company-creation request. Unlike the other requests it does not extend BaseRequest, so no token
 * is captured into it; its four fields are set only by the constructor.
 */
package com.telsaria.quickacting.entity.company;

/**
 * 创建公司：type 为 "行业,子行业"（或只有行业），scale 为规模的文字
 */
public class RequestCreateCompany {

    private String companyName;
    private String type;
    private String scale;
    private String realName;

    public RequestCreateCompany(String companyName, String type, String scale, String realName) {
        this.companyName = companyName;
        this.type = type;
        this.scale = scale;
        this.realName = realName;
    }
}
