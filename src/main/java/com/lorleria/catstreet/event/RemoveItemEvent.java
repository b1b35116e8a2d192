/*
 * Wraps one UserSimpleEntity reference, set by the constructor or setter and returned as is by the
 * getter. The no-arg constructor leaves it null, so readers must handle a null entity.
 */
package com.lorleria.catstreet.event;

import com.lorleria.catstreet.bean.street.UserSimpleEntity;

public class RemoveItemEvent {
    private UserSimpleEntity userSimpleEntity;

    public RemoveItemEvent() {
    }

    public RemoveItemEvent(UserSimpleEntity userSimpleEntity) {
        this.userSimpleEntity = userSimpleEntity;
    }

    public UserSimpleEntity getUserSimpleEntity() {
        return userSimpleEntity;
    }

    public void setUserSimpleEntity(UserSimpleEntity userSimpleEntity) {
        this.userSimpleEntity = userSimpleEntity;
    }
}
