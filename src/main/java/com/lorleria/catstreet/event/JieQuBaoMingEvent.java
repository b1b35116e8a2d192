/*
 * Plain carrier of one string, one int and one long, all public and unchecked.
 */
package com.lorleria.catstreet.event;

public class JieQuBaoMingEvent {
    public String huodongid;
    public int fangshi;
    public long metime;
}
