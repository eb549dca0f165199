/*
 * Holds one day's check-in and check-out records, each as an address, a time string and an integer
 * result code, with plain accessors.
 */
package com.telsaria.quickacting.entity.workbench;

public class ClockInfoEntity {

    private String checkinAddress;
    private String checkinTime;
    /**
     * Starts at -1 instead of the int default 0, so a value of -1 shows that no result was ever
     * set, apart from any real code 0.
     */
    private int checkinRst=-1;
    private String checkoutAddress;
    private String checkoutTime;
    /**
     * Same -1 starting value as checkinRst, for the check-out side.
     */
    private int checkoutRst=-1;

    public String getCheckinTime() {
        return checkinTime;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public int getCheckinRst() {
        return checkinRst;
    }

    public void setCheckinRst(int checkinRst) {
        this.checkinRst = checkinRst;
    }

    public String getCheckoutAddress() {
        return checkoutAddress;
    }

    public void setCheckoutAddress(String checkoutAddress) {
        this.checkoutAddress = checkoutAddress;
    }

    public int getCheckoutRst() {
        return checkoutRst;
    }

    public void setCheckoutRst(int checkoutRst) {
        this.checkoutRst = checkoutRst;
    }

    public String getCheckinAddress() {
        return checkinAddress;
    }

    public void setCheckinAddress(String checkinAddress) {
        this.checkinAddress = checkinAddress;
    }

    public String getCheckoutTime() {
        return checkoutTime;
    }

    public void setCheckoutTime(String checkoutTime) {
        this.checkoutTime = checkoutTime;
    }
}
