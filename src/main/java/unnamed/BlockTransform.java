package unnamed;

/**
 * A fixed circuit evaluated in place over the wires of the state its implementation was built
 * with.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
