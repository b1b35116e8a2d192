package com.tencent.qcloud.tim.uikit.config;

/**
 * Stand-in for TUIKit (not served): custom emoji configuration; the stand-in chat has no emoji
 * panel, so it holds nothing.
 */
public class CustomFaceConfig {
}
