/*
 * Passes foreground-service start data (notification id, Notification, service type, a mapping key
 * and the Service) from the setters to a single reader. Every getter returns its value and resets
 * the field to 0, "" or null, so each value can be read once per set, and setNotificationData
 * fills the first three together.
 */
package com.elrelor.android.service.musicservice.bean;

import android.app.Notification;
import android.app.Service;

public class StartForegroundBean {

    private int id;
    private Notification notification;
    private int foregroundServiceType;

    private String mappingKey;
    private Service service;

    public int getForegroundServiceType() {
        int tmp = foregroundServiceType;
        this.foregroundServiceType = 0;
        return tmp;
    }

    /**
     * Example: after setNotificationData(7, n, 2), getId() returns 7 and a second call returns 0.
     */
    public int getId() {
        int tmp = id;
        this.id = 0;
        return tmp;
    }

    public String getMappingKey() {
        String tmp = mappingKey;
        this.mappingKey = "";
        return tmp;
    }

    public Notification getNotification() {
        Notification tmp = notification;
        this.notification = null;
        return tmp;
    }

    public Service getService() {
        Service tmp = service;
        this.service = null;
        return tmp;
    }

    public StartForegroundBean setNotificationData(int id, Notification notification, int foregroundServiceType) {
        this.id = id;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
        return this;
    }


    public StartForegroundBean setMappingKey(String mappingKey) {
        this.mappingKey = mappingKey;
        return this;
    }

    public StartForegroundBean setService(Service service) {
        this.service = service;
        return this;
    }
}
