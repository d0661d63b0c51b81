/*
 * Lets implementers report whether they are a section item.
 */
package com.calvavik.ayurhealth;

public interface Item {
	public boolean isSectionItem();
}
