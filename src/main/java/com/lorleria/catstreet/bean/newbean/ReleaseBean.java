/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.lorleria.catstreet.bean.newbean;

public class ReleaseBean {
}
