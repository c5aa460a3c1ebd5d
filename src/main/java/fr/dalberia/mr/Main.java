/*
 * Runs the plugin's startup and holds the moderation state that commands and listeners share. On
 * enable it stores itself as a static singleton, loads config.yml into static fields of Moderator,
 * Messages and Ban, registers the event listeners and then the command executors, and adds every
 * online player holding "mr.staff" to the staff list. The public lists, maps and chat flags are
 * changed and read elsewhere through getInstance(). Config text has every '&' turned into '§', so
 * "&cHello" is stored as "§cHello", the Minecraft color-code form.
 */
package fr.dalberia.mr;

import fr.dalberia.mr.commands.ModRevolutionCMD;
import fr.dalberia.mr.commands.admitCMD;
import fr.dalberia.mr.commands.chatCMD;
import fr.dalberia.mr.commands.chatLockCMD;
import fr.dalberia.mr.commands.chatSlowCMD;
import fr.dalberia.mr.commands.freezeCMD;
import fr.dalberia.mr.commands.hreportCMD;
import fr.dalberia.mr.commands.minersCMD;
import fr.dalberia.mr.commands.modCMD;
import fr.dalberia.mr.commands.reportCMD;
import fr.dalberia.mr.commands.spyCMD;
import fr.dalberia.mr.commands.ssCMD;
import fr.dalberia.mr.commands.staffChatCMD;
import fr.dalberia.mr.commands.staffListCMD;
import fr.dalberia.mr.commands.verifCMD;
import fr.dalberia.mr.listeners.Chat;
import fr.dalberia.mr.listeners.Click;
import fr.dalberia.mr.listeners.Death;
import fr.dalberia.mr.listeners.InventoryClick;
import fr.dalberia.mr.listeners.Join;
import fr.dalberia.mr.listeners.ModeratorItems;
import fr.dalberia.mr.listeners.ModeratorManager;
import fr.dalberia.mr.listeners.Move;
import fr.dalberia.mr.object.Moderator;
import fr.dalberia.mr.object.Verif;
import fr.dalberia.mr.utils.Ban;
import fr.dalberia.mr.utils.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Set in onEnable before anything else runs, so getInstance() returns null only before the
	 * plugin is enabled.
	 */
	private static Main instance;
    public static Main getInstance() {
       return instance;
    }
    
    /**
     * Staff players; onEnable seeds it only with players who are online and hold "mr.staff" at
     * enable time.
     */
    public ArrayList<Player> mods = new ArrayList<Player>();
    public ArrayList<Player> sc = new ArrayList<Player>();
    public ArrayList<Player> freeze = new ArrayList<Player>();
    public ArrayList<Player> spy = new ArrayList<Player>();
    
    /**
     * Chat lock and slow mode, set by /lockchat and /slowchat and read by the Chat listener.
     */
    public boolean locked;
    public boolean slow;
    /**
     * Defaults to 5; initializeConfig does not read it from config.yml.
     */
    public int slowseconds = 5;
    
    public HashMap<Player, Verif> verified = new HashMap<>();
    public HashMap<Player, Moderator> moderators = new HashMap<>();
    public HashMap<Player, Verif> verif = new HashMap<>();
    
    /**
     * Each player is mapped to a list of blocks, and the map below holds a list of materials for
     * the same kind of key.
     */
    public HashMap<Player, List<Block>> xray = new HashMap<>();
    public HashMap<Player, List<Material>> xraymat = new HashMap<>();
    
    /**
     * Assigned from the moderation-type key; it stays null when that value matches none of the
     * three known names.
     */
    public ModerationType moderationtype;
    
    /**
     * Read from report.time and left at 0 when the key is missing, since that is Bukkit's getInt
     * default.
     */
    public int seconds;
    /**
     * Read from report.cooldown and false when the key is missing.
     */
    public boolean reportcooldown;
    
    /**
     * Filled in onEnable from getVersion(), for example "1.8.8".
     */
    public String version;
    
    /**
     * The order matters: instance is set first because initializeConfig resolves the data folder
     * through getInstance(), and config values are loaded before listeners and commands that read
     * them are registered.
     */
    public void onEnable() {
    	instance = this;
    	initializeConfig();
    	registerEvents();
    	registerCommand();
    	// Copies the online players into a list so they can be read by index.
    	List<Player> list = new ArrayList<Player>(Bukkit.getOnlinePlayers());
    	for (int i = 0; i != list.size(); i++) {
    		Player player = list.get(i);
    		// Players who join later are not added by this loop.
    		if (player.hasPermission("mr.staff")) {
    			mods.add(player);
    		}
    	}
    	version = getVersion();
    	Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "server is running mc version " + version);
    }
    
    // Takes the part after ':' in the server version string, e.g. "(MC: 1.8.8)" -> "1.8.8"
    private String getVersion() {
    	String version = Bukkit.getVersion();
    	return version.split(":")[1].replace(" ", "").replace(")", "");
    }
    
	/**
	 * Copies the bundled default config.yml into the data folder if it is missing, then loads it.
	 * Only the unknown moderation-type branch changes errors or load, so errors ends as 0 or 1.
	 */
	private void initializeConfig() {
    	int errors = 0;
		boolean load = true;
	    File config = new File(Main.getInstance().getDataFolder(), "config.yml");
	    if (!config.exists()) {
	    	// The false flag would stop an existing file being overwritten, but this call only
	    	// runs when the file is absent.
	    	this.saveResource("config.yml", false);
	    	Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "config.yml file created sucessfully");
	    	
	    }
        YamlConfiguration conf = YamlConfiguration.loadConfiguration(config);
        // The moderation-type key must be present, because switching on a null String throws
        // NullPointerException.
        switch (conf.getString("moderation-type")) {
        case "practice":
        	moderationtype = ModerationType.PRACTICE;
        	break;
        case "custom":
        	moderationtype = ModerationType.CUSTOM;
        	// Only the custom type reads the nine slot items, so the other types leave
        	// Moderator.item1 to item9 as they were.
        	Moderator.item1 = Moderator.getItemFromName(conf.getString("custom.slots.1.item"));
        	Moderator.item2 = Moderator.getItemFromName(conf.getString("custom.slots.2.item"));
        	Moderator.item3 = Moderator.getItemFromName(conf.getString("custom.slots.3.item"));
        	Moderator.item4 = Moderator.getItemFromName(conf.getString("custom.slots.4.item"));
        	Moderator.item5 = Moderator.getItemFromName(conf.getString("custom.slots.5.item"));
        	Moderator.item6 = Moderator.getItemFromName(conf.getString("custom.slots.6.item"));
        	Moderator.item7 = Moderator.getItemFromName(conf.getString("custom.slots.7.item"));
        	Moderator.item8 = Moderator.getItemFromName(conf.getString("custom.slots.8.item"));
        	Moderator.item9 = Moderator.getItemFromName(conf.getString("custom.slots.9.item"));
        	break;
        case "hcf":
        	moderationtype = ModerationType.HCF;
        	break;
        // An unknown value is logged and counted, but loading continues, so messages and ban
        // entries are still read.
        default:
        	Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "wrong moderation type");
    		errors++;
    		load = false;
        	break;
        }
        reportcooldown = conf.getBoolean("report.cooldown");
        seconds = conf.getInt("report.time");
        // Both flags fall back to false when their keys are missing.
        Moderator.saveInventory = conf.getBoolean("save-inventory");
        Moderator.kill = conf.getBoolean("kill-on-disable-moderation");
        
        // Each message key must exist, because replace on the null that getString returns for a
        // missing key throws. Every '&' is converted, including one meant as plain text.
        Messages.messagewall = conf.getString("messages.message-wall").replace("&", "§");
        Messages.permission = conf.getString("messages.permission-deny-command").replace("&", "§");
        Messages.playernull = conf.getString("messages.player-null").replace("&", "§");
        Messages.playerdisconnected = conf.getString("messages.player-disconnect").replace("&", "§");
        Messages.notfrozen = conf.getString("messages.not-frozen").replace("&", "§");
        Messages.freezecmd = conf.getString("messages.freeze-command").replace("&", "§");
        Messages.unfreezeplayer = conf.getString("messages.unfrozen-player").replace("&", "§");
        Messages.unfreezemod = conf.getString("messages.unfrozen-mod").replace("&", "§");
        Messages.freezemod = conf.getString("messages.frozen-mod").replace("&", "§");
        Messages.frozep1 = conf.getString("messages.frozen-player-1").replace("&", "§");
        Messages.frozep2 = conf.getString("messages.frozen-player-2").replace("&", "§");
        Messages.frozep3 = conf.getString("messages.frozen-player-3").replace("&", "§");
        Messages.reportnull = conf.getString("messages.report-history-null").replace("&", "§");
        Messages.reportnumbers = conf.getString("messages.report-numbers").replace("&", "§");
        Messages.reporthistory = conf.getString("messages.report-history").replace("&", "§");
        Messages.hreportcmd = conf.getString("messages.hreport-command").replace("&", "§");
        Messages.reportdelete = conf.getString("messages.report-delete").replace("&", "§");
        Messages.reporttime = conf.getString("messages.report-time").replace("&", "§");
        Messages.reportcmd = conf.getString("messages.report-command").replace("&", "§");
        Messages.reportsuccess = conf.getString("messages.report-success").replace("&", "§");
        Messages.sscmd = conf.getString("messages.ss-command").replace("&", "§");
        Messages.verifcmd = conf.getString("messages.verif-command").replace("&", "§");
        Messages.verifalready = conf.getString("messages.verif-already").replace("&", "§");
        Messages.modtp = conf.getString("messages.mod-teleport").replace("&", "§");
        Messages.vanishoff = conf.getString("messages.vanish-off").replace("&", "§");
        Messages.vanishon = conf.getString("messages.vanish-on").replace("&", "§");
        Messages.modactive1 = conf.getString("messages.moderation-active-1").replace("&", "§");
        Messages.modactive2 = conf.getString("messages.moderation-active-2").replace("&", "§");
        Messages.modactive3 = conf.getString("messages.moderation-active-3").replace("&", "§");
        Messages.modactive4 = conf.getString("messages.moderation-active-4").replace("&", "§");
        Messages.modactive5 = conf.getString("messages.moderation-active-5").replace("&", "§");
        Messages.moddisable = conf.getString("messages.moderation-disable").replace("&", "§");
        Messages.staffchat = conf.getString("messages.staffchat").replace("&", "§");
        Messages.compasswrong = conf.getString("messages.compass-wrong").replace("&", "§");
        Messages.diamondspawn = conf.getString("messages.diamond-spawned").replace("&", "§");
        Messages.diamondremove = conf.getString("messages.diamond-remove").replace("&", "§");
        Messages.killwand = conf.getString("messages.kill-wand").replace("&", "§");
        Messages.verifstart = conf.getString("messages.verif-start").replace("&", "§");
        Messages.veriffinish = conf.getString("messages.verif-finish").replace("&", "§");
        Messages.verifcps = conf.getString("messages.verif-cps").replace("&", "§");
        Messages.reporttp = conf.getString("messages.report-tp").replace("&", "§");
        Messages.reporttph = conf.getString("messages.report-tp-hover").replace("&", "§");
        Messages.reporth = conf.getString("messages.report-h").replace("&", "§");
        Messages.reporthistoryh = conf.getString("messages.report-history-hover").replace("&", "§");
        Messages.reporthistoryclear = conf.getString("messages.report-history-clear").replace("&", "§");
        Messages.reporthistoryclearh = conf.getString("messages.report-history-clear-hover").replace("&", "§");
        Messages.reportplayer = conf.getString("messages.report-player").replace("&", "§");
        Messages.reportreason = conf.getString("messages.report-reason").replace("&", "§");
        Messages.stafflist = conf.getString("messages.staff-list").replace("&", "§");
        Messages.stafflistop = conf.getString("messages.staff-list-op").replace("&", "§");
        Messages.stafflistempty = conf.getString("messages.staff-list-empty").replace("&", "§");
        Messages.nominers = conf.getString("messages.miners-no").replace("&", "§");
        Messages.minersplayer = conf.getString("messages.miners-message").replace("&", "§");
        Messages.staffchaton = conf.getString("messages.staffchat-on").replace("&", "§");
        Messages.staffchatoff = conf.getString("messages.staffchat-off").replace("&", "§");
        Messages.chatlock = conf.getString("messages.chat-lock").replace("&", "§");
        Messages.chatunlock = conf.getString("messages.chat-unlock").replace("&", "§");
        Messages.chatslow = conf.getString("messages.chat-slow").replace("&", "§");
        Messages.chatnoslow = conf.getString("messages.chat-noslow").replace("&", "§");
        Messages.spyon = conf.getString("messages.spy-on").replace("&", "§");
        Messages.spyoff = conf.getString("messages.spy-off").replace("&", "§");
        
        // Each ban entry joins time and reason with one space, for example time "30d" and reason
        // "Fly" give "30d Fly". A missing key is concatenated as the text "null".
        Ban.admit = conf.getString("ban.admit.time") + " " + conf.getString("ban.admit.reason");
        Ban.antikb = conf.getString("ban.antikb.time") + " " + conf.getString("ban.antikb.reason");
        Ban.fly = conf.getString("ban.fly.time") + " " + conf.getString("ban.fly.reason");
        Ban.speedhack = conf.getString("ban.speedhack.time") + " " + conf.getString("ban.speedhack.reason");
        Ban.reach = conf.getString("ban.reach.time") + " " + conf.getString("ban.reach.reason");
        Ban.aimbot = conf.getString("ban.aimbot.time") + " " + conf.getString("ban.aimbot.reason");
        Ban.regedit = conf.getString("ban.regedit.time") + " " + conf.getString("ban.regedit.reason");
        Ban.regen = conf.getString("ban.regen.time") + " " + conf.getString("ban.regen.reason");
        Ban.time = conf.getString("ban.time.time") + " " + conf.getString("ban.time.reason");
        Ban.autopot = conf.getString("ban.autopot.time") + " " + conf.getString("ban.autopot.reason");
        Ban.bowaimbot = conf.getString("ban.bowaimbot.time") + " " + conf.getString("ban.bowaimbot.reason");
        Ban.autoarmor = conf.getString("ban.autoarmor.time") + " " + conf.getString("ban.autoarmor.reason");
        Ban.ssrefusal = conf.getString("ban.ssrefusal.time") + " " + conf.getString("ban.ssrefusal.reason");
        Ban.banevading = conf.getString("ban.banevading.time") + " " + conf.getString("ban.banevading.reason");
        Ban.killaura = conf.getString("ban.killaura.time") + " " + conf.getString("ban.killaura.reason");

		// load is false only when moderation-type was unrecognised, so the error message then
		// always reports 1 error.
		if (load) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "config.yml file loaded sucessfully");
		}
		else {
    		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "config.yml could not be loaded (" + errors + " error(s) detected)");
		}
	}

	/**
	 * Each name must be declared in plugin.yml, since getCommand returns null for an undeclared
	 * command and setExecutor would then throw.
	 */
	private void registerCommand() {
    	getCommand("report").setExecutor(new reportCMD());
    	getCommand("hreport").setExecutor(new hreportCMD());
    	getCommand("mod").setExecutor(new modCMD());
    	getCommand("verif").setExecutor(new verifCMD());
    	getCommand("admit").setExecutor(new admitCMD());
    	getCommand("ss").setExecutor(new ssCMD());
    	getCommand("freeze").setExecutor(new freezeCMD());
    	getCommand("miners").setExecutor(new minersCMD());
    	getCommand("stafflist").setExecutor(new staffListCMD());
    	getCommand("staffchat").setExecutor(new staffChatCMD());
    	// "staffchat" and "sc" get separate instances of the same executor class, as do
    	// "modrevolution" and "mr" below.
    	getCommand("sc").setExecutor(new staffChatCMD());
    	getCommand("modrevolution").setExecutor(new ModRevolutionCMD());
    	getCommand("mr").setExecutor(new ModRevolutionCMD());	
    	getCommand("chat").setExecutor(new chatCMD());
    	getCommand("lockchat").setExecutor(new chatLockCMD());
    	getCommand("slowchat").setExecutor(new chatSlowCMD());
    	getCommand("spy").setExecutor(new spyCMD());
    }
	
	/**
	 * Registers each listener with this plugin as its owner, so Bukkit calls it only while the
	 * plugin is enabled.
	 */
	private void registerEvents() {
    	PluginManager pm = Bukkit.getPluginManager();
    	pm.registerEvents(new Join(), this);
    	pm.registerEvents(new Move(), this);
    	pm.registerEvents(new Chat(), this);
    	pm.registerEvents(new Death(), this);
    	pm.registerEvents(new ModeratorItems(), this);
    	pm.registerEvents(new Click(), this);
    	pm.registerEvents(new InventoryClick(), this);
    	pm.registerEvents(new ModeratorManager(), this);
    }
}
