/*
 * Carries one public id string. The empty constructor leaves it null.
 */
package com.lorleria.catstreet.event;

public class RecyBlockZanEvent {
    public String id;//点赞的id
    public RecyBlockZanEvent() {
    }
}
