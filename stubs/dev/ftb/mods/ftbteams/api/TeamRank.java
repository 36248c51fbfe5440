// Replacement for FTB Teams' ranks, lowest first.
package dev.ftb.mods.ftbteams.api;

public enum TeamRank { NONE, ALLY, MEMBER }
