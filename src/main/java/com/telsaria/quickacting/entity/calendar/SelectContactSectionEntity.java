package com.telsaria.quickacting.entity.calendar;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;

/**
 * One row of a letter-sectioned contact list: a letter header, or a contact in t.
 */
public class SelectContactSectionEntity extends SectionEntity<ContactEntity> {

    public SelectContactSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SelectContactSectionEntity(ContactEntity contactEntity) {
        super(contactEntity);
    }
}
