/*
 * Groups exception entries into three separate lists by status (out, not-working and sick), each
 * holding ExceptionInfoEntity items.
 */
package com.telsaria.quickacting.entity.workbench;

import java.util.List;

public class ResponseExceptionDetails {

    /**
     * Each of the three lists stays null until its setter runs, so a caller must null-check each
     * list on its own before iterating.
     */
    private List<ExceptionInfoEntity> outUnusualInfo;

    private List<ExceptionInfoEntity> notworkUnusualInfo;

    private List<ExceptionInfoEntity> sickUnusualInfo;

    public List<ExceptionInfoEntity> getOutUnusualInfo() {
        return outUnusualInfo;
    }

    public void setOutUnusualInfo(List<ExceptionInfoEntity> outUnusualInfo) {
        this.outUnusualInfo = outUnusualInfo;
    }

    public List<ExceptionInfoEntity> getNotworkUnusualInfo() {
        return notworkUnusualInfo;
    }

    public void setNotworkUnusualInfo(List<ExceptionInfoEntity> notworkUnusualInfo) {
        this.notworkUnusualInfo = notworkUnusualInfo;
    }

    public List<ExceptionInfoEntity> getSickUnusualInfo() {
        return sickUnusualInfo;
    }

    public void setSickUnusualInfo(List<ExceptionInfoEntity> sickUnusualInfo) {
        this.sickUnusualInfo = sickUnusualInfo;
    }
}
