/*
 * Lists the moderation modes chosen by config.yml's moderation-type key.
 */
package fr.dalberia.mr;

public enum ModerationType {
	
	PRACTICE,
	HCF,
	CUSTOM
	
}
