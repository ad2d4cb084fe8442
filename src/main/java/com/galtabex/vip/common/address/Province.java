/*
 * Holds one row of the province table (_id, code and name), filled in by ProvinceDao.
 */
package com.galtabex.vip.common.address;

public class Province {
    private long rowId;
    private String code;
    private String name;

    public Province(long rowId, String code, String name) {
        this.rowId = rowId;
        this.code = code;
        this.name = name;
    }

    public Province() {
    }

    /**
     * Returns the primitive field boxed as a Long, so the result is never null.
     */
    public Long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
