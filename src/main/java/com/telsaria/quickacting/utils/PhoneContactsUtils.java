package com.telsaria.quickacting.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.telsaria.quickacting.entity.contacts.ContactEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取手机通讯录 (needs READ_CONTACTS)
 */
public class PhoneContactsUtils {

    private static final String TAG = PhoneContactsUtils.class.getSimpleName();

    private final Context mContext;

    public PhoneContactsUtils(Context context) {
        mContext = context;
    }

    /**
     * One ContactEntity per device contact that has a phone number: memberId = the contact _ID
     * (the adapters load the contact photo by it), name = display name (the number when there is
     * none), mobile = the primary number, or else the first one, without spaces or dashes;
     * type = 2. Gives an empty list when the provider cannot be read.
     */
    public List<ContactEntity> getContactsList() {
        Map<String, ContactEntity> contacts = new LinkedHashMap<>();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY
        };
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, null, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " ASC, "
                            + ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY + " DESC");
            if (cursor == null) {
                return new ArrayList<>();
            }
            int idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            while (cursor.moveToNext()) {
                String id = idIndex < 0 ? null : cursor.getString(idIndex);
                String number = numberIndex < 0 ? null : cursor.getString(numberIndex);
                if (id == null || number == null) {
                    continue;
                }
                number = number.replaceAll("[\\s-]", "");
                if (number.isEmpty() || contacts.containsKey(id)) {
                    continue;
                }
                String name = nameIndex < 0 ? null : cursor.getString(nameIndex);
                ContactEntity entity = new ContactEntity();
                entity.setMemberId(id);
                entity.setName(name == null || name.trim().isEmpty() ? number : name);
                entity.setMobile(number);
                entity.setType(2);
                contacts.put(id, entity);
            }
        } catch (RuntimeException e) {
            // No permission or no contacts provider: nothing to list.
            LogUtils.e(TAG, "getContactsList: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(contacts.values());
    }
}
