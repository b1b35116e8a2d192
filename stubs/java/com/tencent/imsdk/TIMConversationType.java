package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK: conversation type. The in-process IM replacement stores
 * one-to-one (C2C) conversations only.
 */
public enum TIMConversationType {
    C2C,
    Group
}
