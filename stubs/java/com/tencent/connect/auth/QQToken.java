package com.tencent.connect.auth;

/**
 * Stand-in for the QQ open SDK (not served): the signed-in session, handed from Tencent.getQQToken
 * to UserInfo. The stand-in has one QQ account per device, so it carries nothing.
 */
public class QQToken {
}
