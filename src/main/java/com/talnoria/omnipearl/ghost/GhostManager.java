/*
 * Spawns a configured number of wolves around a position for one player, rewires each wolf's goal
 * and target selectors, then hands it to the disguise and despawn trackers. For each wolf the
 * order is: place it, strip passive goals by class name, replace target goals through reflection
 * on field_6185, add combat goals, register it with GhostPlayerDisguise, pick an initial target,
 * apply effects and stats, tame it to the player, record the deadline, and finally pass it to
 * world.method_8649. One spawn sound plays at the end, whether or not any wolf was created.
 */
package com.talnoria.omnipearl.ghost;

import com.talnoria.omnipearl.config.OmniPearlConfig;
import com.talnoria.omnipearl.init.ModSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1355;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1400;
import net.minecraft.class_1493;
import net.minecraft.class_1545;
import net.minecraft.class_1548;
import net.minecraft.class_1549;
import net.minecraft.class_1550;
import net.minecraft.class_1551;
import net.minecraft.class_1559;
import net.minecraft.class_1560;
import net.minecraft.class_1564;
import net.minecraft.class_1571;
import net.minecraft.class_1576;
import net.minecraft.class_1577;
import net.minecraft.class_1584;
import net.minecraft.class_1588;
import net.minecraft.class_1589;
import net.minecraft.class_1593;
import net.minecraft.class_1604;
import net.minecraft.class_1606;
import net.minecraft.class_1613;
import net.minecraft.class_1614;
import net.minecraft.class_1621;
import net.minecraft.class_1627;
import net.minecraft.class_1628;
import net.minecraft.class_1632;
import net.minecraft.class_1634;
import net.minecraft.class_1639;
import net.minecraft.class_1640;
import net.minecraft.class_1642;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_4760;
import net.minecraft.class_4836;
import net.minecraft.class_5134;
import net.minecraft.class_5136;
import net.minecraft.class_7260;

