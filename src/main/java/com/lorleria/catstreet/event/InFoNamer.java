/*
 * Carries one public string field, infoname, which is null until assigned.
 */
package com.lorleria.catstreet.event;

public class InFoNamer {
    public  String infoname;
}
