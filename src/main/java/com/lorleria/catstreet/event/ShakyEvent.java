/*
 * Carries one public int field, typeone, which defaults to 0.
 */
package com.lorleria.catstreet.event;

public class ShakyEvent {
    public int typeone;
}
