/*
 * Holds the int fields that a transform in this package reads and writes in place between its
 * steps. Fields are package-private and mutable, so any class in the package that holds the same
 * instance sees each change.
 */
package unnamed;

/**
 * The integer wires that the circuit reads and rewrites in place.
 */
class BitsliceState {
    /**
     * Each field starts at zero, as Java int fields do. The numbering skips some values, so a
     * field's number is a name and not a position in any array.
     */
    int
        wire0, wire1, wire2, wire3, wire4, wire5, wire6, wire7, wire8, wire10, wire11, wire12, wire13,
        wire14, wire15, wire17, wire18, wire19, wire20, wire21, wire23, wire24, wire26, wire27, wire28,
        wire29, wire30, wire31, wire33, wire34, wire35, wire36, wire37, wire38, wire39, wire40, wire41,
        wire42, wire43, wire44, wire45, wire47, wire48, wire49, wire50, wire51, wire52, wire53, wire55,
        wire56, wire57, wire58, wire60, wire63, wire64, wire65, wire66, wire67, wire68, wire69, wire70,
        wire71, wire72, wire73, wire74, wire76, wire78, wire81, wire82, wire83, wire84, wire85, wire86,
        wire87, wire88, wire89, wire90, wire91, wire92, wire93, wire94, wire95, wire96, wire97, wire98,
        wire99, wire100, wire101, wire102, wire104, wire105, wire108, wire109, wire110, wire111,
        wire112, wire113, wire114, wire115, wire117, wire118, wire119, wire121, wire122, wire123,
        wire124, wire125, wire126, wire127, wire128, wire130, wire131, wire132, wire133, wire134,
        wire135, wire136, wire137, wire138, wire139, wire140, wire141, wire142, wire143, wire144,
        wire146, wire147, wire148, wire149, wire150, wire151, wire153, wire154, wire155, wire156,
        wire157, wire158, wire160, wire161, wire162, wire163, wire164, wire165, wire166, wire167,
        wire168, wire171, wire172, wire173, wire174, wire175, wire176, wire177, wire178, wire179,
        wire180, wire181, wire182, wire183, wire184, wire185, wire186, wire187;
}
