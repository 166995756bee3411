// Stand-in for Minecraft (the host): ClientPlayerEntity. As the integrated server keeps it in sync,
// it shows the server player's held items, place and look.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_3222 serverPlayer;

    public class_746(class_638 world, class_3222 serverPlayer) {
        super(world);
        this.serverPlayer = serverPlayer;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return serverPlayer.method_5998(hand);
    }

    @Override
    public double method_23317() {
        return serverPlayer.method_23317();
    }

    @Override
    public double method_23318() {
        return serverPlayer.method_23318();
    }

    @Override
    public double method_23321() {
        return serverPlayer.method_23321();
    }

    @Override
    public float method_36454() {
        return serverPlayer.method_36454();
    }

    @Override
    public float method_36455() {
        return serverPlayer.method_36455();
    }
}
