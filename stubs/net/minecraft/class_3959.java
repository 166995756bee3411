// Stand-in for Minecraft (the host): RaycastContext, a segment to cast against the world's blocks.
package net.minecraft;

public class class_3959 {
    public final class_243 start;
    public final class_243 end;
    public final class_3960 shape;
    public final class_242 fluids;
    public final class_1297 entity;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluids, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shape = shape;
        this.fluids = fluids;
        this.entity = entity;
    }

    /** Which block shapes stop the ray: the collider is every solid block. */
    public enum class_3960 {
        field_17558
    }

    /** Which fluids stop the ray: none. */
    public enum class_242 {
        field_1348
    }
}
