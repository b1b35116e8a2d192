package com.lorleria.catstreet.bean.user;

/**
 * data of userInvitation/cashOutMoney.do. No caller reads a member.
 */
public class DepositEntity {
}
