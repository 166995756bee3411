// Stand-in for Minecraft (the host): a world's blocks: stone below the floor height, air above,
// and any block placed on top of that (stone, air or water).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class Terrain {
    public enum Block { AIR, STONE, WATER }

    private final int floorY;
    private final Map<class_2338, Block> placed = new HashMap<>();

    public Terrain(int floorY) {
        this.floorY = floorY;
    }

    public Block get(class_2338 pos) {
        return placed.getOrDefault(pos, pos.getY() < floorY ? Block.STONE : Block.AIR);
    }

    public void set(class_2338 pos, Block block) {
        placed.put(pos, block);
    }

    public boolean isSolid(class_2338 pos) {
        return get(pos) == Block.STONE;
    }

    /** The first solid block face the segment from start to end crosses, else a miss at the end. */
    public class_3965 raycast(class_243 start, class_243 end) {
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] delta = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] tMax = new double[3];
        double[] tDelta = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            cell[axis] = (int) Math.floor(from[axis]);
            step[axis] = (int) Math.signum(delta[axis]);
            tDelta[axis] = delta[axis] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / delta[axis]);
            tMax[axis] = delta[axis] > 0 ? (cell[axis] + 1 - from[axis]) / delta[axis]
                    : delta[axis] < 0 ? (cell[axis] - from[axis]) / delta[axis] : Double.POSITIVE_INFINITY;
        }
        class_2338 pos = new class_2338(cell[0], cell[1], cell[2]);
        if (isSolid(pos)) {
            return new class_3965(start, facing(delta, -1), pos, false);
        }
        while (true) {
            int axis = tMax[0] <= tMax[1] && tMax[0] <= tMax[2] ? 0 : tMax[1] <= tMax[2] ? 1 : 2;
            double t = tMax[axis];
            if (t > 1) {
                return new class_3965(end, facing(delta, 1), class_2338.method_49638(end), true);
            }
            cell[axis] += step[axis];
            tMax[axis] += tDelta[axis];
            pos = new class_2338(cell[0], cell[1], cell[2]);
            if (isSolid(pos)) {
                class_243 hit = new class_243(from[0] + delta[0] * t, from[1] + delta[1] * t, from[2] + delta[2] * t);
                return new class_3965(hit, face(axis, -step[axis]), pos, false);
            }
        }
    }

    /** The face on the given axis whose outward normal points along sign. */
    private static class_2350 face(int axis, int sign) {
        return switch (axis) {
            case 0 -> sign > 0 ? class_2350.EAST : class_2350.WEST;
            case 1 -> sign > 0 ? class_2350.UP : class_2350.DOWN;
            default -> sign > 0 ? class_2350.SOUTH : class_2350.NORTH;
        };
    }

    /** The face along the segment's largest axis, pointing with (sign 1) or against (sign -1) it. */
    private static class_2350 facing(double[] delta, int sign) {
        int axis = Math.abs(delta[0]) >= Math.abs(delta[1]) && Math.abs(delta[0]) >= Math.abs(delta[2]) ? 0
                : Math.abs(delta[1]) >= Math.abs(delta[2]) ? 1 : 2;
        return face(axis, delta[axis] >= 0 ? sign : -sign);
    }
}
