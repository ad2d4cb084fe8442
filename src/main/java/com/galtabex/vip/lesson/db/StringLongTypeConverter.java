package com.galtabex.vip.lesson.db;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the String ids of an entity (uid, lessonId, courseId) as INTEGER columns.
 */
public class StringLongTypeConverter implements PropertyConverter<String, Long> {

    @Override
    public String convertToEntityProperty(Long databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return String.valueOf(databaseValue);
    }

    @Override
    public Long convertToDatabaseValue(String entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return Long.parseLong(entityProperty);
    }
}
