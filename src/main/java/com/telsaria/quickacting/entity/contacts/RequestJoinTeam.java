package com.telsaria.quickacting.entity.contacts;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 加入团队申请列表（当前公司，只带 token）
 */
public class RequestJoinTeam extends BaseRequest {
}
