/*
 * Shared default page size of ten items per page request.
 */
package com.telsaria.quickacting.constant;

public class Constant {
    public static final int PAGE_SIZE = 10;
}
