/*
 * Holds one text per named ban reason in public static fields, each null until assigned elsewhere,
 * so reading one too early yields null.
 */
package fr.dalberia.mr.utils;

public class Ban {

	public static String admit = null;
	
	public static String antikb = null;
	
	public static String fly = null;
	
	public static String speedhack = null;
	
	public static String reach = null;
	
	public static String aimbot = null;	
	
	public static String regedit = null;
	
	public static String regen = null;
	
	public static String time = null;
	
	public static String autopot = null;
	
	public static String bowaimbot = null;
	
	public static String autoarmor = null;
	
	public static String ssrefusal = null;
	
	public static String banevading = null;
	
	public static String killaura = null;
}
