/*
 * Carries three public string fields, all null until assigned.
 */
package com.lorleria.catstreet.event;

public class ShakyEventTwo {
    public  String lifeone;
    public  String lifetwo;
    public  String lifethree;
}
