package com.telsaria.quickacting.entity.my;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * @function 个人信息
 */
public class RequestUserInfo extends BaseRequest {
}
