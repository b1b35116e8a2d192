/*
 * Declares a class with no members, so it holds no state and defines no behaviour.
 */
package com.lorleria.catstreet.adapter;

public class MyTableAdapter{
}
