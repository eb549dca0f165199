/*
 * User record stored through greenDAO, keyed by memberId, holding profile data, a token and the
 * current company's details. Company details are kept twice: as flat persisted fields and as a
 * CompanyEntity marked @Transient, so only the flat copy is stored. setCompanyBean pushes a bean
 * into the flat fields, and getCompanyBean builds a bean from them when none is held. The company
 * getters fall back to the bean while their flat value is still unset. The fast clock data is also
 * transient and not stored.
 */
package com.telsaria.quickacting.entity.login;

import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.workbench.FastClockEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class UserEntity {

    public UserEntity() {
    }

    /**
     * Sets only the flat fields; companyBean stays null until getCompanyBean builds one or
     * setCompanyBean supplies one.
     */
    public UserEntity(int warn, String mobile, String name, String avatar, String memberId, String token,
                      String companyId, int role, String companyName, String logo, String position) {
        this.warn = warn;
        this.mobile = mobile;
        this.name = name;
        this.avatar = avatar;
        this.memberId = memberId;
        this.token = token;
        this.companyId = companyId;
        this.role = role;
        this.companyName = companyName;
        this.logo = logo;
        this.position = position;
    }

    @Transient
    private FastClockEntity fastClockBean;
    private int reminder;

    private int warn;
    private String mobile;
    private String name;
    private String avatar;
    @Id
    private String memberId;
    private String token;

    private String companyId;
    private String companyName;
    private String logo;

    @Transient
    private CompanyEntity companyBean;
    /**
     * -1 marks the role as unset; getRole treats only this value as missing and then takes the
     * bean's role.
     */
    private int role = -1;
    private String position;


    // 将公司信息复制到本对象的字段
    public void companyBeanToThisObj() {
        // getCompanyBean() builds a bean when none exists, so this branch always runs. With a
        // freshly built bean it copies back the same flat values.
        if (getCompanyBean() != null) {
            setCompanyId(getCompanyBean().getCompanyId());
            setCompanyName(getCompanyBean().getCompanyName());
            setPosition(getCompanyBean().getPosition());
            setLogo(getCompanyBean().getLogo());
            setRole(getCompanyBean().getRole());
        }
    }

    public String getCompanyId() {
        // Fills from the bean only while the flat value is null and keeps the result, so once set,
        // this getter stops reading the bean.
        if (companyId == null && companyBean != null) {
            companyId = companyBean.getCompanyId();
        }
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getRole() {
        // Example: a stored role of -1 with a bean role of 2 returns 2 and stores it; any other
        // stored value is returned as is.
        if (role == -1 && companyBean != null) {
            role = companyBean.getRole();
        }
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getCompanyName() {
        if (companyName == null && companyBean != null) {
            companyName = companyBean.getCompanyName();
        }
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLogo() {
        if (logo == null && companyBean != null) {
            logo = companyBean.getLogo();
        }
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public CompanyEntity getCompanyBean() {
        if (companyBean == null) {
            // A bean built here copies the current flat values, including null strings and a role
            // of -1, and is reused on later calls.
            companyBean = new CompanyEntity();
            companyBean.setCompanyId(companyId);
            companyBean.setCompanyName(companyName);
            companyBean.setRole(role);
            companyBean.setLogo(logo);
            companyBean.setPosition(position);
        }
        return companyBean;
    }

    public void setCompanyBean(CompanyEntity companyBean) {
        // The bean is read at once, so it must be non-null; all five company fields are
        // overwritten, and nulls from the bean replace existing values.
        this.companyBean = companyBean;
        this.companyId = companyBean.getCompanyId();
        this.companyName = companyBean.getCompanyName();
        this.logo = companyBean.getLogo();
        this.role = companyBean.getRole();
        this.position = companyBean.getPosition();
    }

    public int getWarn() {
        return warn;
    }

    public void setWarn(int warn) {
        this.warn = warn;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Unlike the other company getters, position never falls back to the bean.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public FastClockEntity getFastClockBean() {
        return fastClockBean;
    }

    public void setFastClockBean(FastClockEntity fastClockBean) {
        this.fastClockBean = fastClockBean;
    }

    public int getReminder() {
        return reminder;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

}