public class GhostManager {
	public static void spawnGhostAllies(class_3218 world, class_3222 player, class_243 position) {
		int count = OmniPearlConfig.GHOST_ALLIES_COUNT;
		// Config seconds become ticks at 20 per second, so 30 seconds gives 600 ticks. The same
		// value sets every effect length and the despawn deadline.
		int durationTicks = OmniPearlConfig.GHOST_DURATION_SECONDS * 20;

		for (int i = 0; i < count; i++) {
			// Spawn a ghost wolf that is later tamed to the player
			class_1493 wolf = class_1299.field_6055.method_5883(world, class_3730.field_16471);
			// A null result skips that wolf without retrying, so fewer than count wolves can
			// appear.
			if (wolf != null) {
				// Subtracting 0.5 and doubling centres the draw on zero; a draw of 0.75 gives an
				// offset of 0.5 blocks.
				double offsetX = (world.method_8409().method_43058() - 0.5) * 2;
				double offsetZ = (world.method_8409().method_43058() - 0.5) * 2;
				wolf.method_5814(
					position.field_1352 + offsetX,
					position.field_1351,
					position.field_1350 + offsetZ
				);
				wolf.method_36456(0.0f);
				wolf.method_36457(0.0f);

				wolf.method_24346(false); // Not sitting
				wolf.method_5980(null); // No target initially

				// Remove all player-following and passive behaviors from AI
				wolf.field_6201.method_35115().removeIf(goal -> {
					String goalName = goal.method_19058().getClass().getSimpleName();
					return goalName.contains("FollowOwner") ||
							goalName.contains("SitGoal") ||
							goalName.contains("BegGoal") ||
							goalName.contains("AvoidEntityGoal");
				});

				// Debug: Print initial goals before targeting changes
				System.out.println("[Ghost Wolf] Wolf AI goals before modification:");
				wolf.field_6201.method_35115().forEach(goal -> 
					System.out.println("  Goal: " + goal.method_19058().getClass().getSimpleName() + 
						" (Priority: " + goal.method_19057() + ")"));

				// Debug: Print initial target goals before adding targeting goals
				try {
					// This lookup only feeds the printout; if it throws, the message is printed
					// and setup carries on in the next try block.
					java.lang.reflect.Field targetSelectorField = class_1308.class.getDeclaredField("field_6185");
					targetSelectorField.setAccessible(true);
					class_1355 debugTargetSelector = (class_1355) targetSelectorField.get(wolf);
					System.out.println("[Ghost Wolf] Wolf target goals before modification:");
					debugTargetSelector.method_35115().forEach(goal -> 
						System.out.println("  Target Goal: " + goal.method_19058().getClass().getSimpleName() + 
							" (Priority: " + goal.method_19057() + ")"));
				} catch (Exception e) {
					System.out.println("[Ghost Wolf] Could not access target selector for debug: " + e.getMessage());
				}

				// Add targeting goals through reflection
				try {
					// The target selector is read by reflection from class_1308's declared
					// field_6185. Any exception in this block, even after some goals were added,
					// sends control to the fallback in the catch below.
					java.lang.reflect.Field targetSelectorField = class_1308.class.getDeclaredField("field_6185");
					targetSelectorField.setAccessible(true);
					class_1355 targetSelector = (class_1355) targetSelectorField.get(wolf);
					
					// First, remove existing target goals to ensure clean state
					System.out.println("[Ghost Wolf] Clearing existing target goals...");
					int goalCountBefore = targetSelector.method_35115().size();
					// Clearing first keeps the inherited target goals from running alongside the
					// 31 added next.
					targetSelector.method_35115().removeIf(goal -> {
						String goalName = goal.method_19058().getClass().getSimpleName();
						boolean shouldRemove = goalName.contains("TargetGoal") || 
							goalName.contains("ActiveTargetGoal") || 
							goalName.contains("AttackGoal") || 
							goalName.contains("RevengeGoal");
						if (shouldRemove) {
							System.out.println("  Removing: " + goalName);
						}
						return shouldRemove;
					});
					// For example, 4 goals before and 1 after gives removedCount 3.
					int removedCount = goalCountBefore - targetSelector.method_35115().size();
					System.out.println("[Ghost Wolf] Removed " + removedCount + " existing target goals");
					
					// Add targeting goals for hostile mob types (lower number = higher priority)
					System.out.println("[Ghost Wolf] Adding proactive targeting goals...");
					// Each class gets its own class_1400 with the same two flags and a distinct
					// priority from 1 to 31, with class_1588 last at 31. The printed count of 31
					// is a literal and must change if goals are added or removed.
					targetSelector.method_6277(1, new class_1400<>(wolf, class_1548.class, false, true));
					targetSelector.method_6277(2, new class_1400<>(wolf, class_1560.class, false, true));
					targetSelector.method_6277(3, new class_1400<>(wolf, class_1642.class, false, true));
					targetSelector.method_6277(4, new class_1400<>(wolf, class_1613.class, false, true));
					targetSelector.method_6277(5, new class_1400<>(wolf, class_1628.class, false, true));
					targetSelector.method_6277(6, new class_1400<>(wolf, class_1549.class, false, true));
					targetSelector.method_6277(7, new class_1400<>(wolf, class_1640.class, false, true));
					targetSelector.method_6277(8, new class_1400<>(wolf, class_1621.class, false, true));
					targetSelector.method_6277(9, new class_1400<>(wolf, class_1589.class, false, true));
					targetSelector.method_6277(10, new class_1400<>(wolf, class_1545.class, false, true));
					targetSelector.method_6277(11, new class_1400<>(wolf, class_1571.class, false, true));
					targetSelector.method_6277(12, new class_1400<>(wolf, class_4836.class, false, true));
					targetSelector.method_6277(13, new class_1400<>(wolf, class_4760.class, false, true));
					targetSelector.method_6277(14, new class_1400<>(wolf, class_5136.class, false, true));
					targetSelector.method_6277(15, new class_1400<>(wolf, class_1604.class, false, true));
					targetSelector.method_6277(16, new class_1400<>(wolf, class_1632.class, false, true));
					targetSelector.method_6277(17, new class_1400<>(wolf, class_1564.class, false, true));
					targetSelector.method_6277(18, new class_1400<>(wolf, class_1634.class, false, true));
					targetSelector.method_6277(19, new class_1400<>(wolf, class_1584.class, false, true));
					targetSelector.method_6277(20, new class_1400<>(wolf, class_7260.class, false, true));
					targetSelector.method_6277(21, new class_1400<>(wolf, class_1593.class, false, true));
					targetSelector.method_6277(22, new class_1400<>(wolf, class_1551.class, false, true));
					targetSelector.method_6277(23, new class_1400<>(wolf, class_1576.class, false, true));
					targetSelector.method_6277(24, new class_1400<>(wolf, class_1627.class, false, true));
					targetSelector.method_6277(25, new class_1400<>(wolf, class_1639.class, false, true));
					targetSelector.method_6277(26, new class_1400<>(wolf, class_1559.class, false, true));
					targetSelector.method_6277(27, new class_1400<>(wolf, class_1614.class, false, true));
					targetSelector.method_6277(28, new class_1400<>(wolf, class_1577.class, false, true));
					targetSelector.method_6277(29, new class_1400<>(wolf, class_1550.class, false, true));
					targetSelector.method_6277(30, new class_1400<>(wolf, class_1606.class, false, true));
					targetSelector.method_6277(31, new class_1400<>(wolf, class_1588.class, false, true));
					System.out.println("[Ghost Wolf] Added 31 proactive targeting goals");
					
					// Debug: Print all target goals after adding
					System.out.println("[Ghost Wolf] Wolf target goals after modification:");
					targetSelector.method_35115().forEach(goal -> 
						System.out.println("  Target Goal: " + goal.method_19058().getClass().getSimpleName() + 
							" (Priority: " + goal.method_19057() + ")"));
					
					// Add high-priority combat goals for immediate aggression
					System.out.println("[Ghost Wolf] Adding aggressive combat goals...");
					// These go into field_6201 after the removeIf above, so the passive-goal
					// filter never sees them. The fallback adds the same goals but puts class_1376
					// at 4 instead of 5.
					wolf.field_6201.method_6277(2, new class_1366(wolf, 1.0, true));
					wolf.field_6201.method_6277(3, new class_1361(wolf, class_1309.class, 8.0f));
					wolf.field_6201.method_6277(5, new class_1376(wolf));
					System.out.println("[Ghost Wolf] Added aggressive combat goals");
					
					// Debug: Print all AI goals after modification
					System.out.println("[Ghost Wolf] Final wolf AI goals:");
					wolf.field_6201.method_35115().forEach(goal -> 
						System.out.println("  Goal: " + goal.method_19058().getClass().getSimpleName() + 
							" (Priority: " + goal.method_19057() + ")"));
					
				} catch (Exception e) {
					System.out.println("[Ghost Wolf] ERROR: Could not add aggressive targeting to ghost wolf: " + e.getMessage());
					e.printStackTrace();
					
					// Fallback: try a simpler targeting approach
					System.out.println("[Ghost Wolf] Attempting fallback targeting approach...");
					// The fallback re-reads field_6185 and adds a single class_1400 for class_1588
					// with its first flag true, plus the three combat goals. A failure here is
					// only printed, and the wolf is still set up and spawned.
					try {
						// Make wolf not sit and prepare for combat
						wolf.method_24346(false);
						
						// Try to add a simpler targeting approach
						java.lang.reflect.Field targetSelectorField2 = class_1308.class.getDeclaredField("field_6185");
						targetSelectorField2.setAccessible(true);
						class_1355 targetSelector2 = (class_1355) targetSelectorField2.get(wolf);
						
						// Add basic hostile detection
						targetSelector2.method_6277(1, new class_1400<>(wolf, class_1588.class, true, true));
						
						// Add basic combat goals
						wolf.field_6201.method_6277(2, new class_1366(wolf, 1.0, true));
						wolf.field_6201.method_6277(3, new class_1361(wolf, class_1309.class, 8.0f));
						wolf.field_6201.method_6277(4, new class_1376(wolf));
						
						System.out.println("[Ghost Wolf] Fallback targeting approach completed with combat goals");
					} catch (Exception fallbackE) {
						System.out.println("[Ghost Wolf] Fallback approach also failed: " + fallbackE.getMessage());
					}
				}

				// Make the ghost wolf appear as a "player" to hostile mobs
				System.out.println("[Ghost Wolf] Making wolf appear as player to hostile mobs...");
				// Registered before world.method_8649 is called on the wolf; the disguise tick
				// looks wolves up by UUID in each world, so it acts on this one only once that
				// lookup returns it.
				GhostPlayerDisguise.registerGhostWolf(wolf);

				// Immediately find and attack nearby hostile mobs
				System.out.println("[Ghost Wolf] Scanning for nearby hostile mobs to attack immediately...");
				world.method_27909().forEach(entity -> {
					if (entity instanceof class_1588 hostileMob && !hostileMob.method_31481()) {
						// method_5858 gives a squared distance, so 64 is 8 * 8 and no square root
						// is needed.
						if (wolf.method_5858(hostileMob) <= 64.0) { // Within 8 blocks
							wolf.method_5980(hostileMob);
							System.out.println("[Ghost Wolf] Immediately targeting nearby " + hostileMob.getClass().getSimpleName());
							return;
						}
					}
				});

				// Apply status effects for the ghost duration
				wolf.method_6092(new class_1293(class_1294.field_5912, durationTicks, 0, false, false));
				wolf.method_6092(new class_1293(class_1294.field_5910, durationTicks, 2, false, false));
				wolf.method_6092(new class_1293(class_1294.field_5904, durationTicks, 1, false, false));
				wolf.method_6092(new class_1293(class_1294.field_5907, durationTicks, 2, false, false));
				wolf.method_6092(new class_1293(class_1294.field_5924, durationTicks, 0, false, false));

				// Set stats
				wolf.method_5996(class_5134.field_23716).method_6192(30.0);
				wolf.method_5996(class_5134.field_23721).method_6192(8.0);
				wolf.method_6033(30.0f);

				// Tame to player AFTER setting up aggressive AI so they stay tamed but aggressive
				wolf.method_6174(player);
				System.out.println("[Ghost Wolf] Wolf tamed to player after aggressive AI setup");

				// Register despawn time
				GhostDespawnHandler.registerGhostWolf(
					wolf,
					world.method_8510() + durationTicks,
					player.method_5667()
				);

				// The deadline recorded just above is world.method_8510 plus durationTicks, for
				// example 12000 + 600 = 12600. GhostDespawnHandler.checkDespawn compares against
				// that same clock.
				world.method_8649(wolf);
			}
		}

		// The sound plays once per call at the original position, not once per wolf, and it also
		// plays when count is zero or every wolf came back null.
		world.method_43128(null, position.field_1352, position.field_1351, position.field_1350, ModSounds.GHOST_SPAWN, class_3419.field_15248, 0.5f, 1.0f);
	}
}
