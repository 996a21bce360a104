/*
 * Ten joystick directions: four straight, four diagonal, plus NONE and NO, where NO marks the
 * released state.
 */
package com.selrivel.mwbox.widget.rockerview;

public enum Direction {
    NONE, UP, DOWN, LEFT, RIGHT, NO, UP_AND_LEFT, UP_AND_RIGHT, DOWN_AND_LEFT, DOWN_AND_RIGHT
}
