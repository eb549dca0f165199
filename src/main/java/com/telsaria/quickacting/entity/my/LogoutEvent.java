/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.telsaria.quickacting.entity.my;

public class LogoutEvent {
}
