/*
 * Plain holder of three public string fields, letter, content and pinyin, with no behavior.
 */
package com.telsaria.quickacting.entity.contacts;

public class Contact {

    public String letter;

    public String content;

    public String pinyin;
}
