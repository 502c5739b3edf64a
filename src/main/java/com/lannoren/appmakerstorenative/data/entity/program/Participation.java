/*
 * Gson fills these public fields from the reply to a next-step call.
 */
package com.lannoren.appmakerstorenative.data.entity.program;

/**
 * A user's progress in a program, as the server answers a step.
 */
public class Participation {

    public long programId;
    public int step;
    public boolean finished;
}
