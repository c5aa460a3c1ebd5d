/*
 * Holds the plugin's chat texts as public static String fields, each null until assigned. Calling
 * replace on one that is still null throws NullPointerException, as Verif would. Verif fills
 * {player} in verifstart and veriffinish with the checked player's name, and {cps} in verifcps
 * with each sampled count.
 */
package fr.dalberia.mr.utils;

public class Messages {
	
	/**
	 * Verif sends it just before and just after the five cps lines, framing the report.
	 */
	public static String messagewall = null;
	
	public static String permission = null;
	
	public static String playernull = null;
	
	public static String playerdisconnected = null;
	
	public static String notfrozen = null;
	
	public static String freezecmd = null;
	
	public static String unfreezeplayer = null;
	
	public static String unfreezemod = null;
	
	public static String freezemod = null;
	
	public static String frozep1 = null;
	
	public static String frozep2 = null;
	
	public static String frozep3 = null;
	
	public static String reportnull = null;
	
	public static String reportnumbers = null;
	
	public static String reporthistory = null;
	
	public static String hreportcmd = null;
	
	public static String reportdelete = null;
	
	public static String reporttime = null;
	
	public static String reportcmd = null;
	
	public static String reportsuccess = null;
	
	public static String reportplayer = null;
	
	public static String reportreason = null;
	
	public static String sscmd = null;
	
	public static String verifcmd = null;
	
	public static String verifalready = null;
	
	public static String modtp = null;
	
	public static String vanishoff = null;
	
	public static String vanishon = null;
	
	public static String modactive1 = null;
	
	public static String modactive2 = null;
	
	public static String modactive3 = null;
	
	public static String modactive4 = null;
	
	public static String modactive5 = null;
	
	public static String moddisable = null;
	
	public static String staffchat = null;
	
	public static String compasswrong = null;
	
	public static String diamondspawn = null;
	
	public static String diamondremove = null;
	
	public static String killwand = null;
	
	public static String verifstart = null;
	
	/**
	 * Sent once the fifth sample is stored, ahead of the cps lines.
	 */
	public static String veriffinish = null;
	
	/**
	 * Sent five times per report, one line per sample.
	 */
	public static String verifcps = null;
	
	public static String reporttp = null;
	
	public static String reporttph = null;
	
	public static String reporth = null;
	
	public static String reporthistoryh = null;
	
	public static String reporthistoryclear = null;
	
	public static String reporthistoryclearh = null;
	
	public static String stafflist = null;
	
	public static String stafflistop = null;
	
	public static String stafflistempty = null;
	
	public static String nominers = null;
	
	public static String minersplayer = null;
	
	public static String staffchaton = null;
	
	public static String staffchatoff = null;
	
	public static String chatlock = null;
	
	public static String chatunlock = null;
	
	public static String chatslow = null;
	
	public static String chatnoslow = null;
	
	public static String spyon = null;
	
	public static String spyoff = null;
}
