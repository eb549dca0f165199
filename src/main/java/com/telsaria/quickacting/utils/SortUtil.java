package com.telsaria.quickacting.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.quickacting.entity.calendar.SelectContactSectionEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;

import java.nio.charset.Charset;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 联系人按首字母分组排序
 */
public class SortUtil {

    /**
     * Header of the last section, for names that start with neither a Latin letter nor a common
     * hanzi. The SideBar shows the same strings (A-Z, "#").
     */
    private static final String OTHER_LETTER = "#";

    /**
     * First GB2312 code of each pinyin initial among the level-1 hanzi, which GB2312 orders by
     * pinyin (啊 芭 擦 搭 蛾 发 噶 哈 击 喀 垃 妈 拿 哦 啪 期 然 撒 塌 挖 昔 压 匝). No hanzi starts with I, U
     * or V. The level-1 block ends at 座 (55289).
     */
    private static final int[] GB_CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698,
            52980, 53689, 54481};
    private static final char[] GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();
    private static final int GB_LAST_CODE = 55289;

    private final Collator mCollator = Collator.getInstance(Locale.CHINA);

    /**
     * Groups the contacts under letter headers, A to Z and then "#": each header row is followed
     * by its contacts, ordered by name. A null list gives an empty list.
     */
    public List<SelectContactSectionEntity> sortContactList(List<ContactEntity> contactList) {
        List<SelectContactSectionEntity> sectionList = new ArrayList<>();
        if (contactList == null || contactList.isEmpty()) {
            return sectionList;
        }
        List<ContactEntity> sorted = new ArrayList<>(contactList);
        Collections.sort(sorted, (c1, c2) -> {
            int result = compareLetter(getFirstLetter(c1.getName()), getFirstLetter(c2.getName()));
            if (result != 0) {
                return result;
            }
            return mCollator.compare(c1.getName() == null ? "" : c1.getName(),
                    c2.getName() == null ? "" : c2.getName());
        });
        String currentLetter = null;
        for (ContactEntity contact : sorted) {
            String letter = getFirstLetter(contact.getName());
            if (!letter.equals(currentLetter)) {
                currentLetter = letter;
                sectionList.add(new SelectContactSectionEntity(true, letter));
            }
            sectionList.add(new SelectContactSectionEntity(contact));
        }
        return sectionList;
    }

    /**
     * Scrolls the list so that the row at position is at the top. -1 (no such section) does
     * nothing.
     */
    public void onChange(int position, RecyclerView recyclerView) {
        if (position < 0 || recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * "#" sorts after every letter.
     */
    private static int compareLetter(String l1, String l2) {
        if (l1.equals(l2)) {
            return 0;
        }
        if (OTHER_LETTER.equals(l1)) {
            return 1;
        }
        if (OTHER_LETTER.equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }

    /**
     * Upper-case initial of the name: a Latin letter as it is, a common hanzi by its pinyin
     * initial, anything else "#".
     */
    private static String getFirstLetter(String name) {
        if (name == null) {
            return OTHER_LETTER;
        }
        String trimmed = name.trim();
        if (trimmed.isEmpty()) {
            return OTHER_LETTER;
        }
        char c = trimmed.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        char letter = getHanziLetter(c);
        return letter != 0 ? String.valueOf(letter) : OTHER_LETTER;
    }

    /**
     * Pinyin initial of a level-1 GB2312 hanzi, or 0 when the character is not one.
     */
    private static char getHanziLetter(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        } catch (RuntimeException e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < GB_CODES[0] || code > GB_LAST_CODE) {
            return 0;
        }
        for (int i = GB_CODES.length - 1; i >= 0; i--) {
            if (code >= GB_CODES[i]) {
                return GB_LETTERS[i];
            }
        }
        return 0;
    }
}
