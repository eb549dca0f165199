/*
 * Request body for creating or updating an event. It carries the same fields as the event entity,
 * plus eventId for an update. It is filled only through setters, and the token comes from the
 * BaseRequest constructor.
 */
package com.telsaria.quickacting.entity.calendar;

import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.contacts.ContactEntity;

import java.util.List;

/**
 * A new event (api/calendar/add) or the edited one (api/calendar/update, with eventId). Fields
 * left null are not sent.
 */
public class RequestNewCalendar extends BaseRequest {
    /**
     * Left null for a new event. It is set only for an update, where it names the event being
     * changed.
     */
    private String eventId;
    private String title;
    /**
     * Read back by RemindEntity.dateToShowText, which accepts either a reminder label or a moment
     * before startTime.
     */
    private String remindTime;
    private String startTime;
    private String endTime;
    private List<String> mediaList;
    private String address;
    private String lat;
    private String lng;
    /**
     * Company participants, matching the member list of the event entity (type 1).
     */
    private List<ContactEntity> joinMemberList;
    /**
     * Phone address-book participants, matching the person list of the event entity (type 2).
     */
    private List<ContactEntity> joinPersonList;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setJoinMemberList(List<ContactEntity> joinMemberList) {
        this.joinMemberList = joinMemberList;
    }

    public void setJoinPersonList(List<ContactEntity> joinPersonList) {
        this.joinPersonList = joinPersonList;
    }
}
