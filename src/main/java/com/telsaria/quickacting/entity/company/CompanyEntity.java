/*
 * Company record that greenDAO stores, that screens pass to each other as a Parcelable, and that a
 * picker shows by name. The parcel constructor reads fields in exactly the order writeToParcel
 * writes them, with a marker byte ahead of the nullable id, so the two must change together.
 * CREATOR rebuilds instances from such a parcel.
 */
package com.telsaria.quickacting.entity.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 公司：当前用户所在的公司列表（本地保存，按 userId 查询）
 */
@Entity
public class CompanyEntity implements Parcelable, IPickerViewData {

    /**
     * Null until the row is inserted; autoincrement lets greenDAO assign the key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String companyId;
    private String companyName;
    private String logo;
    /**
     * Starts at -1, which it keeps when no role is set or parsed.
     */
    private int role = -1;
    private String position;
    private int status;
    private String approvecontent;
    private String applyId;

    public CompanyEntity() {
    }

    protected CompanyEntity(Parcel in) {
        // Reads the marker written by writeToParcel: 0 means the id was null, and otherwise a long
        // follows. For example, id 7 is written as byte 1 and then 7, while a null id is the
        // single byte 0.
        id = in.readByte() == 0 ? null : in.readLong();
        userId = in.readString();
        companyId = in.readString();
        companyName = in.readString();
        logo = in.readString();
        role = in.readInt();
        position = in.readString();
        status = in.readInt();
        approvecontent = in.readString();
        applyId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong cannot carry a null Long, so a byte flag comes first and the reader checks it
        // before reading the id.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(userId);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(logo);
        // role and status are written as ints between the strings; reordering any write without
        // changing the constructor shifts every later field.
        dest.writeInt(role);
        dest.writeString(position);
        dest.writeInt(status);
        dest.writeString(approvecontent);
        dest.writeString(applyId);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    public static final Creator<CompanyEntity> CREATOR = new Creator<CompanyEntity>() {
        @Override
        public CompanyEntity createFromParcel(Parcel in) {
            return new CompanyEntity(in);
        }

        @Override
        public CompanyEntity[] newArray(int size) {
            // Used to build typed arrays when arrays or lists of companies are unparceled.
            return new CompanyEntity[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApprovecontent() {
        return approvecontent;
    }

    public void setApprovecontent(String approvecontent) {
        this.approvecontent = approvecontent;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    /**
     * 切换公司的选择器显示公司名称
     */
    @Override
    public String getPickerViewText() {
        return companyName;
    }
}
