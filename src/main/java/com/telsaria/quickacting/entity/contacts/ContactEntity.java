package com.telsaria.quickacting.entity.contacts;

import java.io.Serializable;

/**
 * 联系人(员工或手机联系人)。Gson fills it from the server, and lists of it travel in Bundles, so it
 * is Serializable.
 */
public class ContactEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Employee id from the server; for phone contacts the numeric contact _ID of the device.
     */
    private String memberId;
    private String name;
    private String avatar;
    private String position;
    private String mobile;
    /**
     * 1: company employee (shows position); 2: phone contact (shows mobile). Starts as an employee,
     * which Gson keeps when the payload has no "type"; phone contacts are marked with setType(2).
     */
    private int type = 1;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
