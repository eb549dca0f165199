/*
 * Holds two mutable static lists of contacts that any code in the process can read or replace.
 */
package com.telsaria.quickacting.param.calendar;

import com.telsaria.quickacting.entity.contacts.ContactEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectedContactParam {
    public static List<ContactEntity> mMemberList = new ArrayList<>();
    public static List<ContactEntity> mPhoneList = new ArrayList<>();
}
