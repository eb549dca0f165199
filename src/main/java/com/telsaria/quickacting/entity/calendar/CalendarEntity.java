package com.telsaria.quickacting.entity.calendar;

import com.telsaria.quickacting.entity.contacts.ContactEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 日程。Gson fills it from api/calendar/queryByTime and api/calendar/query; the edit screen gets it
 * through a Bundle, so it is Serializable. Times are "yyyy-MM-dd HH:mm".
 */
public class CalendarEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String eventId;
    private String title;
    private String startTime;
    private String endTime;
    /**
     * The label of arr_calendar_remind that was picked.
     */
    private String remindTime;
    private String address;
    private String lat;
    private String lng;
    /**
     * Participants from the company (type 1).
     */
    private List<ContactEntity> joinMemberList;
    /**
     * Participants from the phone's address book (type 2).
     */
    private List<ContactEntity> joinPersonList;
    private List<String> mediaList;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public List<ContactEntity> getJoinMemberList() {
        return joinMemberList;
    }

    public List<ContactEntity> getJoinPersonList() {
        return joinPersonList;
    }

    /**
     * Never null and always mutable: the edit screen appends its "add image" tile to it.
     */
    public List<String> getMediaList() {
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        return mediaList;
    }
}
