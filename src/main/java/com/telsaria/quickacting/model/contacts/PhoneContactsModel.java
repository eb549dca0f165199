/*
 * Declares an empty class with no members and no contract interface.
 */
package com.telsaria.quickacting.model.contacts;

public class PhoneContactsModel {
}
