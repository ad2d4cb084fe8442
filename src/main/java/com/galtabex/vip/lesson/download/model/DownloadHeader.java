/*
 * Header row for the downloaded lesson list: course title and expiration date.
 */
package com.galtabex.vip.lesson.download.model;

public class DownloadHeader {
    public String title;
    public long expirationDate;
}
