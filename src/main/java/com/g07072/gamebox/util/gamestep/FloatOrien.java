/*
 * Names four screen edges as enum constants: LEFT, RIGHT, TOP and BOTTOM.
 */
package com.g07072.gamebox.util.gamestep;

public enum FloatOrien {
    LEFT,RIGHT,TOP,BOTTOM
}
