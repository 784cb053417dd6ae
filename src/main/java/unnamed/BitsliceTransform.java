/*
 * Runs a long fixed sequence of bitwise AND, AND-NOT, OR, XOR and NOT steps over the numbered wire
 * fields of one shared BitsliceState, rewriting those fields in place. Each operator acts on every
 * bit position separately, so every bit lane of the wires evaluates the same circuit independently
 * of the others. Wire fields serve as both inputs and scratch. Many are read for their incoming
 * value, overwritten with an intermediate, and later overwritten again, so statement order is part
 * of the logic. The result depends only on the wire values present when transform is called, and
 * is left in the same state object the transform was built with.
 */
package unnamed;

/**
 * Applies a fixed bitsliced boolean circuit to the wires of the shared state.
 * The byte array arguments are not read.
 */
final class BitsliceTransform
        implements BlockTransform {

    /**
     * The one state object this transform reads and rewrites; every call to transform works on
     * this same object, so the outcome is left in its wires rather than returned.
     */
    private BitsliceState state;

    /**
     * Keeps the reference passed in, not a copy. The caller's wire values are what the circuit
     * reads, and the caller sees the rewritten wires afterwards through that same reference.
     */
    BitsliceTransform(final BitsliceState state) {
        this.state = state;
    }

    /**
     * Evaluates the circuit once. Java's ~ cannot apply to boolean, so the wires are integers and
     * bit i of every result depends only on bit i of its inputs. Statements cannot be freely
     * reordered: moving a write ahead of a read of the same wire changes the value that read sees.
     */
    @Override
    public final void transform(final byte[] input,
                                final byte[] output) {
        // Worked 4-bit example: wire26=1100 and wire66=1010 give 1000; XOR with wire139=0110 gives
        // 1110; OR with wire42=0001 gives 1111; AND-NOT with wire124=0101 gives 1010.
        state.wire1 = state.wire26 & state.wire66;
        state.wire1 = state.wire139 ^ state.wire1;
        state.wire1 = state.wire1 | state.wire42;
        state.wire1 = state.wire1 & ~state.wire124;
        // The AND-NOT keeps lanes where wire26 is set and wire4 is clear. The same value is
        // rebuilt into wire138 a few steps on, because the next XOR replaces it here before it is
        // needed again.
        state.wire177 = state.wire26 & ~state.wire4;
        state.wire177 = state.wire50 ^ state.wire177;
        // The form X = term ^ X, used throughout, folds a computed term into an existing wire, so
        // the wire's incoming value still contributes to the result.
        state.wire144 = state.wire177 ^ state.wire144;
        state.wire1 = state.wire144 ^ state.wire1;
        // Reads wire181's incoming value and then overwrites it. The same in-place form is used
        // later for wire139, wire58, wire83, wire0 and others.
        state.wire181 = state.wire26 & ~state.wire181;
        state.wire181 = state.wire184 ^ state.wire181;
        state.wire138 = state.wire181 ^ state.wire138;
        state.wire174 = state.wire138 ^ state.wire174;
        // Recomputes wire26 & ~wire4, which wire177 held before its XOR. Neither input has been
        // written in between, so the value is identical.
        state.wire138 = state.wire26 & ~state.wire4;
        state.wire138 = state.wire66 ^ state.wire138;
        state.wire100 = state.wire138 ^ state.wire100;
        state.wire148 = state.wire100 ^ state.wire148;
        state.wire100 = state.wire26 & ~state.wire50;
        state.wire44 = state.wire100 ^ state.wire44;
        state.wire64 = state.wire44 ^ state.wire64;
        // wire139's incoming value was already consumed when wire1 was built, so it can be
        // overwritten now. From here on wire139 holds a derived value.
        state.wire139 = state.wire26 & state.wire139;
        state.wire139 = state.wire180 ^ state.wire139;
        state.wire168 = state.wire139 ^ state.wire168;
        state.wire139 = state.wire42 & state.wire139;
        state.wire139 = state.wire71 ^ state.wire139;
        // wire186 first becomes wire186 ^ wire26. The AND-NOT that follows keeps only lanes where
        // wire42 is set and wire186 originally matched wire26.
        state.wire186 = state.wire186 ^ state.wire26;
        state.wire186 = state.wire42 & ~state.wire186;
        state.wire186 = state.wire127 ^ state.wire186;
        state.wire186 = state.wire124 | state.wire186;
        state.wire186 = state.wire168 ^ state.wire186;
        // These four XORs cascade. Afterwards wire5 equals the incoming wire5 ^ wire82 ^ wire101 ^
        // wire128 ^ wire122, and wire128, wire101 and wire82 keep the partial sums along the way.
        // Every later read of wire5, until it is updated again much further down, sees this value.
        state.wire128 = state.wire122 ^ state.wire128;
        state.wire101 = state.wire128 ^ state.wire101;
        state.wire82 = state.wire101 ^ state.wire82;
        state.wire5 = state.wire82 ^ state.wire5;
        // wire101 and wire128 must read this OR before wire82 is narrowed by wire37 two steps
        // later. (wire21 | wire5) & ~wire21 reduces to wire5 & ~wire21, which is what wire128
        // gets.
        state.wire82 = state.wire21 | state.wire5;
        state.wire101 = state.wire37 | state.wire82;
        state.wire128 = state.wire82 & ~state.wire21;
        state.wire82 = state.wire82 & ~state.wire37;
        state.wire82 = state.wire5 ^ state.wire82;
        // wire122 briefly holds wire5 & wire21. Each use of that value has to come before wire122
        // is reassigned to wire154 & ~wire5.
        state.wire122 = state.wire5 & state.wire21;
        state.wire168 = state.wire37 | state.wire122;
        // Reads wire128 while it still holds wire5 & ~wire21; wire128 is reused right afterwards.
        state.wire168 = state.wire128 ^ state.wire168;
        state.wire165 = state.wire168 ^ state.wire165;
        // (wire37 | wire122) ^ wire122 simplifies to wire37 & ~wire122, so wire128 ends as wire37
        // & ~(wire5 & wire21).
        state.wire128 = state.wire37 | state.wire122;
        state.wire128 = state.wire122 ^ state.wire128;
        state.wire127 = state.wire122 & ~state.wire37;
        // wire71 ends as wire29 & (wire37 | wire122).
        state.wire71 = state.wire37 | state.wire122;
        state.wire71 = state.wire29 & state.wire71;
        // (wire122 & ~wire37) ^ wire122 equals wire122 & wire37. Per lane: with wire122=1 and
        // wire37=1 the AND-NOT gives 0 and the XOR gives 1; with wire37=0 it gives 1 ^ 1 = 0.
        // wire180 therefore ends as wire29 & ~(wire37 & wire5 & wire21).
        state.wire180 = state.wire122 & ~state.wire37;
        state.wire180 = state.wire122 ^ state.wire180;
        state.wire180 = state.wire29 & ~state.wire180;
        // From here wire122 holds wire154 & ~wire5. It stays unchanged as a shared term for
        // wire49, wire44, wire100, wire138 and wire72 until it is rewritten later in this block.
        state.wire122 = state.wire154 & ~state.wire5;
        state.wire49 = state.wire122 ^ state.wire49;
        state.wire49 = state.wire121 | state.wire49;
        // (wire33 & ~wire122) ^ wire122 equals wire33 | wire122: where wire122 is 1 the AND-NOT
        // yields 0 and the XOR yields 1; otherwise the result is wire33. Lanes where wire121 is
        // set are then cleared.
        state.wire44 = state.wire33 & ~state.wire122;
        state.wire44 = state.wire122 ^ state.wire44;
        state.wire44 = state.wire44 & ~state.wire121;
        state.wire100 = state.wire33 & ~state.wire122;
        state.wire100 = state.wire5 ^ state.wire100;
        state.wire49 = state.wire100 ^ state.wire49;
        // Rebuilds wire33 & ~wire122 because the previous copy in wire100 was XORed with wire5
        // before being consumed.
        state.wire100 = state.wire33 & ~state.wire122;
        // With wire122 = wire154 & ~wire5, wire5 | wire122 equals wire5 | wire154.
        state.wire138 = state.wire5 | state.wire122;
        state.wire66 = state.wire138 & ~state.wire121;
        state.wire28 = state.wire138 ^ state.wire28;
        state.wire181 = state.wire138 ^ state.wire33;
        // wire66, wire28 and wire181 must read wire138 before this AND narrows it.
        state.wire138 = state.wire33 & state.wire138;
        state.wire138 = state.wire122 ^ state.wire138;
        state.wire184 = state.wire138 & ~state.wire121;
        state.wire144 = state.wire33 & ~state.wire5;
        state.wire177 = state.wire121 | state.wire144;
        state.wire177 = state.wire181 ^ state.wire177;
        state.wire177 = state.wire51 | state.wire177;
        // wire181 is reused as wire5 ^ wire21, since its previous value was consumed by wire177
        // just above.
        state.wire181 = state.wire5 ^ state.wire21;
        state.wire52 = state.wire181 & ~state.wire37;
        state.wire52 = state.wire5 ^ state.wire52;
        state.wire166 = state.wire29 & ~state.wire181;
        state.wire166 = state.wire82 ^ state.wire166;
        state.wire166 = state.wire84 & ~state.wire166;
        state.wire101 = state.wire181 ^ state.wire101;
        state.wire101 = state.wire29 & ~state.wire101;
        state.wire101 = state.wire52 ^ state.wire101;
        // Recomputes wire181 & ~wire37. wire52's first copy of this value was already XORed and
        // consumed by wire101.
        state.wire52 = state.wire181 & ~state.wire37;
        state.wire52 = state.wire21 ^ state.wire52;
        state.wire82 = state.wire29 & ~state.wire52;
        state.wire82 = state.wire5 ^ state.wire82;
        state.wire82 = state.wire84 & state.wire82;
        state.wire82 = state.wire165 ^ state.wire82;
        // Rebuilds the wire29 & ~wire52 term that wire82 started from, because wire82's chain
        // replaced it. wire52 still holds wire21 ^ (wire181 & ~wire37).
        state.wire52 = state.wire29 & ~state.wire52;
        state.wire52 = state.wire128 ^ state.wire52;
        state.wire52 = state.wire84 & ~state.wire52;
        // Same wire29 & ~wire181 that wire166 started from; neither input has changed since.
        state.wire128 = state.wire29 & ~state.wire181;
        state.wire128 = state.wire168 ^ state.wire128;
        state.wire128 = state.wire84 & state.wire128;
        state.wire128 = state.wire101 ^ state.wire128;
        // wire101 must take wire121 | wire128 before the next step narrows wire128 to wire128 &
        // wire121.
        state.wire101 = state.wire121 | state.wire128;
        state.wire128 = state.wire128 & state.wire121;
        state.wire127 = state.wire181 ^ state.wire127;
        state.wire180 = state.wire127 ^ state.wire180;
        state.wire166 = state.wire180 ^ state.wire166;
        // wire180 reads wire166 before wire166 is replaced by wire121 & wire166, which splits the
        // lanes of wire166 by wire121.
        state.wire180 = state.wire121 | state.wire166;
        state.wire180 = state.wire82 ^ state.wire180;
        // wire108 absorbs the result in place. wire180 is then reused to hold wire93 ^ wire108,
        // taken from the updated wire108.
        state.wire108 = state.wire180 ^ state.wire108;
        state.wire180 = state.wire93 ^ state.wire108;
        state.wire166 = state.wire121 & state.wire166;
        state.wire166 = state.wire82 ^ state.wire166;
        state.wire164 = state.wire166 ^ state.wire164;
        state.wire119 = state.wire164 & state.wire119;
        state.wire119 = state.wire131 ^ state.wire119;
        state.wire41 = state.wire119 ^ state.wire41;
        state.wire119 = state.wire164 ^ state.wire38;
        // wire131 and wire58 both receive wire38 & wire164, and wire6 and wire173 both receive
        // wire38 & ~wire164. wire38 and wire164 are not written between those copies.
        state.wire131 = state.wire38 & state.wire164;
        state.wire6 = state.wire164 & ~state.wire6;
        state.wire6 = state.wire173 ^ state.wire6;
        state.wire84 = state.wire6 ^ state.wire84;
        state.wire6 = state.wire38 & ~state.wire164;
        state.wire173 = state.wire38 & ~state.wire164;
        // wire58 & ~ of its own incoming value uses wire164 as the mask. The result, XORed with
        // wire172, is folded into wire31.
        state.wire58 = state.wire164 & ~state.wire58;
        state.wire58 = state.wire172 ^ state.wire58;
        state.wire31 = state.wire58 ^ state.wire31;
        state.wire58 = state.wire38 & state.wire164;
        // wire83 is rebuilt in place as (wire83 & ~wire164) ^ wire172 ^ wire154.
        state.wire83 = state.wire83 & ~state.wire164;
        state.wire83 = state.wire172 ^ state.wire83;
        state.wire83 = state.wire83 ^ state.wire154;
        // This chain folds into wire34 the XOR of the incoming wire34, wire101, wire52, wire71 and
        // wire127.
        state.wire71 = state.wire127 ^ state.wire71;
        state.wire52 = state.wire71 ^ state.wire52;
        state.wire101 = state.wire52 ^ state.wire101;
        state.wire34 = state.wire101 ^ state.wire34;
        // wire34 now acts as a per-lane switch. For example, wire68 ^ (wire34 & wire148) yields
        // wire68 where wire34 is 0 and wire68 ^ wire148 where it is 1. wire174 and wire64 use the
        // same shape, with wire64 using the complement of its own value.
        state.wire148 = state.wire34 & state.wire148;
        state.wire148 = state.wire68 ^ state.wire148;
        state.wire161 = state.wire148 ^ state.wire161;
        state.wire174 = state.wire34 & state.wire174;
        state.wire174 = state.wire186 ^ state.wire174;
        state.wire7 = state.wire174 ^ state.wire7;
        state.wire64 = state.wire34 & ~state.wire64;
        state.wire64 = state.wire74 ^ state.wire64;
        state.wire47 = state.wire64 ^ state.wire47;
        // Four wires receive the identical wire47 & wire31. Each copy is later reshaped
        // differently, so the common value has to exist separately in each.
        state.wire64 = state.wire47 & state.wire31;
        state.wire74 = state.wire47 & state.wire31;
        state.wire174 = state.wire47 & state.wire31;
        state.wire186 = state.wire47 & state.wire31;
        // wire139 is rebuilt in place, and through wire1 it updates wire21. The OR with wire84
        // that follows reads the new wire21.
        state.wire139 = state.wire34 & ~state.wire139;
        state.wire139 = state.wire1 ^ state.wire139;
        state.wire21 = state.wire139 ^ state.wire21;
        state.wire139 = state.wire84 | state.wire21;
        // wire149 is updated with wire52 ^ wire128, and then serves as the switch for the next
        // block.
        state.wire128 = state.wire52 ^ state.wire128;
        state.wire149 = state.wire128 ^ state.wire149;
        // In this block each result mixes one term gated by wire149 with another, then applies
        // wire2 by AND, AND-NOT or OR before combining.
        state.wire114 = state.wire114 & state.wire149;
        state.wire114 = state.wire171 ^ state.wire114;
        state.wire60 = state.wire60 & state.wire149;
        state.wire60 = state.wire97 ^ state.wire60;
        state.wire60 = state.wire60 & ~state.wire2;
        state.wire60 = state.wire114 ^ state.wire60;
        state.wire114 = state.wire149 & ~state.wire81;
        state.wire114 = state.wire175 ^ state.wire114;
        state.wire114 = state.wire114 | state.wire2;
        state.wire175 = state.wire149 & ~state.wire142;
        state.wire175 = state.wire19 ^ state.wire175;
        state.wire175 = state.wire175 | state.wire2;
        state.wire94 = state.wire149 & ~state.wire94;
        state.wire94 = state.wire142 ^ state.wire94;
        state.wire94 = state.wire2 & state.wire94;
        state.wire56 = state.wire56 & state.wire149;
        state.wire56 = state.wire40 ^ state.wire56;
        // wire114 already consumed wire171's incoming value, so wire171 can now be replaced by
        // wire81 ^ (wire149 | wire171).
        state.wire171 = state.wire149 | state.wire171;
        state.wire171 = state.wire81 ^ state.wire171;
        state.wire114 = state.wire171 ^ state.wire114;
        state.wire94 = state.wire171 ^ state.wire94;
        state.wire102 = state.wire102 ^ state.wire149;
        state.wire175 = state.wire102 ^ state.wire175;
        state.wire167 = state.wire149 & state.wire167;
        state.wire167 = state.wire97 ^ state.wire167;
        state.wire167 = state.wire167 | state.wire2;
        state.wire167 = state.wire56 ^ state.wire167;
        // wire19 is still read here in its incoming form. It is XORed with wire149 only a few
        // steps later, just before wire97 consumes it.
        state.wire56 = state.wire19 & ~state.wire149;
        state.wire56 = state.wire2 | state.wire56;
        state.wire97 = state.wire149 & ~state.wire97;
        state.wire97 = state.wire95 ^ state.wire97;
        state.wire56 = state.wire97 ^ state.wire56;
        state.wire97 = state.wire149 & ~state.wire24;
        state.wire97 = state.wire72 ^ state.wire97;
        state.wire97 = state.wire97 & ~state.wire2;
        state.wire19 = state.wire19 ^ state.wire149;
        state.wire97 = state.wire19 ^ state.wire97;
        state.wire136 = state.wire149 & ~state.wire136;
        state.wire136 = state.wire158 ^ state.wire136;
        state.wire136 = state.wire2 | state.wire136;
        state.wire183 = state.wire149 & state.wire183;
        state.wire183 = state.wire185 ^ state.wire183;
        state.wire136 = state.wire183 ^ state.wire136;
        // wire183 and wire185 both start from wire33 & ~wire5. This is also the value wire144 has
        // held since it was built from the same expression.
        state.wire183 = state.wire33 & ~state.wire5;
        state.wire185 = state.wire33 & ~state.wire5;
        state.wire185 = state.wire122 ^ state.wire185;
        state.wire185 = state.wire185 & ~state.wire121;
        // wire158 becomes wire154 | wire5. wire19, wire72 and wire122 each then start from an
        // identical copy of wire33 & ~wire158.
        state.wire158 = state.wire154 | state.wire5;
        state.wire19 = state.wire33 & ~state.wire158;
        state.wire72 = state.wire33 & ~state.wire158;
        state.wire72 = state.wire122 ^ state.wire72;
        state.wire122 = state.wire33 & ~state.wire158;
        // (wire33 & ~wire158) ^ wire158 equals wire33 | wire158. wire122 gives up its wire154 &
        // ~wire5 value only here, after wire72 has read it.
        state.wire122 = state.wire158 ^ state.wire122;
        // wire158 is reused for wire154 & wire5, and wire95 gets wire5 & ~wire154. The two
        // together split wire5 by wire154.
        state.wire158 = state.wire154 & state.wire5;
        state.wire95 = state.wire5 & ~state.wire154;
        state.wire185 = state.wire95 ^ state.wire185;
        state.wire185 = state.wire51 | state.wire185;
        state.wire185 = state.wire49 ^ state.wire185;
        // By the same identity, (wire33 & ~wire95) ^ wire95 is wire33 | wire95 before the wire121
        // mask is applied.
        state.wire49 = state.wire33 & ~state.wire95;
        state.wire49 = state.wire95 ^ state.wire49;
        state.wire49 = state.wire121 & ~state.wire49;
        state.wire49 = state.wire144 ^ state.wire49;
        state.wire49 = state.wire51 | state.wire49;
        // wire5 & ~wire95, with wire95 = wire5 & ~wire154, reduces to wire5 & wire154, the value
        // wire158 also holds.
        state.wire144 = state.wire5 & ~state.wire95;
        state.wire102 = state.wire121 | state.wire144;
        state.wire91 = state.wire144 ^ state.wire91;
        state.wire177 = state.wire91 ^ state.wire177;
        // (wire33 & wire95) ^ wire95 leaves wire95 & ~wire33.
        state.wire91 = state.wire33 & state.wire95;
        state.wire91 = state.wire95 ^ state.wire91;
        state.wire171 = state.wire91 & state.wire121;
        state.wire171 = state.wire144 ^ state.wire171;
        state.wire171 = state.wire51 | state.wire171;
        state.wire66 = state.wire91 ^ state.wire66;
        state.wire66 = state.wire51 | state.wire66;
        state.wire144 = state.wire121 | state.wire91;
        state.wire144 = state.wire138 ^ state.wire144;
        state.wire171 = state.wire144 ^ state.wire171;
        state.wire102 = state.wire91 ^ state.wire102;
        state.wire102 = state.wire102 & ~state.wire51;
        // wire91 takes wire154 ^ wire5 and keeps it unchanged through several later reads until
        // the final statement.
        state.wire91 = state.wire154 ^ state.wire5;
        state.wire100 = state.wire91 ^ state.wire100;
        state.wire100 = state.wire100 & ~state.wire121;
        state.wire100 = state.wire122 ^ state.wire100;
        state.wire102 = state.wire100 ^ state.wire102;
        state.wire102 = state.wire123 & ~state.wire102;
        state.wire102 = state.wire171 ^ state.wire102;
        // wire135 is updated here. The statements that follow build many functions of wire135,
        // wire10, wire26 and wire34, gated by wire105 and wire2.
        state.wire135 = state.wire102 ^ state.wire135;
        state.wire102 = state.wire26 & state.wire135;
        state.wire102 = state.wire102 & ~state.wire34;
        state.wire102 = state.wire105 | state.wire102;
        state.wire171 = state.wire10 ^ state.wire135;
        state.wire100 = state.wire26 & state.wire171;
        state.wire122 = state.wire171 ^ state.wire26;
        // wire144 becomes wire10 & ~wire135. wire138 and wire142 both start from wire26 & wire144,
        // while neither input changes.
        state.wire144 = state.wire10 & ~state.wire135;
        state.wire138 = state.wire26 & state.wire144;
        state.wire138 = state.wire10 ^ state.wire138;
        state.wire81 = state.wire138 | state.wire34;
        state.wire81 = state.wire10 ^ state.wire81;
        state.wire81 = state.wire105 | state.wire81;
        state.wire142 = state.wire26 & state.wire144;
        state.wire128 = state.wire34 & ~state.wire142;
        state.wire128 = state.wire10 ^ state.wire128;
        state.wire52 = state.wire34 & ~state.wire142;
        state.wire52 = state.wire171 ^ state.wire52;
        state.wire142 = state.wire34 & state.wire142;
        state.wire142 = state.wire26 ^ state.wire142;
        state.wire142 = state.wire142 & ~state.wire105;
        state.wire142 = state.wire52 ^ state.wire142;
        state.wire52 = state.wire26 & ~state.wire144;
        state.wire52 = state.wire135 ^ state.wire52;
        // (wire26 & ~wire135) ^ wire135 equals wire26 | wire135. wire148 and, a few steps later,
        // wire1 itself each apply & ~wire34 to it.
        state.wire1 = state.wire26 & ~state.wire135;
        state.wire1 = state.wire135 ^ state.wire1;
        state.wire148 = state.wire1 & ~state.wire34;
        state.wire148 = state.wire26 ^ state.wire148;
        state.wire148 = state.wire105 | state.wire148;
        state.wire1 = state.wire1 & ~state.wire34;
        state.wire175 = state.wire135 & ~state.wire175;
        state.wire175 = state.wire94 ^ state.wire175;
        state.wire37 = state.wire175 ^ state.wire37;
        // Derives from wire7 and wire37 their XOR, AND, OR and both AND-NOTs. wire68 = wire37 &
        // ~(wire7 & wire37) is the same as wire101, and wire127 = (wire7 | wire37) & ~wire37 is
        // the same as wire172. These terms are read again after wire29 is updated, where they are
        // combined with wire29, wire45 and wire53.
        state.wire175 = state.wire7 ^ state.wire37;
        state.wire94 = state.wire7 & state.wire37;
        state.wire68 = state.wire37 & ~state.wire94;
        state.wire101 = state.wire37 & ~state.wire7;
        state.wire71 = state.wire7 | state.wire37;
        state.wire127 = state.wire71 & ~state.wire37;
        state.wire172 = state.wire7 & ~state.wire37;
        state.wire167 = state.wire135 & ~state.wire167;
        state.wire167 = state.wire114 ^ state.wire167;
        state.wire89 = state.wire167 ^ state.wire89;
        state.wire167 = state.wire135 & state.wire10;
        state.wire167 = state.wire26 & state.wire167;
        state.wire167 = state.wire144 ^ state.wire167;
        state.wire167 = state.wire34 & state.wire167;
        // wire114 holds wire10 | wire135, and wire144 is then reused as wire114 ^ wire26.
        state.wire114 = state.wire10 | state.wire135;
        state.wire166 = state.wire26 & ~state.wire114;
        state.wire166 = state.wire144 ^ state.wire166;
        state.wire166 = state.wire166 & ~state.wire34;
        state.wire144 = state.wire114 ^ state.wire26;
        state.wire167 = state.wire144 ^ state.wire167;
        state.wire81 = state.wire167 ^ state.wire81;
        state.wire100 = state.wire114 ^ state.wire100;
        state.wire100 = state.wire100 | state.wire34;
        state.wire100 = state.wire138 ^ state.wire100;
        state.wire60 = state.wire135 & ~state.wire60;
        state.wire60 = state.wire136 ^ state.wire60;
        state.wire67 = state.wire60 ^ state.wire67;
        state.wire60 = state.wire26 & ~state.wire135;
        state.wire60 = state.wire34 & ~state.wire60;
        state.wire136 = state.wire26 & state.wire135;
        state.wire136 = state.wire171 ^ state.wire136;
        state.wire136 = state.wire136 | state.wire34;
        state.wire136 = state.wire10 ^ state.wire136;
        state.wire136 = state.wire136 & ~state.wire105;
        state.wire136 = state.wire100 ^ state.wire136;
        state.wire136 = state.wire2 & ~state.wire136;
        state.wire136 = state.wire81 ^ state.wire136;
        state.wire134 = state.wire136 ^ state.wire134;
        state.wire97 = state.wire135 & ~state.wire97;
        state.wire97 = state.wire56 ^ state.wire97;
        state.wire15 = state.wire97 ^ state.wire15;
        // wire97 = wire135 & ~wire10, so wire135 & ~wire97 in the next step reduces to wire135 &
        // wire10.
        state.wire97 = state.wire135 & ~state.wire10;
        state.wire56 = state.wire135 & ~state.wire97;
        state.wire56 = state.wire34 & ~state.wire56;
        state.wire56 = state.wire105 | state.wire56;
        state.wire56 = state.wire128 ^ state.wire56;
        state.wire56 = state.wire2 & ~state.wire56;
        // Consumes wire1's earlier (wire26 | wire135) & ~wire34 before wire1 is reused below.
        state.wire1 = state.wire97 ^ state.wire1;
        state.wire1 = state.wire105 | state.wire1;
        state.wire1 = state.wire166 ^ state.wire1;
        state.wire1 = state.wire2 & state.wire1;
        state.wire1 = state.wire142 ^ state.wire1;
        // wire39 is updated here. The block that follows combines wire39 with wire31, wire47,
        // wire89, wire7 and wire15.
        state.wire39 = state.wire1 ^ state.wire39;
        state.wire1 = state.wire39 & state.wire31;
        state.wire142 = state.wire47 & state.wire1;
        state.wire142 = state.wire39 ^ state.wire142;
        state.wire142 = state.wire89 & ~state.wire142;
        state.wire166 = state.wire47 & state.wire1;
        state.wire128 = state.wire47 & ~state.wire39;
        state.wire128 = state.wire31 ^ state.wire128;
        state.wire128 = state.wire128 | state.wire89;
        // wire7 & ~(wire39 & wire7) is wire7 & ~wire39, the same value later stored in wire1.
        state.wire136 = state.wire39 & state.wire7;
        state.wire81 = state.wire7 & ~state.wire136;
        state.wire186 = state.wire39 ^ state.wire186;
        state.wire100 = state.wire47 & ~state.wire39;
        state.wire171 = state.wire39 & ~state.wire7;
        // wire167 = wire31 ^ wire39 is shared. wire144, wire82 and wire165 each start from the
        // same wire47 & ~wire167, and wire181 and wire168 from wire47 & wire167.
        state.wire167 = state.wire31 ^ state.wire39;
        state.wire144 = state.wire47 & ~state.wire167;
        state.wire144 = state.wire31 ^ state.wire144;
        state.wire144 = state.wire89 & state.wire144;
        state.wire144 = state.wire39 ^ state.wire144;
        state.wire82 = state.wire47 & ~state.wire167;
        state.wire82 = state.wire1 ^ state.wire82;
        state.wire82 = state.wire82 & ~state.wire89;
        state.wire181 = state.wire47 & state.wire167;
        state.wire168 = state.wire47 & state.wire167;
        state.wire74 = state.wire167 ^ state.wire74;
        state.wire74 = state.wire74 & ~state.wire89;
        state.wire165 = state.wire47 & ~state.wire167;
        state.wire176 = state.wire39 & state.wire15;
        // wire182 = wire31 | wire39 feeds wire100 before being narrowed to wire47 & ~(wire31 |
        // wire39).
        state.wire182 = state.wire31 | state.wire39;
        state.wire100 = state.wire182 ^ state.wire100;
        state.wire111 = state.wire100 | state.wire89;
        state.wire111 = state.wire168 ^ state.wire111;
        state.wire142 = state.wire100 ^ state.wire142;
        state.wire182 = state.wire47 & ~state.wire182;
        state.wire182 = state.wire1 ^ state.wire182;
        state.wire74 = state.wire182 ^ state.wire74;
        state.wire182 = state.wire89 & state.wire182;
        state.wire1 = state.wire7 & ~state.wire39;
        // wire100 = wire31 & ~wire39. The later OR with wire39 turns it into wire31 | wire39,
        // because (a & ~b) | b is a | b.
        state.wire100 = state.wire31 & ~state.wire39;
        state.wire181 = state.wire100 ^ state.wire181;
        state.wire128 = state.wire181 ^ state.wire128;
        state.wire181 = state.wire100 | state.wire89;
        state.wire178 = state.wire47 & ~state.wire100;
        state.wire174 = state.wire100 ^ state.wire174;
        state.wire99 = state.wire174 & ~state.wire89;
        state.wire99 = state.wire186 ^ state.wire99;
        state.wire174 = state.wire174 & ~state.wire89;
        state.wire174 = state.wire31 ^ state.wire174;
        state.wire100 = state.wire100 | state.wire39;
        state.wire163 = state.wire47 & state.wire100;
        state.wire163 = state.wire163 & ~state.wire89;
        state.wire165 = state.wire100 ^ state.wire165;
        state.wire165 = state.wire89 & state.wire165;
        state.wire165 = state.wire168 ^ state.wire165;
        state.wire168 = state.wire47 & state.wire100;
        state.wire168 = state.wire100 ^ state.wire168;
        state.wire168 = state.wire168 & ~state.wire89;
        state.wire168 = state.wire186 ^ state.wire168;
        // (wire39 | wire7) & ~wire7 reduces to wire39 & ~wire7, the same value as wire171.
        state.wire186 = state.wire39 | state.wire7;
        state.wire100 = state.wire186 & ~state.wire7;
        state.wire113 = state.wire15 | state.wire100;
        // wire155 holds wire39 & ~wire31 for several uses before it is reused as wire39 ^ wire7.
        state.wire155 = state.wire39 & ~state.wire31;
        state.wire166 = state.wire155 ^ state.wire166;
        state.wire182 = state.wire166 ^ state.wire182;
        state.wire166 = state.wire166 & ~state.wire89;
        state.wire166 = state.wire39 ^ state.wire166;
        state.wire178 = state.wire155 ^ state.wire178;
        state.wire181 = state.wire178 ^ state.wire181;
        state.wire178 = state.wire47 & state.wire155;
        state.wire178 = state.wire167 ^ state.wire178;
        state.wire163 = state.wire178 ^ state.wire163;
        state.wire64 = state.wire155 ^ state.wire64;
        state.wire178 = state.wire64 & ~state.wire89;
        state.wire178 = state.wire155 ^ state.wire178;
        state.wire64 = state.wire64 & ~state.wire89;
        state.wire64 = state.wire47 ^ state.wire64;
        state.wire155 = state.wire39 ^ state.wire7;
        // wire97 still holds wire135 & ~wire10 here. It is only replaced when wire26 & ~wire97 is
        // written back into it.
        state.wire167 = state.wire26 & state.wire97;
        state.wire60 = state.wire167 ^ state.wire60;
        state.wire60 = state.wire60 & ~state.wire105;
        state.wire167 = state.wire34 & ~state.wire97;
        state.wire167 = state.wire122 ^ state.wire167;
        state.wire60 = state.wire167 ^ state.wire60;
        state.wire56 = state.wire60 ^ state.wire56;
        state.wire56 = state.wire56 ^ state.wire33;
        state.wire97 = state.wire26 & ~state.wire97;
        state.wire97 = state.wire114 ^ state.wire97;
        state.wire114 = state.wire34 & ~state.wire97;
        state.wire114 = state.wire52 ^ state.wire114;
        state.wire148 = state.wire114 ^ state.wire148;
        state.wire148 = state.wire2 & ~state.wire148;
        state.wire97 = state.wire34 & state.wire97;
        state.wire97 = state.wire138 ^ state.wire97;
        state.wire102 = state.wire97 ^ state.wire102;
        state.wire148 = state.wire102 ^ state.wire148;
        // wire45 is updated. wire148 and wire102 then both get wire7 & wire45, and wire127 is
        // narrowed in place by wire45.
        state.wire45 = state.wire148 ^ state.wire45;
        state.wire148 = state.wire7 & state.wire45;
        state.wire102 = state.wire7 & state.wire45;
        state.wire127 = state.wire45 & ~state.wire127;
        state.wire19 = state.wire91 ^ state.wire19;
        state.wire184 = state.wire19 ^ state.wire184;
        state.wire183 = state.wire91 ^ state.wire183;
        state.wire44 = state.wire183 ^ state.wire44;
        state.wire49 = state.wire44 ^ state.wire49;
        state.wire44 = state.wire33 & ~state.wire91;
        state.wire44 = state.wire154 ^ state.wire44;
        state.wire44 = state.wire44 & ~state.wire51;
        state.wire44 = state.wire72 ^ state.wire44;
        state.wire44 = state.wire123 & ~state.wire44;
        state.wire44 = state.wire49 ^ state.wire44;
        // wire20 is updated. (wire4 | wire20) & ~wire4 in the next two steps reduces to wire20 &
        // ~wire4.
        state.wire20 = state.wire44 ^ state.wire20;
        state.wire44 = state.wire4 | state.wire20;
        state.wire44 = state.wire44 & ~state.wire4;
        // wire49, wire72, wire154 and wire183 all start from wire36 | wire44, and each then
        // evolves separately.
        state.wire49 = state.wire36 | state.wire44;
        state.wire49 = state.wire4 ^ state.wire49;
        state.wire72 = state.wire36 | state.wire44;
        state.wire154 = state.wire36 | state.wire44;
        state.wire183 = state.wire36 | state.wire44;
        state.wire19 = state.wire4 & ~state.wire20;
        state.wire19 = state.wire19 & ~state.wire36;
        state.wire19 = state.wire44 ^ state.wire19;
        state.wire19 = state.wire140 & ~state.wire19;
        // wire44 briefly holds wire20 & wire4, so wire97 = wire4 & ~wire44 is wire4 & ~wire20.
        // wire44 is then set back to wire20 & ~wire4.
        state.wire44 = state.wire20 & state.wire4;
        state.wire97 = state.wire4 & ~state.wire44;
        state.wire138 = state.wire36 | state.wire97;
        state.wire138 = state.wire44 ^ state.wire138;
        state.wire44 = state.wire20 & ~state.wire4;
        state.wire72 = state.wire44 ^ state.wire72;
        state.wire72 = state.wire140 & ~state.wire72;
        state.wire114 = state.wire44 & ~state.wire36;
        state.wire114 = state.wire140 & ~state.wire114;
        state.wire44 = state.wire44 & ~state.wire36;
        state.wire44 = state.wire97 ^ state.wire44;
        state.wire72 = state.wire44 ^ state.wire72;
        state.wire114 = state.wire44 ^ state.wire114;
        state.wire44 = state.wire140 & state.wire20;
        // wire97 becomes wire20 ^ wire4. wire49 is built from wire36 | wire97 twice, once XORed
        // with wire20 and once with wire4, each copy consumed before the next overwrites it.
        state.wire97 = state.wire20 ^ state.wire4;
        state.wire154 = state.wire97 ^ state.wire154;
        state.wire44 = state.wire154 ^ state.wire44;
        state.wire154 = state.wire140 & state.wire97;
        state.wire154 = state.wire49 ^ state.wire154;
        state.wire154 = state.wire154 & state.wire12;
        state.wire49 = state.wire36 | state.wire97;
        state.wire49 = state.wire20 ^ state.wire49;
        state.wire19 = state.wire49 ^ state.wire19;
        state.wire154 = state.wire19 ^ state.wire154;
        // wire19 must read wire154 before the next step clears its wire124 lanes. The two steps
        // split wire154 into wire124 & ~wire154 and wire154 & ~wire124.
        state.wire19 = state.wire124 & ~state.wire154;
        state.wire154 = state.wire154 & ~state.wire124;
        state.wire49 = state.wire36 | state.wire97;
        state.wire49 = state.wire4 ^ state.wire49;
        state.wire52 = state.wire140 & ~state.wire49;
        state.wire52 = state.wire183 ^ state.wire52;
        state.wire52 = state.wire12 & state.wire52;
        state.wire52 = state.wire72 ^ state.wire52;
        state.wire19 = state.wire52 ^ state.wire19;
        // wire63 is updated and then switches eight outputs. With wire63=1010, wire178=0110 and
        // wire166=0011, wire166 ^ (wire63 & wire178) gives 0011 ^ 0010 = 0001.
        state.wire63 = state.wire19 ^ state.wire63;
        state.wire178 = state.wire63 & state.wire178;
        state.wire178 = state.wire166 ^ state.wire178;
        state.wire142 = state.wire63 & state.wire142;
        state.wire142 = state.wire181 ^ state.wire142;
        state.wire99 = state.wire63 & ~state.wire99;
        state.wire99 = state.wire168 ^ state.wire99;
        state.wire174 = state.wire63 & ~state.wire174;
        state.wire174 = state.wire163 ^ state.wire174;
        state.wire82 = state.wire63 & ~state.wire82;
        state.wire82 = state.wire74 ^ state.wire82;
        state.wire111 = state.wire63 & state.wire111;
        state.wire111 = state.wire165 ^ state.wire111;
        state.wire182 = state.wire63 & ~state.wire182;
        state.wire182 = state.wire128 ^ state.wire182;
        state.wire64 = state.wire63 & state.wire64;
        state.wire64 = state.wire144 ^ state.wire64;
        // wire154 is now (wire154 & ~wire124) ^ wire52, and it is folded into wire53.
        state.wire154 = state.wire52 ^ state.wire154;
        state.wire53 = state.wire154 ^ state.wire53;
        state.wire49 = state.wire140 & ~state.wire49;
        state.wire49 = state.wire4 ^ state.wire49;
        state.wire49 = state.wire12 & ~state.wire49;
        state.wire49 = state.wire44 ^ state.wire49;
        state.wire97 = state.wire140 & state.wire97;
        state.wire97 = state.wire138 ^ state.wire97;
        state.wire97 = state.wire12 & state.wire97;
        state.wire97 = state.wire114 ^ state.wire97;
        // wire11 is updated. (wire11 & ~wire41) ^ wire41 just below equals wire11 | wire41.
        state.wire114 = state.wire124 & ~state.wire97;
        state.wire114 = state.wire49 ^ state.wire114;
        state.wire11 = state.wire114 ^ state.wire11;
        state.wire114 = state.wire11 & ~state.wire41;
        state.wire114 = state.wire41 ^ state.wire114;
        state.wire138 = state.wire11 & state.wire41;
        // (wire11 & wire41) ^ wire41 equals wire41 & ~wire11. wire154 reads it before wire44 is
        // narrowed by wire134.
        state.wire44 = state.wire11 & state.wire41;
        state.wire44 = state.wire41 ^ state.wire44;
        state.wire154 = state.wire44 & ~state.wire134;
        state.wire154 = state.wire138 ^ state.wire154;
        state.wire44 = state.wire44 & ~state.wire134;
        state.wire138 = state.wire11 & ~state.wire41;
        // wire114 already consumed wire97's previous value, so wire97 can be rebuilt in place as
        // (wire97 & ~wire124) ^ wire49 ^ wire123.
        state.wire97 = state.wire97 & ~state.wire124;
        state.wire97 = state.wire49 ^ state.wire97;
        state.wire97 = state.wire97 ^ state.wire123;
        // wire52 = (wire97 & ~wire83) | wire83 equals wire97 | wire83, the same value as wire144.
        // wire128 and wire165 both take wire67 | wire144.
        state.wire49 = state.wire97 & ~state.wire83;
        state.wire52 = state.wire49 | state.wire83;
        state.wire144 = state.wire97 | state.wire83;
        state.wire128 = state.wire67 | state.wire144;
        state.wire165 = state.wire67 | state.wire144;
        state.wire74 = state.wire97 ^ state.wire83;
        state.wire163 = state.wire83 & state.wire97;
        // wire83 & ~(wire83 & ~wire97) reduces to wire83 & wire97, the value wire163 already
        // holds.
        state.wire168 = state.wire83 & ~state.wire97;
        state.wire165 = state.wire168 ^ state.wire165;
        state.wire181 = state.wire83 & ~state.wire168;
        state.wire166 = state.wire33 & state.wire91;
        state.wire166 = state.wire158 ^ state.wire166;
        state.wire125 = state.wire166 ^ state.wire125;
        state.wire125 = state.wire125 & ~state.wire51;
        state.wire125 = state.wire184 ^ state.wire125;
        state.wire125 = state.wire123 & state.wire125;
        state.wire125 = state.wire185 ^ state.wire125;
        // wire132 is updated and becomes the main switch for the block that follows.
        state.wire132 = state.wire125 ^ state.wire132;
        state.wire125 = state.wire0 ^ state.wire132;
        state.wire185 = state.wire36 | state.wire132;
        state.wire184 = state.wire132 & ~state.wire48;
        state.wire184 = state.wire141 ^ state.wire184;
        state.wire184 = state.wire30 | state.wire184;
        state.wire166 = state.wire104 & ~state.wire132;
        state.wire166 = state.wire187 ^ state.wire166;
        state.wire166 = state.wire30 | state.wire166;
        state.wire156 = state.wire132 & ~state.wire156;
        state.wire156 = state.wire3 ^ state.wire156;
        state.wire184 = state.wire156 ^ state.wire184;
        state.wire156 = state.wire132 & state.wire14;
        state.wire156 = state.wire18 ^ state.wire156;
        state.wire156 = state.wire30 | state.wire156;
        state.wire156 = state.wire125 ^ state.wire156;
        state.wire141 = state.wire132 & ~state.wire141;
        state.wire141 = state.wire48 ^ state.wire141;
        state.wire141 = state.wire30 | state.wire141;
        // (wire132 & wire104) ^ wire104 is wire104 & ~wire132. (wire48 & ~wire30) ^ wire48 then
        // gives wire48 & wire30.
        state.wire48 = state.wire132 & state.wire104;
        state.wire48 = state.wire104 ^ state.wire48;
        state.wire125 = state.wire48 & ~state.wire30;
        state.wire125 = state.wire48 ^ state.wire125;
        state.wire125 = state.wire125 | state.wire38;
        state.wire48 = state.wire132 & ~state.wire93;
        state.wire18 = state.wire108 & state.wire48;
        state.wire3 = state.wire48 ^ state.wire108;
        state.wire3 = state.wire3 & state.wire36;
        state.wire3 = state.wire3 & ~state.wire187;
        state.wire158 = state.wire48 & state.wire36;
        state.wire162 = state.wire132 & ~state.wire162;
        state.wire162 = state.wire137 ^ state.wire162;
        state.wire17 = state.wire162 ^ state.wire17;
        state.wire125 = state.wire17 ^ state.wire125;
        // wire112 is updated. wire125 becomes wire41 ^ wire112, so wire17 next is (wire41 ^
        // wire112 ^ wire11) | wire134.
        state.wire112 = state.wire125 ^ state.wire112;
        state.wire125 = state.wire41 ^ state.wire112;
        state.wire17 = state.wire125 ^ state.wire11;
        state.wire17 = state.wire17 | state.wire134;
        // wire162 and wire137 both start from wire11 & ~wire125. The XOR that follows makes
        // wire137 equal to wire11 | wire125.
        state.wire162 = state.wire11 & ~state.wire125;
        state.wire137 = state.wire11 & ~state.wire125;
        state.wire137 = state.wire125 ^ state.wire137;
        state.wire137 = state.wire137 | state.wire134;
        state.wire19 = state.wire112 & ~state.wire41;
        state.wire138 = state.wire19 ^ state.wire138;
        state.wire138 = state.wire134 & state.wire138;
        state.wire138 = state.wire114 ^ state.wire138;
        // wire19 = wire112 & ~wire41, so wire112 & ~wire19 reduces to wire112 & wire41.
        state.wire72 = state.wire112 & ~state.wire19;
        state.wire72 = state.wire11 & ~state.wire72;
        state.wire72 = state.wire19 ^ state.wire72;
        state.wire72 = state.wire72 | state.wire134;
        state.wire183 = state.wire11 & state.wire19;
        state.wire183 = state.wire183 & ~state.wire134;
        state.wire60 = state.wire19 & ~state.wire134;
        state.wire60 = state.wire11 ^ state.wire60;
        state.wire167 = state.wire19 ^ state.wire11;
        state.wire122 = state.wire167 | state.wire134;
        state.wire122 = state.wire114 ^ state.wire122;
        state.wire114 = state.wire11 & ~state.wire19;
        state.wire114 = state.wire125 ^ state.wire114;
        // wire125 must take wire114 | wire134 before wire114 is replaced by wire114 ^ wire134.
        state.wire125 = state.wire114 | state.wire134;
        state.wire114 = state.wire114 ^ state.wire134;
        state.wire8 = state.wire41 & ~state.wire112;
        state.wire162 = state.wire8 ^ state.wire162;
        state.wire44 = state.wire162 ^ state.wire44;
        // wire8 = wire41 & ~wire112, so wire112 | wire8 equals wire112 | wire41. wire85, wire167
        // and wire160 then each start from wire11 & wire162.
        state.wire162 = state.wire112 | state.wire8;
        state.wire85 = state.wire11 & state.wire162;
        state.wire85 = state.wire8 ^ state.wire85;
        state.wire179 = state.wire134 & state.wire162;
        state.wire179 = state.wire167 ^ state.wire179;
        state.wire167 = state.wire11 & state.wire162;
        state.wire167 = state.wire19 ^ state.wire167;
        state.wire167 = state.wire167 ^ state.wire134;
        state.wire160 = state.wire11 & state.wire162;
        state.wire160 = state.wire112 ^ state.wire160;
        state.wire160 = state.wire160 | state.wire134;
        state.wire8 = state.wire11 & state.wire8;
        state.wire8 = state.wire19 ^ state.wire8;
        state.wire160 = state.wire8 ^ state.wire160;
        state.wire8 = state.wire11 & state.wire112;
        state.wire72 = state.wire8 ^ state.wire72;
        state.wire8 = state.wire11 & state.wire112;
        state.wire19 = state.wire41 & state.wire112;
        state.wire8 = state.wire19 ^ state.wire8;
        state.wire137 = state.wire8 ^ state.wire137;
        state.wire19 = state.wire19 ^ state.wire11;
        state.wire125 = state.wire19 ^ state.wire125;
        state.wire19 = state.wire112 | state.wire41;
        state.wire19 = state.wire11 & ~state.wire19;
        state.wire19 = state.wire162 ^ state.wire19;
        state.wire19 = state.wire19 & ~state.wire134;
        state.wire19 = state.wire85 ^ state.wire19;
        state.wire96 = state.wire132 & ~state.wire96;
        state.wire96 = state.wire98 ^ state.wire96;
        state.wire96 = state.wire96 & ~state.wire30;
        state.wire98 = state.wire93 ^ state.wire132;
        state.wire158 = state.wire98 ^ state.wire158;
        state.wire158 = state.wire187 | state.wire158;
        state.wire85 = state.wire108 & state.wire132;
        state.wire162 = state.wire93 & state.wire132;
        state.wire85 = state.wire162 ^ state.wire85;
        state.wire85 = state.wire36 | state.wire85;
        // wire162 = wire93 & wire132 here. wire8, wire153 and wire133 each start from wire108 &
        // ~wire162.
        state.wire8 = state.wire108 & ~state.wire162;
        state.wire8 = state.wire162 ^ state.wire8;
        state.wire8 = state.wire8 & ~state.wire187;
        state.wire153 = state.wire108 & ~state.wire162;
        state.wire153 = state.wire48 ^ state.wire153;
        state.wire153 = state.wire153 & ~state.wire36;
        state.wire133 = state.wire108 & ~state.wire162;
        state.wire133 = state.wire132 ^ state.wire133;
        state.wire153 = state.wire133 ^ state.wire153;
        state.wire3 = state.wire153 ^ state.wire3;
        state.wire3 = state.wire140 | state.wire3;
        state.wire153 = state.wire108 & state.wire162;
        state.wire153 = state.wire48 ^ state.wire153;
        state.wire153 = state.wire153 & ~state.wire36;
        state.wire133 = state.wire132 & ~state.wire162;
        state.wire133 = state.wire108 & ~state.wire133;
        state.wire150 = state.wire108 & state.wire162;
        state.wire150 = state.wire36 | state.wire150;
        state.wire150 = state.wire98 ^ state.wire150;
        state.wire8 = state.wire150 ^ state.wire8;
        state.wire3 = state.wire8 ^ state.wire3;
        // wire117 is updated and is the switch for the block that follows. (wire117 & ~wire168) ^
        // wire168 just below equals wire117 | wire168.
        state.wire117 = state.wire3 ^ state.wire117;
        state.wire52 = state.wire117 & state.wire52;
        state.wire52 = state.wire168 ^ state.wire52;
        state.wire52 = state.wire67 | state.wire52;
        state.wire3 = state.wire117 & ~state.wire168;
        state.wire3 = state.wire168 ^ state.wire3;
        state.wire8 = state.wire67 | state.wire3;
        state.wire150 = state.wire117 & ~state.wire168;
        // wire117 & wire168 is built into wire98, wire3 and wire168, and wire117 & wire97 into
        // wire125, wire143 and wire163; the inputs stay unchanged across those copies.
        state.wire98 = state.wire117 & state.wire168;
        state.wire98 = state.wire83 ^ state.wire98;
        state.wire72 = state.wire117 & state.wire72;
        state.wire72 = state.wire125 ^ state.wire72;
        state.wire125 = state.wire117 & state.wire97;
        state.wire125 = state.wire74 ^ state.wire125;
        state.wire146 = state.wire67 | state.wire125;
        state.wire126 = state.wire67 | state.wire125;
        state.wire65 = state.wire117 & state.wire74;
        state.wire128 = state.wire65 ^ state.wire128;
        state.wire65 = state.wire117 & state.wire49;
        state.wire143 = state.wire117 & state.wire97;
        state.wire143 = state.wire143 & ~state.wire67;
        state.wire143 = state.wire98 ^ state.wire143;
        state.wire17 = state.wire117 & ~state.wire17;
        state.wire17 = state.wire60 ^ state.wire17;
        state.wire17 = state.wire161 & state.wire17;
        state.wire49 = state.wire49 ^ state.wire117;
        state.wire49 = state.wire67 | state.wire49;
        state.wire49 = state.wire3 ^ state.wire49;
        // (wire117 & wire168) ^ wire168 reduces to wire168 & ~wire117.
        state.wire3 = state.wire117 & state.wire168;
        state.wire3 = state.wire168 ^ state.wire3;
        state.wire3 = state.wire3 & ~state.wire67;
        state.wire60 = state.wire67 & ~state.wire117;
        state.wire168 = state.wire117 & state.wire168;
        state.wire168 = state.wire97 ^ state.wire168;
        state.wire168 = state.wire67 | state.wire168;
        state.wire98 = state.wire117 & ~state.wire97;
        state.wire98 = state.wire83 ^ state.wire98;
        state.wire90 = state.wire98 & state.wire67;
        state.wire90 = state.wire125 ^ state.wire90;
        state.wire126 = state.wire98 ^ state.wire126;
        state.wire163 = state.wire117 & state.wire163;
        state.wire163 = state.wire144 ^ state.wire163;
        state.wire146 = state.wire163 ^ state.wire146;
        state.wire163 = state.wire117 & ~state.wire83;
        state.wire163 = state.wire97 ^ state.wire163;
        state.wire168 = state.wire163 ^ state.wire168;
        state.wire160 = state.wire117 & ~state.wire160;
        state.wire160 = state.wire19 ^ state.wire160;
        state.wire163 = state.wire117 & ~state.wire97;
        state.wire163 = state.wire144 ^ state.wire163;
        state.wire183 = state.wire117 & ~state.wire183;
        state.wire183 = state.wire114 ^ state.wire183;
        state.wire17 = state.wire183 ^ state.wire17;
        state.wire14 = state.wire17 ^ state.wire14;
        state.wire17 = state.wire117 & ~state.wire74;
        state.wire17 = state.wire181 ^ state.wire17;
        state.wire17 = state.wire67 | state.wire17;
        state.wire17 = state.wire163 ^ state.wire17;
        state.wire163 = state.wire117 & state.wire97;
        state.wire163 = state.wire97 ^ state.wire163;
        state.wire8 = state.wire163 ^ state.wire8;
        state.wire167 = state.wire167 | state.wire117;
        state.wire167 = state.wire19 ^ state.wire167;
        state.wire137 = state.wire117 & ~state.wire137;
        state.wire137 = state.wire138 ^ state.wire137;
        state.wire137 = state.wire137 & state.wire161;
        state.wire137 = state.wire72 ^ state.wire137;
        state.wire105 = state.wire137 ^ state.wire105;
        state.wire44 = state.wire117 & state.wire44;
        state.wire44 = state.wire154 ^ state.wire44;
        state.wire44 = state.wire161 & ~state.wire44;
        state.wire44 = state.wire160 ^ state.wire44;
        // wire44 absorbs wire76, and wire160 gets its bitwise complement, so the two wires differ
        // in every bit lane.
        state.wire44 = state.wire44 ^ state.wire76;
        state.wire160 = ~state.wire44;
        state.wire122 = state.wire117 & ~state.wire122;
        state.wire122 = state.wire179 ^ state.wire122;
        state.wire122 = state.wire161 & ~state.wire122;
        state.wire122 = state.wire167 ^ state.wire122;
        // As with wire44 and wire160, wire167 receives the complement of the updated wire122.
        state.wire122 = state.wire122 ^ state.wire36;
        state.wire167 = ~state.wire122;
        state.wire74 = state.wire74 ^ state.wire117;
        state.wire52 = state.wire74 ^ state.wire52;
        state.wire147 = state.wire132 & state.wire147;
        state.wire147 = state.wire187 ^ state.wire147;
        state.wire141 = state.wire147 ^ state.wire141;
        state.wire141 = state.wire38 | state.wire141;
        state.wire147 = state.wire108 & state.wire132;
        state.wire147 = state.wire132 ^ state.wire147;
        state.wire147 = state.wire147 & ~state.wire36;
        state.wire147 = state.wire93 ^ state.wire147;
        state.wire147 = state.wire187 | state.wire147;
        state.wire74 = state.wire108 & ~state.wire132;
        state.wire74 = state.wire74 & ~state.wire36;
        // wire0 is rebuilt in place, and its result flows through wire166 and wire141 into wire51.
        state.wire0 = state.wire132 & ~state.wire0;
        state.wire0 = state.wire27 ^ state.wire0;
        state.wire166 = state.wire0 ^ state.wire166;
        state.wire141 = state.wire166 ^ state.wire141;
        state.wire51 = state.wire141 ^ state.wire51;
        state.wire141 = state.wire51 & ~state.wire56;
        state.wire166 = state.wire51 & ~state.wire56;
        state.wire73 = state.wire132 & ~state.wire73;
        state.wire73 = state.wire104 ^ state.wire73;
        state.wire73 = state.wire73 & ~state.wire30;
        state.wire130 = state.wire132 & ~state.wire130;
        state.wire130 = state.wire57 ^ state.wire130;
        state.wire96 = state.wire130 ^ state.wire96;
        state.wire96 = state.wire96 & ~state.wire38;
        state.wire96 = state.wire184 ^ state.wire96;
        // wire55 is updated and switches the new values of wire124, wire64, wire86 and wire10.
        // wire174, wire82 and wire178 receive the complements of the first three.
        state.wire55 = state.wire96 ^ state.wire55;
        state.wire174 = state.wire55 & ~state.wire174;
        state.wire174 = state.wire182 ^ state.wire174;
        state.wire124 = state.wire174 ^ state.wire124;
        state.wire174 = ~state.wire124;
        state.wire64 = state.wire55 & state.wire64;
        state.wire64 = state.wire82 ^ state.wire64;
        state.wire64 = state.wire64 ^ state.wire187;
        state.wire82 = ~state.wire64;
        state.wire178 = state.wire55 & ~state.wire178;
        state.wire178 = state.wire111 ^ state.wire178;
        state.wire86 = state.wire178 ^ state.wire86;
        state.wire178 = ~state.wire86;
        state.wire99 = state.wire55 & state.wire99;
        state.wire99 = state.wire142 ^ state.wire99;
        state.wire10 = state.wire99 ^ state.wire10;
        state.wire99 = state.wire132 ^ state.wire108;
        state.wire85 = state.wire99 ^ state.wire85;
        // wire99 = wire93 | wire132 is read several times. wire108 & ~wire99 is rebuilt twice
        // because each copy is reshaped before the next is needed.
        state.wire99 = state.wire93 | state.wire132;
        state.wire142 = state.wire108 & ~state.wire99;
        state.wire142 = state.wire162 ^ state.wire142;
        // (wire108 & wire99) ^ wire99 equals wire99 & ~wire108.
        state.wire162 = state.wire108 & state.wire99;
        state.wire162 = state.wire99 ^ state.wire162;
        state.wire162 = state.wire36 | state.wire162;
        state.wire162 = state.wire142 ^ state.wire162;
        state.wire18 = state.wire99 ^ state.wire18;
        state.wire18 = state.wire18 & ~state.wire187;
        state.wire18 = state.wire162 ^ state.wire18;
        state.wire162 = state.wire108 & ~state.wire99;
        state.wire162 = state.wire93 ^ state.wire162;
        state.wire162 = state.wire162 & ~state.wire36;
        state.wire162 = state.wire180 ^ state.wire162;
        state.wire158 = state.wire162 ^ state.wire158;
        state.wire162 = state.wire108 & ~state.wire99;
        state.wire162 = state.wire48 ^ state.wire162;
        state.wire162 = state.wire162 & state.wire36;
        state.wire162 = state.wire93 ^ state.wire162;
        state.wire147 = state.wire162 ^ state.wire147;
        state.wire147 = state.wire147 | state.wire140;
        state.wire147 = state.wire18 ^ state.wire147;
        // wire5 is updated again. Everything from here to the wire36 rebuild reads this new value,
        // together with wire21, wire84, wire51 and wire56.
        state.wire5 = state.wire147 ^ state.wire5;
        state.wire147 = state.wire5 & ~state.wire84;
        // wire18 = wire5 & ~wire56, so wire5 & ~wire18 reduces to wire5 & wire56 before wire51
        // masks it.
        state.wire18 = state.wire5 & ~state.wire56;
        state.wire162 = state.wire5 & ~state.wire18;
        state.wire162 = state.wire51 & ~state.wire162;
        state.wire166 = state.wire18 ^ state.wire166;
        state.wire48 = state.wire18 ^ state.wire51;
        state.wire180 = state.wire51 & state.wire18;
        state.wire142 = state.wire51 & state.wire18;
        state.wire111 = state.wire5 & ~state.wire84;
        state.wire111 = state.wire21 ^ state.wire111;
        state.wire182 = state.wire5 & ~state.wire21;
        state.wire96 = state.wire5 ^ state.wire21;
        state.wire184 = state.wire84 | state.wire96;
        state.wire130 = state.wire96 & ~state.wire84;
        state.wire57 = state.wire84 | state.wire96;
        state.wire104 = state.wire96 & ~state.wire84;
        // wire51 & wire5 and wire51 & ~wire5 are each built three times in this block, and each
        // copy feeds a different result.
        state.wire0 = state.wire51 & state.wire5;
        state.wire179 = state.wire51 & ~state.wire5;
        state.wire154 = state.wire84 | state.wire5;
        state.wire154 = state.wire96 ^ state.wire154;
        state.wire96 = state.wire21 | state.wire5;
        state.wire137 = state.wire84 | state.wire96;
        state.wire96 = state.wire96 & ~state.wire21;
        state.wire72 = state.wire84 | state.wire96;
        state.wire137 = state.wire96 ^ state.wire137;
        state.wire96 = state.wire51 & state.wire5;
        state.wire138 = state.wire51 & ~state.wire5;
        state.wire19 = state.wire56 | state.wire5;
        state.wire163 = state.wire19 ^ state.wire51;
        state.wire181 = state.wire51 & ~state.wire19;
        state.wire181 = state.wire56 ^ state.wire181;
        state.wire183 = state.wire51 & ~state.wire19;
        state.wire141 = state.wire19 ^ state.wire141;
        state.wire141 = state.wire97 & ~state.wire141;
        state.wire19 = state.wire51 & ~state.wire5;
        state.wire19 = state.wire18 ^ state.wire19;
        // wire114 = wire5 & wire21, so wire21 & ~wire114 is wire21 & ~wire5.
        state.wire114 = state.wire5 & state.wire21;
        state.wire144 = state.wire21 & ~state.wire114;
        state.wire184 = state.wire144 ^ state.wire184;
        state.wire104 = state.wire144 ^ state.wire104;
        state.wire98 = state.wire84 | state.wire144;
        state.wire98 = state.wire144 ^ state.wire98;
        state.wire139 = state.wire114 ^ state.wire139;
        // wire114 now holds wire56 & ~wire5, so wire114 | wire5 is wire56 | wire5.
        state.wire114 = state.wire56 & ~state.wire5;
        state.wire144 = state.wire51 & ~state.wire114;
        state.wire162 = state.wire114 ^ state.wire162;
        state.wire96 = state.wire114 ^ state.wire96;
        state.wire142 = state.wire114 ^ state.wire142;
        state.wire125 = state.wire114 | state.wire5;
        state.wire180 = state.wire125 ^ state.wire180;
        state.wire144 = state.wire125 ^ state.wire144;
        state.wire144 = state.wire97 & state.wire144;
        state.wire125 = state.wire51 & ~state.wire114;
        state.wire125 = state.wire114 ^ state.wire125;
        state.wire70 = state.wire51 & state.wire114;
        state.wire70 = state.wire18 ^ state.wire70;
        state.wire138 = state.wire114 ^ state.wire138;
        state.wire157 = state.wire114 ^ state.wire51;
        state.wire88 = state.wire51 & state.wire5;
        state.wire88 = state.wire56 ^ state.wire88;
        state.wire87 = state.wire56 ^ state.wire5;
        state.wire43 = state.wire51 & state.wire87;
        state.wire43 = state.wire56 ^ state.wire43;
        state.wire92 = state.wire87 ^ state.wire51;
        state.wire179 = state.wire87 ^ state.wire179;
        state.wire87 = state.wire21 & ~state.wire5;
        state.wire147 = state.wire87 ^ state.wire147;
        state.wire69 = state.wire5 ^ state.wire84;
        // (wire93 | wire132) & ~wire132 reduces to wire93 & ~wire132. wire36 then absorbs it in
        // place.
        state.wire99 = state.wire99 & ~state.wire132;
        state.wire36 = state.wire36 | state.wire99;
        state.wire36 = state.wire133 ^ state.wire36;
        state.wire36 = state.wire36 & ~state.wire187;
        state.wire133 = state.wire108 & ~state.wire132;
        state.wire133 = state.wire132 ^ state.wire133;
        state.wire153 = state.wire133 ^ state.wire153;
        state.wire36 = state.wire153 ^ state.wire36;
        state.wire36 = state.wire36 & ~state.wire140;
        state.wire36 = state.wire158 ^ state.wire36;
        // wire115 is updated. wire36, wire133, wire109 and wire35 start from wire89 & ~wire115,
        // and wire153 and wire118 from wire115 | wire89. XORing wire35 with wire89 then leaves
        // wire89 & wire115.
        state.wire115 = state.wire36 ^ state.wire115;
        state.wire36 = state.wire89 & ~state.wire115;
        state.wire158 = state.wire89 ^ state.wire115;
        state.wire153 = state.wire115 | state.wire89;
        state.wire133 = state.wire89 & ~state.wire115;
        state.wire118 = state.wire115 | state.wire89;
        state.wire109 = state.wire89 & ~state.wire115;
        state.wire35 = state.wire89 & ~state.wire115;
        state.wire35 = state.wire89 ^ state.wire35;
        state.wire35 = state.wire35 & state.wire112;
        state.wire35 = state.wire134 & ~state.wire35;
        state.wire78 = state.wire132 & ~state.wire78;
        state.wire78 = state.wire27 ^ state.wire78;
        state.wire73 = state.wire78 ^ state.wire73;
        state.wire73 = state.wire73 | state.wire38;
        state.wire73 = state.wire156 ^ state.wire73;
        // wire29 is updated here. The earlier reads of wire29 used its incoming value, and
        // everything below uses the new one together with the wire7/wire37 terms built earlier.
        state.wire29 = state.wire73 ^ state.wire29;
        state.wire73 = state.wire71 & ~state.wire29;
        state.wire73 = state.wire37 ^ state.wire73;
        state.wire73 = state.wire45 | state.wire73;
        // (wire172 & ~wire29) ^ wire172 equals wire172 & wire29, that is wire7 & ~wire37 & wire29.
        state.wire156 = state.wire172 & ~state.wire29;
        state.wire156 = state.wire172 ^ state.wire156;
        state.wire78 = state.wire156 & ~state.wire45;
        state.wire182 = state.wire182 & state.wire29;
        state.wire182 = state.wire98 ^ state.wire182;
        state.wire182 = state.wire37 & state.wire182;
        state.wire27 = state.wire29 | state.wire71;
        state.wire27 = state.wire7 ^ state.wire27;
        state.wire27 = state.wire45 & ~state.wire27;
        state.wire130 = state.wire29 & ~state.wire130;
        state.wire130 = state.wire137 ^ state.wire130;
        state.wire137 = state.wire101 & ~state.wire29;
        // (wire29 | wire37) ^ wire37 reduces to wire29 & ~wire37.
        state.wire151 = state.wire29 | state.wire37;
        state.wire151 = state.wire37 ^ state.wire151;
        state.wire78 = state.wire151 ^ state.wire78;
        state.wire148 = state.wire151 ^ state.wire148;
        state.wire148 = state.wire53 & ~state.wire148;
        state.wire148 = state.wire78 ^ state.wire148;
        state.wire151 = state.wire151 & ~state.wire45;
        // wire29 | wire7 is reused for three separate AND-NOTs with wire45 before wire78 itself is
        // overwritten.
        state.wire78 = state.wire29 | state.wire7;
        state.wire110 = state.wire45 & ~state.wire78;
        state.wire110 = state.wire101 ^ state.wire110;
        state.wire110 = state.wire53 & state.wire110;
        state.wire13 = state.wire45 & ~state.wire78;
        state.wire13 = state.wire137 ^ state.wire13;
        state.wire110 = state.wire13 ^ state.wire110;
        state.wire78 = state.wire45 & ~state.wire78;
        state.wire78 = state.wire37 ^ state.wire78;
        state.wire78 = state.wire53 & ~state.wire78;
        state.wire68 = state.wire29 | state.wire68;
        state.wire68 = state.wire71 ^ state.wire68;
        state.wire127 = state.wire68 ^ state.wire127;
        state.wire78 = state.wire127 ^ state.wire78;
        // wire175 still holds wire7 ^ wire37, so wire127 becomes wire7 ^ wire37 ^ wire29.
        state.wire127 = state.wire175 ^ state.wire29;
        state.wire151 = state.wire127 ^ state.wire151;
        state.wire184 = state.wire184 & ~state.wire29;
        state.wire184 = state.wire98 ^ state.wire184;
        state.wire184 = state.wire37 & ~state.wire184;
        state.wire98 = state.wire94 & ~state.wire29;
        state.wire98 = state.wire172 ^ state.wire98;
        state.wire102 = state.wire98 ^ state.wire102;
        state.wire102 = state.wire53 & state.wire102;
        state.wire73 = state.wire98 ^ state.wire73;
        state.wire94 = state.wire94 & ~state.wire29;
        state.wire94 = state.wire45 & ~state.wire94;
        state.wire94 = state.wire127 ^ state.wire94;
        state.wire111 = state.wire29 & state.wire111;
        state.wire111 = state.wire69 ^ state.wire111;
        state.wire69 = state.wire45 | state.wire29;
        state.wire102 = state.wire69 ^ state.wire102;
        state.wire57 = state.wire29 | state.wire57;
        state.wire57 = state.wire87 ^ state.wire57;
        state.wire57 = state.wire37 & state.wire57;
        state.wire57 = state.wire111 ^ state.wire57;
        state.wire87 = state.wire29 & state.wire87;
        state.wire87 = state.wire72 ^ state.wire87;
        state.wire87 = state.wire37 & ~state.wire87;
        state.wire87 = state.wire130 ^ state.wire87;
        state.wire130 = state.wire172 & ~state.wire29;
        state.wire130 = state.wire175 ^ state.wire130;
        state.wire130 = state.wire130 & ~state.wire45;
        state.wire130 = state.wire156 ^ state.wire130;
        state.wire130 = state.wire53 & ~state.wire130;
        state.wire147 = state.wire29 & state.wire147;
        state.wire147 = state.wire154 ^ state.wire147;
        state.wire184 = state.wire147 ^ state.wire184;
        state.wire104 = state.wire29 & ~state.wire104;
        state.wire104 = state.wire139 ^ state.wire104;
        state.wire182 = state.wire104 ^ state.wire182;
        state.wire104 = state.wire71 & ~state.wire29;
        state.wire104 = state.wire101 ^ state.wire104;
        state.wire104 = state.wire104 & ~state.wire45;
        state.wire104 = state.wire127 ^ state.wire104;
        state.wire130 = state.wire104 ^ state.wire130;
        state.wire175 = state.wire29 | state.wire175;
        state.wire175 = state.wire71 ^ state.wire175;
        state.wire27 = state.wire175 ^ state.wire27;
        state.wire27 = state.wire53 & ~state.wire27;
        state.wire27 = state.wire151 ^ state.wire27;
        // (wire7 & ~wire29) ^ wire7 equals wire7 & wire29.
        state.wire151 = state.wire7 & ~state.wire29;
        state.wire151 = state.wire7 ^ state.wire151;
        state.wire151 = state.wire151 & ~state.wire45;
        state.wire151 = state.wire29 ^ state.wire151;
        state.wire151 = state.wire53 & state.wire151;
        state.wire151 = state.wire73 ^ state.wire151;
        // wire172 narrows in place to wire7 & ~wire37 & ~wire29 & wire45 before wire53 masks it.
        state.wire172 = state.wire172 & ~state.wire29;
        state.wire172 = state.wire172 & state.wire45;
        state.wire172 = state.wire53 & ~state.wire172;
        state.wire172 = state.wire94 ^ state.wire172;
        // wire94 becomes wire108 & wire93 & ~wire132. The two chains through wire185 and wire74
        // end in the update of wire23.
        state.wire94 = state.wire93 & ~state.wire132;
        state.wire94 = state.wire108 & state.wire94;
        state.wire185 = state.wire94 ^ state.wire185;
        state.wire185 = state.wire187 | state.wire185;
        state.wire185 = state.wire99 ^ state.wire185;
        state.wire185 = state.wire185 & ~state.wire140;
        state.wire74 = state.wire94 ^ state.wire74;
        state.wire74 = state.wire187 | state.wire74;
        state.wire74 = state.wire85 ^ state.wire74;
        state.wire185 = state.wire74 ^ state.wire185;
        state.wire23 = state.wire185 ^ state.wire23;
        // wire91 still holds wire154 ^ wire5 as computed when it was set, so this gives wire33 &
        // ~(that value).
        state.wire91 = state.wire33 & ~state.wire91;
    }
}
