/*
 * Face-registration payload that identifies the member by company id, member id and name, with the
 * photo list kept in the order the caller supplies.
 */
package com.telsaria.quickacting.entity.my;

import java.util.List;

/**
 * 注册人脸（BaseRequest 的 data）：左侧、正面、右侧照片
 */
public class RequestRegisterFace {

    private String companyId;
    private String memberId;
    private String name;
    private List<String> mediaList;

    public RequestRegisterFace(String companyId, String memberId, String name, List<String> mediaList) {
        this.companyId = companyId;
        this.memberId = memberId;
        this.name = name;
        this.mediaList = mediaList;
    }
}
