/*
 * Holds a single int constant, course_type_scene, for one XML entry.
 */
package com.soltador.module.course;

public final class R$xml {
    public static final int course_type_scene = 2132017153;

    private R$xml() {
    }
}
