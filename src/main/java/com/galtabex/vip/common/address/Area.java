/*
 * Holds one row of the area table (its _id, code, name and the code of the city it belongs to),
 * filled in by AreaDao.
 */
package com.galtabex.vip.common.address;

public class Area {
    private long rowId;
    private String code;
    private String name;
    /**
     * Compared with the value that AreaDao.getByCityCode filters on.
     */
    private String cityCode;

    public Area() {
    }

    public Area(long rowId, String code, String name, String cityCode) {
        this.rowId = rowId;
        this.code = code;
        this.name = name;
        this.cityCode = cityCode;
    }

    @Override
    public String toString() {
        // Leaves out rowId.
        return "CityDb{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", cityCode='" + cityCode + '\'' +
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

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
