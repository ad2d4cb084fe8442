/*
 * Holds one row of the city table (its _id, code, name and the code of the province it belongs
 * to), as filled in by CityDao.
 */
package com.galtabex.vip.common.address;

public class City2 {
    /**
     * Stays 0 when the row's _id is null, because CityDao sets 0 in that case.
     */
    private long rowId;
    private String code;
    private String name;
    private String provinceCode;

    public City2(long rowId, String code, String name, String provinceCode) {
        this.rowId = rowId;
        this.code = code;
        this.name = name;
        this.provinceCode = provinceCode;
    }

    public City2() {
    }

    @Override
    public String toString() {
        // Leaves out rowId.
        return "CityDb{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                '}';
    }

    public long getRowId() {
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

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
