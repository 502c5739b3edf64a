/*
 * Plain holder for a program and the gadget it may point to, read through public fields.
 */
package com.lannoren.appmakerstorenative.data.entity.program;

/**
 * A program that a user follows step by step in an added widget.
 */
public class Program {

    public long id;
    /**
     * The gadget attached to the program, or null when none is.
     */
    public Long attachedGadgetId;
    public String attachedGadgetKey;
}
