package com.tencent.qcloud.tim.uikit.config;

/**
 * Stand-in for TUIKit (not served): general configuration; the app sets only the defaults.
 */
public class GeneralConfig {
}
