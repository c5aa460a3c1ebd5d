/*
 * Runs a five-second clicks-per-second check of one player for another. start() registers the
 * session in Main's verif map under the verifier and in its verified map under the checked player.
 * A repeating task then copies the shared cps counter into cps1 to cps5 once a second, zeroing the
 * counter after each sample. After the fifth sample the verifier gets the readings, and stop()
 * removes both map entries and clears running so the task cancels itself.
 */
package fr.dalberia.mr.object;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.utils.Messages;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Verif {

	private UUID verified;
	private UUID verifier;
	private int cps1;
	private int cps2;
	private int cps3;
	private int cps4;
	private int cps5;
	/**
	 * Count for the current one-second window; each run of the task copies it into a slot and
	 * resets it to zero.
	 */
	private int cps;
	private boolean running;
	/**
	 * Runs of the task since start(); the task reads it to pick which slot, 1 to 5, receives the
	 * current count.
	 */
	private int time;
	
	/**
	 * The cps1 to cps5 values passed here are overwritten as the task reaches each slot.
	 */
	public Verif(UUID verified, UUID verifier, int cps1, int cps2, int cps3, int cps4, int cps5) {
		this.verified = verified;
		this.verifier = verifier;
		this.cps1 = cps1;
		this.cps2 = cps2;
		this.cps3 = cps3;
		this.cps4 = cps4;
		this.cps5 = cps5;
		this.running = false;
	}
	
	public void start() {
		this.running = true;
		this.time = 0;
		Player p = Bukkit.getPlayer(verifier);
		Player t = Bukkit.getPlayer(verified);
		Main.getInstance().verif.put(p, this);
		Main.getInstance().verified.put(t, this);
		
		p.sendMessage(Messages.verifstart.replace("{player}", t.getName()));
		
		// Every second, store the clicks counted during the last second, then report after five samples
		new BukkitRunnable() {
			
			@Override
			public void run() {

				// Once stop() clears running, the next run cancels the task, so stopping from
				// outside ends the loop within a second.
				if(!running) {
					cancel();
					return;
				} else {
					// The first run fires immediately with time 0 and only zeroes cps, so slot 1
					// holds the count from the following second.
					if(time == 1) {
						setCps1(getCps());
					}
					
					if(time == 2) {
						setCps2(getCps());
					}
					
					if(time == 3) {
						setCps3(getCps());
					}
					
					if(time == 4) {
						setCps4(getCps());
					}
					
					if(time == 5) {
						setCps5(getCps());
						p.sendMessage(Messages.messagewall);
						p.sendMessage(Messages.veriffinish.replace("{player}", t.getName()));
						// Readings go out newest first, from cps5 back to cps1.
						p.sendMessage(Messages.verifcps.replace("{cps}", getCps5()+""));
						p.sendMessage(Messages.verifcps.replace("{cps}", getCps4()+""));
						p.sendMessage(Messages.verifcps.replace("{cps}", getCps3()+""));
						p.sendMessage(Messages.verifcps.replace("{cps}", getCps2()+""));
						p.sendMessage(Messages.verifcps.replace("{cps}", getCps1()+""));
						p.sendMessage(Messages.messagewall);
						// stop() clears running, but this run still zeroes cps and advances time
						// to 6; the next run then cancels the task.
						stop();
					}
				}
				setCps(0);
				time += 1;
			}
		}.runTaskTimer(Main.getInstance(), 0, 20);
	}
	
	public UUID getVerified() {
		return verified;
	}
	
	public UUID getVerifier() {
		return verifier;
	}
	
	public int getCps() {
		return cps;
	}
	
	public int getCps1() {
		return cps1;
	}
	
	public int getCps2() {
		return cps2;
	}
	
	public int getCps3() {
		return cps3;
	}
	
	public int getCps4() {
		return cps4;
	}
	
	public int getCps5() {
		return cps5;
	}
	
	public void setCps(int cps) {
		this.cps = cps;
	}
	
	public void setCps1(int cps) {
		this.cps1 = cps;
	}
	
	public void setCps2(int cps) {
		this.cps2 = cps;
	}
	
	public void setCps3(int cps) {
		this.cps3 = cps;
	}
	
	public void setCps4(int cps) {
		this.cps4 = cps;
	}
	
	public void setCps5(int cps) {
		this.cps5 = cps;
	}
	
	public static Verif getFromPlayer(Player p) {
		return Main.getInstance().verif.get(p);
	}
	
	public static Verif getFromVerified(Player p) {
		return Main.getInstance().verified.get(p);
	}
	
	public void stop() {
		this.running = false;
		Main.getInstance().verif.remove(Bukkit.getPlayer(verifier));
		Main.getInstance().verified.remove(Bukkit.getPlayer(verified));
		return;
	}
	
	public static boolean isVerified(Player p) {
		if (Main.getInstance().verified.containsKey(p)) return true;
		else return false;
	}
}
