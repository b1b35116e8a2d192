/*
 * Carries one public string field, qian, which is null until assigned.
 */
package com.lorleria.catstreet.event;

public class QianMingEvent {
    public String qian;
}
