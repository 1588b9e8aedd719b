package com.sydato.common.chameleon;

/**
 * A set of colours, each looked up by its key.
 */
public interface Theme<COLOR> {
    /**
     * Returns a resolved colour value, not a resource id.
     */
    int get(COLOR color);
}
