package com.lorleria.catstreet.bean.user;

/**
 * data of userInvitation/bindingInvitationCode.do. No caller reads a member.
 */
public class InvitationCodeEntity {
}
