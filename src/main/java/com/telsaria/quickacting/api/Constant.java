/*
 * Shared constants: image cache subdirectory names, a storage key name, two web page addresses,
 * and a request code and a result code.
 */
package com.telsaria.quickacting.api;

public class Constant {

    /**
     * Each directory name begins and ends with a slash, so it can be appended straight onto a base
     * path.
     */
    public final static String IMG_CACHE_DIR = "/imgs/";
    public final static String IMG_COMPRESSCACHE_DIR = "/compress_imgs/";
    public final static String IMG_CROP_DIR = "/crop_imgs/";
    /**
     * Holds the name of a key, not a token value.
     */
    public static final String TOKEN_KEY = "TOKEN_KEY";
    public static final String INDEX_RULE_URL = "http://server.example:8172/djzsgz.html";
    public static final String USER_AGREEMENT_URL = "http://server.example:8172/yhxy.html";
    public static final int REQUEST_CODE_MY = 101;
    public static final int RESULT_CODE_USER_INFO = 1001;

}
