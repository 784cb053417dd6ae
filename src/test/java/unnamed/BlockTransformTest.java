/*
 * Checks that both block transforms are bitsliced. Each starts from random wires and is compared,
 * lane by lane, with a second copy of the transform run on one lane spread over every bit. Both
 * copies share the same wire fields, found by reflection, so the state objects must be of one
 * class with int fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

/**
 * Both circuits are bitsliced: each bit lane of the wires evaluates the same circuit on its own,
 * so a lane's result equals the circuit run on that lane's bits alone.
 */
public class BlockTransformTest {

    private static void checkLanes(Object state, BlockTransform transform, Object laneState, BlockTransform laneTransform) throws Exception {
        Field[] wires = state.getClass().getDeclaredFields();
        // A fixed seed keeps the random wires, and so any failure, the same on every run.
        Random random = new Random(7);
        for (Field wire : wires) {
            wire.setInt(state, random.nextInt());
        }
        int[] inputs = new int[wires.length];
        for (int i = 0; i < wires.length; i++) {
            inputs[i] = wires[i].getInt(state);
        }
        transform.transform(null, null);
        int changed = 0;
        for (int i = 0; i < wires.length; i++) {
            changed += wires[i].getInt(state) != inputs[i] ? 1 : 0;
        }
        // At least one wire must differ after the transform, so the lane checks below compare real
        // output.
        assertNotEquals("the state is rewritten in place", 0, changed);
        // Samples lanes 0, 5, …, 30, seven of the 32.
        for (int lane = 0; lane < 32; lane += 5) {
            for (int i = 0; i < wires.length; i++) {
                // Copies bit `lane` of each input to all 32 bits. For example, input 0b100 gives
                // -1 at lane 2 and 0 at lane 0.
                wires[i].setInt(laneState, (inputs[i] >>> lane & 1) == 1 ? -1 : 0);
            }
            laneTransform.transform(null, null);
            for (Field wire : wires) {
                // The full run's bit at this lane must equal the single-lane run's result.
                assertEquals(wire.getName() + " lane " + lane, wire.getInt(state) >>> lane & 1, wire.getInt(laneState) & 1);
                // The single-lane run must leave each wire all ones or all zeros. If it does not,
                // some step mixes bits across lanes.
                assertEquals("a lane's bits stay equal", wire.getInt(laneState), (wire.getInt(laneState) & 1) == 1 ? -1 : 0);
            }
        }
    }

    @Test
    public void bitsliceTransformEvaluatesEachLaneAlone() throws Exception {
        BitsliceState state = new BitsliceState();
        BitsliceState lane = new BitsliceState();
        checkLanes(state, new BitsliceTransform(state), lane, new BitsliceTransform(lane));
    }

    @Test
    public void blockTransformImplEvaluatesEachLaneAlone() throws Exception {
        BlockState state = new BlockState();
        BlockState lane = new BlockState();
        checkLanes(state, new BlockTransformImpl(state), lane, new BlockTransformImpl(lane));
    }
}
