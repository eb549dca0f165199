package com.telsaria.quickacting.entity.calendar;

import com.telsaria.quickacting.entity.contacts.ContactEntity;

import java.util.List;

/**
 * The text a form shows for chosen people.
 */
public class SelectContactEntity {

    /**
     * The names of every list, in order, joined by "、" (e.g. "张明、李华"). Null lists and empty
     * names are skipped; "" when there is no name at all.
     */
    @SafeVarargs
    public static String formartText(List<ContactEntity>... lists) {
        StringBuilder builder = new StringBuilder();
        if (lists == null) {
            return "";
        }
        for (List<ContactEntity> list : lists) {
            if (list == null) {
                continue;
            }
            for (ContactEntity contact : list) {
                if (contact == null || contact.getName() == null || contact.getName().isEmpty()) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append(contact.getName());
            }
        }
        return builder.toString();
    }
}
