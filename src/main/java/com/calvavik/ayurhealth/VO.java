/*
 * Holds one public static DoctorKarbonnActivity reference, null until assigned.
 */
package com.calvavik.ayurhealth;

public class VO {
	public static DoctorKarbonnActivity instance ;

}
